// Stands in for the CoordinatorLayout view: q = last window insets, r = draws the status-bar background.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;
import unnamed.InsetsSnapshot;

public class CoordinatorLayout extends ViewGroup {
    public InsetsSnapshot q;
    public boolean r;

    public CoordinatorLayout(Context c) {
        super(c);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

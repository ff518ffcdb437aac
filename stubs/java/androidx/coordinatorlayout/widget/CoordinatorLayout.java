// Stands in for the CoordinatorLayout view: its last window insets and whether it draws the status-bar background;
// children get CoordinatorParams.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;
import unnamed.CoordinatorParams;
import unnamed.InsetsSnapshot;

public class CoordinatorLayout extends ViewGroup {
    public InsetsSnapshot mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context c) {
        super(c);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new CoordinatorParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new CoordinatorParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof CoordinatorParams;
    }

    /**
     * Places no children, unlike CoordinatorLayout, which lays them out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

// Stands in for the RecyclerView view: I(child) gives the child's per-item record (its layout params here).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context c) {
        super(c);
    }

    public static Object I(View child) {
        return child.getLayoutParams();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

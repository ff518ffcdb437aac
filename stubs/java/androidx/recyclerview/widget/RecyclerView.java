// Stands in for the RecyclerView view: getChildViewHolderInt(child) gives the child's per-item record (its layout params here); children
// get ChildParams.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ChildParams;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context c) {
        super(c);
    }

    /**
     * Returns the layout params, unlike RecyclerView, which returns the child's ViewHolder.
     */
    public static Object getChildViewHolderInt(View child) {
        return child.getLayoutParams();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ChildParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new ChildParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof ChildParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

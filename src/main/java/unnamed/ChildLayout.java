/*
 * Thin accessors over a ViewGroup: left and right padding serve as start and end, and children are
 * read by index. view must be set before any call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

// Lays out the children of view; width is the laid-out width.
public final class ChildLayout {
    public ViewGroup view;
    public int width;

    public int startPadding() {
        return view.getPaddingLeft();
    }

    public int endPadding() {
        return view.getPaddingRight();
    }

    public View childAt(int index) {
        return view.getChildAt(index);
    }
}

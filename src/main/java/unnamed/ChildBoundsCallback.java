/*
 * Lets layout code look up a parent's children by index and read each child's decorated left and
 * right edges.
 */
package unnamed;

import android.view.View;

// getItemCount and getScrollRange give the parent's start and end bounds.
public interface ChildBoundsCallback {
    View getChildViewAt(int index);

    int getItemCount();

    int getScrollRange();

    int getDecoratedLeft(View child);

    int getDecoratedRight(View child);
}

/*
 * Single-method interface that applies a swipe-dismiss action to a View and returns a boolean
 * result.
 */
package unnamed;

import android.view.View;

public interface ViewActionCommand {
    boolean applySwipeDismiss(View view);
}

/*
 * Margin layout params carrying an untyped behavior object for the child.
 */
package unnamed;

import android.view.ViewGroup;

public final class CoordinatorParams extends ViewGroup.MarginLayoutParams {
    public Object behavior;

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }
}

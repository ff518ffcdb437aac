/*
 * Margin layout params with an extra Rect for decoration insets, which starts at zero on every
 * side.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class ChildParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public ChildParams(int width, int height) {
        super(width, height);
    }
}

/*
 * Shows the overflow PopupWindow below its anchor and reports whether it is showing.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

// The overflow popup: window shown below anchor.
public final class PendingShow {
    public Object anchor;
    public PopupWindow window;

    public boolean isShowing() {
        return window.isShowing();
    }

    public void show(int x, int y, boolean a, boolean b) {
        // anchor must be a View; x and y offset the popup from the anchor's bottom-left corner.
        window.showAsDropDown((View) anchor, x, y);
    }
}

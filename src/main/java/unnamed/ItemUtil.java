/*
 * Converts type codes to zero-based ordinals and moves a view into a final state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ItemUtil {
    public static int ordinalOf(int type) {
        // Types count from 1, so type 1 gives ordinal 0.
        return type - 1;
    }

    // Final view states: 0 removed from its parent, 1 visible, 2 gone, 3 invisible.
    public static void remove(View view, int state) {
        if (state == 0) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
        } else {
            // Any nonzero state other than 1 or 2, not just 3, leaves the view INVISIBLE.
            view.setVisibility(state == 1 ? View.VISIBLE : state == 2 ? View.GONE : View.INVISIBLE);
        }
    }
}

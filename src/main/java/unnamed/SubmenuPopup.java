/*
 * Holds the showing cascading menus and a main-thread handler for delayed hover work.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

// Cascading submenus: entries are the showing menus, outermost first.
public final class SubmenuPopup {
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<Object> entries = new ArrayList<>();
}

/*
 * Holds a menu reference that can be set later.
 */
package unnamed;

import android.view.Menu;

public final class MenuHolder {
    public Menu menu;
}

/*
 * Menu item whose submenu is null when it has none.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public final class PopupMenuItem {
    public MenuBuilder submenu;
}

/*
 * One showing menu in the list of cascading submenus.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public final class PopupEntry {
    public final MenuBuilder menu;

    public PopupEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}

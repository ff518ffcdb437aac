/*
 * Schedules and cancels delayed work tied to hovering over a menu item.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuHoverListener {
    void scheduleDelayedCallback(MenuBuilder menu, PopupMenuItem item);

    void cancelPendingCallbacks(MenuBuilder menu, PopupMenuItem item);
}

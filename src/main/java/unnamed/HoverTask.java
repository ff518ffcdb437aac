/*
 * Trims the cascading submenu list back to the hovered menu and opens the hovered item's submenu.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import java.util.ArrayList;

// Runs 200 ms after hovering an item: closes the submenus after the hovered menu, opens the item's own.
public final class HoverTask implements Runnable {
    public final BridgeHandler popup;
    public final PopupEntry next;
    public final PopupMenuItem item;

    public HoverTask(BridgeHandler popup, PopupEntry next, PopupMenuItem item, MenuBuilder menu) {
        this.popup = popup;
        this.next = next;
        this.item = item;
    }

    @Override
    public void run() {
        // popup.target must be a SubmenuPopup, or the cast throws ClassCastException.
        ArrayList<Object> entries = ((SubmenuPopup) popup.target).entries;
        int i = entries.indexOf(next);
        // Removes next and every menu after it; PopupEntry has no equals, so indexOf matches only
        // the same object, and a missing entry (-1) leaves the list alone. Example: [A, B, C] with
        // next B becomes [A].
        if (i >= 0) entries.subList(i, entries.size()).clear();
        // An item without a submenu only closes menus; otherwise a new entry is appended, giving
        // [A, D] in the example.
        if (item.submenu != null) entries.add(new PopupEntry(item.submenu));
    }
}

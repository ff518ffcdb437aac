// Stands in for AppCompat's Toolbar: its action-menu view and the menu providers of its menu host.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.MenuProviderEntry;

/**
 * A plain class here, unlike AppCompat's Toolbar, which is a ViewGroup.
 */
public class Toolbar {
    public ActionMenuView mMenuView;
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();

    public static class MenuHostHelper {
        public final CopyOnWriteArrayList<MenuProviderEntry> mMenuProviders = new CopyOnWriteArrayList<>();
    }
}

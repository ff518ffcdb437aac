// Stands in for AppCompat's Toolbar: d = its action-menu view, J.g = its menu providers.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.MenuProviderEntry;

public class Toolbar {
    public ActionMenuView d;
    public final Host J = new Host();

    public static class Host {
        public final CopyOnWriteArrayList<MenuProviderEntry> g = new CopyOnWriteArrayList<>();
    }
}

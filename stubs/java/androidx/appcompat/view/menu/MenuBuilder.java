// Stands in for AppCompat's MenuBuilder: the menu and its callback (called members only).
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuBuilder {
    public Callback mCallback;

    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}

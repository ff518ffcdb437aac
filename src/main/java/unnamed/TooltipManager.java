package unnamed;

import android.view.MenuItem;

public interface TooltipManager {
    boolean onMenuItemSelected(TooltipState menu, MenuItem item);

    void onMenuModeChange(TooltipState menu);
}

// Stands in for AppCompat's ActionMenuView: w = overflow presenter, x = menu-mode callback, C = item-click callback.
package androidx.appcompat.widget;

import unnamed.MenuCallback;
import unnamed.OverflowPresenter;
import unnamed.TooltipManager;

public class ActionMenuView {
    public OverflowPresenter w;
    public TooltipManager x;
    public MenuCallback C;
}

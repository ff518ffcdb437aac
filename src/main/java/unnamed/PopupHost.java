/*
 * Presenter state for an action menu, which can answer whether its overflow popup is showing.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

// The action-menu presenter: its menu, menu view, shown overflow popup and posted open runnable.
public final class PopupHost implements OverflowPresenter {
    public MenuBuilder menu;
    public Object hostView;
    public PendingShow shownPopup;
    public Object pendingShow;

    @Override
    public boolean isOverflowShowing() {
        // Having no popup yet counts as not showing.
        return shownPopup != null && shownPopup.isShowing();
    }
}

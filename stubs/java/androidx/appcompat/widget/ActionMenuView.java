// Stands in for AppCompat's ActionMenuView: its overflow presenter, menu-mode callback and item-click callback.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

import unnamed.MenuCallback;
import unnamed.OverflowPresenter;

/**
 * A plain class here; AppCompat's ActionMenuView is a view.
 */
public class ActionMenuView {
    public OverflowPresenter mPresenter;
    public MenuBuilder.Callback mMenuBuilderCallback;
    public MenuCallback mOnMenuItemClickListener;
}

/*
 * Reports whether an overflow menu is currently showing.
 */
package unnamed;

public interface OverflowPresenter {
    boolean isOverflowShowing();
}

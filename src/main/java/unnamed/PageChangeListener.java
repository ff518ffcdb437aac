/*
 * Callbacks for page selection, scroll offset and scroll state changes.
 */
package unnamed;

public interface PageChangeListener {
    void onPageSelected(int position);

    void onPageScrolled(int position, float offset);

    void onScrollStateChanged(int state);
}

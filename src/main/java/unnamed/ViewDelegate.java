/*
 * Non-final holder of one mutable View reference, open to subclassing.
 */
package unnamed;

import android.view.View;

public class ViewDelegate {
    public View view;
}

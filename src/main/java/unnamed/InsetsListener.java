/*
 * Callback that receives a view's insets snapshot and returns the snapshot to pass on.
 */
package unnamed;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot applyWindowInsets(View v, InsetsSnapshot insets);
}

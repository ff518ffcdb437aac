/*
 * Reads and writes a view's transition alpha; subclasses can override both methods.
 */
package unnamed;

import android.view.View;

// Reads and writes a view's transition alpha (applied on top of its alpha).
public class StoreBase {
    public float readAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public void writeAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}

/*
 * Callback that receives a typeface to apply.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontListener {
    void applyTypeface(Typeface typeface);
}

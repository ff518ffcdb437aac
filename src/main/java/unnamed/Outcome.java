/*
 * Font request result: a code, plus a typeface only on success.
 */
package unnamed;

import android.graphics.Typeface;

// Result of a font request: 0 with the typeface, otherwise the failure code (-3: load error).
public final class Outcome {
    public final int result;
    public Typeface typeface;

    public Outcome(int result) {
        this.result = result;
    }

    public Outcome(Typeface typeface) {
        // Code 0 marks success; the int constructor leaves typeface null.
        this.result = 0;
        this.typeface = typeface;
    }
}

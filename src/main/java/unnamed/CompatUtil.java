/*
 * Static helpers: a pass-through permission request and two argument checks that throw
 * IllegalArgumentException.
 */
package unnamed;

import android.app.Activity;

public final class CompatUtil {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void checkNonNegative(int value) {
        // Zero passes; only negative values throw.
        if (value < 0) throw new IllegalArgumentException();
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}

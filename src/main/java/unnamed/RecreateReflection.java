/*
 * Looks up the activity thread's hidden stop method for both signatures once, when the class
 * loads.
 */
package unnamed;

import android.os.IBinder;
import java.lang.reflect.Method;

// The activity thread's hidden performStopActivity, with and without a reason; null when absent.
public final class RecreateReflection {
    /**
     * Both lookups are independent, so either field can be null; callers must check before
     * invoking.
     */
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStopMethod = find(IBinder.class, boolean.class);

    static Method find(Class<?>... params) {
        try {
            // Any failure, whether a missing class, a missing method or blocked access, yields
            // null instead of an exception.
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            // The method is not public, so access checks must be lifted before invoke.
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}

/*
 * Abstract base for font-retrieval callbacks tagged with a kind, plus static helpers for logging
 * and connectivity checks. DialogController calls one of the two abstract methods depending on a
 * font outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.util.Log;

/**
 * Base of font-fetch callbacks; also holds the app's static logging and device helpers.
 */
public abstract class ActivityUtil {
    public final int kind;

    public ActivityUtil(int kind) {
        this.kind = kind;
    }

    public abstract void onFontRetrieved(Typeface typeface, boolean synchronous);

    public abstract void onFontRetrievalFailed(int reason);

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static boolean isOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as offline when the service is missing, there is no active network, or that
        // network is not connected; the active network is read twice.
        return cm == null || cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected();
    }

    public static void handlePermissionDenied(Activity activity) {
        // Only logs under the activity's simple class name; the permission is not requested again.
        Log.w(activity.getClass().getSimpleName(), "permissions denied");
    }
}

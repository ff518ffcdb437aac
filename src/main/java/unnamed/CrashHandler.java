/*
 * Uncaught-exception handler that saves the crash before passing it to whatever handler was there
 * before.
 */
package unnamed;

import android.content.Context;
import android.os.Process;
import android.util.Log;

/**
 * Records an uncaught exception as a diagnostic (format 2) in prefs "pref_log", then hands it on.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final BridgeHandler bridge;
    /**
     * Read once at construction, so it holds whichever default handler was installed before this
     * object was created.
     */
    public final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(BridgeHandler bridge) {
        this.bridge = bridge;
    }

    /**
     * commit writes synchronously, so the trace, process id, format 2 and creation time reach
     * storage before the process may end; apply would write in the background, which a dying
     * process may not finish.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        ((Context) this.bridge.target).getSharedPreferences("pref_log", Context.MODE_PRIVATE).edit()
                .putString("key_log", Log.getStackTraceString(throwable))
                .putInt("pid_ex", Process.myPid())
                .putInt("diagnostic_format", 2)
                .putLong("diagnostic_created", System.currentTimeMillis())
                .commit();
        // With no previous handler, the crash is only recorded here.
        if (this.previous != null) {
            this.previous.uncaughtException(thread, throwable);
        }
    }
}

/*
 * Runnable that writes one info log line under the WebQueue tag when run.
 */
package unnamed;

import android.util.Log;

public final class SimpleTask implements Runnable {
    public final byte kind;

    public SimpleTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 1: the page's start screen has loaded.
        Log.i("WebQueue", "onPageStartLoaded");
    }
}

/*
 * Runnable that carries a download result, either text or raw bytes, to the UI thread and shows it
 * as the activity's status.
 */
package unnamed;

import pl.widnet.webqueue.android.R;

// Shows a GET result on the UI thread: the text, or the size of binary content.
public final class ResultDispatch implements Runnable {
    public final DownloadController controller;
    public final Object result;

    public ResultDispatch(DownloadController controller, int requestCode, byte[] bytes) {
        this.controller = controller;
        result = bytes;
    }

    public ResultDispatch(DownloadController controller, int requestCode, String text) {
        this.controller = controller;
        result = text;
    }

    @Override
    public final void run() {
        // controller.activity must be set by the time this runs.
        WebQueueActivity a = controller.activity;
        // Text is shown as it is; bytes are replaced by the dl_received string with their count,
        // so a 512-byte result is formatted with 512.
        a.showStatus(result instanceof String ? (String) result
                : a.getString(R.string.dl_received, ((byte[]) result).length));
    }
}

/*
 * Turns download events into status text for a WebQueueActivity and writes downloaded chunks to
 * the update file.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pl.widnet.webqueue.android.R;

public final class DownloadController {
    public final WebQueueActivity activity;

    public DownloadController(WebQueueActivity activity) {
        this.activity = activity;
    }

    // Status 4: refused credentials; 5: the update download failed; else an HTTP status.
    public final void onRequestError(int requestCode, String url, int status) {
        show(status == 4 ? activity.getString(R.string.dl_login)
                : status == 5 ? activity.getString(R.string.dl_update_error)
                : activity.getString(R.string.dl_http_error, status));
    }

    public final void onProgress(byte[] chunk, long received, long total) throws IOException {
        // The file is opened in append mode for every chunk, so it grows chunk by chunk after
        // whatever it already held.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), activity.updateFileName), true)) {
            out.write(chunk);
        }
        // A total of 0 or less shows only the received count: 300 of 1000 shows 300/1000, and 300
        // with an unknown total shows 300.
        show(activity.getString(R.string.dl_progress, total > 0 ? received + "/" + total : "" + received));
    }

    public final void show(String text) {
        // Events may arrive on a worker thread, so the status text is posted to the UI thread.
        activity.runOnUiThread(() -> activity.showStatus(text));
    }
}

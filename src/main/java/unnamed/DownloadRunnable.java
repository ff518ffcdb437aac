/*
 * Reports a download step on the activity's screen or, once the file is complete, hands it to the
 * package installer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import pl.widnet.webqueue.android.R;
import pl.widnet.webqueue.android.UpdateFileProvider;

// Kind 0: download cancelled; 1: started; 2: finished, offers the install screen for the file (read through UpdateFileProvider).
public final class DownloadRunnable implements Runnable {
    public final DownloadController owner;
    public final byte kind;

    public DownloadRunnable(DownloadController owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WebQueueActivity a = owner.activity;
        if (kind == 2) {
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving installer read the content URI;
            // the file name is activity.updateFileName, the same file DownloadController appends
            // to.
            a.startActivity(new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setDataAndType(
                    UpdateFileProvider.uriFor(a, a.updateFileName), "application/vnd.android.package-archive"));
        } else {
            // Every kind other than 2 lands here: 0 shows the cancelled text and any other value
            // the started text.
            a.showStatus(a.getString(kind == 0 ? R.string.dl_cancelled : R.string.dl_started));
        }
    }
}

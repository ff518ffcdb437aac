/*
 * Runs HTTP page requests and the update download on one background thread, sharing a client whose
 * cookie store is a SecurePreferences. Tasks run one after another in the order they were queued.
 * The cancelled flag is guarded by lock, so the UI thread and the worker see the same value:
 * download clears it and cancel sets it. Failures are reported through the DownloadController, and
 * a failed page request also offers a retry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.widnet.webqueue.android.R;
import pl.widnet.webqueue.android.model.ConfigClient;

public final class DownloadWorker {
    public static final ContentType binaryContentType = new ContentType("application/octet-stream");
    /**
     * A single thread keeps downloads and page requests from overlapping.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ClientHolder client;
    public final Object lock = new Object();
    public final DownloadController controller;
    public HttpCall session;
    public HttpResponse response;
    public boolean downloading;
    public boolean cancelled;

    public DownloadWorker(DownloadController controller) {
        this.controller = controller;
        ClientBuilder builder = new ClientBuilder();
        builder.cookieJar = new SecurePreferences(controller.activity);
        this.client = new ClientHolder(builder);
    }

    public final DialogController getSession() {
        DialogController s = new DialogController(null, (byte) 0);
        s.client = client;
        // Built fresh on each call, so a changed config URL is picked up for the host.
        s.hostInfo = HostInfo.parse(new ConfigClient(controller.activity).getUrl());
        return s;
    }

    public final void get(String url, int requestCode) {
        // Credentials are read on the calling thread just before queueing; with no store, both are
        // empty strings.
        SharedPreferences p = (SharedPreferences) new SecurePreferences((Context) controller.activity).store;
        String user = p == null ? "" : p.getString("user", "");
        String password = p == null ? "" : p.getString("password", "");
        executor.execute(new HttpGetTask(this, url, user, password, requestCode));
    }

    public final void download(String url) {
        synchronized (lock) {
            // Reset before queueing, so a cancel left over from an earlier download does not stop
            // this one.
            cancelled = false;
        }
        executor.execute(new MultiTaskRunnable(this, url, (byte) 8));
    }

    public final void cancel() {
        synchronized (lock) {
            cancelled = true;
        }
    }

    public final void onFailure(int requestCode, String url, Throwable error, int kind) {
        controller.show(controller.activity.getString(R.string.dl_failed, error));
        // A failed page request (kind 1) offers the retry dialog for its URL.
        if (kind == 1) controller.activity.runOnUiThread(new MultiTaskRunnable(controller, url, (byte) 10));
    }

    public static final class ContentType {
        public final String value;

        public ContentType(String value) {
            this.value = value;
        }
    }
}

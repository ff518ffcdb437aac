/*
 * Loads a URL into the activity's WebView when run, so the load can be posted to the UI thread,
 * where WebView calls must happen.
 */
package unnamed;

public final class LoadUrlTask implements Runnable {
    public final WebQueueActivity activity;
    public final String url;
    public final byte kind;

    public LoadUrlTask(WebQueueActivity activity, String url, byte kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.webView.loadUrl(this.url);
    }
}

/*
 * State shared between the activity and the queue page, plus two helpers. isAllowed compares a
 * URL's origin with the allowed URL. runScript posts JavaScript to the handler so that it runs
 * later on that handler's thread.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Objects;

/**
 * Bridge state of the queue page: the listener token, the page's reply proxy, hooks, and the origin allowed to talk.
 */
public final class NavigationState {
    public final WebView webView;
    public final Handler handler;
    public final String allowedUrl;
    public int token;
    public ReplyProxy replyProxy;
    public Runnable onReady;
    public Runnable onOffline;
    public BridgeHandler bridge;
    public int attemptCount;
    public Object pendingRequest;

    public NavigationState(WebView webView, Handler handler, String allowedUrl) {
        this.webView = webView;
        this.handler = handler;
        this.allowedUrl = allowedUrl;
    }

    // Same scheme, host and port as the allowed URL.
    public final boolean isAllowed(String url) {
        // A missing URL never matches.
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        Uri allowed = Uri.parse(this.allowedUrl);
        // The comparison is exact: Uri.getPort is -1 when no port is written, so a URL with an
        // explicit default port does not match one that omits it, and host case must match too.
        return Objects.equals(uri.getScheme(), allowed.getScheme()) && Objects.equals(uri.getHost(), allowed.getHost())
                && uri.getPort() == allowed.getPort();
    }

    public final void runScript(String script, long delayMillis, JsCallback callback) {
        // The script runs after delayMillis on the handler's looper and its result goes to
        // callback; nothing here waits for it.
        this.handler.postDelayed(() -> this.webView.evaluateJavascript(script, callback), delayMillis);
    }
}

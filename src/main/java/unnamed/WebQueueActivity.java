/*
 * Hosts the queue web page in a WebView and connects it to the app. onCreate binds the views and
 * builds a main-thread Handler, a DownloadWorker and a NavigationState for the configured URL. It
 * wires the ready and offline callbacks, installs a client that sends main-frame load errors to
 * MultiTaskRunnable, and registers a "queueBridge" message listener through the WebView support
 * library's reflection glue. Only after that does it load the URL. The remaining public methods
 * are small view and state operations called by other classes: run scripts, show errors, status
 * and a retry dialog, stop loading, clear the ticket and delete the update file.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import pl.widnet.webqueue.android.R;
import pl.widnet.webqueue.android.model.ConfigClient;

/**
 * The web screen: the queue page in a WebView, its bridge to the app, status, progress and error views.
 */
public class WebQueueActivity extends Activity {
    public WebView webView;
    public View loadingBar;
    public TextView pleaseWait;
    public TextView status;
    public TextView queueError;
    public Handler handler;
    public NavigationState queueBridge;
    /**
     * Name of the downloaded update file in the app's files directory; deleteUpdateFile does
     * nothing while this is null.
     */
    public String updateFileName;
    public DownloadWorker worker;
    /**
     * Current ticket number; clearTicket resets it to 0, and the print path sets it.
     */
    public int ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        loadingBar = findViewById(R.id.loadingBar);
        pleaseWait = findViewById(R.id.pleaseWait);
        status = findViewById(R.id.status);
        queueError = findViewById(R.id.queueError);
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        worker = new DownloadWorker(new DownloadController(this));
        // The configured URL is read only once, here, and feeds the bridge state, the listener's
        // allowed origin and the first load.
        String url = new ConfigClient(this).getUrl();
        queueBridge = new NavigationState(webView, handler, url);
        queueBridge.onReady = () -> loadingBar.setVisibility(View.GONE);
        // The lambda reads webView.getUrl() when the callback runs, so offline handling uses the
        // page shown at that moment rather than the configured URL.
        queueBridge.onOffline = () -> new MultiTaskRunnable(this, webView.getUrl(), (byte) 5).run();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are handled; errors for subresources such as images or
                // scripts are ignored.
                if (request.isForMainFrame()) {
                    new MultiTaskRunnable(new ActivityRef(WebQueueActivity.this), request, (byte) 6).run();
                }
            }
        });
        // If the support library glue cannot be reached reflectively, the warning is logged and
        // the page still loads, but without the bridge listener.
        try {
            Object factory = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil")
                    .getMethod("createWebViewProviderFactory").invoke(null);
            SecurePreferences provider = new SecurePreferences(BoundaryCasts.castTo(WebViewProviderFactoryBoundaryInterface.class, (InvocationHandler) factory), (byte) 20);
            FeatureFlags.supported = provider.getSupportedFeatures();
            Uri page = Uri.parse(url);
            provider.createWebView(webView).addWebMessageListener("queueBridge", new String[]{page.getScheme() + "://" + page.getAuthority()},
                    BoundaryCasts.handlerFor(new BridgeHandler(new BridgeListener(queueBridge), (byte) 0)));
        } catch (ReflectiveOperationException e) {
            ActivityUtil.warn("WebQueueActivity", "no web message listener", e);
        }
        // The page is loaded after the listener is registered, so the listener is in place for the
        // page's first messages.
        webView.loadUrl(url);
    }

    public void evaluateScript(String script) {
        // The null callback discards whatever result the script returns.
        webView.evaluateJavascript(script, null);
    }

    public void showQueueError(String url) {
        // The text is the page_error string with the failing URL on the next line.
        queueError.setText(getString(R.string.page_error) + "\n" + url);
        queueError.setVisibility(View.VISIBLE);
    }

    public void cancelReload() {
        webView.stopLoading();
    }

    public void hideProgressPanel() {
        pleaseWait.setVisibility(View.GONE);
    }

    public void showOfflineDialog(LoadUrlTask retry) {
        // Retry reruns the given LoadUrlTask, while Cancel only closes the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.page_error)
                .setPositiveButton(R.string.retry, (dialog, which) -> retry.run())
                .setNegativeButton(R.string.cancel, null).show();
    }

    public void showStatus(String text) {
        status.setText(text);
        status.setVisibility(View.VISIBLE);
    }

    public void clearTicket() {
        ticket = 0;
    }

    public void deleteUpdateFile() {
        // This is guarded because no update may have been downloaded yet; the result of delete is
        // ignored.
        if (updateFileName != null) {
            new File(getFilesDir(), updateFileName).delete();
        }
    }
}

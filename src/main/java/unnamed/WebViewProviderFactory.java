/*
 * Contract for a WebView support-library provider factory: it lists supported features, exposes
 * statics and wraps a given WebView in a provider.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderFactory {
    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    WebViewProviderBoundaryInterface createWebView(WebView webView);
}

/*
 * Wraps the WebView support library's reply proxy for sending messages back to a page's
 * JavaScript.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxy {
    public final JsReplyProxyBoundaryInterface proxy;

    public ReplyProxy(JsReplyProxyBoundaryInterface proxy) {
        this.proxy = proxy;
    }
}

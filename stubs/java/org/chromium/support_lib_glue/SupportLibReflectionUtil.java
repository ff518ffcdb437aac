// Stand-in for the WebView provider (the renderer that runs the page): the entry point the app finds by
// reflection, giving the provider-factory boundary. It keeps each WebView's registered web-message listener and
// lets the caller play the page: post(...) delivers a page message to it as the renderer would. Like the renderer, it
// refuses an origin rule that is not scheme://host[:port].
package org.chromium.support_lib_glue;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class SupportLibReflectionUtil implements WebViewProviderFactoryBoundaryInterface {
    public static final Map<WebView, InvocationHandler> listeners = new WeakHashMap<>();

    public static InvocationHandler createWebViewProviderFactory() {
        return handlerFor(new SupportLibReflectionUtil());
    }

    static InvocationHandler handlerFor(Object delegate) {
        return (proxy, method, args) -> method.invoke(delegate, args);
    }

    @Override
    public String[] getSupportedFeatures() {
        // A fixed list, whereas a real WebView reports the features its version supports.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public InvocationHandler getStatics() {
        return handlerFor(new StaticsBoundaryInterface() {});
    }

    @Override
    public InvocationHandler createWebView(WebView webView) {
        // The object name is ignored and a later listener replaces the earlier one for the same
        // WebView; in a real WebView, the name is the JavaScript object the page posts through. A
        // "*" rule fails this check, though a real WebView accepts it as any origin.
        return handlerFor((WebViewProviderBoundaryInterface) (name, origins, listener) -> {
            for (String rule : origins) {
                Uri uri = Uri.parse(rule);
                if (!rule.equals(uri.getScheme() + "://" + uri.getAuthority())) throw new IllegalArgumentException("origin rule " + rule);
            }
            listeners.put(webView, listener);
        });
    }

    /** A reply proxy of one page frame; its peer is created once. */
    public static InvocationHandler newReplyProxy() {
        return handlerFor(new JsReplyProxyBoundaryInterface() {
            Object peer;

            @Override
            public Object getOrCreatePeer(Callable<Object> creator) {
                try {
                    if (peer == null) peer = creator.call();
                    return peer;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** Posts data (a String, or byte[] as an ArrayBuffer) from a page frame of the origin to the WebView's listener. */
    public static void post(WebView webView, Object data, String origin, boolean mainFrame, InvocationHandler replyProxy) throws Throwable {
        WebMessagePayloadBoundaryInterface payload = new WebMessagePayloadBoundaryInterface() {
            public int getType() { return data instanceof byte[] ? 1 : 0; }
            public byte[] getAsArrayBuffer() { return (byte[]) data; }
            public String getAsString() { return (String) data; }
        };
        WebMessageBoundaryInterface message = new WebMessageBoundaryInterface() {
            public InvocationHandler[] getPorts() { return new InvocationHandler[0]; }
            public InvocationHandler getMessagePayload() { return handlerFor(payload); }
            public String getData() { return data instanceof String ? (String) data : null; }
        };
        listeners.get(webView).invoke(null, WebMessageListenerBoundaryInterface.class.getMethod("onPostMessage",
                WebView.class, InvocationHandler.class, Uri.class, boolean.class, InvocationHandler.class),
                new Object[]{webView, handlerFor(message), Uri.parse(origin), mainFrame, replyProxy});
    }
}

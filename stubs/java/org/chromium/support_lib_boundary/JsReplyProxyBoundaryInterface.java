// Stand-in for the WebView support-library boundary interface of the same name (called members only).
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> creator);
}

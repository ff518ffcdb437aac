/*
 * Two reflective adapters for handing objects across the WebView boundary.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Crosses the WebView boundary: an InvocationHandler seen as a boundary interface, and an object handed over as one.
 */
public final class BoundaryCasts {
    public static Object castTo(Class<?> type, InvocationHandler handler) {
        // The proxy implements only the given interface, using that interface's class loader, and
        // sends every call to handler.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    public static InvocationHandler handlerFor(Object delegate) {
        return (proxy, method, args) -> {
            try {
                // Unwrapping InvocationTargetException rethrows the delegate's own exception, so
                // callers see the original error and not a reflection wrapper.
                return method.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
    }
}

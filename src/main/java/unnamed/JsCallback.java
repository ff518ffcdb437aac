/*
 * Receives the result of evaluated JavaScript and discards it.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class JsCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
    }
}

/*
 * Holds the WebView provider's feature names and a check for array-buffer message support.
 */
package unnamed;

import java.util.Arrays;

public final class FeatureFlags {
    public interface Feature {
        boolean isSupported();
    }

    // The WebView provider's features, set when the provider factory is reached.
    public static String[] supported = new String[0];
    /**
     * Reads supported on every call, so a later reassignment is seen; while it is still the empty
     * array the check is false.
     */
    public static final Feature payloadFeature = () -> Arrays.asList(supported).contains("WEB_MESSAGE_ARRAY_BUFFER");
}

/*
 * Shortens URLs for logs.
 */
package unnamed;

public final class ArgChecks {
    // Keeps scheme and host of a URL for logs; the path and query become "/...".
    public static String redact(String url) {
        int i = url.indexOf('/', url.indexOf("//") + 2);
        return i < 0 ? url : url.substring(0, i) + "/...";
    }
}

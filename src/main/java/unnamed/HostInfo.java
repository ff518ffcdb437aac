/*
 * Extracts and keeps the lowercased host of a URL.
 */
package unnamed;

import java.net.URI;
import java.util.Locale;

public final class HostInfo {
    public final String host;

    public HostInfo(String host) {
        this.host = host;
    }

    // Throws IllegalArgumentException for a URL without a host.
    public static HostInfo parse(String url) {
        // URI.create throws IllegalArgumentException on malformed syntax, and getHost is null for
        // a URL with no authority, such as a mailto: address.
        String h = URI.create(url).getHost();
        if (h == null) throw new IllegalArgumentException(url);
        // Locale.ROOT makes lowercasing independent of the device locale, so MixedCase.test always
        // becomes mixedcase.test.
        return new HostInfo(h.toLowerCase(Locale.ROOT));
    }
}

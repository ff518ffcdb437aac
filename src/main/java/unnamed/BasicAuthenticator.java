/*
 * Supplies a fixed authorization header only to requests whose host matches the session's HostInfo
 * host, ignoring case; any other host gets null.
 */
package unnamed;

import java.net.URL;

public final class BasicAuthenticator {
    public final DialogController session;
    public final String header;

    public BasicAuthenticator(DialogController session, String header) {
        this.session = session;
        this.header = header;
    }

    public final String authorize(URL url) {
        return url.getHost().equalsIgnoreCase(((HostInfo) session.hostInfo).host) ? header : null;
    }
}

/*
 * Wraps an HttpURLConnection whose request has been sent. The constructor captures the status
 * code, the message and the success and redirect flags. Headers are read through the connection on
 * demand, the body stream is opened only for 2xx, and close disconnects.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

// An HTTP response; the body is there only for a 2xx status.
public final class HttpResponse implements Closeable {
    public final HttpURLConnection c;
    public final int code;
    public final String message;
    public final boolean successful;
    public final boolean redirect;
    public final ResponseBody body;
    public final Headers headers;

    public HttpResponse(HttpURLConnection c) throws IOException {
        this.c = c;
        code = c.getResponseCode();
        message = c.getResponseMessage();
        headers = c::getHeaderField;
        // Integer division groups codes by hundreds: 204 / 100 is 2, so successful; 404 / 100 is
        // 4, so not.
        successful = code / 100 == 2;
        // A 3xx without a Location header, such as 304, is not treated as a redirect.
        redirect = code / 100 == 3 && headers.get("Location") != null;
        // For any other code body is null, so callers must check successful first; the length is
        // -1 when the server sent none.
        body = successful ? new ResponseBody(c.getInputStream(), c.getContentLengthLong()) : null;
    }

    @Override
    public final void close() {
        c.disconnect();
    }

    public interface Headers {
        String get(String name);
    }
}

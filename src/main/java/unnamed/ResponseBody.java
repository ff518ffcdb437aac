/*
 * Response body over a single input stream whose length may be unknown. bytes and string consume
 * the stream and close it. source hands out the same raw stream without closing it, and close
 * releases the stream. Whichever way is used, the stream can be read only once.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ResponseBody implements Closeable {
    public final InputStream in;
    public final long length;

    public ResponseBody(InputStream in, long length) {
        this.in = in;
        this.length = length;
    }

    public final byte[] bytes() throws IOException {
        // try-with-resources closes the stream even after a read error, so a second call finds the
        // stream closed.
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    public final String string() throws IOException {
        // Always decoded as UTF-8, whatever charset the server declared.
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    public final long contentLength() {
        // -1 when the server sent no length.
        return length;
    }

    public final BodySource source() {
        return () -> in;
    }

    @Override
    public final void close() throws IOException {
        in.close();
    }

    public interface BodySource {
        InputStream inputStream();
    }
}

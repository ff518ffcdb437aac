/*
 * Wraps a byte array and renders it as standard Base64, padded, with no line breaks.
 */
package unnamed;

import java.util.Base64;

public final class ByteBlock {
    public final byte[] bytes;

    public ByteBlock(byte[] bytes) {
        this.bytes = bytes;
    }

    public final String base64() {
        return Base64.getEncoder().encodeToString(bytes);
    }
}

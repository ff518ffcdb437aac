/*
 * Shared key helpers: one SecureRandom for the package, ASCII encoding of strings and random key
 * ids.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public final class KeyUtil {
    static final SecureRandom RANDOM = new SecureRandom();

    public static ByteSequence asciiBytes(String text) {
        // String.getBytes replaces characters outside ASCII with '?'.
        return new ByteSequence(text.getBytes(StandardCharsets.US_ASCII));
    }

    public static int randomKeyId() {
        // Any int can come back, including negative values and zero.
        return RANDOM.nextInt();
    }
}

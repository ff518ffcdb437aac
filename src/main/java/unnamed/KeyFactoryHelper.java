/*
 * Parses, checks and creates AES-GCM key messages in the byte layouts given below. parseFormat
 * checks the shape of a format and validateFormat checks its size byte. createKey, which relies on
 * both having passed, builds a random key of that size.
 */
package unnamed;

import java.security.GeneralSecurityException;

// AES-GCM. Format {0x10, size}; key {0x1a, size, key bytes}.
public final class KeyFactoryHelper {
    public ProtoMessage parseFormat(ByteSeq format) throws ProtoParseException {
        ProtoMessage message = new ProtoMessage();
        message.bytes = format.bytes;
        // Only exactly two bytes starting with 16 (0x10) are accepted; any other length, including
        // empty, is rejected.
        if (message.bytes.length != 2 || message.bytes[0] != 16) {
            throw new ProtoParseException();
        }
        return message;
    }

    public void validateFormat(ProtoMessage format) throws GeneralSecurityException {
        // Only 16- or 32-byte key sizes pass.
        if (format.bytes[1] != 16 && format.bytes[1] != 32) {
            throw new GeneralSecurityException("invalid key size");
        }
    }

    public ProtoMessage createKey(ProtoMessage format) {
        ProtoMessage key = new ProtoMessage();
        // The array holds two header bytes plus the key: size 32 gives 34 bytes.
        key.bytes = new byte[format.bytes[1] + 2];
        KeyUtil.RANDOM.nextBytes(key.bytes);
        // The whole array is filled with random bytes first and the two header bytes are then
        // overwritten, leaving bytes 2 onward as the key.
        key.bytes[0] = 26;
        key.bytes[1] = format.bytes[1];
        return key;
    }
}

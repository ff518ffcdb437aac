/*
 * Wraps a byte array in a final field.
 */
package unnamed;

public final class ByteSeq {
    public final byte[] bytes;

    public ByteSeq(byte[] bytes) {
        this.bytes = bytes;
    }
}

/*
 * Base message with optional wire bytes and a copy made by clone.
 */
package unnamed;

// bytes: the wire form, for the key factory's messages.
public class ProtoMessage implements Cloneable {
    public byte[] bytes;

    ProtoMessage copy() {
        try {
            // clone is shallow, so the copy shares the bytes array with the original.
            return (ProtoMessage) clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public final ByteSeq toByteString() {
        return new ByteSeq(bytes);
    }
}

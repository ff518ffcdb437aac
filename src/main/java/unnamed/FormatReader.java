/*
 * Holds a ByteSequence type URL and no other state.
 */
package unnamed;

public final class FormatReader {
    public final ByteSequence typeUrl;

    public FormatReader(ByteSequence typeUrl) {
        this.typeUrl = typeUrl;
    }
}

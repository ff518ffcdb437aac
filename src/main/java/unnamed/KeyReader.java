/*
 * Pairs a type URL with the parse function for that key type.
 */
package unnamed;

public final class KeyReader {
    public final ByteSequence typeUrl;
    public final ParseFunction parse;

    public KeyReader(ByteSequence typeUrl, ParseFunction parse) {
        this.typeUrl = typeUrl;
        this.parse = parse;
    }
}

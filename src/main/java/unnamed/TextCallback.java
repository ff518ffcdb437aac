/*
 * Immutable pair of a TextWidthCache and a byte kind, both fixed when constructed.
 */
package unnamed;

public final class TextCallback {
    public final TextWidthCache cache;
    public final byte kind;

    public TextCallback(TextWidthCache cache, byte kind) {
        this.cache = cache;
        this.kind = kind;
    }
}

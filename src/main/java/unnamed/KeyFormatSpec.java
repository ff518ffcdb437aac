/*
 * Bundles a key manager, a serialized key format and the prefix kind needed to generate one key.
 */
package unnamed;

public final class KeyFormatSpec {
    public final KeyManagerCore manager;
    public final ByteSeq format;
    public final PrefixKind prefixKind;

    public KeyFormatSpec(KeyManagerCore manager, ByteSeq format, PrefixKind prefixKind) {
        this.manager = manager;
        this.format = format;
        this.prefixKind = prefixKind;
    }

    public PrefixKind prefixKind() {
        return prefixKind;
    }
}

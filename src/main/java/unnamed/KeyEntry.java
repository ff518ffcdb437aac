/*
 * One key in a keyset: its key data, numeric id, status and output prefix kind.
 */
package unnamed;

public final class KeyEntry extends ProtoMessage {
    public KeyDataMessage keyMaterial;
    public int keyId;
    public StatusCode status;
    public PrefixKind prefixKind;

    /**
     * Returns a plain ProtoBuilder around a new entry, so the caller reads instance and casts it
     * back to KeyEntry.
     */
    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new KeyEntry());
    }

    public void setKeyMaterial(KeyDataMessage material) {
        keyMaterial = material;
    }

    public void setKeyId(int id) {
        keyId = id;
    }

    /**
     * ENABLED is the only status value, so this is the one way status becomes non-null.
     */
    public void markEnabled() {
        status = StatusCode.ENABLED;
    }

    public void setPrefixKind(PrefixKind kind) {
        prefixKind = kind;
    }

    public int keyId() {
        return keyId;
    }
}

/*
 * Key data message holding the key's type URL, its serialized value and the kind of key material,
 * each set through a plain setter.
 */
package unnamed;

public final class KeyDataMessage extends ProtoMessage {
    public String typeUrl;
    public ByteSeq value;
    public KeyMaterialKind keyMaterialType;

    /**
     * Each call returns a builder over a fresh, empty message.
     */
    public static KeyDataBuilder newBuilder() {
        return new KeyDataBuilder();
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public void setValue(ByteSeq value) {
        this.value = value;
    }

    public void setKeyMaterialType(KeyMaterialKind kind) {
        keyMaterialType = kind;
    }
}

/*
 * Builds, once at class load, the four serializer objects for one key type. A parameter writer and
 * a key writer are bound to their classes, while a format reader and a key reader are bound to the
 * same ASCII type URL, and the key reader also uses a kind-28 ParseFunction.
 */
package unnamed;

public abstract class XChaChaKeys {
    public static final FormatWriter aeadKeyManager;
    public static final FormatReader aeadKeyFormat;
    public static final KeyWriter keyManagerTemplate;
    public static final KeyReader keyTemplate;

    static {
        ByteSequence keyType = KeyUtil.asciiBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");

        aeadKeyManager = new FormatWriter(XChaChaParams.class);
        aeadKeyFormat = new FormatReader(keyType);
        keyManagerTemplate = new KeyWriter(XChaChaKey.class);
        ParseFunction serialized = new ParseFunction((byte)28);
        keyTemplate = new KeyReader(keyType,serialized);
    }

}

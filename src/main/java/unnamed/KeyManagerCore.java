/*
 * Describes one key type: its type URL, a kind byte and a map from primitive class to factory;
 * keyFactory returns a new, stateless KeyFactoryHelper on every call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyManagerCore {
    public final byte kind;
    public final String typeUrl;
    public final Map<Class<?>, Object> primitiveFactories = new HashMap<>();

    public KeyManagerCore(String typeUrl, byte kind) {
        this.typeUrl = typeUrl;
        this.kind = kind;
    }

    public KeyFactoryHelper keyFactory() {
        return new KeyFactoryHelper();
    }

    public String getKeyType() {
        return typeUrl;
    }
}

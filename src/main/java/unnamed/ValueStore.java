/*
 * Map-backed key/value store; getValue returns the fallback only for absent keys, and a key mapped
 * to null yields null.
 */
package unnamed;

import java.util.HashMap;

public final class ValueStore {
    public final HashMap<String, Object> values = new HashMap<>();

    public Object getValue(String key, Object fallback) {
        return values.getOrDefault(key, fallback);
    }
}

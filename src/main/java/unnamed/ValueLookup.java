/*
 * Single-method interface that resolves a value from a string key.
 */
package unnamed;

public interface ValueLookup {
    Object lookupValue(String key);
}

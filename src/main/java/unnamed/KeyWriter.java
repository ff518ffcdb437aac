/*
 * Holds the Class a key writer is tied to.
 */
package unnamed;

public final class KeyWriter {
    public final Class<?> type;

    public KeyWriter(Class<?> type) {
        this.type = type;
    }
}

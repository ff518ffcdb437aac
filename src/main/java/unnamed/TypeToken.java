/*
 * Holds one Class reference, fixed at construction, so a type can be passed around as a value.
 */
package unnamed;

public final class TypeToken {
    public final Class<?> type;

    public TypeToken(Class<?> type) {
        this.type = type;
    }
}

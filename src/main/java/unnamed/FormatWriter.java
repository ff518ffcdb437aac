/*
 * Holds the Class a format writer is tied to and nothing else.
 */
package unnamed;

public final class FormatWriter {
    public final Class<?> type;

    public FormatWriter(Class<?> type) {
        this.type = type;
    }
}

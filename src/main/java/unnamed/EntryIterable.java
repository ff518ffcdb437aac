/*
 * Marker interface that is only a raw Iterable.
 */
package unnamed;

public interface EntryIterable extends Iterable {
}

/*
 * An empty final class with no fields or methods, so it only names a type.
 */
package unnamed;

public final class XChaChaKey {
}

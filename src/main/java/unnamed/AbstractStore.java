/*
 * Declares an abstract store type that adds no members to StoreBase.
 */
package unnamed;

public abstract class AbstractStore extends StoreBase {
}

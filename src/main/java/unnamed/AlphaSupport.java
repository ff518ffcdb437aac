/*
 * Holds one shared StoreBase, created when the class loads.
 */
package unnamed;

public final class AlphaSupport {
    public static final StoreBase store = new StoreBase();
}

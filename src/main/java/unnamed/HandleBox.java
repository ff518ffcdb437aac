/*
 * Boxes one object; ofKeyset wraps a KeyCollection, and content can be replaced later because the
 * field is not final.
 */
package unnamed;

public final class HandleBox {
    public Object content;

    public HandleBox(Object content) {
        this.content = content;
    }

    public static HandleBox ofKeyset(KeyCollection keyset) {
        return new HandleBox(keyset);
    }
}

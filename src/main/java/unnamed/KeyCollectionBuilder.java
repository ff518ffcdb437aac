/*
 * Builder that starts from an empty KeyCollection.
 */
package unnamed;

public final class KeyCollectionBuilder extends ProtoBuilder {
    public KeyCollectionBuilder() {
        super(new KeyCollection());
    }
}

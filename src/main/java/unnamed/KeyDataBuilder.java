/*
 * Builder that starts from an empty KeyDataMessage.
 */
package unnamed;

public final class KeyDataBuilder extends ProtoBuilder {
    public KeyDataBuilder() {
        super(new KeyDataMessage());
    }
}

/*
 * Builder base that hands out its message on build and copies it on the next write, so a message
 * already built is never changed afterwards.
 */
package unnamed;

public class ProtoBuilder {
    /**
     * Writers must call ensureMutable before changing instance, or they alter a message already
     * returned by build.
     */
    public Object instance;
    boolean built;

    public ProtoBuilder(ProtoMessage instance) {
        this.instance = instance;
    }

    // A built message stays as it was: the first write after build() works on a copy.
    public final void ensureMutable() {
        if (built) {
            built = false;
            // The copy comes from ProtoMessage.copy, which subclasses such as KeyCollection
            // override to detach their lists.
            instance = ((ProtoMessage) instance).copy();
        }
    }

    public final Object build() {
        built = true;
        return instance;
    }
}

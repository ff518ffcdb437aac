/*
 * A mutable box whose kind tells what ref should hold; ref is set after construction.
 */
package unnamed;

/**
 * Kind 0 holds an activity, kind 25 a web message port.
 */
public final class ActivityHolder {
    public final byte kind;
    public Object ref;

    public ActivityHolder(byte kind) {
        this.kind = kind;
    }
}

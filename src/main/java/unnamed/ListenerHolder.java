/*
 * Pairs a RegistryOwner with its own CallbackRegistry and an attached flag that starts false.
 */
package unnamed;

public final class ListenerHolder
{
    public final CallbackRegistry listeners = new CallbackRegistry();

    public final RegistryOwner owner;
    public boolean attached;

    public ListenerHolder(RegistryOwner owner) {
        this.owner = owner;
    }
}

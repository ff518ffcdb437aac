/*
 * Pairs a fragment with the view state its view should end in.
 */
package unnamed;

// An awaiting change of a fragment's view to a final state (see ItemUtil.remove).
public final class ItemRef {
    public HostedFragment owner;
    public int state;
}

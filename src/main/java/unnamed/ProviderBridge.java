/*
 * Holds a node provider host and nothing else.
 */
package unnamed;

public final class ProviderBridge {
    public final NodeProviderHost host;

    public ProviderBridge(NodeProviderHost host) {
        this.host = host;
    }
}

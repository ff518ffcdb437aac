/*
 * Pairs a listener with its NavigationState and a registration number.
 */
package unnamed;

/**
 * The registered web-message listener: its registration token and the page state it serves.
 */
public final class BridgeListener {
    public final NavigationState state;
    public final int token;

    public BridgeListener(NavigationState state) {
        this.state = state;
        // Each construction raises the shared counter first, from 3 to 4 for example, so the
        // newest listener holds the current value.
        this.token = ++state.token;
    }
}

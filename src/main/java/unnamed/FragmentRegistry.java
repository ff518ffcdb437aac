/*
 * Registry state: a deque of launched requests and a lookup from who id to fragment.
 */
package unnamed;

import java.util.ArrayDeque;

// Fragment manager: launched requests, oldest first, and the fragments by who id.
public final class FragmentRegistry {
    public final ArrayDeque<Object> launchedFragments = new ArrayDeque<>();
    /**
     * Assigned from outside and null until then, so no lookup can happen before it is set.
     */
    public WhoLookup fragmentStore;

    public interface WhoLookup {
        HostedFragment findByWho(String who);
    }
}

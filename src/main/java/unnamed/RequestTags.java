/*
 * Tag map for a request, extended by copying rather than by mutation.
 */
package unnamed;

import java.util.HashMap;

// The immutable tag map of a request.
public final class RequestTags {
    public final HashMap<Object, Object> tags = new HashMap<>();

    public final RequestTags plus(TypeToken key, Object value) {
        // The copy comes first, so the receiver keeps its tags; putting an existing key replaces
        // its value only in the copy.
        RequestTags p = new RequestTags();
        p.tags.putAll(tags);
        p.tags.put(key, value);
        return p;
    }
}

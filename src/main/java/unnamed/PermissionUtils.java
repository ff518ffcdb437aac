package unnamed;

import java.util.HashMap;

// Static precondition helper, and the immutable tag map of a request.
public final class PermissionUtils {
    public final HashMap<Object, Object> tags = new HashMap<>();

    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public final PermissionUtils plus(TypeToken key, Object value) {
        PermissionUtils p = new PermissionUtils();
        p.tags.putAll(tags);
        p.tags.put(key, value);
        return p;
    }
}

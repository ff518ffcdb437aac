package unnamed;

import java.util.HashMap;

// Request key -> ArrayList of the Callbacks waiting for it.
public final class PendingMap extends HashMap<String, Object> {
}

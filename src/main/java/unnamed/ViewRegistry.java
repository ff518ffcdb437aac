package unnamed;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();
}

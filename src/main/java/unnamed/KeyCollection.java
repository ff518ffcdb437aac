/*
 * Keyset message that holds a list of key entries; its copy does not share that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class KeyCollection extends ProtoMessage {
    public List<KeyEntry> entries = new ArrayList<>();

    public void addEntry(KeyEntry entry) {
        entries.add(entry);
    }

    public List<KeyEntry> entries() {
        return entries;
    }

    @Override
    ProtoMessage copy() {
        KeyCollection copy = (KeyCollection) super.copy();
        // clone is shallow, so without a new list a copy and the original would grow together; the
        // KeyEntry objects themselves are still shared.
        copy.entries = new ArrayList<>(entries);
        return copy;
    }
}

package app.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Values waiting to be sent, keyed by id (a later value for the same key replaces the earlier
 * one), with a version counter that the owner increments as it likes (PracticeService counts its
 * failed syncs with it).
 */
public class VersionedCache<V> {
    private final HashMap<String, V> entries = new HashMap<>();
    private int version;

    protected VersionedCache() {
    }

    public synchronized void put(String key, V value) {
        entries.put(key, value);
    }

    /** A copy of the current entries, to send while new ones keep arriving. */
    public synchronized HashMap<String, V> snapshot() {
        return new HashMap<>(entries);
    }

    /**
     * Removes the entries of a snapshot that was sent; a key whose value was replaced since the
     * snapshot keeps its newer value.
     */
    public synchronized void removeEntries(Map<String, V> sent) {
        for (Map.Entry<String, V> entry : sent.entrySet()) {
            if (entries.get(entry.getKey()) == entry.getValue()) {
                entries.remove(entry.getKey());
            }
        }
    }

    public synchronized boolean isEmpty() {
        return entries.isEmpty();
    }

    public synchronized void incrementVersion() {
        version++;
    }

    public synchronized int getVersion() {
        return version;
    }
}

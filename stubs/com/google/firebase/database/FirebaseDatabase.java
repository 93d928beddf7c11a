// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves.
// Each database (one per URL) keeps its values in memory, in this process only, and calls the
// listeners registered on it (on the main thread) when a value under their path changes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final String DEFAULT_URL = "";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String url;
    private JsonElement root = new JsonObject();
    private final List<Query.Registration> registrations = new ArrayList<>();
    private Handler mainHandler;
    // Writes queued by OnDisconnect, in the order they were asked for (path, value; null removes).
    private final List<Map.Entry<List<String>, JsonElement>> onDisconnectWrites = new ArrayList<>();
    /**
     * Starts true, so .info/connected reads true at once here, while the library reports true only
     * after the client has reached the server.
     */
    private boolean online = true;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        return getInstance(DEFAULT_URL);
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Path.parse(path));
    }

    /**
     * Does nothing here; the library turns on disk caching and throws DatabaseException if this is
     * called after the instance has been used.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    /** Disconnects this client: the writes queued with onDisconnect() are made, in order. */
    public void goOffline() {
        List<Map.Entry<List<String>, JsonElement>> writes;
        synchronized (this) {
            online = false;
            writes = new ArrayList<>(onDisconnectWrites);
            onDisconnectWrites.clear();
        }
        for (Map.Entry<List<String>, JsonElement> entry : writes) {
            write(entry.getKey(), entry.getValue());
        }
        write(CONNECTED, null);
    }

    public void goOnline() {
        synchronized (this) {
            online = true;
        }
        write(CONNECTED, null);
    }

    synchronized void queueOnDisconnect(List<String> path, JsonElement value) {
        onDisconnectWrites.add(new java.util.AbstractMap.SimpleImmutableEntry<>(new ArrayList<>(path), value));
    }

    synchronized void cancelOnDisconnect(List<String> path) {
        onDisconnectWrites.removeIf(entry -> Path.related(path, entry.getKey()) && entry.getKey().size() >= path.size());
    }

    String getUrl() {
        return url;
    }

    // ---- the in-memory tree ----

    // The client's connection state, which Firebase reports at ".info/connected".
    private static final List<String> CONNECTED = keysOf(".info", "connected");

    synchronized JsonElement read(List<String> path) {
        if (path.equals(CONNECTED)) {
            return new com.google.gson.JsonPrimitive(online);
        }
        JsonElement node = root;
        for (String key : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    void write(List<String> path, JsonElement value) {
        List<Query.Registration> affected;
        synchronized (this) {
            if (value != null && value.isJsonNull()) {
                value = null;
            }
            if (path.isEmpty()) {
                root = value == null ? new JsonObject() : value;
            } else {
                if (!root.isJsonObject()) {
                    root = new JsonObject();
                }
                JsonObject parent = root.getAsJsonObject();
                for (int i = 0; i < path.size() - 1; i++) {
                    JsonElement child = parent.get(path.get(i));
                    if (child == null || !child.isJsonObject()) {
                        if (value == null) {
                            parent = null;
                            break;
                        }
                        child = new JsonObject();
                        parent.add(path.get(i), child);
                    }
                    parent = child.getAsJsonObject();
                }
                if (parent != null) {
                    String last = path.get(path.size() - 1);
                    if (value == null) {
                        // Removing the last child leaves its parent here as an empty object, which
                        // read still returns; in the library a node with no children no longer
                        // exists.
                        parent.remove(last);
                    } else {
                        parent.add(last, value.deepCopy());
                    }
                }
            }
            affected = new ArrayList<>();
            for (Query.Registration registration : registrations) {
                if (Path.related(registration.path(), path)) {
                    affected.add(registration);
                }
            }
        }
        for (Query.Registration registration : affected) {
            post(registration::deliver);
        }
    }

    synchronized void register(Query.Registration registration) {
        registrations.add(registration);
        post(registration::deliver);
    }

    synchronized void unregister(Object listener, List<String> path) {
        registrations.removeIf(r -> r.listener() == listener && r.path().equals(path));
    }

    synchronized void unregisterEverywhere(Object listener) {
        registrations.removeIf(r -> r.listener() == listener);
    }

    void post(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static final class Path {
        static List<String> parse(String path) {
            List<String> keys = new ArrayList<>();
            if (path == null) {
                return keys;
            }
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
            return keys;
        }

        static List<String> child(List<String> parent, String path) {
            List<String> keys = new ArrayList<>(parent);
            keys.addAll(parse(path));
            return keys;
        }

        /** True when one path lies under (or is) the other. */
        static boolean related(List<String> a, List<String> b) {
            int n = Math.min(a.size(), b.size());
            return a.subList(0, n).equals(b.subList(0, n));
        }

        static String join(List<String> path) {
            return String.join("/", path);
        }

        private Path() {
        }
    }

    @Override
    public String toString() {
        return "FirebaseDatabase(" + url + ")";
    }

    static List<String> keysOf(String... keys) {
        return new ArrayList<>(Arrays.asList(keys));
    }
}

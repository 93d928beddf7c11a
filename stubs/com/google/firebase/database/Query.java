// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): a location with
// an optional limit, whose listeners the in-memory database calls when values under it change.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final int limitFirst;
    private final int limitLast;

    Query(FirebaseDatabase database, List<String> path, int limitFirst, int limitLast) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.limitFirst = limitFirst;
        this.limitLast = limitLast;
    }

    public Query limitToLast(int limit) {
        // Nothing is checked here and an earlier limit is simply replaced; the library throws
        // IllegalArgumentException for a limit of zero or less, or when a limit is already set.
        return new Query(database, path, -1, limit);
    }

    public Query limitToFirst(int limit) {
        return new Query(database, path, limit, -1);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /**
     * Ignored here; in the library it keeps this location's data loaded and current even with no
     * listener attached.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new Registration(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new Registration(this, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new Registration(this, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener, path);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener, path);
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** The value at this location, with the limit applied to its children. */
    DataSnapshot snapshot() {
        JsonElement value = database.read(path);
        if (value != null && value.isJsonObject() && (limitFirst >= 0 || limitLast >= 0)) {
            List<String> keys = sortedKeys(value.getAsJsonObject());
            int from = 0;
            int to = keys.size();
            if (limitFirst >= 0) {
                to = Math.min(to, limitFirst);
            } else {
                from = Math.max(0, to - limitLast);
            }
            JsonObject limited = new JsonObject();
            for (String key : keys.subList(from, to)) {
                limited.add(key, value.getAsJsonObject().get(key));
            }
            value = limited;
        }
        return new DataSnapshot(getRef(), value == null ? null : value.deepCopy());
    }

    static List<String> sortedKeys(JsonObject object) {
        List<String> keys = new ArrayList<>(object.keySet());
        keys.sort(KEY_ORDER);
        return keys;
    }

    /** The database's key order: keys that are 32-bit integers first, by value, then the rest as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One listener on one query: delivers the current value, or the children that changed since the last delivery. */
    static final class Registration {
        private final Query query;
        private final Object listener;
        private final boolean single;
        private boolean delivered;
        private JsonElement lastValue;
        private Map<String, JsonElement> lastChildren = new LinkedHashMap<>();

        Registration(Query query, Object listener, boolean single) {
            this.query = query;
            this.listener = listener;
            this.single = single;
        }

        Object listener() {
            return listener;
        }

        List<String> path() {
            return query.path;
        }

        void deliver() {
            DataSnapshot snapshot = query.snapshot();
            if (listener instanceof ValueEventListener) {
                JsonElement value = snapshot.json();
                if (delivered && (value == null ? lastValue == null : value.equals(lastValue))) {
                    return;
                }
                delivered = true;
                lastValue = value;
                if (single) {
                    query.database.unregister(listener, query.path);
                }
                ((ValueEventListener) listener).onDataChange(snapshot);
            } else if (listener instanceof ChildEventListener) {
                deliverChildren((ChildEventListener) listener, snapshot);
            }
        }

        private void deliverChildren(ChildEventListener childListener, DataSnapshot snapshot) {
            Map<String, JsonElement> children = new LinkedHashMap<>();
            for (DataSnapshot child : snapshot.getChildren()) {
                children.put(child.getKey(), child.json());
            }
            Map<String, JsonElement> previous = lastChildren;
            lastChildren = children;
            DatabaseReference ref = query.getRef();
            for (Map.Entry<String, JsonElement> entry : previous.entrySet()) {
                if (!children.containsKey(entry.getKey())) {
                    childListener.onChildRemoved(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
                }
            }
            String previousKey = null;
            for (Map.Entry<String, JsonElement> entry : children.entrySet()) {
                DataSnapshot child = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                JsonElement before = previous.get(entry.getKey());
                if (before == null) {
                    childListener.onChildAdded(child, previousKey);
                } else if (!before.equals(entry.getValue())) {
                    childListener.onChildChanged(child, previousKey);
                }
                previousKey = entry.getKey();
            }
        }
    }
}

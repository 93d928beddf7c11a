// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): a location in
// the in-memory database; writes are kept there and reach the listeners registered under it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference extends Query {
    private static final Gson GSON = new Gson();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final AtomicLong PUSH_COUNTER = new AtomicLong();

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, -1, -1);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.Path.child(path, pathString));
    }

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        long time = System.currentTimeMillis();
        long count = PUSH_COUNTER.getAndIncrement();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            key.insert(0, PUSH_CHARS.charAt((int) (time % 64)));
            time /= 64;
        }
        StringBuilder suffix = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            suffix.insert(0, PUSH_CHARS.charAt((int) (count % 64)));
            count /= 64;
        }
        return child(key.append(suffix).toString());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(database, path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, java.util.Collections.emptyList());
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public Task<Void> setValue(Object value) {
        database.write(path, toJson(value));
        return Tasks.forResult(null);
    }

    /** Writes the value, then tells the listener (on the main thread) that the write is done. */
    public void setValue(Object value, CompletionListener listener) {
        setValue(value);
        if (listener != null) {
            database.post(() -> listener.onComplete(null, this));
        }
    }

    /** Told when a write has been made (error null) or failed. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public Task<Void> removeValue() {
        database.write(path, null);
        return Tasks.forResult(null);
    }

    /** The writes to make at this location when this client disconnects. */
    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.write(FirebaseDatabase.Path.child(path, entry.getKey()), toJson(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    static JsonElement toJson(Object value) {
        return value == null ? null : GSON.toJsonTree(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference
                && ((DatabaseReference) other).database == database
                && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return database.getUrl() + "/" + FirebaseDatabase.Path.join(path);
    }
}

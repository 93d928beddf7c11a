// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): the writes a
// client asks the server to make when it disconnects. The in-memory database of this stand-in stays
// connected while the process lives; the queued writes are made when FirebaseDatabase.goOffline()
// is called, and cancel() drops them.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {
    private final DatabaseReference reference;

    OnDisconnect(DatabaseReference reference) {
        this.reference = reference;
    }

    public Task<Void> setValue(Object value) {
        reference.getDatabase().queueOnDisconnect(reference.path, DatabaseReference.toJson(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        reference.getDatabase().queueOnDisconnect(reference.path, null);
        return Tasks.forResult(null);
    }

    public Task<Void> cancel() {
        reference.getDatabase().cancelOnDisconnect(reference.path);
        return Tasks.forResult(null);
    }
}

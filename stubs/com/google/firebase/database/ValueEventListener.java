// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database).
// Some of the app's listeners override the minified names a (onCancelled) and b (onDataChange)
// (through the alias ie.j); the real-named methods hand on to those unless overridden.
package com.google.firebase.database;

public interface ValueEventListener {
    default void onDataChange(DataSnapshot snapshot) {
        b(snapshot);
    }

    default void onCancelled(DatabaseError error) {
        a(error);
    }

    /** Minified name of onCancelled. */
    default void a(DatabaseError error) {
    }

    /** Minified name of onDataChange. */
    default void b(DataSnapshot snapshot) {
    }
}

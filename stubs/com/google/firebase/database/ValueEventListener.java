// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database).
// Both methods do nothing unless the listener overrides them.
package com.google.firebase.database;

public interface ValueEventListener {
    default void onDataChange(DataSnapshot snapshot) {
    }

    default void onCancelled(DatabaseError error) {
    }
}

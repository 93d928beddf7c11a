// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): nobody is ever signed in, so none is created.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}

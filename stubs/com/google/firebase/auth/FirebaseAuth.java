// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here serves.
// Sign-in is plain: there is never a current user and every sign-in attempt fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return Tasks.forException(new IllegalStateException("Firebase Authentication is not available"));
    }

    public void signOut() {
    }

    public void addAuthStateListener(AuthStateListener listener) {
    }

    public void removeAuthStateListener(AuthStateListener listener) {
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}

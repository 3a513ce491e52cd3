// Stand-in for Firebase Authentication (not the real SDK): there is no sign-in screen or server.
// Nobody is signed in until signIn(uid, email), the stand-in's one extra call, signs a user in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        // No FirebaseApp is needed here, unlike Firebase's getInstance.
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signIn(String uid, String email) {
        currentUser = new FirebaseUser(uid, email);
    }
}

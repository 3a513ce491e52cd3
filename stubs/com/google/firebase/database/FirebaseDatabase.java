// Stand-in for the Firebase Realtime Database (not the real SDK): a small working server kept in
// memory as one tree of nodes, started from seed.json beside this file.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            // No FirebaseApp is needed here; Firebase's getInstance fails unless the default app
            // was initialised.
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("seed.json")) {
                instance = new FirebaseDatabase(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read seed.json", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, Collections.<String>emptyList());
    }
}

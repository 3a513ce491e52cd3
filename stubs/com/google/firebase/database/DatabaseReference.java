// Stand-in for the Firebase Realtime Database (not the real SDK): a path into the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final JSONObject root;
    private final List<String> path;

    DatabaseReference(JSONObject root, List<String> path) {
        this.root = root;
        this.path = path;
    }

    /**
     * The name is taken whole; Firebase's child also accepts a slash-separated path and rejects
     * names with characters such as . or #.
     */
    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(root, childPath);
    }

    /** Stores a String or a number; ServerValue.TIMESTAMP is stored as the server's time in ms. */
    public void setValue(Object value) {
        try {
            JSONObject node = root;
            // The last name is the key to set, so this fails on the root reference, which Firebase
            // lets you set.
            for (String name : path.subList(0, path.size() - 1)) {
                if (node.optJSONObject(name) == null) {
                    node.put(name, new JSONObject());
                }
                node = node.getJSONObject(name);
            }
            node.put(path.get(path.size() - 1), ServerValue.TIMESTAMP.equals(value) ? System.currentTimeMillis() : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Answers on the main thread after this call returns, with the node as it is then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object node = root;
            for (String name : path) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
            }
            listener.onDataChange(new DataSnapshot(node));
        });
    }
}

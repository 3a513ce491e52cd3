// Stand-in for the Firebase Realtime Database (not the real SDK): one node read from the tree.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /** Null for a missing node, else a new instance whose public fields are filled by name. */
    public <T> T getValue(Class<T> type) {
        if (node == null) {
            return null;
        }
        try {
            T value = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object child = ((JSONObject) node).opt(field.getName());
                if (child == null) {
                    continue;
                }
                if (field.getType() == String.class) {
                    // Any child becomes text here, numbers included; Firebase throws when a number
                    // is read into a String field.
                    field.set(value, child.toString());
                } else if (field.getType() == long.class) {
                    field.setLong(value, ((Number) child).longValue());
                } else if (field.getType() == int.class) {
                    field.setInt(value, ((Number) child).intValue());
                }
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

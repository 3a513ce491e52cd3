// Stand-in for the Firebase Realtime Database (not the real SDK): the in-memory server never
// cancels a read, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {
}

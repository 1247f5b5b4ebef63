// Stand-in for Firebase Realtime Database's error (see FirebaseDatabase); the in-memory tree never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}

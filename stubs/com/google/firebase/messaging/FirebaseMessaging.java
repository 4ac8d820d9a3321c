/*
 * Stand-in for Firebase Cloud Messaging, which can't run here: it only hands out the push token that
 * TCCFirebaseUtil registers at the backend. The token is made once, at the first request, and kept.
 */
package com.google.firebase.messaging;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The push token of this install. */
    public String getToken() {
        return token;
    }
}

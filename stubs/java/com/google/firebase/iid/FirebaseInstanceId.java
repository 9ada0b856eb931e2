// Stand-in for Firebase Instance ID (not served here): no network, so there is no token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Firebase answers null until a token has been issued; this stand-in never gets one. */
    public String getToken() {
        return null;
    }
}

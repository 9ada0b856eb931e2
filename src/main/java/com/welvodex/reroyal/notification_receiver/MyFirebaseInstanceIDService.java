/*
 * Handles instance ID token refreshes: it reads the current token from FirebaseInstanceId, logs it
 * and hands it to sendRegistrationToServer.
 */
package com.welvodex.reroyal.notification_receiver;

import android.app.Activity;
import android.util.Log;

import com.welvodex.reroyal.preferences.UserInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService{

    private static final String TAG = "MyFirebaseIIDService";
    UserInfo userInfo;
    Activity context;


    @Override
    public void onTokenRefresh() {

        // The token is read again here instead of being received as a parameter, because
        // onTokenRefresh carries no arguments.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {
    }
}

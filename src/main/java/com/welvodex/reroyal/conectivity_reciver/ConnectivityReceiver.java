/*
 * Checks whether the device has an active network that is both connected and available, and logs
 * that state whenever a broadcast reaches the receiver. The static check also shows a long "No
 * Internet connection!" toast each time it finds no usable network, so every caller triggers that
 * toast on failure, onReceive included.
 */
package com.welvodex.reroyal.conectivity_reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {

            return true;

        } else {
            Toast.makeText(context, "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The receiver ignores the intent's contents and asks ConnectivityManager for the current
        // state instead.
        if (ConnectivityReceiver.isConnected(context)) {
            Log.e("connected", "yes internet is connected");
        }
        // Runs the check a second time instead of using an else, so when disconnected both calls
        // reach the toast branch.
        if (!ConnectivityReceiver.isConnected(context)) {
            Log.e("connected", "internet is disconnected please check your internet connection");
        }
    }
}

/*
 * Receives broadcast intents and walks every key in their extras, copying values into fields by
 * substring match on the key: the notification title and body markers, then nick, room and date.
 * Each key and value is logged. The notification manager is fetched but nothing is posted or
 * stored.
 */
package com.welvodex.reroyal.notification_receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.welvodex.reroyal.Database.DatabaseHelper;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {

	private final String TAG = "FirebaseDataReceiver";
	String msg,title,nick,room,date;

	NotificationManager manager;		
	int id,badgeCount;
	DatabaseHelper db;
	private int count;			

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "I'm in!!!");
			// badgeCount takes the counter's value from before the increment, so the first
			// broadcast this receiver instance handles gives 0 and the second gives 1.
			badgeCount = count++;
			manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);	

		if(intent.getExtras() != null ){
			for (String key : intent.getExtras().keySet()) {				
					Object value = intent.getExtras().get(key);	
					
					if (key.contains("gcm.notification.title")) { 
						title = String.valueOf(value);
						Log.e("title vcalue",title);
					
					}
					if (key.contains("gcm.notification.body")) { 
						msg = String.valueOf(value);
						Log.e("msg vcalue",msg);
					
					}
					if (key.contains("nick")) { 
						nick = String.valueOf(value);
						Log.e("nick vcalue",nick);
					
					}
					if (key.contains("room")) { 
						room = String.valueOf(value);
						Log.e("room vcalue",room);
					
					}
					// Matching uses contains, so any key with date inside it also lands here; a
					// key named update would overwrite date too.
					if (key.contains("date")) { 
						date = String.valueOf(value);
						Log.e("room vcalue",date);
					
					}
					

					Log.e(TAG, "Key: " + key + " Value: " + value);
			}
		}

	}        
}

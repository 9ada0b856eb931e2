/*
 * Handles incoming data messages by storing each one through DatabaseHelper and then building a
 * device notification from it. sendNotification picks a branch by subtitle: download, common, chat
 * or job. Each branch posts only while the saved login state is not Logout, and otherwise shows a
 * toast. Every post first records the kind in UserInfo, then rebuilds one inbox notification from
 * two static lists of past titles and bodies. The Recivecount pending counter decides when those
 * lists restart. makeNotificationLine formats the bold title lines. Load_newsdetails fetches a
 * notice list over the network and opens NoticeEvents with it.
 */
package com.welvodex.reroyal.notification_receiver;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.welvodex.reroyal.Database.DatabaseHelper;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.dashboard.eventandnews.NoticeEvents;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final int NOTIFICATION_ID = 3;
    /**
     * A single bold span reused by every line makeNotificationLine builds.
     */
    private final StyleSpan mBoldSpan = new StyleSpan(Typeface.BOLD);


    /**
     * These fields hold the latest message; each onMessageReceived call overwrites them, and
     * sendNotification reads subtitle and nick from here rather than from its parameters.
     */
    String title = "";
    String message = "";
    String msg;
    String subtitle = "";
    String nick = "";
    String room;
    String date;

    int id;
    /**
     * Stays 0 in the shown code, so every stored row is inserted with read flag 0.
     */
    int readflag = 0;
    int mNumber;
    Notification myNotication;
    String type;
    String userType;
    DatabaseHelper db;
    UserInfo userInfo;
    NotificationManager manager;
    int noticecount, notificationCount;
    String strusertype = "";
    /**
     * nextInt(900000) gives 0 to 899999; adding 100 shifts the range to 100 to 900099.
     */
    private static int getRequestCode() {
        return new Random().nextInt(900000) + 100;
    }
    String stremail, strusername, isadmin, sighn, isteacher, isparent, result, error, yearid, userid, studentid, schoolid;

    String schoolidlist, yearidlist, sectionlist, classlist, isadminlist, isteacherlist, isparentlist, namelist, studentidlist, Schoolnamelist, Schoolname;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();

        Log.d("firebasedata", String.valueOf(data));

        // This local shadows the field msg; the text shown in the notification comes from the body
        // key instead.
        String msg = data.get("text");

        title = data.get("title");

        message = data.get("body");

        nick = data.get("nick");
        room = data.get("room");
        date = data.get("date");
        subtitle = data.get("subtitle");
        type = data.get("type");
        // Both helpers are built before anything else runs, because sendNotification reads the
        // login state from userInfo and the insert below needs EmpId.
        userInfo  = new UserInfo(getApplicationContext());
        db = new DatabaseHelper(this);
        // The row id comes from getdataid and is stored with the message before any notification
        // logic runs. The message is therefore saved even when the user is logged out and only a
        // toast appears.
        id = db.getdataid();
        db.Insertnotification(id, title, message, nick, room, date, readflag, subtitle, userInfo.EmpId());
        // Only title and body are passed; the branch choice and nick come from the fields set
        // above.
        sendNotification(title,message);

    }


    /**
     * Registers a channel with badges enabled. On Android 8.0 and later a notification must name
     * an existing channel or it is not shown, so this runs before any builder uses the id. The
     * annotation limits it to API 26 and up, and the caller checks the SDK version first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
   void makeNotificationChannel(String id, String name, int importance)
    {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setShowBadge(true);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);	
        manager.createNotificationChannel(channel);
    }
    String strlogin;

    private void sendNotification(final  String title, final String msg) {

    // Read once per message; every branch below tests this same value to decide between posting
    // and a toast.
    strlogin = userInfo.getlogoutstate();

        // The same id is registered as a channel and passed to every builder; the two must match
        // for posts on Android 8.0 and later.
        String NOTIFICATION_CHANNEL_ID = "CHANNEL_1";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            makeNotificationChannel(NOTIFICATION_CHANNEL_ID, "Example channel", importance);
        }

        manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

// A message with no subtitle is turned into an empty string so the comparisons below can run. It
// then matches no branch, so it is stored in the database but nothing is shown.
if (subtitle == null) {
    subtitle = "";
}
// Comparisons ignore case, so Download or DOWNLOAD also take this branch.
if(subtitle.equalsIgnoreCase("download")) {


    // Posting requires a non-empty login state that is not the word Logout; any other value falls
    // to the toast in the else branch.
    if (strlogin != "" && !strlogin.equals("Logout") && !strlogin.isEmpty() && !strlogin.equals(null)) {

        // Saves the kind and the sender nick through setlat and setlong. The chat branch does the
        // same, common saves only the kind through setl and setlat, and job saves only the kind.
        userInfo.setlat("download");
        userInfo.setlong(nick);
        Intent i = new Intent(this, Dashboard.class);
        // CLEAR_TOP finishes any activities above an existing Dashboard in the task. Request code
        // 0 with FLAG_UPDATE_CURRENT means every branch shares one PendingIntent whose extras are
        // replaced by the latest.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification)
                .setColor(getResources().getColor(R.color.red));


        // messagecount keeps the value from before this post and mNumber is one more, written back
        // as the new total. With a counter at 2, messagecount is 2 and the counter becomes 3.
        int messagecount = Recivecount.getPendingNotificationsCount();
        mNumber = Recivecount.getPendingNotificationsCount() + 1;
        Recivecount.setPendingNotificationsCount(mNumber);


        // The title and body history restarts only when the pending counter was 0. Otherwise each
        // post adds to the lines already shown.
        if (messagecount == 0) {
            notificationslist.clear();
            notificationsmessagelist.clear();
        }
        // Built from the new total, so with mNumber 3 it reads "You have 3 new notification ".
        String alert = "You have " + mNumber + " new notification ";

        String AlertMsg = alert;


        String Title = getString(R.string.channel_name);


        // Make basic Notification
        b.setTicker("Re Royal")
                .setContentTitle("Re Royal Notification")
                .setContentText(AlertMsg)
                .setContentTitle(title)
                .setContentText(msg)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pi);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            NotificationCompat.InboxStyle inboxStylemsg = new NotificationCompat.InboxStyle();


            // noticecount is the list size before the add below plus one, which equals the size
            // after it. With two stored titles, the summary reads "You have 3 Notifications."
            notificationCount = notificationslist.size();
            noticecount = notificationCount + 1;
            inboxStyle.setBigContentTitle("Re Royal - Notification");
            inboxStyle.setSummaryText("You have " + noticecount + " Notifications.");


            // The two lists grow together, so index i in each belongs to the same message; the
            // loop below relies on that pairing.
            notificationslist.add(title);
            notificationsmessagelist.add(msg);


            // Each stored message adds two lines: the bold title followed by a colon, then its
            // body.
            for (int loopCount = 0; loopCount < notificationslist.size(); loopCount++) {

                String lineTitle = notificationslist.get(loopCount);

                inboxStyle.addLine(makeNotificationLine(lineTitle, ":"));
                inboxStyle.addLine(notificationsmessagelist.get(loopCount));
            }


            b.setStyle(inboxStyle);

            // getNotification is the older name for build on the compat builder.
            myNotication = b.getNotification();

            myNotication.flags |= Notification.FLAG_AUTO_CANCEL;
            myNotication.flags |= Notification.FLAG_SHOW_LIGHTS;


            // These extras are added after getActivity has already captured the intent, so they
            // are not part of the tap action; the intent is then broadcast with them.
            i.putExtra("badge_count", noticecount);
            i.putExtra("badge_count_package_name", "com.Digital Erp.app");
            sendBroadcast(i);


            // A fixed id means each post replaces the previous notification instead of adding
            // another. That is why the whole history is rebuilt into the inbox each time.
            manager.notify(11, myNotication);
        } else {

        // onMessageReceived runs off the main thread, and a Toast needs a Looper thread, so the
        // toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyFirebaseMessagingService.this.getApplicationContext(), "Please Login for view Download Notification...", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
else if(subtitle.equalsIgnoreCase("common"))
{
    if (strlogin != "" && !strlogin.equals("Logout") && !strlogin.isEmpty() && !strlogin.equals(null)) {

        // The common branch stores the kind twice and logs what setlat returns. It uses a
        // different icon and a transparent color, and saves no nick.
        userInfo.setl("common");
        String b =userInfo.setlat("common");
        Log.d("noti",b);
        Intent i = new Intent(this, Dashboard.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder b1 = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_lhugal_icon_round)
                .setColor(getResources().getColor(R.color.transparent));


        // Same counter step as the download branch: old total to messagecount, total plus one
        // written back.
        int messagecount = Recivecount.getPendingNotificationsCount();
        mNumber = Recivecount.getPendingNotificationsCount() + 1;
        Recivecount.setPendingNotificationsCount(mNumber);


        if (messagecount == 0) {
            notificationslist.clear();
            notificationsmessagelist.clear();
        }
        String alert = "You have " + mNumber + " new notification ";

        String AlertMsg = alert;


        String Title = getString(R.string.channel_name);


        // Make basic Notification
        b1.setTicker("Re Royal")
                .setContentTitle("Re Royal Notification")
                .setContentText(AlertMsg)
                .setContentTitle(title)
                .setContentText(msg)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pi);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            NotificationCompat.InboxStyle inboxStylemsg = new NotificationCompat.InboxStyle();


            // Same derivation as the download branch: the list size before adding plus one.
            notificationCount = notificationslist.size();
            noticecount = notificationCount + 1;
            inboxStyle.setBigContentTitle("Re Royal - Notification");
            inboxStyle.setSummaryText("You have " + noticecount + " Notifications.");


            notificationslist.add(title);
            notificationsmessagelist.add(msg);


            for (int loopCount = 0; loopCount < notificationslist.size(); loopCount++) {

                String lineTitle = notificationslist.get(loopCount);

                inboxStyle.addLine(makeNotificationLine(lineTitle, ":"));
                inboxStyle.addLine(notificationsmessagelist.get(loopCount));
            }


            b1.setStyle(inboxStyle);

            myNotication = b1.getNotification();

            myNotication.flags |= Notification.FLAG_AUTO_CANCEL;
            myNotication.flags |= Notification.FLAG_SHOW_LIGHTS;


            i.putExtra("badge_count", noticecount);
            i.putExtra("badge_count_package_name", "com.Digital Erp.app");
            sendBroadcast(i);


            manager.notify(11, myNotication);
    }  else {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyFirebaseMessagingService.this.getApplicationContext(), "Please Login for view Notification...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
else if(subtitle.equalsIgnoreCase("chat"))
{
    if (strlogin != "" && !strlogin.equals("Logout") && !strlogin.isEmpty() && !strlogin.equals(null)) {

        // The chat branch saves the sender nick along with the kind, as the download branch does.
        userInfo.setlat("chat");
        userInfo.setlong(nick);

        Log.d("nick",nick);
        Intent i = new Intent(this, Dashboard.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification)
                .setColor(getResources().getColor(R.color.red));


        // The chat branch shares the pending counter with the other branches, so chat and other
        // kinds add to one running total.
        int messagecount = Recivecount.getPendingNotificationsCount();
        mNumber = Recivecount.getPendingNotificationsCount() + 1;
        Recivecount.setPendingNotificationsCount(mNumber);


        if (messagecount == 0) {
            notificationslist.clear();
            notificationsmessagelist.clear();
        }
        String alert = "You have " + mNumber + " new notification ";

        String AlertMsg = alert;


        String Title = getString(R.string.channel_name);


        // Make basic Notification
        b.setTicker("Re Royal")
                .setContentTitle("Re Royal Notification")
                .setContentText(AlertMsg)

                .setContentTitle(title)
                .setContentText(msg)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pi);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            NotificationCompat.InboxStyle inboxStylemsg = new NotificationCompat.InboxStyle();


            notificationCount = notificationslist.size();
            noticecount = notificationCount + 1;
            inboxStyle.setBigContentTitle("Re Royal - Notification");
            inboxStyle.setSummaryText("You have " + noticecount + " Notifications.");


            notificationslist.add(title);
            notificationsmessagelist.add(msg);


            // Lines from messages of any kind appear together, because all branches fill the same
            // static lists.
            for (int loopCount = 0; loopCount < notificationslist.size(); loopCount++) {

                String lineTitle = notificationslist.get(loopCount);

                inboxStyle.addLine(makeNotificationLine(lineTitle, ":"));
                inboxStyle.addLine(notificationsmessagelist.get(loopCount));
            }


            b.setStyle(inboxStyle);

            myNotication = b.getNotification();

            myNotication.flags |= Notification.FLAG_AUTO_CANCEL;
            myNotication.flags |= Notification.FLAG_SHOW_LIGHTS;


            i.putExtra("badge_count", noticecount);
            i.putExtra("badge_count_package_name", "com.Digital Erp.app");
            sendBroadcast(i);


            manager.notify(11, myNotication);
    }
    else {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyFirebaseMessagingService.this.getApplicationContext(), "Please Login for view Chat...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
else if(subtitle.equalsIgnoreCase("job")) {

    if (strlogin != "" && !strlogin.equals("Logout") && !strlogin.isEmpty() && !strlogin.equals(null)) {

        // The job branch stores only the kind and no nick.
        userInfo.setlat("job");
        Intent i = new Intent(this, Dashboard.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification)
                .setColor(getResources().getColor(R.color.red));


        int messagecount = Recivecount.getPendingNotificationsCount();
        mNumber = Recivecount.getPendingNotificationsCount() + 1;
        Recivecount.setPendingNotificationsCount(mNumber);


        if (messagecount == 0) {
            notificationslist.clear();
            notificationsmessagelist.clear();
        }
        String alert = "You have " + mNumber + " new notification ";

        String AlertMsg = alert;


        String Title = getString(R.string.channel_name);


        // Make basic Notification
        b.setTicker("Re Royal")
                .setContentTitle("Re Royal Notification")
                .setContentText(AlertMsg)
                .setContentTitle(title)
                .setContentText(msg)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pi);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            NotificationCompat.InboxStyle inboxStylemsg = new NotificationCompat.InboxStyle();


            notificationCount = notificationslist.size();
            noticecount = notificationCount + 1;
            inboxStyle.setBigContentTitle("Re Royal - Notification");
            inboxStyle.setSummaryText("You have " + noticecount + " Notifications.");


            notificationslist.add(title);
            notificationsmessagelist.add(msg);


            for (int loopCount = 0; loopCount < notificationslist.size(); loopCount++) {

                String lineTitle = notificationslist.get(loopCount);

                inboxStyle.addLine(makeNotificationLine(lineTitle, ":"));
                inboxStyle.addLine(notificationsmessagelist.get(loopCount));
            }


            b.setStyle(inboxStyle);

            myNotication = b.getNotification();

            myNotication.flags |= Notification.FLAG_AUTO_CANCEL;
            myNotication.flags |= Notification.FLAG_SHOW_LIGHTS;


            i.putExtra("badge_count", noticecount);
            i.putExtra("badge_count_package_name", "com.Digital Erp.app");
            sendBroadcast(i);


            // Same fixed id as the other branches, so a job post replaces whatever notification
            // any branch posted last.
            manager.notify(11, myNotication);
    }
    else {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyFirebaseMessagingService.this.getApplicationContext(), "Please Login for view Job Notification...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
    }
    /**
     * These static lists are shared by every instance of the service for the life of the process.
     * They keep the title and body history between messages until the pending counter is back at
     * 0.
     */
    static ArrayList<String> notificationslist = new ArrayList();
    static ArrayList<String> notificationsmessagelist = new ArrayList();

    /**
     * Joins name and text with two spaces and makes only the name part bold. For name Exam and
     * text ":", the result is "Exam  :" with characters 0 to 3 bold. A null or empty name yields
     * the text alone. EXCLUSIVE_EXCLUSIVE keeps text inserted at the edges from turning bold.
     */
    private SpannableString makeNotificationLine(String name, String text) {


        SpannableString spanned = null;
        if (name != null && name.length() > 0) {
            spanned = new SpannableString(String.format("%s  %s", name, text));
            spanned.setSpan(mBoldSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanned = new SpannableString(text);
        }
        return spanned;
    }


    /**
     * Posts compid and userid through Web_Json to the URL built from two Base_url_service
     * constants. It parses the reply as a JSON array of notices and, when the last status read is
     * not an error, opens NoticeEvents with five parallel lists.
     */
    private void Load_newsdetails()
    {
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> subjectlist = new ArrayList<>();
        final ArrayList<String> descriptionlist = new ArrayList<>();
        final ArrayList<String> flaglist = new ArrayList<>();
        final ArrayList<String> idlist = new ArrayList<>();
        flaglist.clear();
        idlist.clear();
        entrydatelist.clear();
        descriptionlist.clear();
        subjectlist.clear();
        userInfo = new UserInfo(this);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid",String.valueOf(userInfo.getCompid()));
        hashMap.put("userid",String.valueOf(userInfo.UserId()));

        new Web_Json(this, new RequestCallbacks() {
            String msg;
            String error;
            String results;


            @Override
            public void success(String response) {
                parseResponsefortransport(response);

            }

            private void parseResponsefortransport(String response) {
                if (response != null) {

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // error is overwritten on each element, so the check after the
                                // loop depends only on the last element that had an error key. For
                                // a reply of two notices followed by an error entry, no activity
                                // is started.
                                error = jsonObject.getString("error");

                                if (error.contains("true")) {
                                    msg = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    // The five lists are appended together per notice, so index i
                                    // in each describes the same entry when passed to
                                    // NoticeEvents.
                                    subjectlist.add(jsonObject.getString("title"));
                                    descriptionlist.add(jsonObject.getString("notification"));
                                    entrydatelist.add(jsonObject.getString("postdate"));
                                    flaglist.add(jsonObject.getString("flag"));
                                    idlist.add(jsonObject.getString("id"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (!error.contains("true")) {


                            Intent intent = new Intent(MyFirebaseMessagingService.this, NoticeEvents.class);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("descriptionlist", descriptionlist);
                            intent.putExtra("flaglist", flaglist);
                            intent.putExtra("idlist", idlist);
                            MyFirebaseMessagingService.this.startActivity(intent);
                        }
                    } catch (JSONException je) {
                        // Only a reply that cannot be parsed as a JSON array reaches this handler.
                        new AlertDialog.Builder(MyFirebaseMessagingService.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        je.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(Base_url_service.Success_Neet + Base_url_service.w_notificationlist);

    }
}

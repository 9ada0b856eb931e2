/*
 * Shows the notifications stored locally for the signed-in user and opens one when it is tapped.
 * onCreate reads the user's ids from UserInfo, wires the back button and finds the list view.
 * onResume then loads the rows from DatabaseHelper and attaches a fresh ListAdapter. Tapping a row
 * writes read flag 1 for that notification to the database, hides its unread badge and starts
 * NotificationActivity with the row's fields. Because onResume rebuilds the adapter each time,
 * rows opened earlier come back marked as read when the user returns.
 */
package com.welvodex.reroyal.notification_receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.Database.DatabaseHelper;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;

public class SearchNotification extends AppCompatActivity {
    Context context = this;
    ListView listViewNotificationlist;
    SharedPreferences pref;
    UserInfo userInfo;
    TextView txttoolbarschoolname;
    DatabaseHelper db;
    ListView listViewNotiflist;

    int id;
    TextView testing;
    int readflag;
    String stryearid, strschoolname, strschoolid, strstaffid, strusertype, strstudentid;
    ImageButton button_back;
    int idupdateflag;
    String strmobileno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_notification);
        // Opening this screen sets the pending-notification count kept by Recivecount back to 0.
        Recivecount.setPendingNotificationsCount(0);
        getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        userInfo = new UserInfo(this);
        id = userInfo.EmpId();

        Intent intent = getIntent();

        intent.getStringExtra("title");
        intent.getStringExtra("body");
        intent.getStringExtra("nick");
        intent.getStringExtra("room");
        db = new DatabaseHelper(getApplicationContext());

        stryearid = userInfo.YearId();
        strschoolname = userInfo.getschoolname();
        strschoolid = userInfo.SchoolID();
        strstaffid = String.valueOf(userInfo.EmpId());


        strusertype = userInfo.getuserType();
        // This is a substring test, so any user type containing "Parent" takes the student id;
        // every other type falls back to the employee id.
        if (strusertype.contains("Parent")) {
            strstudentid = String.valueOf(userInfo.getStudentid());


        } else {
            strstudentid = String.valueOf(userInfo.EmpId());


        }

        txttoolbarschoolname = findViewById(R.id.user_name_ac);
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);


        listViewNotiflist = findViewById(R.id.listViewNotiflist);
    }

    @Override
    public void onResume() {
        // The query runs on every resume, not just once in onCreate. That way the read flags
        // written by the row click handler are picked up after NotificationActivity returns. db is
        // created in onCreate, which always runs before the first onResume.
        ArrayList<Notifymodel> item = db.getNotifications(userInfo.EmpId());
        ListAdapter listadapter = new ListAdapter(context, item);
        listViewNotiflist.setAdapter(listadapter);
        super.onResume();

    }

    private class ListItems {
        String notiftitle, notiftext, notifdate, notiftime, yearid;
        int notifid, studentid, readflag, schoolid;

        ListItems(int notifid, String notifdate, String notiftime, String notiftitle, String notiftext, int readflag, int studentid, int schoolid, String yearid) {
            this.notifid = notifid;
            this.notifdate = notifdate;
            this.notiftime = notiftime;
            this.notiftitle = notiftitle;
            this.notiftext = notiftext;
            this.readflag = readflag;
            this.studentid = studentid;
            this.schoolid = schoolid;
            this.yearid = yearid;
        }
    }


    /**
     * Adapter over the list built in onResume. Positions index straight into that list, and
     * getItemId returns the position itself.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<Notifymodel> notifyitemlist;

        // Constructor
        public ListAdapter(Context c, ArrayList<Notifymodel> item) {
            mContext = c;
            notifyitemlist = item;
        }

        @Override
        public int getCount() {
            return notifyitemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return notifyitemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View listView = new View(mContext);


            // A recycled row is reused as it is; otherwise the row layout is inflated with no
            // parent.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                listView = inflater.inflate(R.layout.notificationlist_noti, null);


            } else {
                listView = (View) convertView;

            }
            Notifymodel android_version = notifyitemlist.get(position);
            TextView txtdate = listView.findViewById(R.id.txtnotificationdate);
            txtdate.setText(notifyitemlist.get(position).getDatetime());


            TextView txtcapslogo = (TextView) listView.findViewById(R.id.namelogo);
            txtcapslogo.setText(notifyitemlist.get(position).getSignaturename());


            // The subtitle shows the signature name, the same value as the logo text above.
            TextView txtnotiftext = (TextView) listView.findViewById(R.id.txtnotificationsubtitle);
            txtnotiftext.setText(notifyitemlist.get(position).getSignaturename());


            TextView txtnotifsubject = (TextView) listView.findViewById(R.id.txtnotificationtitle);
            txtnotifsubject.setText(notifyitemlist.get(position).getTitle());

            TextView txtnotifsubjectmsg = (TextView) listView.findViewById(R.id.txtnotificationtext);
            txtnotifsubjectmsg.setText(notifyitemlist.get(position).getMessage());



            final ImageView imgnotifclick = listView.findViewById(R.id.imgnotifclick);
                listView.setScrollContainer(false);
                // Read flag 0 shows the unread drawable and 1 hides it. Any other value leaves the
                // badge in whatever state the reused row view already had.
                if (notifyitemlist.get(position).getReadflag() == 0) {
                    imgnotifclick.setImageResource(R.drawable.unread_bg);
                    imgnotifclick.setVisibility(View.VISIBLE);


                } else if (notifyitemlist.get(position).getReadflag() == 1) {
                    imgnotifclick.setVisibility(View.GONE);

                }


                // The click sets read flag 1 in the database for this row's id and hides the badge
                // at once. The in-memory list keeps its old flag until the next onResume rebuilds
                // it. The id is passed as a string, and "notiftext" carries the signature name
                // rather than the message.
                listView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idupdateflag = notifyitemlist.get(position).getId();
                        db.updatenotification(idupdateflag, 1);

                        imgnotifclick.setVisibility(View.GONE);
                        Intent ren = new Intent(getApplicationContext(), NotificationActivity.class);
                        ren.putExtra("notifid", String.valueOf(idupdateflag));
                        ren.putExtra("notifdate", notifyitemlist.get(position).getDatetime());
                        ren.putExtra("notifmsg", notifyitemlist.get(position).getMessage());
                        ren.putExtra("notiftitle", notifyitemlist.get(position).getTitle());
                        ren.putExtra("notiftext", notifyitemlist.get(position).getSignaturename());
                        startActivity(ren);
                    }
                });

            return listView;
        }

    }


    /**
     * Every menu item, including the toolbar home button, acts as back; returning true marks the
     * selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();

        return true;
    }
}

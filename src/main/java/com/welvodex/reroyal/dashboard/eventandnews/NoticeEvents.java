/*
 * Shows the news and event list in a single-column RecyclerView. It first fills the list from five
 * parallel string lists passed in the starting intent, under the keys that Readnews_event writes.
 * The refresh button later fetches the notification list from the server, builds new lists from
 * the response and swaps in a new EventLinearAdapter. The back button opens Dashboard and closes
 * this screen.
 */
package com.welvodex.reroyal.dashboard.eventandnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.notification_receiver.Recivecount;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeEvents extends AppCompatActivity {
    RecyclerView eventlist;
    ArrayList<String> subject;
    ArrayList<String> descriptio;
    ArrayList<String> eventdate,flaglist,idlist;
    ArrayList<EventnewsModel> eventslist_array;
    int listresponse;
    String stryearid, strschoolname,strusertype,strschoolid, strstudentid,strstaffid;
    ImageButton button_back,img_refresh;
    UserInfo userInfo;
    TextView txttoolbarschoolname,user_name_ac, activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_events);
        userInfo = new UserInfo(this);
        // Opening this screen sets the pending-notification count to zero.
        Recivecount.setPendingNotificationsCount(0);
        button_back=(ImageButton)findViewById(R.id.button_back);
        eventlist = findViewById(R.id.eventlist);
        // The toolbar's logo button is reused as the refresh button: it is made visible and given
        // the refresh icon.
        img_refresh = (ImageButton)findViewById(R.id.bt_school_logo);
        img_refresh.setVisibility(View.VISIBLE);
        img_refresh.setImageResource(R.drawable.ic_refs);

        // The casts expect each extra to be an ArrayList of strings; a missing extra gives null,
        // which is passed to the adapter unchanged.
        subject = (ArrayList<String>) getIntent().getSerializableExtra("subjectlist");
        descriptio = (ArrayList<String>) getIntent().getSerializableExtra("descriptionlist");

        eventdate = (ArrayList<String>) getIntent().getSerializableExtra("entrydatelist");
        flaglist = (ArrayList<String>) getIntent().getSerializableExtra("flaglist");
        idlist = (ArrayList<String>) getIntent().getSerializableExtra("idlist");

        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        eventlist.setLayoutManager(new GridLayoutManager(this, 1));
        eventlist.setAdapter(new EventLinearAdapter(NoticeEvents.this,subject,descriptio,eventdate,flaglist,idlist));


        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NoticeEvents.this, Dashboard.class);
                startActivity(intent);
                // finish removes this screen, so going back from Dashboard does not return here.
                finish();
            }
        });

        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("News and Event");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Load_newsdetails();
            }
        });

    }


    private void Load_newsdetails() {
        // Each refresh builds new lists, so the adapter set up in onCreate keeps its old data
        // until the new adapter replaces it.
        ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> subjectlist = new ArrayList<>();
        ArrayList<String> descriptionlist = new ArrayList<>();
        ArrayList<String> flaglist = new ArrayList<>();
        ArrayList<String> idlist = new ArrayList<>();
        flaglist.clear();
        idlist.clear();
        entrydatelist.clear();
        descriptionlist.clear();
        subjectlist.clear();
        userInfo = new UserInfo(this);

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        // The list request sends compid and userid, whereas the detail request in EventNewsAdapter
        // sends a notification id.
        hashMap.put("userid", String.valueOf(userInfo.UserId()));

        Web_Json web_json = new Web_Json(NoticeEvents.this, new RequestCallbacks() {
            private String error ;
            private  String msg ;
            private String results ;

            @Override
            public void success(String message) {
                parseResponsefortransport(message);
            }

            private void parseResponsefortransport(String message) {

                if (message != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(message);
                        // Elements whose error contains "true" only record message and result. All
                        // other elements append one entry to each of the five lists, which stay
                        // aligned only when every element has all five keys.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject profileJsonObject = jsonArray.getJSONObject(i);
                                error = profileJsonObject.getString("error");
                                if(error.contains("true")) {

                                    msg = profileJsonObject.getString("message");
                                    results = profileJsonObject.getString("result");

                                }
                                else {
                                    subjectlist.add(profileJsonObject.getString("title"));
                                    descriptionlist.add(profileJsonObject.getString("notification"));
                                    entrydatelist.add(profileJsonObject.getString("postdate"));
                                    flaglist.add(profileJsonObject.getString("flag"));
                                    idlist.add(profileJsonObject.getString("id"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // error holds the last element's value, so the new adapter is installed
                        // only when that last element reports "false"; earlier elements do not
                        // decide it.
                        if(error.contains("false")) {
                            eventlist.setLayoutManager(new GridLayoutManager(NoticeEvents.this, 1));
                            eventlist.setAdapter(new EventLinearAdapter(NoticeEvents.this,subjectlist,descriptionlist,entrydatelist,flaglist,idlist));
                            Toast.makeText(NoticeEvents.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();


                        }

                    } catch (JSONException e) {

                    }

                }


            }

        }, hashMap);

        // Sends the request to the notification-list endpoint; the parsing above runs when success
        // is called.
        web_json.execute(Base_url_service.Success_Neet + Base_url_service.w_notificationlist);
    }
}

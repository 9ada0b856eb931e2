/*
 * Shows one notification's subject, text and date, which arrive as intent extras. It overrides
 * system back so that back does nothing. The toolbar back button instead fetches the full
 * notification list with the same request NoticeEvents uses for refresh, then opens NoticeEvents
 * with the five lists as extras. A response that is not a JSON array shows a generic alert;
 * failures inside single elements are only printed.
 */
package com.welvodex.reroyal.dashboard.eventandnews;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Readnews_event extends AppCompatActivity {
    ImageButton button_back;
    TextView txtshowntext, txttoolbarschoolname, textsignname, txtshowndate, activity_name,user_name_ac;
    String stryearid = "2015-16", strschoolname, notifsignaturename, notiftitle, notiftext, notifdate;
    int strstudentid = 1;

    int strschoolid = 579;
    String strusertype;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readnews_event);
        button_back = (ImageButton) findViewById(R.id.button_back);
        userInfo = new UserInfo(this);
        txtshowntext = (TextView) findViewById(R.id.txtshowntext);
        txtshowndate = (TextView) findViewById(R.id.txtshowndate);
        textsignname = (TextView) findViewById(R.id.textsignname);
        getSharedPreferences("MyPref", MODE_PRIVATE);

        // All three extras are required, because calling toString on a missing one throws. The
        // names cross over the views: the subject extra goes to textsignname, the description to
        // txtshowntext and the date to txtshowndate.
        notifsignaturename = getIntent().getStringExtra("subject").toString();
        notiftitle = getIntent().getStringExtra("description").toString();
        notiftext = getIntent().getStringExtra("date").toString();


        textsignname.setText(notifsignaturename);
        txtshowndate.setText(notiftext);
        txtshowntext.setText(notiftitle);

        // Back reloads the notification list and returns to it
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Load_newsdetails();

            }
        });
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Details");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
    }

    private void Load_newsdetails() {
        // New lists are built on each tap and handed to NoticeEvents as serializable extras, under
        // the same keys that screen reads.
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
        hashMap.put("userid", String.valueOf(userInfo.UserId()));

        Web_Json web_json = new Web_Json(Readnews_event.this, new RequestCallbacks() {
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
                        // Parsing matches NoticeEvents: elements without error "true" append to
                        // all five lists, and a missing key skips the rest of that element.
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

                        // The check uses the last element's error: anything not containing "true"
                        // counts as success here, while NoticeEvents requires "false".
                        if(!error.contains("true")) {
                            Intent intent = new Intent(Readnews_event.this, NoticeEvents.class);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("descriptionlist", descriptionlist);
                            intent.putExtra("flaglist", flaglist);
                            intent.putExtra("idlist", idlist);
                            // startActivity alone leaves this screen in place beneath the new list
                            // screen.
                            startActivity(intent);

                        }

                    } catch (JSONException e) {
                        // Only a response that is not a JSON array reaches this alert. The OK
                        // handler is empty, so the button just closes the dialog.
                        new AlertDialog.Builder(Readnews_event.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }

                }


            }

        }, hashMap);

        // Uses the same endpoint and parameters as the refresh in NoticeEvents.
        web_json.execute(Base_url_service.Success_Neet + Base_url_service.w_notificationlist);
    }

    /**
     * The body is empty and does not call super, so the system back key does nothing and the
     * toolbar button is the way back to the list.
     */
    @Override
    public void onBackPressed() {
    }
}

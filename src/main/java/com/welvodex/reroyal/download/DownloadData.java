/*
 * Shows the download grid for the URL and name lists that arrive as serializable extras
 * "arryImages" and "arrayName", laid out in two columns by DownloadAdapter. Neither the toolbar
 * back button nor the system back key closes the screen directly. Both post the user's company and
 * user ids to a web service, and if rows come back they open DownloadList with them and finish. An
 * error row shows a dialog whose OK finishes the activity. Opening the screen also resets the
 * pending notification count to zero.
 */
package com.welvodex.reroyal.download;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.notification_receiver.Recivecount;
import com.welvodex.reroyal.preferences.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadData extends AppCompatActivity {


    LinearLayout lay_personal, lay_parent;
    TextView user_name_ac, activity_name;
    AlertDialog alertD;
    UserInfo userInfo;
    RecyclerView list_menu_items;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private Uri filePath;
    int ALL_PERMISSIONS = 101;
    File file;
    String uploadImage = "";
    ImageButton button_back;
    ImageView imageView;
    ArrayList<String> menu_id_list;
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_item_name_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_download);
        // setGui must run first because it looks up list_menu_items and button_back, which are
        // used below.
        setGui();
        Recivecount.setPendingNotificationsCount(0);

        // The unchecked casts require the sender to put ArrayList<String> values under these exact
        // keys; a missing extra yields null.
        ArrayList<String> arryImages = (ArrayList<String>) getIntent().getSerializableExtra("arryImages");
        ArrayList<String> arrayName = (ArrayList<String>) getIntent().getSerializableExtra("arrayName");

        list_menu_items.setLayoutManager(new GridLayoutManager(DownloadData.this, 2));
        list_menu_items.setAdapter(new DownloadAdapter(DownloadData.this, arryImages, arrayName));


        // The back arrow goes through the overridden onBackPressed, so it also triggers the web
        // request instead of closing the activity.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

    }

    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Download File");
        user_name_ac = findViewById(R.id.user_name_ac);
        // The header shows the logged-in user's name read from UserInfo.
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        list_menu_items = findViewById(R.id.list_menu_items);
    }

    /**
     * Fills four parallel lists in response order, so index i in each list describes the same row.
     * The lists are created fresh on every call.
     */
    private void loadjobdocumentlist() {

        final ArrayList<String> arraydownsrno = new ArrayList<>();
        final ArrayList<String> arraydownid = new ArrayList<>();
        final ArrayList<String> arraydowntitle = new ArrayList<>();
        final ArrayList<String> arraydowndate = new ArrayList<>();
        arraydownsrno.clear();
        arraydownid.clear();
        arraydowndate.clear();
        arraydowndate.clear();


        HashMap<String, String> dataitem = new HashMap<>();
        // The request carries the company id as a string and the user id.
        dataitem.put("compid", String.valueOf(userInfo.getCompid()));
        dataitem.put("userid", userInfo.UserId());

        // Web_Json sends dataitem to the endpoint built from the two Base_url_service constants,
        // and the success callback parses the body.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordownload(response);
            }


            private void parseResponsefordownload(String response) {
                if (response != null) {
                    try {
                        // The body must be a JSON array of objects. Each object needs "error",
                        // "message" and "result" keys; a missing key throws inside the per-item
                        // try, so only that item is skipped.
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject objitem = array.getJSONObject(i);
                                String error = objitem.getString("error");
                                String status = objitem.getString("message");
                                objitem.getString("result");
                                // Any error value containing "true" shows a dialog that uses the
                                // message as both title and text, one dialog per erroring item,
                                // and OK finishes the activity.
                                if (error.contains("true")) {
                                    new android.app.AlertDialog.Builder(DownloadData.this)
                                            .setTitle(status)
                                            .setMessage(status)
                                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                } else {

                                    // Rows without an error must also carry "sno", "rid",
                                    // "jobtitle" and "applydate"; if any one is missing, the row
                                    // is dropped, although fields added before the missing one
                                    // stay in their lists.
                                    arraydownsrno.add(objitem.getString("sno"));
                                    arraydownid.add(objitem.getString("rid"));
                                    arraydowntitle.add(objitem.getString("jobtitle"));
                                    arraydowndate.add(objitem.getString("applydate"));


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        // Navigation happens only when at least one row was collected. With no
                        // rows and no error, the user stays on this screen.
                        if (arraydownsrno.size() > 0) {
                            Log.e("srnolist", String.valueOf(arraydownsrno));
                            Intent intent = new Intent(com.welvodex.reroyal.download.DownloadData.this, DownloadList.class);
                            // The two animation resources are used as the enter and exit
                            // transitions for DownloadList.
                            Bundle options = ActivityOptions.makeCustomAnimation(com.welvodex.reroyal.download.DownloadData.this.getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            intent.putExtra("arraysrno", arraydownsrno);
                            intent.putExtra("arrayid", arraydownid);
                            intent.putExtra("arrayquery", arraydowntitle);
                            intent.putExtra("arraydate", arraydowndate);
                            startActivity(intent, options);
                            finish();
                        }
                    } catch (JSONException e) {

                        // A body that is not a JSON array shows this dialog; its OK button does
                        // nothing, so the activity stays open.
                        new android.app.AlertDialog.Builder(com.welvodex.reroyal.download.DownloadData.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        }, dataitem).execute(Base_url_service.Success_Neet + Base_url_service.w_jobfordocument);
    }

    /**
     * super is never called, so leaving this screen depends on the web response: either navigating
     * to DownloadList or confirming an error dialog.
     */
    @Override
    public void onBackPressed() {
        loadjobdocumentlist();
    }

}

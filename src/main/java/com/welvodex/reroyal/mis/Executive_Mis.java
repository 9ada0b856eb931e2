/*
 * Shows a menu screen with three tappable layouts, each of which fetches a list from the server
 * and hands it to a list screen. onCreate calls setGui to bind views and create UserInfo and the
 * database helper, then wires the back button and the three layouts to loadmislist, loadtasklist
 * and loadattlist. Each loader sends the company id and user id through Web_Json to its endpoint
 * and reads the reply as a JSON array of objects. It collects chosen fields into parallel string
 * lists, then starts the matching activity. That activity gets either those lists with strType
 * "0", or strType "1" when the last object's error field contains "true". In both cases this
 * screen is finished.
 */
package com.welvodex.reroyal.mis;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.Database.DatabaseHelperNew;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Executive_Mis  extends AppCompatActivity {
    TextView user_name_ac;
    TextView activity_name;
    LinearLayout bt_location,bt_tasklist,bt_attlist;
    ImageButton button_back;
    ImageButton bt_school_logo;
    Button bt_save;
    UserInfo userInfo;
    DatabaseHelperNew db;
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_executive_mis);
        // setGui must run first because it assigns every view field and userInfo used by the title
        // line and listeners below; otherwise those calls would dereference null fields.
        setGui();
        activity_name.setText("Mis");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The three layouts are the location, task and attendance tiles, and each tap starts a new
        // request with freshly built lists.
        bt_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadmislist();
            }
        });
        bt_tasklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadtasklist();
            }
        });
        bt_attlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadattlist();
            }
        });
    }
    /**
     * Creates UserInfo before reading the username from it, and shows the back button while hiding
     * the logo button.
     */
    public  void setGui(){
        userInfo = new UserInfo(Executive_Mis.this);
        db = new DatabaseHelperNew(Executive_Mis.this);
        activity_name = findViewById(R.id.activity_name);
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        bt_school_logo = findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.INVISIBLE);
        bt_location=findViewById(R.id.location_layout);
        bt_tasklist=findViewById(R.id.task_layout);
        bt_attlist=findViewById(R.id.attendace_layout);
    }
    private boolean isemailcheck(String email) {
        Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+"
                + "(\\.[A-Za-z0-9]+)*" + "(\\.[A-Za-z]{2,})$");
        Matcher emailMatcher = emailPattern.matcher(email);
        return emailMatcher.matches();

    }
    /**
     * Returns false only for the empty string; any other text, including spaces, counts as a name.
     */
    private boolean isnamecheck(String email) {
        String name = email;
        return name.equals("") ? false : true;
    }
    /**
     * Fetches the location summary. The eight lists are filled in step, so index k of each list
     * describes the same executive.
     */
    private void loadmislist() {
        final ArrayList<String>arraysrno=new ArrayList<>();
        final ArrayList<String>arrayid=new ArrayList<>();
        final ArrayList<String>arrayquery=new ArrayList<>();
        final ArrayList<String>arraydate=new ArrayList<>();
        final ArrayList<String>arraystatus=new ArrayList<>();
        final ArrayList<String>arraytitle=new ArrayList<>();
        final ArrayList<String>arraypos=new ArrayList<>();
        final  ArrayList<String>arraytime=new ArrayList<>();
        arraysrno.clear();arrayid.clear();arrayquery.clear();arraydate.clear();
        arraystatus.clear();arraytitle.clear();arraypos.clear();arraytime.clear();
        // The server receives the company id (converted to text) and the user id as its only two
        // parameters.
        final HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid",  userInfo.UserId());
        // The anonymous callback captures the final lists and params, and its success method
        // passes the reply text to parseResponsefordoc.
        new Web_Json(Executive_Mis.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                // A null reply does nothing at all: no dialog and no navigation.
                if (response != null) {
                    try {
                        JSONArray Jarray = new JSONArray(response);

                        String status = "";
                        // status is overwritten on every element, so only the last one decides the
                        // branch after the loop. For [{error:"false",…},{error:"true",…}], the
                        // first row is collected but the "true" path is taken.
                        for (int i = 0; i < Jarray.length(); i++) {

                            try {


                                JSONObject catObj = (JSONObject) Jarray.getJSONObject(i);

                                // getString throws if a key is absent, and the inner catch then
                                // skips the rest of that element. Every object therefore needs
                                // error, message and result even for data rows, or the row is
                                // dropped; status is already updated if "error" was present.
                                status = catObj.getString("error");
                                String message = catObj.getString("message");
                                String result = catObj.getString("result");
                                // Objects whose error field contains "true" add no row.
                                if (status.contains("true")) {

                                } else {
                                    arraysrno.add(catObj.getString("Sno"));
                                    arrayid.add(catObj.getString("Executiveid"));
                                    arraytitle.add(catObj.getString("Executivename"));
                                    arrayquery.add(catObj.getString("latitude"));
                                    arraydate.add(catObj.getString("logitude"));
                                    arraystatus.add(catObj.getString("location"));
                                    arraypos.add(catObj.getString("batterypossition"));
                                    arraytime.add(catObj.getString("Lastdate"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        // strType "1" tells the location screen there is no data to show; no lists
                        // are attached.
                        if (status.contains("true")) {
                            Intent parentIntent = new Intent(Executive_Mis.this, MIsList_Location.class);
                            parentIntent.putExtra("strType", "1");
                            startActivity(parentIntent);
                            Executive_Mis.this.finish();
                        } else {
                            // If nothing was collected and the last error is not "true", the user
                            // stays on this screen with no message.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist",String.valueOf(arraysrno));
                                Intent i = new Intent(Executive_Mis.this, MIsList_Location.class);
                                // Uses R.anim.animation for the entering screen and
                                // R.anim.animation2 for the leaving one.
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(
                                        getApplicationContext(), R.anim.animation, R.anim.animation2);
                                // MIsList_Location must read these exact keys. Here latitude is
                                // stored under arrayquery, longitude under arraydate, location
                                // under arraystatus, battery under arraypos and the last date
                                // under arraytime.
                                i.putExtra("arraysrno", arraysrno);
                                i.putExtra("arraytitle", arraytitle);
                                i.putExtra("arrayid", arrayid);
                                i.putExtra("arrayquery", arrayquery);
                                i.putExtra("arraydate", arraydate);
                                i.putExtra("arraystatus", arraystatus);
                                i.putExtra("arraypos", arraypos);
                                i.putExtra("arraytime", arraytime);
                                i.putExtra("strType", "0");
                                startActivity(i, options.toBundle());
                                // Finishing removes this menu from the back stack, so back from
                                // the list screen does not return here.
                                Executive_Mis.this.finish();
                            }
                        }
                    } catch (JSONException e) {
                        // Reached when the reply is not a JSON array. The dialog's OK button only
                        // dismisses it, and the user stays on this screen.
                        new AlertDialog.Builder(Executive_Mis.this).setTitle("").setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.Erp_path+Base_url_service.ExecutiveLocationSummary);

    }
    /**
     * Same request-and-parse flow as loadmislist, but it calls the Listofclosetask endpoint and
     * opens Executive_Mis_TaskList.
     */
    private void loadtasklist() {
        final ArrayList<String>arraysrno=new ArrayList<>();
        final ArrayList<String>arrayid=new ArrayList<>();
        final ArrayList<String>arraytaskname=new ArrayList<>();
        final ArrayList<String>arraydateofassing=new ArrayList<>();
        final ArrayList<String>arraystatus=new ArrayList<>();
        final ArrayList<String>arrayduedate=new ArrayList<>();
        final  ArrayList<String>arrayassingby=new ArrayList<>();
        final  ArrayList<String>arrayassignto=new ArrayList<>();
        arraysrno.clear();arrayid.clear();arraytaskname.clear();arraydateofassing.clear();
        arraystatus.clear();arrayduedate.clear();arrayassingby.clear();arrayassignto.clear();
        final HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid",  userInfo.UserId());
        new Web_Json(Executive_Mis.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray Jarray = new JSONArray(response);

                        String status = "";
                        for (int i = 0; i < Jarray.length(); i++) {

                            try {


                                JSONObject catObj = (JSONObject) Jarray.getJSONObject(i);

                                status = catObj.getString("error");
                                String message = catObj.getString("message");
                                String result = catObj.getString("result");
                                if (status.contains("true")) {

                                } else {

                                    // Maps Sno, taskid, Task, Assigndate, DueDate, Status,
                                    // TaskGivenBy and Assignto into the lists in that order. A
                                    // missing key drops the element from that point on.
                                    arraysrno.add(catObj.getString("Sno"));
                                    arrayid.add(catObj.getString("taskid"));
                                    arraytaskname.add(catObj.getString("Task"));
                                    arraydateofassing.add(catObj.getString("Assigndate"));
                                    arrayduedate.add(catObj.getString("DueDate"));
                                    arraystatus.add(catObj.getString("Status"));
                                    arrayassingby.add(catObj.getString("TaskGivenBy"));
                                    arrayassignto.add(catObj.getString("Assignto"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        // As in loadmislist, the last object's error value alone picks this
                        // branch.
                        if (status.contains("true")) {
                            Intent parentIntent = new Intent(Executive_Mis.this, Executive_Mis_TaskList.class);
                            parentIntent.putExtra("strType", "1");
                            startActivity(parentIntent);
                            Executive_Mis.this.finish();
                        } else {
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist",String.valueOf(arraysrno));
                                Intent i = new Intent(Executive_Mis.this, Executive_Mis_TaskList.class);
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(
                                        getApplicationContext(), R.anim.animation, R.anim.animation2);
                                // Executive_Mis_TaskList must read these key names. The key is
                                // spelled arrayassingby, and the data lists must stay equal in
                                // length, one entry per task.
                                i.putExtra("arraysrno", arraysrno);
                                i.putExtra("arrayid", arrayid);
                                i.putExtra("arraytaskname", arraytaskname);
                                i.putExtra("arraydateofassing", arraydateofassing);
                                i.putExtra("arrayduedate", arrayduedate);
                                i.putExtra("arraystatus", arraystatus);
                                i.putExtra("arrayassingby", arrayassingby);
                                i.putExtra("arrayassignto", arrayassignto);
                                i.putExtra("strType", "0");
                                startActivity(i, options.toBundle());
                                Executive_Mis.this.finish();
                            }
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(Executive_Mis.this).setTitle("").setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.Erp_path+Base_url_service.Listofclosetask);

    }
    /**
     * Same flow again for today's attendance summary from TodayAttendancemisdetail, opening
     * Executive_Mis_AttendanceList. The attendance fields are stored in lists that reuse the task
     * key names.
     */
    private void loadattlist() {
        final ArrayList<String>arraysrno=new ArrayList<>();
        final ArrayList<String>arrayid=new ArrayList<>();
        final ArrayList<String>arraytaskname=new ArrayList<>();
        final ArrayList<String>arraydateofassing=new ArrayList<>();
        final ArrayList<String>arraystatus=new ArrayList<>();
        final ArrayList<String>arrayduedate=new ArrayList<>();
        final  ArrayList<String>arrayassingby=new ArrayList<>();
        final  ArrayList<String>arrayassignto=new ArrayList<>();
        arraysrno.clear();arrayid.clear();arraytaskname.clear();arraydateofassing.clear();
        arraystatus.clear();arrayduedate.clear();arrayassingby.clear();arrayassignto.clear();
        final HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid",  userInfo.UserId());
        new Web_Json(Executive_Mis.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray Jarray = new JSONArray(response);

                        String status = "";
                        for (int i = 0; i < Jarray.length(); i++) {

                            try {


                                JSONObject catObj = (JSONObject) Jarray.getJSONObject(i);

                                status = catObj.getString("error");
                                String message = catObj.getString("message");
                                String result = catObj.getString("result");
                                if (status.contains("true")) {

                                } else {
                                    // The keys here are lower-case "sno", "executiveid" and
                                    // "flag". JSON keys are case-sensitive, so they must match the
                                    // reply's spelling, not the capitalized keys of the other two
                                    // loaders.
                                    arraysrno.add(catObj.getString("sno"));
                                    arrayid.add(catObj.getString("executiveid"));
                                    arraytaskname.add(catObj.getString("Name"));
                                    // Mobibleno goes into arraydateofassing, Totalpresent into
                                    // arrayduedate, flag into arraystatus, Totalabsent into
                                    // arrayassingby and TotalHoliday into arrayassignto.
                                    arraydateofassing.add(catObj.getString("Mobibleno"));
                                    arrayduedate.add(catObj.getString("Totalpresent"));
                                    arraystatus.add(catObj.getString("flag"));
                                    arrayassingby.add(catObj.getString("Totalabsent"));
                                    arrayassignto.add(catObj.getString("TotalHoliday"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        if (status.contains("true")) {
                            Intent parentIntent = new Intent(Executive_Mis.this, Executive_Mis_AttendanceList.class);
                            parentIntent.putExtra("strType", "1");
                            startActivity(parentIntent);
                            Executive_Mis.this.finish();
                        } else {
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist",String.valueOf(arraysrno));
                                Intent i = new Intent(Executive_Mis.this, Executive_Mis_AttendanceList.class);
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(
                                        getApplicationContext(), R.anim.animation, R.anim.animation2);
                                // The attendance screen must read these task-named keys using the
                                // mapping above. For example, the present count arrives under
                                // "arrayduedate".
                                i.putExtra("arraysrno", arraysrno);
                                i.putExtra("arrayid", arrayid);
                                i.putExtra("arraytaskname", arraytaskname);
                                i.putExtra("arraydateofassing", arraydateofassing);
                                i.putExtra("arrayduedate", arrayduedate);
                                i.putExtra("arraystatus", arraystatus);
                                i.putExtra("arrayassingby", arrayassingby);
                                i.putExtra("arrayassignto", arrayassignto);
                                i.putExtra("strType", "0");
                                startActivity(i, options.toBundle());
                                Executive_Mis.this.finish();
                            }
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(Executive_Mis.this).setTitle("").setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.Erp_path+Base_url_service.TodayAttendancemisdetail);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then finishes this activity so it leaves the back stack.
        super.onBackPressed();
        Executive_Mis.this.finish();

    }

}

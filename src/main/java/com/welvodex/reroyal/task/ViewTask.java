/*
 * Shows one task's details from the extras the activity was started with, and lists that task's
 * follow-up history fetched from the server. onCreate binds the views in setGui and fills the
 * header texts from the intent. It then calls followup_history, whose Web_Json reply is parsed
 * into FollowHistoryListModel rows shown through the inner FollowpupListAdapter. The pencil button
 * opens FollowUp for this task. Both the toolbar back button and the system back key call
 * loadtasklist, which fetches the full task list and hands it to TaskList as parallel string
 * lists. Requests carry the company id from UserInfo, and the follow-up and task-list requests
 * also carry its user id.
 */
package com.welvodex.reroyal.task;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewTask extends AppCompatActivity implements View.OnClickListener {
    ListView listView;
    Spinner itemlist;
    ArrayList<String> itemlist_id;
    ArrayList<String> itemlist_Name;
    ArrayList<SectionModal> add_compList, add_itemlist;
    ArrayList<FollowHistoryListModel> followHistoryListModels;
    ListView followup_listview;
    Button bt_add;
    UserInfo mPrefs;
    String strItemName, strItemCode, error, msg, results;
    String spec, data;
    TextView txtmaintitle, et_rquirement, nodetails, taskname, txtAssingto, duedate, txtstatus, txtassignby,
            edit, dateofassign;
    FollowHistoryListModel followHistoryListModel;
    ImageButton button_back, bt_school_logo;
    TextView activity_name;
    ScrollView scrollview;
    /**
     * Values taken from the starting intent. taskid, read from the extra applicationid, keys both
     * the follow-up request and the FollowUp screen.
     */
    String excutivename, TaskGivenBy, status, asigndate, DueDate, Assignto, taskid, compname;
    FloatingActionButton floatingActionButton;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewtask);
        mPrefs = new UserInfo(this);

        // setGui must run first, because every view field used below stays null until it is looked
        // up there.
        setGui();
        bt_school_logo.setVisibility(View.VISIBLE);
        // The toolbar logo button serves as an edit control with a pencil icon, and its clicks are
        // handled by this activity's onClick.
        bt_school_logo.setImageDrawable(getResources().getDrawable(R.drawable.pencil));
        bt_school_logo.setOnClickListener(this);
        // getStringExtra returns null when the starter omitted a key, and the header then shows
        // "null" after its label.
        excutivename = getIntent().getStringExtra("excutivename");
        TaskGivenBy = getIntent().getStringExtra("TaskGivenBy");
        status = getIntent().getStringExtra("status");
        asigndate = getIntent().getStringExtra("asigndate");
        DueDate = getIntent().getStringExtra("DueDate");
        Assignto = getIntent().getStringExtra("Assignto");
        taskid = getIntent().getStringExtra("applicationid");

        taskname.setText(excutivename);
        txtassignby.setText("Assigned By : "+TaskGivenBy);
        txtstatus.setText("Status : "+status);
        duedate.setText("Due Date : "+DueDate);
        dateofassign.setText("Assing Date : "+asigndate);
        txtAssingto.setText("Assing To : "+Assignto);
        activity_name.setText("View (" + excutivename + ")");
        edit.setOnClickListener(this);
        itemlist_id = new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<>();
        itemlist_Name.clear();
        add_itemlist = new ArrayList<>();
        add_itemlist.clear();
        followHistoryListModels = new ArrayList<>();
        followHistoryListModels.clear();
        // The history list was just created empty, so the rows parsefollowup adds are the only
        // ones it holds.
        followup_history();
        // The back arrow does not finish the activity; like onBackPressed, it reloads the task
        // list.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadtasklist();
            }
        });
    }

    /**
     * Posts taskid, compid and userid to the task-follow endpoint and passes the reply text to
     * parsefollowup. Any exception thrown while parsing is caught and dropped.
     */
    public void followup_history() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String compid = String.valueOf(mPrefs.getCompid());

        hashMap.put("taskid", taskid);
        hashMap.put("compid", compid);
        hashMap.put("userid", mPrefs.UserId());
        new Web_Json(ViewTask.this, new RequestCallbacks() {
            @Override
            public void success(String string) {
                try {
                    parsefollowup(string);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.taskFollow);
    }

    /**
     * Expects a JSON array of entries. An entry whose error text contains "true" only updates msg
     * and results. Any other entry becomes a history row: Updatedate gets a "Date -" prefix, and
     * Description gets "Discription -" plus a line break. They are stored through setAssingdate
     * and setDuedate, so those fields hold a date and a description here.
     */
    private void parsefollowup(String string) {
        if (string != null) {
            try {
                JSONArray jsonarray = new JSONArray(string);
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        error = jsonobject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                        } else {
                            msg = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                            String assingdate = jsonobject.getString("Updatedate");
                            String duedate = jsonobject.getString("Description");
                            String status = jsonobject.getString("Status");
                            followHistoryListModel = new FollowHistoryListModel();
                            followHistoryListModel.setAssingdate("Date -" + assingdate);
                            followHistoryListModel.setDuedate("Discription -\n"+duedate);
                            followHistoryListModel.setStatus(status);
                            followHistoryListModels.add(followHistoryListModel);

                        }
                        // Runs once per entry, so the visible state follows each entry in turn.
                        // For example, a single error entry leaves the list empty and shows
                        // nodetails, while each added row builds a new adapter over the whole
                        // list.
                        if (followHistoryListModels.size() == 0) {
                            nodetails.setVisibility(View.VISIBLE);

                        } else {
                            scrollview.setVisibility(View.VISIBLE);


                            FollowpupListAdapter adapter = new FollowpupListAdapter(ViewTask.this, followHistoryListModels);
                            followup_listview.setAdapter(adapter);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                // Reached when the reply is not a JSON array. The OK button only dismisses the
                // dialog, and the screen stays open.
                new AlertDialog.Builder(ViewTask.this).setTitle("").setMessage("OOpss somthing went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads from the list object it was given, not a copy, so getCount and getView see the
     * activity's followHistoryListModels as it stands at each call.
     */
    public class FollowpupListAdapter extends BaseAdapter {
        private Context mContext;


        private ArrayList<FollowHistoryListModel> itemlist1;

        public FollowpupListAdapter(Context c, ArrayList<FollowHistoryListModel> list) {
            this.mContext = c;


            this.itemlist1 = list;
        }

        @Override
        public int getCount() {
            return itemlist1.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A view offered by the ListView is reused. Only when none is offered is
            // total_itemlist inflated, with no parent. The plain View created first is replaced in
            // both branches.
            View grid;
            grid = new View(mContext);
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.total_itemlist, null);
            } else {
                grid = (View) view;
            }

            FollowHistoryListModel model = itemlist1.get(i);


            // The serial number is still set from the 1-based position even though the view is
            // hidden; position 0 shows "1".
            TextView srno = grid.findViewById(R.id.txtsrno);
            srno.setVisibility(View.GONE);
            srno.setText("" + (i + 1));

            TextView assigndate = grid.findViewById(R.id.txtassigndate);
            Log.d("assigndate", model.getAssingdate());
            assigndate.setVisibility(View.VISIBLE);
            assigndate.setText(model.getAssingdate());


            TextView duedate = grid.findViewById(R.id.txtduedate);
            duedate.setVisibility(View.VISIBLE);
            Log.d("duedate", model.getDuedate());
            duedate.setText(model.getDuedate());

            TextView status = grid.findViewById(R.id.txtstatus);
            status.setVisibility(View.VISIBLE);
            status.setText(model.getStatus());

            return grid;
        }
    }


    public void setGui() {
        activity_name = (TextView) findViewById(R.id.activity_name);
        edit = findViewById(R.id.edit);
        edit.setVisibility(View.GONE);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        nodetails = findViewById(R.id.no_details);
        taskname = findViewById(R.id.txtmaintitle);
        dateofassign = findViewById(R.id.txtdateofassign);
        txtAssingto = findViewById(R.id.txtassignto);
        duedate = findViewById(R.id.txtduedate);
        txtstatus = findViewById(R.id.txtstatus);
        txtassignby = findViewById(R.id.txtassignedby);
        bt_school_logo = (ImageButton) findViewById(R.id.bt_school_logo);
        scrollview = findViewById(R.id.scrollview);
        followup_listview = findViewById(R.id.listviewfollowup);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and only the logo button leads anywhere: it opens
        // FollowUp with this task's id and name. The edit view is also registered, but its id has
        // no case, and setGui hides it.
        switch (v.getId()) {
            case R.id.bt_add:
                break;
            case R.id.bt_school_logo:
                Intent intent = new Intent(getApplicationContext(), FollowUp.class);
                intent.putExtra("taskid", taskid);
                intent.putExtra("taskname", excutivename);
                startActivity(intent);
                break;

        }
    }

    /**
     * Rebuilds the full task list for this user as eight fresh parallel lists, with one value per
     * task at the same index. The nested parser fills the lists, and they are then sent to
     * TaskList. The request passes executiveid as "0".
     */
    private void loadtasklist() {
        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arraytaskname = new ArrayList<>();
        ArrayList<String> arraydateofassing = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arrayduedate = new ArrayList<>();
        ArrayList<String> arrayassingby = new ArrayList<>();
        ArrayList<String> arrayassignto = new ArrayList<>();


        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassignto.clear();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("compid", String.valueOf(mPrefs.getCompid()));
        hashMap.put("userid", mPrefs.UserId());
        hashMap.put("executiveid", "0");

        // The nested parser runs first, and then a null reply finishes this screen; the parser
        // itself ignores null.
        new Web_Json(ViewTask.this, new RequestCallbacks() {
            @Override
            public void success(String string) {
                parseResponsefordoc(string);
                if (string == null) {
                    finish();
                }
            }

            // Uses the same entry format as the adapter's detail parser, but each non-error entry
            // is appended to the lists instead of overwriting fields. All eight reads happen
            // before any add, so an entry missing a key adds nothing and the lists stay equal in
            // length.
            private void parseResponsefordoc(String string) {
                if (string != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(string);
                        String strError = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                strError = jsonobject.getString("error");
                                jsonobject.getString("message");
                                jsonobject.getString("result");

                                if (strError.contains("true")) {
                                } else {
                                    String srno = jsonobject.getString("Sno");
                                    String applicationid = jsonobject.getString("taskid");
                                    String excutivename = jsonobject.getString("Task");
                                    String asigndate = jsonobject.getString("Assigndate");
                                    String DueDate = jsonobject.getString("DueDate");
                                    String status = jsonobject.getString("Status");
                                    String Assignto = jsonobject.getString("Assignto");
                                    String TaskGivenBy = jsonobject.getString("TaskGivenBy");


                                    arraysrno.add(srno);
                                    arrayid.add(applicationid);
                                    arraytaskname.add(excutivename);
                                    arraydateofassing.add(asigndate);
                                    arrayduedate.add(DueDate);
                                    arraystatus.add(status);
                                    arrayassingby.add(TaskGivenBy);
                                    arrayassignto.add(Assignto);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the last readable entry's error decides the branch. On error,
                        // TaskList opens with strType "1" and no lists, and this screen finishes.
                        if (strError.contains("true")) {
                            Intent intent = new Intent(ViewTask.this, TaskList.class);
                            intent.putExtra("strType", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            // With no error and at least one task, TaskList receives the lists
                            // under keys such as arrayassingby, with strType "0", and this screen
                            // is not finished here. With zero tasks nothing is started and the
                            // user stays on this screen.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(ViewTask.this, TaskList.class);
                                Bundle bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno", arraysrno);
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing", arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("arrayassingby", arrayassingby);
                                intent.putExtra("arrayassignto", arrayassignto);
                                intent.putExtra("strType", "0");
                                startActivity(intent, bndlanimation);

                            }

                        }
                    } catch (JSONException e) {
                        // A reply that is not a JSON array shows this dialog and leaves the screen
                        // open.
                        new AlertDialog.Builder(ViewTask.this).setTitle("").setMessage("OOpss something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.Listoftask);


    }

    /**
     * Overrides back without calling super, so the key never closes this screen directly. It
     * reloads the list, and what happens next depends on loadtasklist's outcome.
     */
    @Override
    public void onBackPressed() {
        loadtasklist();
    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity;
     * super.finish then ends this activity itself.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }

    /**
     * Relaunches the app from a telephony state callback. isPhoneCalling is its only state:
     * OFFHOOK sets it, and an IDLE report clears it after starting the launch intent. An IDLE
     * report with no OFFHOOK before it, such as after a call that only rang, starts nothing.
     */
    private class PhoneCallListener extends PhoneStateListener {
        private boolean isPhoneCalling = false;
        String LOG_TAG = "LOGGING 123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // phone ringing
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }

            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // active
                Log.i(LOG_TAG, "OFFHOOK");

                isPhoneCalling = true;
            }

            if (TelephonyManager.CALL_STATE_IDLE == state) {
                // call ended; restart only if a call was active
                Log.i(LOG_TAG, "IDLE");

                if (isPhoneCalling) {

                    Log.i(LOG_TAG, "restart app");

                    // restart app
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(
                                    getBaseContext().getPackageName());
                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of
                    // the launch activity in the task, so no extra copy is stacked on top.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                    isPhoneCalling = false;
                }

            }
        }
    }
}

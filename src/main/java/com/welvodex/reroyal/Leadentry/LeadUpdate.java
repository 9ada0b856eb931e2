/*
 * Shows one sales lead: the lead id, company name and requirement text come in as intent extras,
 * and two web requests (item details and follow-up history) are sent with that id. Each JSON array
 * reply is parsed into model objects, collected in a list and shown in its own ListView through an
 * inner BaseAdapter. The pencil button opens NewFollowUp for the same lead. The back arrow fetches
 * the lead list and forwards it to LeadEntryList. A call-state listener is registered in onCreate
 * and removed in onDestroy; it relaunches the app's launch activity once a call ends.
 */
package com.welvodex.reroyal.Leadentry;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.Database.DatabaseHelper;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.order.ItemListModel;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.FollowHistoryListModel;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadUpdate extends AppCompatActivity implements View.OnClickListener {

    Spinner itemlist;
    TextView et_rquirement;
    FloatingActionButton floatingActionButton;
    Button bt_add;
    ArrayList<String> itemlist_id;
    ArrayList<String> itemlist_Name;

    ArrayList<SectionModal> add_compList;
    ArrayList<SectionModal> add_itemlist;
    /**
     * data holds the lead id from the intent; both requests and the pencil button use it. error,
     * msg and results are overwritten by every row that either parse method reads, so they only
     * ever hold the last row's values.
     */
    String data,msg,results,error,strItemName,strItemCode,compname,spec;
    DatabaseHelper db;
    ListView listView;
    ItemListModel itemListModel;
    FollowHistoryListModel followHistoryListModel;
    ArrayList<ItemListModel> totalItem;
    ArrayList<FollowHistoryListModel> followHistoryListModels;
    UserInfo userInfo;
    ImageButton bt_school_logo,button_back;
    TextView activity_name;
    ListView followup_listview;
    ImageButton edit;

    /**
     * Set by the first back press and cleared by a delayed runnable; while it is true, the next
     * back press exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    PhoneCallListener phoneListener;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_update);
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        setGui();
        // The "leadid" extra is sent as the lead key in both requests and passed on to
        // NewFollowUp.
        data = getIntent().getStringExtra("leadid");
        compname = getIntent().getStringExtra("company");
        spec = getIntent().getStringExtra("spec");

        Log.d("sepecification",spec);

        // An empty requirement shows a placeholder here; a non-empty one is written further down,
        // after both requests have been sent.
        if (spec.length() == 0) {
            et_rquirement.setText("No requirement");
        }
        activity_name.setText(compname);
        // The lists must exist before listItem and followup_history run, because their reply
        // parsers append to totalItem and followHistoryListModels.
        itemlist_id = new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<>();
        itemlist_Name.clear();
        add_itemlist = new ArrayList<>();
        add_itemlist.clear();
        totalItem = new ArrayList<>();
        totalItem.clear();
        followHistoryListModels = new ArrayList<>();
        followHistoryListModels.clear();
        // The two requests are independent: each reply fills only its own list and ListView, so
        // neither request waits for the other.
        listItem();
        followup_history();
        if (spec.length() > 0) {
            et_rquirement.setText(spec);
        }

        // The back arrow does not finish this screen directly; loadleadlist finishes it only after
        // the lead-list reply has been handled and LeadEntryList has been started.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadleadlist();
            }
        });
        phoneListener = new PhoneCallListener();
        TelephonyManager telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The listener only receives call-state callbacks; the restart logic lives in
        // PhoneCallListener.onCallStateChanged.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    @Override
    protected void onDestroy() {
        TelephonyManager telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE unregisters the listener. Without this, the telephony service keeps calling
        // it after the activity is destroyed, and it could still relaunch the app when a call
        // ends.
        if (telephonyManager != null && phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * Posts compid and LeadEntryID to the LeadItemDetails endpoint and hands the raw reply to
     * parsecustomer. Rows are only ever appended to totalItem, so calling this twice shows
     * duplicates.
     */
    public void listItem() {
        HashMap<String, String> paramsisthere = new HashMap<String, String>();
        paramsisthere.put("compid", String.valueOf(userInfo.getCompid()));
        paramsisthere.put("LeadEntryID",data);
        new Web_Json(LeadUpdate.this, new RequestCallbacks() {
            @Override
            public void success(String resp) {

                try {
                    parsecustomer(resp);
                } catch (Exception e) {
                    // Any exception that escapes parsing is dropped here: the item list stays as
                    // it was, and no message is shown.
                    e.getMessage();
                }
            }
        }, paramsisthere).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadItemDetails);
    }
    /**
     * Expects a JSON array of objects that each carry "error". A row whose error contains "true"
     * only updates msg and results. Any other row becomes an ItemListModel appended to totalItem.
     * Example: a reply with one "false" row and one "true" row shows exactly one item. A null
     * reply does nothing.
     */
    private void parsecustomer(String resp) {
        if (resp != null) {
            try {
                JSONArray json_class_array = null;
                json_class_array = new JSONArray(resp);
                for (int i = 0; i < json_class_array.length(); i++) {
                    // Each row has its own try block. getString throws when a key is missing, so
                    // such a row is skipped and the remaining rows are still read.
                    try {
                        JSONObject c = json_class_array.getJSONObject(i);
                        error = c.getString("error");
                        if (error.contains("true")) {
                            msg = c.getString("message");
                            results = c.getString("result");

                        } else {
                             msg = c.getString("message");
                            results = c.getString("result");
                            String Itemname = c.getString("ItemName");
                            String spec = c.getString("ItemName");
                            String itemid = c.getString("ItemId");
                            String saleprice = c.getString("saleprice");
                            String itemquanity = c.getString("quantity");
                            String itemcode = c.getString("itemcode");

                            itemListModel = new ItemListModel();
                            itemListModel.setItemid(itemid);
                            itemListModel.setItemName(Itemname);
                             itemListModel.setItemQty(itemquanity);
                            itemListModel.setSaleprice(saleprice);
                            itemListModel.setItemCode(itemcode);
                            itemListModel.setSpec(spec);
                            totalItem.add(itemListModel);

                        }

                    } catch (Exception e) {
                         e.printStackTrace();
                    }
                }
                // The adapter is built once, after the loop, and holds the totalItem list itself
                // rather than a copy of its contents.
                ListAdapter  adapter = new ListAdapter(LeadUpdate.this,
                        totalItem);
                listView.setAdapter(adapter);
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LeadUpdate.this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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

    /**
     * Binds each ItemListModel to a total_itemlist_lead row: a serial number, name, quantity, item
     * code and sale price.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ItemListModel> itemlist;
        ImageButton txtdelete;

        public ListAdapter(Context con,
                           ArrayList<ItemListModel> itemlist) {
            mContext = con;
            this.itemlist = itemlist;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            // This placeholder view is replaced in both branches below, by an inflated layout or
            // by the recycled row.
            grid = new View(mContext);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so no parent layout params are applied, and the row
                // is not attached here; the ListView adds it.
                grid = inflater.inflate(R.layout.total_itemlist_lead, null);

            } else {
                grid = (View) convertView;
            }
            final ItemListModel addTaskAddItem = itemlist.get(position);
            TextView txtsrno = (TextView) grid.findViewById(R.id.txtsrno);
            // Java evaluates this left to right, so position + 1 is integer addition before the
            // string concatenation: position 2 shows "3".
            txtsrno.setText(position + 1 + "");

            TextView itemname = (TextView) grid.findViewById(R.id.txtitemname);
            itemname.setText("Item Name - " + addTaskAddItem.getItemName());

            TextView qty = (TextView) grid.findViewById(R.id.txtvalue);
            qty.setText("Qty - " + addTaskAddItem.getItemQty());

            TextView txtdate = (TextView) grid.findViewById(R.id.txtdate);
            txtdate.setText("Item Code - " + addTaskAddItem.getItemCode());

            TextView txtsaleprice = (TextView) grid.findViewById(R.id.txtsaleprice);
            txtsaleprice.setText("Sales - " + addTaskAddItem.getSaleprice());


             // Made visible explicitly, because the follow-up adapter hides this same view id in
             // the same layout. The item code is therefore shown twice, here and in txtdate.
             TextView txtitemcode = (TextView) grid.findViewById(R.id.txtitemcode);
            txtitemcode.setVisibility(View.VISIBLE);
            txtitemcode.setText("Code-"+addTaskAddItem.getItemCode());



            return grid;
        }
        @Override
        public long getItemId(int position) {
            // The row id is simply the position, so ids are not stable if the list is reordered.
            return position;
        }
    }

    /**
     * Posts leadEntryId, compid and branchid to the Followhistory endpoint. The lead key is
     * spelled differently from the LeadEntryID key used in listItem.
     */
    public void followup_history() {
        HashMap<String, String> paramsisthere = new HashMap<String, String>();

        String compid = String.valueOf(userInfo.getCompid());
        paramsisthere.put("leadEntryId", data);
        paramsisthere.put("compid", compid);
        paramsisthere.put("branchid", String.valueOf(userInfo.getbranchid()));
        new Web_Json(LeadUpdate.this, new RequestCallbacks() {
            @Override
            public void success(String resp) {

                try {
                    parsefollowup(resp);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, paramsisthere).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Followhistory);
    }

    /**
     * Uses the same error convention as parsecustomer. Each non-error row is mapped from Id,
     * Followup_type, Entrydate, Remarks, FollowUp_remark and Executive into a
     * FollowHistoryListModel.
     */
    private void parsefollowup(String resp) {
        if (resp != null) {
            try {
                JSONArray json_class_array = null;
                json_class_array = new JSONArray(resp);
                for (int i = 0; i < json_class_array.length(); i++) {
                    try {
                        JSONObject c = json_class_array.getJSONObject(i);
                        error = c.getString("error");
                        if (error.contains("true")) {
                            msg = c.getString("message");
                            results = c.getString("result");

                        } else {
                            msg = c.getString("message");
                            results = c.getString("result");

                            String folloupId = c.getString("Id");
                            String folloupType = c.getString("Followup_type");
                            String entrydate = c.getString("Entrydate");
                            String remarks = c.getString("Remarks");
                            String purpose = c.getString("FollowUp_remark");
                            String getExcutive = c.getString("Executive");

                            followHistoryListModel = new FollowHistoryListModel();
                            followHistoryListModel.setFolloupId(folloupId);
                            followHistoryListModel.setEntryDate(entrydate);
                            followHistoryListModel.setFolloupType(folloupType);
                            followHistoryListModel.setEntryDate(entrydate);
                            followHistoryListModel.setPurpose(purpose);
                            followHistoryListModel.setRemarks(remarks);
                            followHistoryListModel.setGetexcutive(getExcutive);

                            followHistoryListModels.add(followHistoryListModel);
                        }

                        // The adapter is rebuilt and reattached inside the loop, once per row,
                        // including error rows. A three-row reply sets the adapter three times;
                        // the last one covers every valid row.
                        FollowpupListAdapter adapter = new FollowpupListAdapter(LeadUpdate.this,
                                followHistoryListModels);
                        followup_listview.setAdapter(adapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LeadUpdate.this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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

    /**
     * Reuses the item-row layout for a follow-up row. It hides the serial, type, executive and
     * item-code views and shows only the remarks in txtvalue and the entry date in txtdate.
     */
    public class FollowpupListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<FollowHistoryListModel> itemlist;

        public FollowpupListAdapter(Context con,
                                   ArrayList<FollowHistoryListModel> itemlist) {
            mContext = con;
            this.itemlist = itemlist;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist.get(position);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            grid = new View(mContext);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.total_itemlist_lead, null);

            } else {
                grid = (View) convertView;
            }
            final FollowHistoryListModel addTaskAddItem = itemlist.get(position);
            TextView txtsrno = (TextView) grid.findViewById(R.id.txtsrno);
            // Text is still written to the views that are hidden, so making one visible again is
            // enough to show its value.
            txtsrno.setVisibility(View.GONE);
            txtsrno.setText(position + 1 + "");

            TextView itemname = (TextView) grid.findViewById(R.id.txtitemname);
            Log.d("followuptype", addTaskAddItem.getFolloupType());

            itemname.setVisibility(View.GONE);

            itemname.setText("FollowUp Type - " + addTaskAddItem.getFolloupType());

            TextView qty = (TextView) grid.findViewById(R.id.txtvalue);
            Log.d("followuptype", addTaskAddItem.getRemarks());
            // Visibility is set explicitly on every bind, so a recycled row never depends on the
            // layout's default visibility.
            qty.setVisibility(View.VISIBLE);
            qty.setText(addTaskAddItem.getRemarks());
            TextView txtdate = (TextView) grid.findViewById(R.id.txtdate);
            txtdate.setVisibility(View.VISIBLE);

            Log.d("followupentry", addTaskAddItem.getEntryDate());
            txtdate.setText(addTaskAddItem.getEntryDate());

            TextView txtsaleprice = (TextView) grid.findViewById(R.id.txtsaleprice);
            Log.d("followuexe", addTaskAddItem.getGetexcutive());
            txtsaleprice.setVisibility(View.GONE);
            txtsaleprice.setText("Executive Name - " + addTaskAddItem.getGetexcutive());

            TextView txtitemcode = (TextView) grid.findViewById(R.id.txtitemcode);
            txtitemcode.setVisibility(View.GONE);

            return grid;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    /**
     * Must run after setContentView, which happens in onCreate, because findViewById looks in that
     * layout. It must also run before onCreate writes activity_name and et_rquirement.
     */
    public void setGui(){
        activity_name =(TextView)findViewById(R.id.activity_name);
        bt_school_logo =(ImageButton)findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.VISIBLE);
        bt_school_logo.setImageDrawable(getResources().getDrawable(R.drawable.pencil));
        // The activity itself handles this click; onClick tells the views apart by id.
        bt_school_logo.setOnClickListener((View.OnClickListener) this);
        button_back =(ImageButton)findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        itemlist = (Spinner) findViewById(R.id.sp_item);
        et_rquirement = (TextView) findViewById(R.id.et_enterLead);
        listView = (ListView) findViewById(R.id.listview_item);
        followup_listview =(ListView)findViewById(R.id.listviewfollowup);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
                break;

            // Opens NewFollowUp with the lead id and the requirement text as extras. This screen
            // stays on the back stack underneath it.
            case R.id.bt_school_logo:
                Intent intent = new Intent(getApplicationContext(), NewFollowUp.class);
                intent.putExtra("leadid", data);
                intent.putExtra("req", spec);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Exit happens only when a second press comes within 2000 ms of the first. Presses at 0
        // and 1500 ms exit; presses at 0 and 2500 ms just show the toast twice.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Apps", Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so a later single press starts the two-press cycle again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    public void AppExit() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity.
        this.finishAffinity();
        this.finish();
    }

    /**
     * Builds eight parallel lists from the lead-list reply. Each non-error row adds one value to
     * every list, so index i refers to the same lead in all of them. The lists are then sent to
     * LeadEntryList as intent extras.
     */
    private void loadleadlist() {
        ArrayList arraysrno = new ArrayList();
        ArrayList arrayid = new ArrayList();
        ArrayList arraytaskname = new ArrayList();
        ArrayList arraydateofassing = new ArrayList();
        ArrayList arraystatus = new ArrayList();
        ArrayList arrayduedate = new ArrayList();
        ArrayList arrayassingby = new ArrayList();
        ArrayList arrayassignto = new ArrayList();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassignto.clear();
        HashMap<String, String> paramsisthere = new HashMap<String, String>();
        paramsisthere.put("compid", String.valueOf(userInfo.getCompid()));
        paramsisthere.put("userid", String.valueOf(userInfo.UserId()));
        paramsisthere.put("branchid", String.valueOf(userInfo.getbranchid()));
        new Web_Json(LeadUpdate.this, new RequestCallbacks() {
            @Override
            public void success(String resp) {

                parseResponsefordoc(resp);
            }

            private void parseResponsefordoc(String resp) {

                if (resp != null) {
                    try {
                        JSONArray json_class_array = null;
                        json_class_array = new JSONArray(resp);
                        // These locals hide the activity fields of the same names, so the
                        // lead-list reply leaves the shared error, msg and results untouched.
                        String msg = "", results = "";
                        String error = "";
                        for (int i = 0; i < json_class_array.length(); i++) {
                            try {
                                JSONObject c = json_class_array.getJSONObject(i);
                                error = c.getString("error");
                                msg = c.getString("message");
                                results = c.getString("result");


                                if (error.contains("true")) {

                                } else {
                                    // arraysrno and arrayid both receive LeadEntryId.
                                    // LeadEntryList gets the id under both keys.
                                    arraysrno.add(c.getString("LeadEntryId"));
                                    arrayid.add(c.getString("LeadEntryId"));
                                    arraytaskname.add(c.getString("companyname"));
                                    arraydateofassing.add(c.getString("FollowUp_date"));
                                    arrayduedate.add(c.getString("Lastupdate"));
                                    arraystatus.add(c.getString("contactperson"));
                                    arrayassingby.add(c.getString("Specification"));
                                    arrayassignto.add(c.getString("mobileno"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error still holds the last row's value, so only the final row decides
                        // the branch. Example: an OK row followed by a "true" row opens
                        // LeadEntryList with strType "1" and no arrays.
                        if (error.contains("true")) {
                            Intent intent = new Intent(LeadUpdate.this,
                                    LeadEntryList.class);
                            intent.putExtra("strType", "1");
                            startActivity(intent);
                            LeadUpdate.this.finish();
                        } else {
                            // If no row was added, including an empty reply array where error
                            // stays "", nothing is started and this screen remains open.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(LeadUpdate.this,
                                        LeadEntryList.class);
                                // The custom enter and exit animations are passed as an options
                                // bundle to startActivity below.
                                Bundle bundle = ActivityOptions
                                        .makeCustomAnimation(
                                                getApplicationContext(),
                                                R.anim.animation, R.anim.animation2)
                                        .toBundle();
                                intent.putExtra("arraysrno", arraysrno);
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing",
                                        arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("arrayassingby", arrayassingby);
                                intent.putExtra("arrayassignto", arrayassignto);

                                // strType "0" marks a launch that carries the arrays; the error
                                // branch sends "1" with no arrays.
                                intent.putExtra("strType", "0");
                                startActivity(intent, bundle);
                                LeadUpdate.this.finish();
                            }
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LeadUpdate.this);
                        builder.setTitle("")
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
        }, paramsisthere).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDetails);
    }

    /**
     * Turns call states into one action: once a call has been off-hook, the next idle state
     * relaunches the app. The isPhoneCalling flag connects the two callbacks.
     */
    private class PhoneCallListener extends PhoneStateListener {
        /**
         * Starts false, so the idle callback that arrives on registration, before any call, does
         * not relaunch anything.
         */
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

                // Set for both outgoing and answered calls, since both pass through the off-hook
                // state.
                isPhoneCalling = true;
            }

            if (TelephonyManager.CALL_STATE_IDLE == state) {
                // run when class initial and phone call ended,
                // need detect flag from CALL_STATE_OFFHOOK
                Log.i(LOG_TAG, "IDLE");

                if (isPhoneCalling) {

                    Log.i(LOG_TAG, "restart app");

                    // restart app
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(
                                    getBaseContext().getPackageName());
                    // CLEAR_TOP makes an existing instance of the launch activity come to the
                    // front, and the activities above it are finished.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                    // Reset after the relaunch, so later idle callbacks with no new call in
                    // between do nothing.
                    isPhoneCalling = false;
                }
            }
        }
    }
}

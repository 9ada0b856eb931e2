/*
 * Displays a list of inward task rows that arrive with the launching Intent as parallel string
 * lists, and lets the user replace that list with rows fetched from the server. onCreate reads
 * "strType" and five lists and zips them into TaskModel rows for
 * GalleryLinearReroyalInwardAdapter, or shows the empty view when strType is "1". The search
 * button opens a filter dialog; title() fills its spinner with executives and stores the picked id
 * in titleid. Add then calls executivedata() or custom_data(), which post titleid and the dialog
 * dates to the same FilerTaskdata endpoint and rebuild the list. The search-cancel button restores
 * the Intent rows.
 */
package com.welvodex.reroyal.reroyal_order.inward;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.education.CartListAdapter;
import com.welvodex.reroyal.education.Item;
import com.welvodex.reroyal.executive.ExecutiveModal;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.notification_receiver.Recivecount;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.query.GalleryLinearQueryAdapter;
import com.welvodex.reroyal.task.TaskModel;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references, the executive lists and the dialog choices as fields, because the
 * click handlers and the request callbacks read and write them at different times.
 */
public class Reryoal_InwardList extends AppCompatActivity {

    /**
     * Shared by both date pickers: each reset to today when a picker opens and set to the picked
     * date when one is confirmed, then passed as the picker's starting date.
     */
    int mDay;
    int mMonth;
    int mYear;
    /**
     * Executive names shown in the filter spinner; kept index-aligned with titlelistid so a
     * spinner position maps straight to an id.
     */
    ArrayList<String> titlelist;
    /**
     * Executive ids as strings, in the same order as titlelist, so titlelistid.get(position) gives
     * the id of the chosen name.
     */
    ArrayList<String> titlelistid;
    /**
     * SectionModal copies of the executive rows, cleared before each title() request and refilled
     * by parseres_query.
     */
    ArrayList<SectionModal> add_title_list;
    ImageButton search_cancel,search_bn;
    LinearLayout dashboard_searchbar_layout,lay_parent,lay_personal,emptyview;
    EditText etsearch;
    /**
     * From-date text in yyyy-MM-dd form, read from the dialog when Add is pressed and sent as
     * "fromdate" by custom_data().
     */
    String strDate1;
    /**
     * To-date text in the same form, sent by custom_data() under the key "toidate".
     */
    String strDate2;
    AlertDialog alertD;
    ImageButton button_back,bt_school_logo;
    ImageView imageView;
    Button bt_add,bt_addquery;
    Spinner sp_title;
    Dialog dialog;
    UserInfo userInfo;
    TextView user_name_ac,activity_name,to_date,from_date;
    Spinner spstatus;
    FrameLayout coordinatorLayout;
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_item_name_list;
    ArrayList<String> menu_id_list;
    File file;
    private RecyclerView list_menu_items;
    private List<Item> cartList;
    private List<ExecutiveModal> movieListFiltered;
    String strType;
    /**
     * Replaced by a new instance every time the list is rebuilt, whether from the Intent lists or
     * from a server response.
     */
    private GalleryLinearReroyalInwardAdapter adapter;
    private CartListAdapter mAdapter;
    private List<ExecutiveModal> albumList;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;

    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA=2;
    int ALL_PERMISSIONS = 101;
    String uploadImage="";
    private Uri filePath;

    /**
     * Set by the spinner's selection listener; titleid is what both filter requests send as
     * "executiveid", so it holds the last selection made, or null if no selection has fired yet.
     */
    String titleid,titlename;

    /**
     * Builds the screen from the Intent data and wires the back, logo, search, filter dialog and
     * search-cancel handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setGui(), because setGui() looks up every view by id
        // in it.
        setContentView(R.layout.app_bar_order);
        setGui();
        // Sets the pending-notification count kept by Recivecount to 0 each time this screen is
        // created.
        Recivecount.setPendingNotificationsCount(0);

        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list = new ArrayList<>();
        add_title_list.clear();
        // The caller must supply "strType", since equals is called on it directly below and again
        // in the search-cancel handler.
        strType = this.getIntent().getStringExtra("strType");
        // The five lists are read as parallel arrays: the loop below is bounded by arraysrno and
        // indexes the other four with the same i, so each must be at least as long as arraysrno.
        final ArrayList<String>  arraysrno = (ArrayList<String>) this.getIntent().getSerializableExtra("arraysrno");
        final ArrayList<String>  arrayid= (ArrayList<String>) this.getIntent().getSerializableExtra("arrayid");
        final ArrayList<String>  arraytaskname = (ArrayList<String>) this.getIntent().getSerializableExtra("arraytaskname");
        final ArrayList<String>  arraydateofassing = (ArrayList<String>) this.getIntent().getSerializableExtra("arraydateofassing");
        final ArrayList<String>  arrayduedate = (ArrayList<String>) this.getIntent().getSerializableExtra("arrayduedate");

        // "1" selects the empty state: the empty view is shown and the list container hidden, and
        // the Intent lists are left unused.
        if (strType.equals("1")){
                emptyview.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
            }else {
            // Zips the lists into rows; for example arraysrno ["1","2"] yields two TaskModel rows
            // whose id, name, assign date and due date come from position 0 and 1 of the other
            // lists. Status and assignee fields are not set on this path, unlike the
            // server-filtered paths.
            final ArrayList<TaskModel> TaskModal = new ArrayList<TaskModel>();
            TaskModal.clear();
            for (int i = 0; i < arraysrno.size(); i++) {
                TaskModel taskModel = new TaskModel();
                taskModel.setArraysrno((arraysrno.get(i)));
                taskModel.setArrayid((arrayid.get(i)));
                taskModel.setArraytaskname((arraytaskname.get(i)));
                taskModel.setArraydateofassing((arraydateofassing.get(i)));
                taskModel.setArrayduedate((arrayduedate.get(i)));
                TaskModal.add(taskModel);
            }
            // A one-column GridLayoutManager lays the rows out as a vertical list; the manager set
            // two lines below is the one that stays attached.
            list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
            adapter = new GalleryLinearReroyalInwardAdapter(Reryoal_InwardList.this, (TaskModal));
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            list_menu_items.setLayoutManager(mLayoutManager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);
            // Visibility is flipped after the adapter is set so the list container appears with
            // its rows already bound.
            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // The second floating action button is hidden whenever a list of rows is shown; the
            // three rebuild paths in this class do the same.
            floatingActionButton2.setVisibility(View.GONE);
        }

        // Starts Dashboard and finishes this activity, so this screen is not left under the
        // dashboard on the back stack.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(Reryoal_InwardList.this, Dashboard.class);
                startActivity(k);
                finish();
            }
        });
        // Opens InwardEntry and finishes this list, so returning from the entry screen does not
        // land back here.
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Reryoal_InwardList.this, InwardEntry.class);
                startActivity(i);
                finish();
            }
        });
        // Only warns when the box is empty; no filtering is done on the typed text. Returning
        // false lets the editor's default action handling continue.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(Reryoal_InwardList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        // The search button starts hidden; it becomes visible after the search-cancel handler runs
        // or after the filter dialog is closed through Add or Cancel.
        search_bn.setVisibility(View.INVISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears old executives and starts the asynchronous title() request; its result is
                // written to whatever sp_title refers to when the response is handled, which the
                // lookup below points at this dialog's spinner.
                add_title_list.clear();
                title();
                // Hidden while the dialog is open; a successful Add and Cancel both show it again,
                // but a validation toast leaves the dialog open and the button hidden.
                search_bn.setVisibility(View.GONE);

                dialog = new Dialog(Reryoal_InwardList.this);
                dialog.setContentView(R.layout.newfilter);
                // Not cancelable, so back presses and outside touches do not close it; only Add or
                // Cancel do.
                dialog.setCancelable(false);
                final Button bt_add = (Button) dialog.findViewById(R.id.bt_add);
                final Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                sp_title = (Spinner) dialog.findViewById(R.id.sp_companylist);

                // These locals shadow the activity fields of the same name; the pickers and the
                // Add handler use these dialog views, not the activity's.
                final TextView from_date = (TextView) dialog.findViewById(R.id.fromdate);
                final TextView to_date = (TextView) dialog.findViewById(R.id.todate);
                // Captures whatever text the dialog fields start with; both values are read again
                // when Add is pressed, so these early values are overwritten before use.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();

                // Opens a date picker for the from-date and writes the chosen day back into the
                // from-date view.
                from_date.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {

                        // Get Current Date
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(Reryoal_InwardList.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        // Starts from the current instant and replaces only year,
                                        // month and day, so the formatted text depends only on the
                                        // picked date.
                                        Calendar newDate = Calendar.getInstance();
                                        newDate.set(Calendar.YEAR,year);
                                        newDate.set(Calendar.MONTH, monthOfYear);
                                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                        // Formats with an English locale so the digits are ASCII
                                        // and match the yyyy-MM-dd pattern parsed on Add;
                                        // monthOfYear is zero-based, so month index 0 and day 5
                                        // print as "-01-05".
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        from_date.setText(df.format(newDate.getTime()));
                                        mDay = dayOfMonth;
                                        mMonth = monthOfYear;
                                        mYear = year;
                                    }
                                }, mYear, mMonth, mDay);

                        datePickerDialog.show();
                    }
                });


                // Same as the from-date handler, but fills the to-date view.
                to_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Resets the shared date fields to today, so this picker also opens at the
                        // current date regardless of the from-date choice.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(Reryoal_InwardList.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        Calendar newDate = Calendar.getInstance();
                                        newDate.set(Calendar.YEAR,year);
                                        newDate.set(Calendar.MONTH, monthOfYear);
                                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                        // Uses the same pattern as the from-date so both strings
                                        // parse alike on Add.
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        to_date.setText(df.format(newDate.getTime()));
                                        mDay = dayOfMonth;
                                        mMonth = monthOfYear;
                                        mYear = year;
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });

                // Chooses the request from the date fields: both empty loads by executive without
                // dates, exactly one empty shows a toast and keeps the dialog open, and both
                // filled are compared before filtering.
                bt_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reads the final dialog values into the fields custom_data() sends.
                        strDate1 = from_date.getText().toString();
                        strDate2 = to_date.getText().toString();


                        // With no dates at all, executivedata() runs and the dialog closes.
                        if (from_date.getText().toString().equals("") && to_date.getText().toString().equals("")) {
                            executivedata();
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);

                        }
                        else if (from_date.getText().toString().equals("")){
                            Toast.makeText(Reryoal_InwardList.this, "please select from date", Toast.LENGTH_SHORT).show();
                        }else if (to_date.getText().toString().equals("")){
                            Toast.makeText(Reryoal_InwardList.this,"please select To date",Toast.LENGTH_SHORT).show();
                        }else {
                            // Parses with the same pattern used to format; a parse failure is
                            // printed and leaves that Date null.
                            SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd");
                            Date d1 = null;
                            Date d2 = null;
                            try {


                                d1 = dfDate.parse(strDate1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                d2 = dfDate.parse(strDate2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // compareTo returns the millisecond difference from-date minus
                            // to-date; for a from-date of day 5 and a to-date of day 10 in the
                            // same month it is negative, so custom_data() runs.
                            if (compareTo(d1,d2) < 0)
                            {
                                // d1 is less than d2
                                custom_data();
                            }
                            else if (compareTo(d1,d2) > 0)
                            {
                                Toast.makeText(Reryoal_InwardList.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // d1 is equal to d2
                                System.out.println("d1 is equal to d2");
                                // Equal dates give a difference of 0 and still filter, covering a
                                // single-day range.
                                custom_data();
                            }

                            // Runs after all three comparison outcomes, including the invalid one,
                            // so the user must reopen the dialog to pick new dates.
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Closes the dialog without any request and brings the search button back.
                bt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        search_bn.setVisibility(View.VISIBLE);
                    }
                });
                dialog.show();
            }
        });

        // Closes the search bar and restores the rows that came with the Intent, discarding any
        // server-filtered list shown since.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any typed search text before the bar is hidden.
                etsearch.setText("");
                Animation animation = AnimationUtils.loadAnimation(Reryoal_InwardList.this, R.anim.alpha);
                animation.reset();
                Animation animFadeIn = AnimationUtils.loadAnimation(Reryoal_InwardList.this, R.anim.slide_left_to_right_fast);
                animation.reset();
                // Starts the slide animation on the bar; the bar is only set GONE by the delayed
                // task below, 700 ms later.
                dashboard_searchbar_layout.startAnimation(animFadeIn);
                search_bn.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);

                    }
                }, 700);

                // Repeats the onCreate build from the same Intent lists captured as finals, so the
                // original rows come back rather than the last filtered ones.
                if (strType.equals("1")){
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                }else {
                    final ArrayList<TaskModel> TaskModal = new ArrayList<TaskModel>();
                    TaskModal.clear();
                    for (int i = 0; i < arraysrno.size(); i++) {
                        TaskModel taskModel = new TaskModel();
                        taskModel.setArraysrno((arraysrno.get(i)));
                        taskModel.setArrayid((arrayid.get(i)));
                        taskModel.setArraytaskname((arraytaskname.get(i)));
                        taskModel.setArraydateofassing((arraydateofassing.get(i)));
                        taskModel.setArrayduedate((arrayduedate.get(i)));
                        TaskModal.add(taskModel);
                    }
                    list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_InwardList.this, 1));
                    adapter = new GalleryLinearReroyalInwardAdapter(Reryoal_InwardList.this, (TaskModal));
                    GridLayoutManager mLayoutManager = new GridLayoutManager(Reryoal_InwardList.this, 1);
                    list_menu_items.setLayoutManager(mLayoutManager);
                    list_menu_items.setItemAnimator(new DefaultItemAnimator());
                    list_menu_items.setAdapter(adapter);
                    emptyview.setVisibility(View.GONE);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    // Hidden again, matching the other places the list is rebuilt.
                    floatingActionButton2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns d1 minus d2 in milliseconds, so the sign orders the dates: negative when d1 is
     * earlier, 0 when equal, positive when later. Both arguments must be non-null because getTime
     * is called on each.
     */
    public static long compareTo(Date d1, Date d2)
    {
        long diff = 0;
        diff = d1.getTime() - d2.getTime();
        return diff;
    }
    /**
     * Looks up the views and fills the header; must run after setContentView and before onCreate
     * attaches listeners, since those use the fields set here.
     */
    public void setGui()
    {
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        // Fixed header title for this screen; the user name next to it comes from UserInfo.
        activity_name.setText("Inward List");
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = (FrameLayout) findViewById(R.id.linearlayout);
        list_menu_items =(RecyclerView) findViewById(R.id.list_menu_items);
        emptyview =(LinearLayout) findViewById(R.id.empty_view);

        //floating
        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);


        bt_school_logo = (ImageButton) findViewById(R.id.bt_school_logo);
        // Shown here so the logo button can act as the link to InwardEntry set up in onCreate.
        bt_school_logo.setVisibility(View.VISIBLE);
        bt_addquery=(Button)findViewById(R.id.fab);
        // This is the activity layout's bt_add; the filter dialog's Add button is a separate local
        // of the same name.
        bt_add=(Button)findViewById(R.id.bt_add);
        etsearch=(EditText)findViewById(R.id.search);
        search_bn=(ImageButton)findViewById(R.id.search_bn);
        dashboard_searchbar_layout=(LinearLayout)findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);
    }

    /**
     * Posts userid, compid and executiveid "0" to the Listofexecutive endpoint and shows the rows
     * with GalleryLinearQueryAdapter. Each row either reports an error message or adds Sno,
     * Executiveid, Name, mobileno, address and status to six parallel lists.
     */
    private void loadquerylist() {

        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arrayquery = new ArrayList<String>();
        final ArrayList<String> arraydate = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arraytitle= new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("userid", userInfo.UserId());
        hm.put("compid", String.valueOf(userInfo.getCompid()));
        hm.put("executiveid","0");
        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            // Overwritten by every row parsed, so after the loop they hold the values from the
            // last row that reached that point.
            String error1,msg1,result1;
            @Override
            public void success(String result) {

                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String userresponce) {
                if (userresponce != null)
                {
                    try {
                        JSONArray jsonArray = new JSONArray(userresponce);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jobject = jsonArray.getJSONObject(i);
                                error1 = jobject.getString("error");

                                // Uses contains rather than equals, so any error text containing
                                // "true" is treated as an error row and its message is toasted.
                                if (error1.contains("true")) {
                                    msg1 = jobject.getString("message");
                                    result1 = jobject.getString("result");
                                    Toast.makeText(Reryoal_InwardList.this, ""+msg1, Toast.LENGTH_SHORT).show();

                                } else {
                                    arraysrno.add(jobject.getString("Sno"));
                                    arrayid.add(jobject.getString("Executiveid"));
                                    arraytitle.add(jobject.getString("Name"));
                                    arrayquery.add(jobject.getString("mobileno"));
                                    arraydate.add(jobject.getString("address"));
                                    arraystatus.add(jobject.getString("status"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The list is shown only when the last parsed row's error text contains
                        // "false"; an error in the last row hides rows parsed before it.
                        if (error1.contains("false")) {

                            list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_InwardList.this, 1));
                            list_menu_items.setAdapter(new GalleryLinearQueryAdapter(arraysrno, arrayid, arrayquery, arraydate,arraystatus,arraytitle,Reryoal_InwardList.this));
                            Toast.makeText(Reryoal_InwardList.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {

                    }
                }
            }

        }, hm);
        web_json.execute(Base_url_service.Erp_path+ Base_url_service.Listofexecutive);
    }

    /**
     * Posts compid to the ExecutiveName endpoint and hands the response to parseres_query; any
     * exception while parsing is caught and only getMessage is called, so nothing is shown.
     */
    public void title() {

        HashMap<String, String> hm = new HashMap<String, String>();

        hm.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json web_json = new Web_Json(this, new RequestCallbacks()
        {
            @Override
            public void success(String result)
            {
                try
                {
                    parseres_query(result);
                }
                catch (Exception e)
                {
                    e.getMessage();
                }
            }
        }, hm);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);
    }

    /**
     * Rebuilds the executive lists and the spinner from a JSON array of objects with Executiveid
     * and Executivename; a null response leaves everything as it was.
     */
    private void parseres_query(String result) {
        if (result != null) {
            // All three lists are cleared first so a repeated search does not append duplicate
            // executives.
            add_title_list.clear();
            titlelist.clear();
            titlelistid.clear();
            try {
                JSONArray jsonArray = new JSONArray(result);
                Log.d("response",result);
                add_title_list.clear();

                for(int i = 0; i < jsonArray.length(); ++i) {
                    try {
                        JSONObject jsonLeaveObjects = jsonArray.getJSONObject(i);
                        // getInt throws when Executiveid is missing or not numeric; the catch
                        // below then skips that row, so titlelist and titlelistid stay aligned.
                        SectionModal sectionModalArray = new SectionModal(jsonLeaveObjects.getInt("Executiveid"), jsonLeaveObjects.getString("Executivename"));
                        sectionModalArray.setId(jsonLeaveObjects.optInt("Executiveid"));
                        // Only the SectionModal copy gets "~" replaced by ","; the spinner text in
                        // titlelist keeps the raw name.
                        sectionModalArray.setName(jsonLeaveObjects.optString("Executivename").replace("~", ","));
                        add_title_list.add(sectionModalArray);

                        titlelistid.add(jsonLeaveObjects.optString("Executiveid"));
                        titlelist.add(jsonLeaveObjects.optString("Executivename"));

                        // The adapter and listener are replaced on every iteration; the last one
                        // holds the full list, so with two rows the spinner ends showing both
                        // names.
                        sp_title.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i1, long l) {
                                // Position i1 indexes titlelistid directly because both lists were
                                // filled in the same order; titlename is read from the spinner
                                // itself.
                                titleid = String.valueOf(titlelistid.get(i1));
                                Log.d("executiveid",titleid);
                                titlename = sp_title.getSelectedItem().toString();
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                (new AlertDialog.Builder(this)).setTitle("").setMessage("OOpss somthing went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts compid, userid, titleid, strDate1 and strDate2 with datetype "Yes" to the
     * FilerTaskdata endpoint and replaces the list with the returned rows.
     */
    public void custom_data(){

        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassignby = new ArrayList<String>();
        final ArrayList<String> arrayassignto= new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassignby.clear();
        arrayassignto.clear();
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("compid",String.valueOf(userInfo.getCompid()));
        hm.put("userid",userInfo.UserId());
        // Sends whatever titleid the spinner listener last stored.
        hm.put("executiveid",titleid);
        hm.put("fromdate",strDate1);
        hm.put("toidate",strDate2);
        hm.put("datetype","Yes");
        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            // error1 starts as "" so an empty array reaches the else branch below with no rows and
            // leaves the current list as it is.
            String error1 = "",msg1,result1;
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String userresponce) {
                if (userresponce != null)
                {
                    try {
                        JSONArray jsonArray = new JSONArray(userresponce);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jobject = jsonArray.getJSONObject(i);
                                // Every row must carry error, message and result; if any of them
                                // is missing, getString throws and the catch skips that row, even
                                // when the data keys are present.
                                error1 = jobject.getString("error");
                                msg1 = jobject.getString("message");
                                result1 = jobject.getString("result");

                                // An error row switches to the empty view right away, even when
                                // earlier rows held data.
                                if (error1.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {
                                    arraysrno.add(jobject.getString("Sno"));
                                    arrayid.add(jobject.getString("taskid"));
                                    arraytaskname.add(jobject.getString("Task"));
                                    arraydateofassing.add(jobject.getString("Assigndate"));
                                    arrayduedate.add(jobject.getString("DueDate"));
                                    arraystatus.add(jobject.getString("Status"));
                                    arrayassignby.add(jobject.getString("TaskGivenBy"));
                                    arrayassignto.add(jobject.getString("Assignto"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Decided by the last row's error text: if it contains "true" the empty
                        // view is shown and no list is built, whatever the earlier rows held.
                        if (error1.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else {
                            // With at least one data row the eight lists are zipped by index into
                            // TaskModel rows; all eight are filled together per row, so they
                            // always have equal lengths here.
                            if (arraysrno.size()>0){

                                final ArrayList<TaskModel> TaskModal = new ArrayList<TaskModel>();
                                TaskModal.clear();

                                for (int i = 0; i < arraysrno.size(); i++) {
                                    TaskModel taskModel = new TaskModel();
                                    taskModel.setArraysrno((arraysrno.get(i)));
                                    taskModel.setArrayid((arrayid.get(i)));
                                    taskModel.setArraytaskname((arraytaskname.get(i)));
                                    taskModel.setArraydateofassing((arraydateofassing.get(i)));
                                    taskModel.setArrayduedate((arrayduedate.get(i)));
                                    taskModel.setArraystatus((arraystatus.get(i)));
                                    taskModel.setArrayassignby((arrayassignby.get(i)));
                                    taskModel.setArrayassignto((arrayassignto.get(i)));
                                    TaskModal.add(taskModel);
                                }
                                if (TaskModal.size()>0) {
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }
                                // The list is rebuilt with a new adapter and shown, replacing the
                                // Intent rows or an earlier filter result.
                                list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_InwardList.this, 1));
                                adapter = new GalleryLinearReroyalInwardAdapter(Reryoal_InwardList.this, (TaskModal));
                                GridLayoutManager mLayoutManager = new GridLayoutManager(Reryoal_InwardList.this, 1);
                                list_menu_items.setLayoutManager(mLayoutManager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);

                            }
                        }
                    } catch (JSONException e) {
                            // A malformed response shows an alert whose OK button only closes it;
                            // the current list stays on screen.
                            new android.app.AlertDialog.Builder(Reryoal_InwardList.this)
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

        }, hm);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);

    }


    /**
     * Same request and parsing as custom_data(), but sends datetype "No" with the fixed fromdate
     * and toidate values shown instead of the dialog dates; the Add handler calls it when both
     * date fields are empty.
     */
    public void executivedata(){

        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassignby = new ArrayList<String>();
        final ArrayList<String> arrayassignto= new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassignby.clear();
        arrayassignto.clear();
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("compid",String.valueOf(userInfo.getCompid()));
        hm.put("userid",userInfo.UserId());
        // Also reads titleid, so the executive chosen in the spinner is still sent when no dates
        // are given.
        hm.put("executiveid",titleid);
        hm.put("fromdate","1990-01-01");
        hm.put("toidate","1995-01-01");
        hm.put("datetype","No");
        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            // Starts as "" so an empty array leaves the current list unchanged, as in
            // custom_data().
            String error1 = "",msg1,result1;
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String userresponce) {
                if (userresponce != null)
                {
                    try {
                        JSONArray jsonArray = new JSONArray(userresponce);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jobject = jsonArray.getJSONObject(i);
                                // Each row needs error, message and result, or getString throws
                                // and the row is skipped.
                                error1 = jobject.getString("error");
                                msg1 = jobject.getString("message");
                                result1 = jobject.getString("result");

                                if (error1.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {
                                    arraysrno.add(jobject.getString("Sno"));
                                    arrayid.add(jobject.getString("taskid"));
                                    arraytaskname.add(jobject.getString("Task"));
                                    arraydateofassing.add(jobject.getString("Assigndate"));
                                    arrayduedate.add(jobject.getString("DueDate"));
                                    arraystatus.add(jobject.getString("Status"));
                                    arrayassignby.add(jobject.getString("TaskGivenBy"));
                                    arrayassignto.add(jobject.getString("Assignto"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The last row decides: an error there shows the empty view and no list is
                        // built.
                        if (error1.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else {
                            // Rows are zipped by index into TaskModel rows with all eight fields
                            // set, then bound to a fresh adapter.
                            if (arraysrno.size()>0){

                                final ArrayList<TaskModel> TaskModal = new ArrayList<TaskModel>();
                                TaskModal.clear();

                                for (int i = 0; i < arraysrno.size(); i++) {
                                    TaskModel taskModel = new TaskModel();
                                    taskModel.setArraysrno((arraysrno.get(i)));
                                    taskModel.setArrayid((arrayid.get(i)));
                                    taskModel.setArraytaskname((arraytaskname.get(i)));
                                    taskModel.setArraydateofassing((arraydateofassing.get(i)));
                                    taskModel.setArrayduedate((arrayduedate.get(i)));
                                    taskModel.setArraystatus((arraystatus.get(i)));
                                    taskModel.setArrayassignby((arrayassignby.get(i)));
                                    taskModel.setArrayassignto((arrayassignto.get(i)));
                                    TaskModal.add(taskModel);
                                }
                                if (TaskModal.size()>0) {
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }
                                list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_InwardList.this, 1));
                                adapter = new GalleryLinearReroyalInwardAdapter(Reryoal_InwardList.this, (TaskModal));
                                GridLayoutManager mLayoutManager = new GridLayoutManager(Reryoal_InwardList.this, 1);
                                list_menu_items.setLayoutManager(mLayoutManager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);

                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON shows the same alert as custom_data() and leaves the list
                        // unchanged.
                        new android.app.AlertDialog.Builder(Reryoal_InwardList.this)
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

        }, hm);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);
    }

    /**
     * Lets the default back handling run, then starts Dashboard and finishes, so back always leads
     * to the dashboard in the same way as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Reryoal_InwardList.this, Dashboard.class);
        startActivity(intent);
        finish();
    }

    public void submit_followup() {

    }
}

/*
 * Shows a list of task rows and lets the user narrow it by executive and date range using server
 * queries. onCreate builds the first list from parallel string lists in the launching Intent,
 * unless strType is "1", in which case the empty view is shown instead. The search button opens a
 * filter dialog and calls title(), whose response fills the executive spinner, and a spinner
 * selection sets titleid. The dialog's add button then calls executivedata() when no dates are
 * picked, or custom_data() with the picked range, and each replaces the RecyclerView adapter from
 * the parsed JSON array. These steps share titleid, strDate1, strDate2, sp_title and the dialog
 * through fields, and back navigation goes to Dashboard.
 */
package com.welvodex.reroyal.Leadentry;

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

public class LeadEntryList extends AppCompatActivity {
TextView activity_name;
ImageButton button_back;
UserInfo userInfo;
TextView user_name_ac;
private RecyclerView list_menu_items;
LinearLayout emptyview,lay_parent,lay_personal,dashboard_searchbar_layout;
private List<ExecutiveModal> albumList;
private GalleryLinearLeadAdapter adapter;
private CartListAdapter mAdapter;
Button bt_addquery,bt_add;
ImageButton search_bn,search_cancel,bt_school_logo;
Spinner spstatus,sp_title;
EditText etsearch;
private List<ExecutiveModal> movieListFiltered;
ArrayList<String> menu_item_list;
ArrayList<String> menu_item_name_list;
ArrayList<String> menu_id_list;
/**
 * Executive names in response order, the items shown by sp_title; titlelistid below holds the ids
 * at the same positions, so one spinner position indexes both.
 */
ArrayList<String> titlelist;
ArrayList<String> titlelistid;
/**
 * SectionModal copies of each executive, rebuilt in parseres_query on every response and cleared
 * each time the filter dialog opens.
 */
ArrayList<SectionModal> add_title_list;
/**
 * The filter dialog; a fresh one is built on each search click and closed only by its own buttons.
 */
Dialog dialog;
AlertDialog alertD;
File file ;
TextView from_date,to_date;
/**
 * titleid is the Executiveid picked in sp_title and is sent as executiveid by custom_data and
 * executivedata; it stays null until the spinner reports a selection. strType comes from the
 * Intent and chooses between the empty view ("1") and the Intent-supplied list.
 */
String titleid,strType;
private int PICK_IMAGE_REQUEST = 1;
private int REQUEST_CAMERA = 2;
int ALL_PERMISSIONS = 101;
private Uri filePath;
/**
 * yyyy-MM-dd text copied from the dialog's date fields on submit and sent as fromdate and toidate
 * by custom_data.
 */
String strDate1,strDate2;
String titlename,uploadImage = "";
private List<Item> cartList;
/**
 * Initial day for both date pickers; each picker click resets them to today before the picker
 * opens, so an earlier pick is not reused.
 */
int mYear, mMonth, mDay;
FloatingActionMenu materialDesignFAM;
FloatingActionButton floatingActionButton1,floatingActionButton2,floatingActionButton3;
ImageView imageView;
FrameLayout coordinatorLayout;
    /**
     * Loads the layout, binds views, reads the Intent extras and wires every button; the Intent
     * lists are captured by the search-cancel handler so it can rebuild the same unfiltered list
     * later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_closetask);
        // Must come right after setContentView: every view field used below stays null until
        // setGui binds it.
        setGui();
        titlelist=new ArrayList<>();
        titlelist.clear();
        titlelistid=new ArrayList<>();
        titlelistid.clear();
        add_title_list=new ArrayList<>();
        add_title_list.clear();
        // Callers must supply strType; it is dereferenced directly below.
        strType=getIntent().getStringExtra("strType");
        // Eight parallel lists, one value per row at the same index; they are read only when
        // strType is not "1", and each must hold at least arraysrno.size() items or get(i) throws.
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arraytaskname = (ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");
        ArrayList<String> arraydateofassing = (ArrayList<String>) getIntent().getSerializableExtra("arraydateofassing");
        ArrayList<String> arrayduedate = (ArrayList<String>) getIntent().getSerializableExtra("arrayduedate");
        ArrayList<String> arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");
        ArrayList<String> arrayassignby = (ArrayList<String>) getIntent().getSerializableExtra("arrayassingby");
        ArrayList<String> arrayassignto = (ArrayList<String>) getIntent().getSerializableExtra("arrayassignto");
        // "1" shows the empty view and hides the list container; any other value expects the lists
        // above.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        }
        else
            {
            ArrayList<TaskModel> movieList=new ArrayList<>();
            movieList.clear();
            // Row i takes item i from every list; with three serial numbers this yields three
            // TaskModel rows in the Intent's order.
            for (int i=0;i<arraysrno.size();i++)
            {
                TaskModel albumModal=new TaskModel();
                albumModal.setArraysrno(arraysrno.get(i));
                albumModal.setArrayid(arrayid.get(i));
                albumModal.setArraytaskname(arraytaskname.get(i));
                albumModal.setArraydateofassing(arraydateofassing.get(i));
                albumModal.setArrayduedate(arrayduedate.get(i));
                albumModal.setArraystatus(arraystatus.get(i));
                albumModal.setArrayassignby(arrayassignby.get(i));
                albumModal.setArrayassignto(arrayassignto.get(i));
                movieList.add(albumModal);
            }
            list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
            adapter = new GalleryLinearLeadAdapter(this, movieList);
            // A one-column grid behaves as a plain vertical list; this is the manager left in
            // place.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            list_menu_items.setLayoutManager(mLayoutManager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);
            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // Hides the second floating action button whenever a list is shown here; custom_data
            // and executivedata do the same.
            floatingActionButton2.setVisibility(View.GONE);
        }
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All three add controls open LeadEntry and finish this activity, so leaving LeadEntry
        // does not return to this screen.
        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LeadEntryList.this,LeadEntry.class);
                startActivity(intent);
                finish();
            }
        });
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LeadEntryList.this,LeadEntry.class);
                startActivity(intent);
                finish();
            }
        });
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LeadEntryList.this,LeadEntry.class);
                startActivity(intent);
                finish();
            }
        });
        // Only warns when the search field is empty; no filtering happens here, and returning
        // false leaves the keyboard action to its default handling.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(etsearch.getText().toString().isEmpty())
                {
                    Toast.makeText(LeadEntryList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        // Starts invisible; the search-cancel handler and the filter dialog's buttons make it
        // visible again.
        search_bn.setVisibility(View.INVISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so an earlier response's executives do not linger; title() refills
                // it from the new response.
                add_title_list.clear();
                // parseres_query writes into sp_title, which is assigned from this dialog a few
                // lines below.
                title();
                // Hidden while the dialog is open so it cannot start a second dialog; add and
                // cancel restore it.
                search_bn.setVisibility(View.GONE);
                dialog = new Dialog(LeadEntryList.this);
                dialog.setContentView(R.layout.newfilter);
                // Not cancelable, so the dialog closes only through add or cancel, the paths that
                // restore the search button.
                dialog.setCancelable(false);
                Button bt_add=dialog.findViewById(R.id.bt_add);
                Button bt_cancel=dialog.findViewById(R.id.bt_cancel);
                sp_title=dialog.findViewById(R.id.sp_companylist);
                // Local views that shadow the from_date and to_date fields; the listeners below
                // read and write these dialog views.
                final TextView from_date=dialog.findViewById(R.id.fromdate);
                final TextView to_date=dialog.findViewById(R.id.todate);
                strDate1=from_date.getText().toString();
                strDate2=to_date.getText().toString();
                from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Resets the shared picker fields to today so the picker opens on the
                        // current day every time.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(LeadEntryList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, final int dayOfMonth) {

                                        final Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, monthOfYear);
                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        // Locale.ENGLISH keeps ASCII digits whatever the device
                                        // locale. monthOfYear is zero-based, so a pick of month
                                        // index 2 is written as "03".
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                                "yyyy-MM-dd", Locale.ENGLISH);

                                        from_date.setText(simpleDateFormat.format(calendar.getTime()));
                                        // Stored back into the shared fields, though the next
                                        // picker click resets them to today before use.
                                        mDay = dayOfMonth;
                                        mMonth = monthOfYear;
                                        mYear = year;

                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();

                    }
                });
                to_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same steps as the from-date picker, writing into the dialog's to-date
                        // view.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(LeadEntryList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, final int dayOfMonth) {

                                        final Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, monthOfYear);
                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                                "yyyy-MM-dd", Locale.ENGLISH);

                                        to_date.setText(simpleDateFormat.format(calendar.getTime()));
                                        mDay = dayOfMonth;
                                        mMonth = monthOfYear;
                                        mYear = year;

                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();

                    }
                });
                bt_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-read at submit so custom_data sends the values shown now, not those
                        // read when the dialog opened.
                        strDate1 = from_date.getText().toString();
                        strDate2 = to_date.getText().toString();
                        // Both empty means no date filter, so executivedata runs with titleid
                        // only. Exactly one empty shows a toast and leaves the dialog open.
                        if(from_date.getText().toString().equals("") && to_date.getText().toString().equals("")) {
                           executivedata();
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        }
                        else if(from_date.getText().toString().equals("")){
                            Toast.makeText(LeadEntryList.this, "please select from date", Toast.LENGTH_SHORT).show();
                        }
                        else if(to_date.getText().toString().equals("")){
                            Toast.makeText(LeadEntryList.this, "please select To date", Toast.LENGTH_SHORT).show();
                        }

                        else {

                            // Same pattern the pickers write, so picked text parses back to the
                            // chosen day.
                            String pattern = "yyyy-MM-dd";
                            SimpleDateFormat format = new SimpleDateFormat(pattern);
                            Date fromDate=null,toDate=null;

                            // A ParseException is only printed and leaves that date null for the
                            // comparison below.
                            try {
                                fromDate = format.parse(strDate1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                toDate = format.parse(strDate2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // compareTo gives the millisecond difference. A from-date one day
                            // before the to-date gives -86,400,000, so custom_data runs; equal
                            // days give 0 and also run it; a from-date after the to-date gives a
                            // positive value and only a toast.
                            if (compareTo(fromDate, toDate) < 0) {
                                custom_data();

                            } else if (compareTo(fromDate, toDate) > 0) {
                                Toast.makeText(LeadEntryList.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();

                            } else {
                                System.out.println("d1 is equal to d2");
                                custom_data();

                            }
                            // Runs for all three outcomes, so an invalid range also closes the
                            // dialog and the user must reopen it.
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        }
                    }
                });
                bt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes without querying; the list keeps whatever it showed before.
                        dialog.dismiss();
                        search_bn.setVisibility(View.VISIBLE);
                    }
                });
                dialog.show();
            }
        });
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the text and slides the search bar out, then restores the Intent-supplied
                // list, dropping any filter results.
                etsearch.setText("");
                Animation animslide = AnimationUtils.loadAnimation(LeadEntryList.this, R.anim.alpha);
                animslide.reset();
                Animation animslide_right_to_left = AnimationUtils.loadAnimation(LeadEntryList.this, R.anim.slide_left_to_right_fast);
                animslide.reset();
                dashboard_searchbar_layout.startAnimation(animslide_right_to_left);
                search_bn.setVisibility(View.VISIBLE);
                final Handler handler = new Handler();
                // The bar is set GONE 700 ms later; hiding it at once would remove it before the
                // slide could be seen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);
                    }
                }, 700);

                // Same branch as in onCreate, using the lists captured there, so the unfiltered
                // list returns exactly as first shown.
                if (strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                }
                else
                {
                    ArrayList<TaskModel> movieList=new ArrayList<>();
                    movieList.clear();
                    for (int i=0;i<arraysrno.size();i++)
                    {
                        TaskModel albumModal=new TaskModel();
                        albumModal.setArraysrno(arraysrno.get(i));
                        albumModal.setArrayid(arrayid.get(i));
                        albumModal.setArraytaskname(arraytaskname.get(i));
                        albumModal.setArraydateofassing(arraydateofassing.get(i));
                        albumModal.setArrayduedate(arrayduedate.get(i));
                        albumModal.setArraystatus(arraystatus.get(i));
                        albumModal.setArrayassignby(arrayassignby.get(i));
                        albumModal.setArrayassignto(arrayassignto.get(i));
                        movieList.add(albumModal);
                    }
                    // A new adapter is built rather than updating the old one, so whatever a
                    // filter showed is replaced wholesale.
                    list_menu_items.setLayoutManager(new GridLayoutManager(LeadEntryList.this, 1));
                    adapter = new GalleryLinearLeadAdapter(LeadEntryList.this, movieList);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(LeadEntryList.this, 1);
                    list_menu_items.setLayoutManager(mLayoutManager);
                    list_menu_items.setItemAnimator(new DefaultItemAnimator());
                    list_menu_items.setAdapter(adapter);
                    emptyview.setVisibility(View.GONE);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    floatingActionButton2.setVisibility(View.GONE);
                }
            }
        });
    }

    // Difference in milliseconds; negative when d1 is before d2
    public static long compareTo(Date d1, Date d2) {
        // Both dates must be non-null. Callers use only the sign, and identical days parsed with
        // the same pattern give exactly 0.
        long diff = d1.getTime() - d2.getTime();
        return diff;
    }
    /**
     * Binds the view fields and sets the title bar; bt_add here is the activity's button, not the
     * one inside the filter dialog, which is a local of the search handler.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name=(TextView)findViewById(R.id.activity_name);
        activity_name.setText("Lead Entery List");
        user_name_ac=(TextView)findViewById(R.id.user_name_ac);
        // Shows the stored user name from UserInfo.
        user_name_ac.setText(userInfo.Username());
        button_back=(ImageButton)findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        // The list container, toggled opposite emptyview to switch between the list and the empty
        // state.
        coordinatorLayout=findViewById(R.id.linearlayout);
        list_menu_items = (RecyclerView)findViewById(R.id.list_menu_items);
        emptyview = (LinearLayout) findViewById(R.id.empty_view);
        materialDesignFAM = (FloatingActionMenu)findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);
        bt_school_logo=(ImageButton)findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.VISIBLE);
        bt_addquery=(Button)findViewById(R.id.fab);
        bt_add=(Button)findViewById(R.id.bt_add);
        etsearch=(EditText)findViewById(R.id.search);
        search_bn=(ImageButton)findViewById(R.id.search_bn);
        dashboard_searchbar_layout=(LinearLayout)findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);
    }
    /**
     * Requests executives with executiveid "0" from the Listofexecutive endpoint and, on success,
     * shows them through GalleryLinearQueryAdapter with a refresh toast.
     */
    private void loadquerylist() {
        // Six parallel lists filled per element by the callback below; a row's values share one
        // index.
        final ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arrayquery = new ArrayList<>();
        ArrayList<String> arraydate = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arraytitle = new ArrayList<>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        final HashMap<String, String> map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        map.put("compid",String.valueOf(userInfo.getCompid()));
        map.put("executiveid","0");
        Web_Json call = new Web_Json(LeadEntryList.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }
            // Callback state; after the loop, error holds the value from the last array element.
            String result="";
            String msg="";
            String error="";
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    JSONArray jsonarray = null;
                        try {
                            // A response that is not a JSON array lands in the empty catch below
                            // and leaves the screen unchanged.
                            jsonarray = new JSONArray(response);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                // contains matches a substring, so any error text holding "true"
                                // takes this branch and shows the server message instead of adding
                                // a row.
                                if (error.contains("true"))
                                {
                                    msg = jsonobject.getString("message");
                                    result = jsonobject.getString("result");
                                    Toast.makeText(LeadEntryList.this,""+msg,Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    arraysrno.add(jsonobject.getString("Sno"));
                                    arrayid.add(jsonobject.getString("Executiveid"));
                                    arraytitle.add(jsonobject.getString("Name"));
                                    arrayquery.add(jsonobject.getString("mobileno"));
                                    arraydate.add(jsonobject.getString("address"));
                                    arraystatus.add(jsonobject.getString("status"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                            // Only the last element's error decides: an array whose final item has
                            // error "false" shows every row collected, and an empty array leaves
                            // error as "" and changes nothing.
                            if(error.contains("false"))
                            {
                                list_menu_items.setLayoutManager(new GridLayoutManager(LeadEntryList.this, 1));
                                list_menu_items.setAdapter(new GalleryLinearQueryAdapter(arraysrno,arrayid, arrayquery,
                                       arraydate,arraystatus,arraytitle,LeadEntryList.this));
                                Toast.makeText(LeadEntryList.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                        }
                }
            }
        }, map);
        call.execute(Base_url_service.Erp_path_welvodex+Base_url_service.Listofexecutive);
    }
    /**
     * Fetches the executives of the user's company from ExecutiveName; parseres_query turns the
     * response into the spinner's items.
     */
    public void title() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compid",String.valueOf(userInfo.getCompid()));
        Web_Json call = new Web_Json(LeadEntryList.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseres_query(result);
                } catch (Exception ex) {
                    // Exceptions thrown while parsing end here, and nothing is shown to the user.
                    ex.getMessage();
                }
            }
        }, params);
        call.execute(Base_url_service.Erp_path_welvodex+Base_url_service.ExecutiveName);
    }
    /**
     * Rebuilds the executive lists from a JSON array and binds them to sp_title, which must
     * already be assigned from the filter dialog when the response is handled.
     */
    private void parseres_query(String response) {
        if (response != null) {
            add_title_list.clear();
            JSONArray jsonarray = null;
            try {
                jsonarray = new JSONArray(response);
                Log.d("response", response);
                // titlelistid and titlelist are cleared only once the text parses as an array, so
                // a malformed response keeps the previous names and ids.
                add_title_list.clear();
                titlelistid.clear();
                titlelist.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // getInt throws when Executiveid is missing or not numeric, which skips
                        // that element through the catch below; the opt calls then set the same
                        // values again.
                        SectionModal model = new SectionModal(jsonobject.getInt("Executiveid"), jsonobject.getString("Executivename"));
                        model.setId(jsonobject.optInt("Executiveid"));
                        // The model's name has "~" turned into commas, while titlelist below keeps
                        // the raw name, so the spinner shows the text as received.
                        model.setName(jsonobject.optString("Executivename").replace("~", ","));
                        add_title_list.add(model);
                        titlelistid.add(jsonobject.optString("Executiveid"));
                        titlelist.add(jsonobject.optString("Executivename"));
                        // A new adapter is set after each element; the one set on the final pass
                        // holds every name.
                        ArrayAdapter list = new ArrayAdapter(this, R.layout.spinner_item, titlelist);
                        sp_title.setAdapter(list);
                        // The position indexes titlelistid, which stays in step with titlelist
                        // because both are appended together. A Spinner also reports its initial
                        // selection, so titleid is normally set to the first executive without a
                        // tap.
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                               titleid = String.valueOf(titlelistid.get(position));
                                Log.d("executiveid", titleid);
                                titlename = sp_title.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached when the whole response is not a JSON array; the OK button only closes
                // the alert.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
/**
 * Posts the chosen executive and date range with datetype "Yes" to FilerTaskdata and replaces the
 * list with the returned tasks.
 */
public void custom_data()
{
    // Parallel per-field lists filled per element by the callback; row i of the list takes index i
    // from each.
    final ArrayList<String> arraysrno = new ArrayList<>();
    ArrayList<String> arrayid = new ArrayList<>();
    ArrayList<String> arraytaskname = new ArrayList<>();
    ArrayList<String> arraydateofassing = new ArrayList<>();
    ArrayList<String> arraystatus = new ArrayList<>();
    ArrayList<String> arrayduedate = new ArrayList<>();
    ArrayList<String> arrayassignby = new ArrayList<>();
    ArrayList<String> arrayassignto = new ArrayList<>();
    arraysrno.clear();
    arrayid.clear();
    arraytaskname.clear();
    arraydateofassing.clear();
    arraystatus.clear();
    arrayduedate.clear();
    arrayassignby.clear();
    arrayassignto.clear();
    final HashMap<String, String> map = new HashMap<>();
    map.put("compid",String.valueOf(userInfo.getCompid()));
    map.put("userid", userInfo.UserId());
    // titleid comes from the spinner and is null if no selection was reported yet.
    map.put("executiveid",titleid);
    map.put("fromdate",strDate1);
    // executivedata sends the same keys with the same spelling.
    map.put("toidate",strDate2);
    map.put("datetype","Yes");
    Web_Json call = new Web_Json(LeadEntryList.this, new RequestCallbacks() {
        @Override
        public void success(String result) {
            parseResponsefordoc(result);
        }
        private void parseResponsefordoc(String response) {
            if (response != null) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                    String error="";
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            error = jsonobject.getString("error");
                             // The values are discarded, but getString throws when message or
                             // result is absent, so such an element is skipped before any row
                             // value is added.
                             jsonobject.getString("message");
                             jsonobject.getString("result");
                            // Error elements switch to the empty view; rows collected from earlier
                            // elements stay in the lists.
                            if (error.contains("true"))
                            {
                                emptyview.setVisibility(View.VISIBLE);
                                coordinatorLayout.setVisibility(View.GONE);
                            } else {
                                arraysrno.add(jsonobject.getString("Sno"));
                                arrayid.add(jsonobject.getString("taskid"));
                                arraytaskname.add(jsonobject.getString("Task"));
                                arraydateofassing.add(jsonobject.getString("Assigndate"));
                                arrayduedate.add(jsonobject.getString("DueDate"));
                                arraystatus.add(jsonobject.getString("Status"));
                                arrayassignby.add(jsonobject.getString("TaskGivenBy"));
                                arrayassignto.add(jsonobject.getString("Assignto"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The last element decides: error "true" keeps the empty view; otherwise any
                    // collected rows replace the adapter. An empty array adds nothing and changes
                    // no view.
                    if (error.contains("true")) {
                        emptyview.setVisibility(View.VISIBLE);
                    } else if(arraysrno.size()>0) {
                        // Row i takes index i from each list; two returned tasks give two
                        // TaskModel rows in response order.
                        ArrayList<TaskModel> movieList =new ArrayList<>();
                        movieList.clear();
                        for (int i=0;i<arraysrno.size();i++)
                        {
                            TaskModel albumModal=new TaskModel();
                            albumModal.setArraysrno(arraysrno.get(i));
                            albumModal.setArrayid(arrayid.get(i));
                            albumModal.setArraytaskname(arraytaskname.get(i));
                            albumModal.setArraydateofassing(arraydateofassing.get(i));
                            albumModal.setArrayduedate(arrayduedate.get(i));
                            albumModal.setArraystatus(arraystatus.get(i));
                            albumModal.setArrayassignby(arrayassignby.get(i));
                            albumModal.setArrayassignto(arrayassignto.get(i));
                            movieList.add(albumModal);
                        }
                        if (movieList.size()>0)
                        {
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        }
                        list_menu_items.setLayoutManager(new GridLayoutManager(LeadEntryList.this, 1));
                        adapter = new GalleryLinearLeadAdapter(LeadEntryList.this, movieList);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(LeadEntryList.this, 1);
                        list_menu_items.setLayoutManager(mLayoutManager);
                        list_menu_items.setItemAnimator(new DefaultItemAnimator());
                        list_menu_items.setAdapter(adapter);
                        emptyview.setVisibility(View.GONE);
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        floatingActionButton2.setVisibility(View.GONE);                    }
                } catch (JSONException e) {
                    // The framework AlertDialog is used here, unlike the androidx one in
                    // parseres_query; its OK button only closes it.
                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(LeadEntryList.this);
                    alertDialogBuilder.setTitle("")
                            .setMessage("OOpss something went wrong, please try again later")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    e.printStackTrace();
                }
            }
        }
    }, map);
    // Endpoint for the dated filter; executivedata sends its request to FilerTaskclosedata
    // instead.
    call.execute(Base_url_service.Erp_path_welvodex+Base_url_service.FilerTaskdata);
}
/**
 * Runs when both dialog dates are empty: the same keys and parsing as custom_data, but with fixed
 * dates and datetype "No", sent to FilerTaskclosedata.
 */
public void executivedata()
{
    final ArrayList<String> arraysrno = new ArrayList<>();
    ArrayList<String> arrayid = new ArrayList<>();
    ArrayList<String> arraytaskname = new ArrayList<>();
    ArrayList<String> arraydateofassing = new ArrayList<>();
    ArrayList<String> arraystatus = new ArrayList<>();
    ArrayList<String> arrayduedate = new ArrayList<>();
    ArrayList<String> arrayassignby = new ArrayList<>();
    ArrayList<String> arrayassignto = new ArrayList<>();
    arraysrno.clear();
    arrayid.clear();
    arraytaskname.clear();
    arraydateofassing.clear();
    arraystatus.clear();
    arrayduedate.clear();
    arrayassignby.clear();
    arrayassignto.clear();
    final HashMap<String, String> map = new HashMap<>();
    map.put("compid",String.valueOf(userInfo.getCompid()));
    map.put("userid", userInfo.UserId());
    map.put("executiveid",titleid);
    // Fixed values, independent of the dialog; they go out with datetype "No" instead of the
    // picked dates.
    map.put("fromdate","1990-01-01");
    map.put("toidate","1995-01-01");
    map.put("datetype","No");
    Web_Json call = new Web_Json(LeadEntryList.this, new RequestCallbacks() {
        @Override
        public void success(String result) {
            parseResponsefordoc(result);
        }
        private void parseResponsefordoc(String response) {
            if (response != null) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                    String error="";
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            error = jsonobject.getString("error");
                             // As in custom_data, a missing message or result skips the element
                             // before any row value is added.
                             jsonobject.getString("message");
                             jsonobject.getString("result");
                            if (error.contains("true"))
                            {
                                emptyview.setVisibility(View.VISIBLE);
                                coordinatorLayout.setVisibility(View.GONE);
                            } else {
                                arraysrno.add(jsonobject.getString("Sno"));
                                arrayid.add(jsonobject.getString("taskid"));
                                arraytaskname.add(jsonobject.getString("Task"));
                                arraydateofassing.add(jsonobject.getString("Assigndate"));
                                arrayduedate.add(jsonobject.getString("DueDate"));
                                arraystatus.add(jsonobject.getString("Status"));
                                arrayassignby.add(jsonobject.getString("TaskGivenBy"));
                                arrayassignto.add(jsonobject.getString("Assignto"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Same outcome rules as custom_data: the last element's error picks the empty
                    // view or the rebuilt list, and an empty array changes nothing.
                    if (error.contains("true")) {
                        emptyview.setVisibility(View.VISIBLE);
                    } else if(arraysrno.size()>0) {
                        ArrayList<TaskModel> movieList =new ArrayList<>();
                        movieList.clear();
                        for (int i=0;i<arraysrno.size();i++)
                        {
                            TaskModel albumModal=new TaskModel();
                            albumModal.setArraysrno(arraysrno.get(i));
                            albumModal.setArrayid(arrayid.get(i));
                            albumModal.setArraytaskname(arraytaskname.get(i));
                            albumModal.setArraydateofassing(arraydateofassing.get(i));
                            albumModal.setArrayduedate(arrayduedate.get(i));
                            albumModal.setArraystatus(arraystatus.get(i));
                            albumModal.setArrayassignby(arrayassignby.get(i));
                            albumModal.setArrayassignto(arrayassignto.get(i));
                            movieList.add(albumModal);
                        }
                        if (movieList.size()>0)
                        {
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        }
                        // Rebuilds the adapter with a single-column layout, shows the list and
                        // hides the second floating button, the same display steps as onCreate.
                        list_menu_items.setLayoutManager(new GridLayoutManager(LeadEntryList.this, 1));
                        adapter = new GalleryLinearLeadAdapter(LeadEntryList.this, movieList);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(LeadEntryList.this, 1);
                        list_menu_items.setLayoutManager(mLayoutManager);
                        list_menu_items.setItemAnimator(new DefaultItemAnimator());
                        list_menu_items.setAdapter(adapter);
                        emptyview.setVisibility(View.GONE);
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        floatingActionButton2.setVisibility(View.GONE);                    }
                } catch (JSONException e) {
                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(LeadEntryList.this);
                    alertDialogBuilder.setTitle("")
                            .setMessage("OOpss something went wrong, please try again later")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    e.printStackTrace();
                }
            }
        }
    }, map);
    call.execute(Base_url_service.Erp_path_welvodex+Base_url_service.FilerTaskclosedata);
}
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intentb=new Intent(LeadEntryList.this, Dashboard.class);
        startActivity(intentb);
        finish();
    }
    public void submit_followup(){

    }
}

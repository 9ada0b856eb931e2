/*
 * Shows a list of closed tasks and lets the user narrow it by executive and date range through a
 * filter dialog. onCreate builds the first list from eight parallel string lists passed in the
 * launching Intent, unless strType is "1", in which case only the empty view is shown. The search
 * button calls title() to fill the dialog's spinner with executive names. The dialog's submit
 * either calls executivedata() when no dates are picked, or custom_data() with a checked from/to
 * range; both post to the same endpoint and rebuild the RecyclerView from the parsed rows. The
 * spinner listener, the date pickers and the submit handler share titleid, strDate1, strDate2 and
 * the picker fields, so each request sends whatever those hold when it is built.
 */
package com.welvodex.reroyal.mis;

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
import com.welvodex.reroyal.education.CartListAdapter;
import com.welvodex.reroyal.education.Item;
import com.welvodex.reroyal.executive.ExecutiveModal;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.query.GalleryLinearQueryAdapter;
import com.welvodex.reroyal.task.AddTask;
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
 * The activity's fields are shared between onCreate's listeners, the date pickers and the request
 * callbacks. setGui binds the views once, and each load then switches them between the empty view
 * and the list container.
 */
public class Executive_Mis_TaskList extends AppCompatActivity{
    LinearLayout dashboard_searchbar_layout;
    TextView activity_name,user_name_ac;
    ImageButton button_back,search_bn,search_cancel;
    Button bt_add,bt_addquery;
    EditText etsearch;
    FrameLayout coordinatorLayout;
    LinearLayout emptyview;
    private RecyclerView list_menu_items;
    /**
     * strType comes from the Intent and picks the empty or populated start state. strDate1 and
     * strDate2 hold the yyyy-MM-dd texts read from the filter dialog and are sent by custom_data.
     * titleid and titlename are set by the spinner listener, and titleid is sent as executiveid by
     * both task requests.
     */
    String strType,strDate1 ,strDate2,
            titlename, titleid;
    TextView from_date,to_date;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    ImageButton bt_school_logo;
    /**
     * Year, zero-based month and day shared by both date pickers. Each picker click resets them to
     * today before opening, so a picker always starts on the current date rather than on the last
     * pick.
     */
    int mYear, mMonth, mDay;
    private Uri filePath;
    File file;
    ImageView imageView;
    AlertDialog alertD;
    Spinner sp_title,spstatus;
    /**
     * Executive ids kept index-aligned with titlelist, so a spinner position maps to the id at the
     * same index.
     */
    ArrayList<String> titlelistid = null;
    /**
     * titlelist holds the executive names shown in the filter spinner, filled by parseres_query in
     * the same order as titlelistid.
     */
    ArrayList<String> titlelist,  menu_item_name_list, menu_item_list,
            menu_id_list;
    private List<Item> cartList;
    private CartListAdapter mAdapter;
    /**
     * One SectionModal per executive row, holding the name with '~' replaced by ','. Cleared
     * before each title() call and again while parsing.
     */
    ArrayList<SectionModal> add_title_list;
    private int PICK_IMAGE_REQUEST = 1, REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    /**
     * Filter dialog created anew on each search click. Its buttons dismiss it through this field.
     */
    Dialog dialog;
    LinearLayout lay_parent, lay_personal;
    private List<ExecutiveModal> albumList;
    private List<ExecutiveModal> movieListFiltered;
    String uploadImage = "";
    /**
     * Source of the user id, user name and company id sent with every request in this class. It is
     * created in setGui, so setGui must run before any request.
     */
    UserInfo userInfo;
    /**
     * Adapter last installed on list_menu_items. It is replaced with a new one, not updated,
     * whenever the list is rebuilt.
     */
    private GalleryLinearCloseTaskAdapter adapter;

    /**
     * Binds the views, reads the Intent data and shows the initial list, then wires the
     * navigation, search and filter listeners. setGui has to run first because every later step
     * uses the views it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_closetask);
        setGui();
        // The three executive lists are created here so title() and its parser can clear and
        // refill them later.
        titlelist = new ArrayList<>();
        titlelist.clear();

        titlelistid = new ArrayList<>();
        titlelistid.clear();

        add_title_list = new ArrayList<>();
        add_title_list.clear();

        // Compared with "1" below. Any other value makes the code read the eight lists that
        // follow.
        strType = getIntent().getStringExtra("strType");


        // Eight parallel lists sent by the caller. Row i of the task list is built from index i of
        // each, so every list needs at least as many entries as arraysrno. The extra key for the
        // assigned-by list is spelled "arrayassingby".
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arraytaskname = (ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");
        ArrayList<String> arraydateofassing = (ArrayList<String>) getIntent().getSerializableExtra("arraydateofassing");
        ArrayList<String> arrayduedate = (ArrayList<String>) getIntent().getSerializableExtra("arrayduedate");
        ArrayList<String> arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");
        ArrayList<String> arrayassignby = (ArrayList<String>) getIntent().getSerializableExtra("arrayassingby");
        ArrayList<String> arrayassignto = (ArrayList<String>) getIntent().getSerializableExtra("arrayassignto");


        // Type "1" shows the empty view and hides the list container, and no list is built.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        }
        else {
            ArrayList<TaskModel> tt1 = new ArrayList<TaskModel>();
            tt1.clear();

            // For example, three serial numbers produce three TaskModel rows. Each row takes the
            // id, task name, both dates, status and both assignee fields at the same index.
            for(int i=0;i<arraysrno.size();i++)
            {
                TaskModel tm1 =new TaskModel();
                tm1.setArraysrno(arraysrno.get(i));
                tm1.setArrayid(arrayid.get(i));
                tm1.setArraytaskname(arraytaskname.get(i));
                tm1.setArraydateofassing(arraydateofassing.get(i));
                tm1.setArrayduedate(arrayduedate.get(i));
                tm1.setArraystatus(arraystatus.get(i));
                tm1.setArrayassignby(arrayassignby.get(i));
                tm1.setArrayassignto(arrayassignto.get(i));
                tt1.add(tm1);
            }

            // A single-column GridLayoutManager lays rows out like a vertical list. The manager
            // installed last is the one the RecyclerView keeps.
            list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_TaskList.this, 1));
            adapter = new GalleryLinearCloseTaskAdapter(Executive_Mis_TaskList.this,tt1);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Executive_Mis_TaskList.this, 1);
            list_menu_items.setLayoutManager(mLayoutManager);

            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);

            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // The second floating action button is hidden whenever a task list is shown.
            floatingActionButton2.setVisibility(View.GONE);
        }
        // Back runs the overridden onBackPressed, which opens Executive_Mis.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // bt_addquery, bt_add and bt_school_logo all open AddTask and finish this activity. This
        // activity therefore leaves the back stack when AddTask opens.
        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Executive_Mis_TaskList.this, AddTask.class);
                startActivity(i);
                finish();
            }
        });
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Executive_Mis_TaskList.this, AddTask.class);
                startActivity(i);
                finish();
            }
        });
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Executive_Mis_TaskList.this, AddTask.class);
                startActivity(i);
                finish();
            }
        });

        // Only warns when the field is empty. Returning false leaves the editor action to the
        // default handling, and no search is run from this listener.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(Executive_Mis_TaskList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        // search_bn opens the filter dialog. It is hidden while the dialog is open and shown again
        // on every path that dismisses it.
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Executive names are reloaded each time the dialog opens. title() fills sp_title,
                // which is bound from the new dialog a few lines below, so the parser fills
                // whichever spinner the field holds when the response is handled.
                add_title_list.clear();
                title();

                search_bn.setVisibility(View.GONE);

                dialog = new Dialog(Executive_Mis_TaskList.this);
                dialog.setContentView(R.layout.newfilter);
                // Not cancelable, so the dialog closes only through its own add or cancel button.
                dialog.setCancelable(false);

                Button bt_add = (Button) dialog.findViewById(R.id.bt_add);
                Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                sp_title = dialog.findViewById(R.id.sp_companylist);

                // These local views shadow the activity fields of the same name. The picker and
                // submit listeners below capture the locals.
                TextView from_date = (TextView) dialog.findViewById(R.id.fromdate);
                TextView to_date = (TextView) dialog.findViewById(R.id.todate);
                // Reads the dialog's initial texts. The submit handler reads them again before any
                // request uses them.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();
                from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // get calender
                        final Calendar c = Calendar.getInstance();
                        // Starts the picker on today's date each time it opens.
                        mYear = c.get(Calendar.YEAR); // current year
                        mMonth = c.get(Calendar.MONTH); // current month
                        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                        // create date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Executive_Mis_TaskList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // set day of month , month and year value in the text view
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, monthOfYear);
                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        from_date.setText(dateFormat.format(calendar.getTime()));
                                        // Stores the pick in the shared fields, though the next
                                        // picker click resets them to today.
                                        mDay = dayOfMonth;
                                        mMonth = monthOfYear;
                                        mYear = year;
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();

                    }
                });
                // Works like the from-date picker, but writes its result to the to-date text.
                to_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // get calender
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR); // current year
                        mMonth = c.get(Calendar.MONTH); // current month
                        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                        // create date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Executive_Mis_TaskList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // set day of month , month and year value in the text view
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, monthOfYear);
                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        to_date.setText(dateFormat.format(calendar.getTime()));
                                        mDay = dayOfMonth;
                                        mMonth = monthOfYear;
                                        mYear = year;
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });

                // Submit: if both dates are empty, tasks load without the picked range. If only
                // one is empty, a toast appears and the dialog stays open. If both are set, their
                // order is checked before loading.
                bt_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refreshes the fields from what the pickers wrote, since custom_data
                        // sends strDate1 and strDate2.
                        strDate1 = from_date.getText().toString();
                        strDate2 = to_date.getText().toString();

                        // Empty text on both sides means no range was picked, so executivedata is
                        // used instead of custom_data.
                        if (from_date.getText().toString().equals("") && to_date.getText().toString().equals("")) {

                            executivedata();
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);

                        } else if (from_date.getText().toString().equals("")) {

                            Toast.makeText(Executive_Mis_TaskList.this, "please select from date", Toast.LENGTH_SHORT).show();

                        } else if (to_date.getText().toString().equals("")) {

                            Toast.makeText(Executive_Mis_TaskList.this, "please select To date", Toast.LENGTH_SHORT).show();

                        } else {

                            // Parses with the same yyyy-MM-dd pattern the pickers write. A parse
                            // failure is only printed and leaves that Date null.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date d1 = null;
                            Date d2 = null;

                            try {
                                d1 = sdf.parse(strDate1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                d2 = sdf.parse(strDate2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Caluculate time difference
                            // in milliseconds
                            if (compareTo(d1, d2) < 0L) {
                                // A from date earlier than the to date loads the range. For
                                // example, a from date one day before the to date gives a
                                // difference of -86,400,000 ms and takes this branch.
                                custom_data();
                            } else if (compareTo(d1, d2) > 0L) {
                                // A from date after the to date only shows a toast, and no request
                                // is sent.
                                Toast.makeText(Executive_Mis_TaskList.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();
                            } else {
                                System.out.println("d1 is equal to d2");
                                // Equal dates give a difference of 0 and load a single-day range
                                // through the same call.
                                custom_data();
                            }
                            // Dismissed after any of the three order outcomes, including the
                            // toast-only one, and the search button comes back.
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Closes without loading anything, so the current list stays as it is.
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
        // Clears the search text, slides the search bar away and restores the list handed over in
        // the Intent, replacing any list a filter loaded.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etsearch.setText("");
                Animation animation = AnimationUtils.loadAnimation(Executive_Mis_TaskList.this, R.anim.alpha);
                animation.reset();
                Animation animation1 = AnimationUtils.loadAnimation(Executive_Mis_TaskList.this, R.anim.slide_left_to_right_fast);
                animation.reset();
                // Only the slide animation is started on the bar.
                dashboard_searchbar_layout.startAnimation(animation1);
                search_bn.setVisibility(View.VISIBLE);
                // The bar is set GONE 700 ms later, so it stays visible while the slide plays
                // instead of vanishing at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);
                    }
                }, 700);


                // Rebuilds the list exactly as onCreate did, from the same captured Intent lists.
                if (strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                }
                else {
                    ArrayList<TaskModel> tt1 = new ArrayList<TaskModel>();
                    tt1.clear();

                    for(int i=0;i<arraysrno.size();i++)
                    {
                        TaskModel tm1 =new TaskModel();
                        tm1.setArraysrno(arraysrno.get(i));
                        tm1.setArrayid(arrayid.get(i));
                        tm1.setArraytaskname(arraytaskname.get(i));
                        tm1.setArraydateofassing(arraydateofassing.get(i));
                        tm1.setArrayduedate(arrayduedate.get(i));
                        tm1.setArraystatus(arraystatus.get(i));
                        tm1.setArrayassignby(arrayassignby.get(i));
                        tm1.setArrayassignto(arrayassignto.get(i));
                        tt1.add(tm1);
                    }

                    list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_TaskList.this, 1));
                    adapter = new GalleryLinearCloseTaskAdapter(Executive_Mis_TaskList.this,tt1);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Executive_Mis_TaskList.this, 1);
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
    /**
     * Returns date1 minus date2 in milliseconds: negative when date1 is earlier, zero when the
     * dates are equal, positive when it is later. For example, dates one day apart give
     * ±86,400,000. Both dates must be non-null, and the submit handler uses only the sign.
     */
    public static long compareTo(Date date1, Date date2)
    {
        return ((date1.getTime() - date2.getTime()));
    }

    /**
     * Binds every view the screen uses and sets the header texts. It must run after setContentView
     * and before any listener or request code touches these fields.
     */
    public void setGui() {
        // userInfo is created here, so every request depends on setGui having run.
        userInfo= new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("List of Closed Task");

        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        // Shows the current user's name taken from userInfo.
        user_name_ac.setText(userInfo.Username());

        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        // Container shown together with a task list and hidden when the empty view is shown.
        coordinatorLayout = findViewById(R.id.linearlayout);
        list_menu_items = (RecyclerView) findViewById(R.id.list_menu_items);
        emptyview = (LinearLayout) findViewById(R.id.empty_view);


        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);

        bt_school_logo = (ImageButton) findViewById(R.id.bt_school_logo);
        // Kept invisible, although onCreate gives it a listener that opens AddTask.
        bt_school_logo.setVisibility(View.INVISIBLE);
        // The button with id fab is bound as bt_addquery.
        bt_addquery = (Button) findViewById(R.id.fab);
        bt_add = (Button) findViewById(R.id.bt_add);

        etsearch = (EditText) findViewById(R.id.search);

        search_bn = (ImageButton) findViewById(R.id.search_bn);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
    }

    private void loadquerylist() {
        ArrayList<String> arraysrno = new ArrayList<String>();
        ArrayList<String> arrayid = new ArrayList<String>();
        ArrayList<String> arrayquery = new ArrayList<String>();
        ArrayList<String> arraydate = new ArrayList<String>();
        ArrayList<String> arraystatus = new ArrayList<String>();
        ArrayList<String> arraytitle = new ArrayList<String>();

        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("executiveid", "0");


        new Web_Json(Executive_Mis_TaskList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            String error1, msg1, result1;

            private void parseResponsefordoc(String response) {

                if (response != null) {

                    try {
                        JSONArray test = new JSONArray(response);
                        for (int i = 0; i < test.length(); i++) {
                            try {
                                JSONObject object = test.getJSONObject(i);

                                error1 = object.getString("error");
                                if (error1.contains("true")) {
                                    msg1 = object.getString("message");
                                    result1 = object.getString("result");
                                    Toast.makeText(Executive_Mis_TaskList.this, "" + msg1, Toast.LENGTH_SHORT).show();
                                } else {
                                    arraysrno.add(object.getString("Sno"));
                                    arrayid.add(object.getString("Executiveid"));
                                    arraytitle.add(object.getString("Name"));
                                    arrayquery.add(object.getString("mobileno"));
                                    arraydate.add(object.getString("address"));
                                    arraystatus.add(object.getString("status"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error1.contains("false")) {
                            list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_TaskList.this, 1));
                            list_menu_items.setAdapter(new GalleryLinearQueryAdapter(arraysrno, arrayid, arrayquery, arraydate, arraystatus, arraytitle, Executive_Mis_TaskList.this));
                            Toast.makeText(Executive_Mis_TaskList.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {

                    }
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);
    }

    /**
     * Requests the company's executive names and hands the response to parseres_query. Any
     * exception escaping the parser is caught here and ignored, so the spinner keeps its previous
     * contents.
     */
    public void title() {

        HashMap<String, String> hashMap = new HashMap<>();
        // Only the company id is sent with this request.
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(Executive_Mis_TaskList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_query(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);
    }

    /**
     * Turns the executive JSON array into three index-aligned lists and binds them to sp_title. A
     * null response is ignored, and a body that is not a JSON array shows an alert.
     */
    private void parseres_query(String response) {
        if (response != null) {
            add_title_list.clear();
            try {
                JSONArray test = new JSONArray(response);
                Log.d("response", response);



                // Cleared together so that positions in titlelist and titlelistid stay aligned.
                add_title_list.clear();
                titlelist.clear();
                titlelistid.clear();
                for (int i = 0; i < test.length(); i++) {
                    try {
                        JSONObject object = test.getJSONObject(i);
                        // getInt and getString throw when a field is missing. That skips the row
                        // through the inner catch before anything is added, which keeps the lists
                        // aligned.
                        SectionModal items = new SectionModal(object.getInt("Executiveid"), object.getString("Executivename"));
                        items.setId(object.optInt("Executiveid"));
                        // The SectionModal keeps the name with '~' replaced by ','. The spinner
                        // list below keeps the raw name.
                        items.setName(object.optString("Executivename").replace("~", ","));
                        add_title_list.add(items);

                        titlelistid.add(object.optString("Executiveid"));
                        titlelist.add(object.optString("Executivename"));

                        // The adapter and listener are reinstalled after each row, so after the
                        // last row the spinner shows the full list.
                        sp_title.setAdapter(new ArrayAdapter(Executive_Mis_TaskList.this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position i maps to the id at the same index in titlelistid. For
                                // example, selecting the third name stores the third id, which
                                // custom_data and executivedata send as executiveid.
                                titleid = String.valueOf(titlelistid.get(i));
                                Log.d("executiveid", titleid);
                                titlename = String.valueOf(sp_title.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (JSONException e) {
                // Shown when the body cannot be parsed as a JSON array. The lists stay as cleared
                // above.
                new AlertDialog.Builder(Executive_Mis_TaskList.this).setTitle("").setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads closed tasks for the chosen executive between strDate1 and strDate2 and replaces the
     * list with the result. Row values are collected into these eight local lists inside the
     * callback, then turned into TaskModels.
     */
    public void custom_data() {
        ArrayList<String> arraysrno = new ArrayList<String>();
        ArrayList<String> arrayid = new ArrayList<String>();
        ArrayList<String> arraytaskname = new ArrayList<String>();
        ArrayList<String> arraydateofassing = new ArrayList<String>();
        ArrayList<String> arraystatus = new ArrayList<String>();
        ArrayList<String> arrayduedate = new ArrayList<String>();
        ArrayList<String> arrayassignby = new ArrayList<String>();
        ArrayList<String> arrayassignto = new ArrayList<String>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassignby.clear();
        arrayassignto.clear();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("userid", userInfo.UserId());
        // Sends whatever titleid the spinner last stored. The value is not checked here.
        hashMap.put("executiveid", titleid);
        hashMap.put("fromdate", strDate1);
        hashMap.put("toidate", strDate2);
        // "Yes" marks this request as using the picked range, unlike the "No" that executivedata
        // sends.
        hashMap.put("datetype", "Yes");

        new Web_Json(Executive_Mis_TaskList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }


            // Each array element carries error, message and result. Only elements whose error does
            // not contain "true" add a row.
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray test = new JSONArray(response);
                        // Keeps the error of the last element read, which decides the outcome
                        // after the loop. An empty array leaves it empty, so neither branch below
                        // runs and the screen stays unchanged.
                        String error = "";
                        for (int i = 0; i < test.length(); i++) {
                            try {
                                JSONObject object = test.getJSONObject(i);
                                error = object.getString("error");
                                // These reads throw when the key is missing, and the inner catch
                                // then skips the element.
                                object.getString("message");
                                object.getString("result");

                                // An error element switches to the empty view at once.
                                if (error.contains("true")) {

                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {

                                    // Response keys map to the TaskModel setters by position:
                                    // taskid to id, Task to task name, then Assigndate, DueDate,
                                    // Status, TaskGivenBy and Assignto in turn.
                                    arraysrno.add(object.getString("Sno"));
                                    arrayid.add(object.getString("taskid"));
                                    arraytaskname.add(object.getString("Task"));
                                    arraydateofassing.add(object.getString("Assigndate"));
                                    arrayduedate.add(object.getString("DueDate"));
                                    arraystatus.add(object.getString("Status"));
                                    arrayassignby.add(object.getString("TaskGivenBy"));
                                    arrayassignto.add(object.getString("Assignto"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // If the last element's error contains "true", the empty view stays.
                        // Otherwise any collected rows replace the list; with no rows, the current
                        // list is left as it is.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else if (arraysrno.size() > 0) {
                            ArrayList<TaskModel> tt = new ArrayList<TaskModel>();
                            tt.clear();

                            // Builds one TaskModel per collected serial number, reading the other
                            // seven lists at the same index.
                            for(int i=0;i<arraysrno.size();i++)
                            {
                                TaskModel tm =new TaskModel();
                                tm.setArraysrno(arraysrno.get(i));
                                tm.setArrayid(arrayid.get(i));
                                tm.setArraytaskname(arraytaskname.get(i));
                                tm.setArraydateofassing(arraydateofassing.get(i));
                                tm.setArrayduedate(arrayduedate.get(i));
                                tm.setArraystatus(arraystatus.get(i));
                                tm.setArrayassignby(arrayassignby.get(i));
                                tm.setArrayassignto(arrayassignto.get(i));
                                tt.add(tm);
                            }
                            if (tt.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            }

                            // A fresh adapter replaces the old one rather than updating it.
                            list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_TaskList.this, 1));
                            adapter = new GalleryLinearCloseTaskAdapter(Executive_Mis_TaskList.this,tt);
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Executive_Mis_TaskList.this, 1);
                            list_menu_items.setLayoutManager(mLayoutManager);

                            list_menu_items.setItemAnimator(new DefaultItemAnimator());
                            list_menu_items.setAdapter(adapter);
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON array shows this alert and leaves the list
                        // unchanged.
                        new android.app.AlertDialog.Builder(Executive_Mis_TaskList.this).setTitle("").setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.FilerTaskclosedata);
    }


    /**
     * Sends the same request to the same endpoint as custom_data, and parses the response the same
     * way. Here datetype is "No", and fixed fromdate and toidate strings replace the picked range.
     * The submit handler calls it when both date texts are empty.
     */
    public void executivedata() {
        ArrayList<String> arraysrno = new ArrayList<String>();
        ArrayList<String> arrayid = new ArrayList<String>();
        ArrayList<String> arraytaskname = new ArrayList<String>();
        ArrayList<String> arraydateofassing = new ArrayList<String>();
        ArrayList<String> arraystatus = new ArrayList<String>();
        ArrayList<String> arrayduedate = new ArrayList<String>();
        ArrayList<String> arrayassignby = new ArrayList<String>();
        ArrayList<String> arrayassignto = new ArrayList<String>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassignby.clear();
        arrayassignto.clear();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("userid", userInfo.UserId());
        // Sends whatever titleid the spinner last stored, exactly as custom_data does.
        hashMap.put("executiveid", titleid);
        hashMap.put("fromdate", "1990-01-01");
        hashMap.put("toidate", "1995-01-01");
        // "No" distinguishes this request from custom_data's "Yes". The date strings above do not
        // come from the dialog.
        hashMap.put("datetype", "No");

        new Web_Json(Executive_Mis_TaskList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }


            // Uses the same rule as custom_data's parser: the error of the last element decides
            // between the empty view and a rebuilt list.
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray test = new JSONArray(response);
                        // An empty array leaves this empty, so neither outcome branch runs and the
                        // screen stays as it was.
                        String error = "";
                        for (int i = 0; i < test.length(); i++) {
                            try {
                                JSONObject object = test.getJSONObject(i);
                                error = object.getString("error");
                                // A missing message or result key throws here, and the element is
                                // skipped with nothing added.
                                object.getString("message");
                                object.getString("result");

                                if (error.contains("true")) {

                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {

                                    arraysrno.add(object.getString("Sno"));
                                    arrayid.add(object.getString("taskid"));
                                    arraytaskname.add(object.getString("Task"));
                                    arraydateofassing.add(object.getString("Assigndate"));
                                    arrayduedate.add(object.getString("DueDate"));
                                    arraystatus.add(object.getString("Status"));
                                    arrayassignby.add(object.getString("TaskGivenBy"));
                                    arrayassignto.add(object.getString("Assignto"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // If the last error contains "true", only the empty view is shown.
                        // Otherwise the collected rows, if any, replace the list.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else if (arraysrno.size() > 0) {
                            ArrayList<TaskModel> tt = new ArrayList<TaskModel>();
                            tt.clear();

                            // Builds one TaskModel per collected serial number, reading every list
                            // at the same index.
                            for(int i=0;i<arraysrno.size();i++)
                            {
                                TaskModel tm =new TaskModel();
                                tm.setArraysrno(arraysrno.get(i));
                                tm.setArrayid(arrayid.get(i));
                                tm.setArraytaskname(arraytaskname.get(i));
                                tm.setArraydateofassing(arraydateofassing.get(i));
                                tm.setArrayduedate(arrayduedate.get(i));
                                tm.setArraystatus(arraystatus.get(i));
                                tm.setArrayassignby(arrayassignby.get(i));
                                tm.setArrayassignto(arrayassignto.get(i));
                                tt.add(tm);
                            }
                            if (tt.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            }

                            list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_TaskList.this, 1));
                            adapter = new GalleryLinearCloseTaskAdapter(Executive_Mis_TaskList.this,tt);
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Executive_Mis_TaskList.this, 1);
                            list_menu_items.setLayoutManager(mLayoutManager);

                            list_menu_items.setItemAnimator(new DefaultItemAnimator());
                            list_menu_items.setAdapter(adapter);
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // Shown when the response is not a JSON array, and the list is left
                        // unchanged.
                        new android.app.AlertDialog.Builder(Executive_Mis_TaskList.this).setTitle("").setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.FilerTaskclosedata);
    }

    /**
     * Runs the default back handling, then opens Executive_Mis and finishes this activity. Back
     * from this screen therefore goes to Executive_Mis.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Executive_Mis_TaskList.this, Executive_Mis.class));
        finish();
    }

    public void submit_followup() {

    }
}

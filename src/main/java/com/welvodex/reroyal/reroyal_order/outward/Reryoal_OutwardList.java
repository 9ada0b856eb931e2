/*
 * Shows a single-column list of outward task rows and lets the user re-filter it by executive and
 * date range through a remote service. onCreate binds views through setGui, builds the first list
 * from parallel string arrays passed in the launching intent, and wires the header buttons. The
 * filter dialog fetches executive names through title and parseres_query, which fill the spinner
 * and let a selection set titleid. Its submit button then calls executivedata or custom_data,
 * which post titleid and the dates and rebuild the RecyclerView from the JSON reply. Closing the
 * search bar rebuilds the list from the intent arrays again.
 */
package com.welvodex.reroyal.reroyal_order.outward;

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
 * Activity screen for the outward list; the RecyclerView, the empty view and the filter dialog's
 * spinner are shared fields that the network callbacks write into, so views must be bound before
 * any request is sent.
 */
public class Reryoal_OutwardList extends AppCompatActivity {

    TextView user_name_ac, activity_name, from_date, to_date;
    Button bt_addquery, bt_add;
    ImageButton bt_school_logo, button_back, search_bn, search_cancel;
    LinearLayout dashboard_searchbar_layout,lay_parent, emptyview, lay_personal;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    FrameLayout coordinatorLayout;
    FloatingActionMenu materialDesignFAM;
    UserInfo userInfo;
    private RecyclerView list_menu_items;
    private List<ExecutiveModal> albumList;
    private GalleryLinearReroyalOutwardAdapter adapter;
    private CartListAdapter mAdapter;
    private List<Item> cartList;
    private List<ExecutiveModal> movieListFiltered;
    AlertDialog alertD;
    ArrayList<String> menu_item_list, menu_id_list, menu_item_name_list;
    EditText etsearch;
    Dialog dialog;
    Spinner spstatus, sp_title;
    /**
     * strType comes from the intent and picks between the empty view and the list; strDate1 and
     * strDate2 hold the dialog's from and to dates as yyyy-MM-dd text; titleid and titlename hold
     * the spinner's current executive.
     */
    String strType,strDate1, strDate2,titleid,titlename;
    File file;
    /**
     * titlelist and titlelistid are filled together, one entry per reply row, so a spinner
     * position indexes both lists and maps a shown name to its id.
     */
    ArrayList<String> titlelist,titlelistid;
    ArrayList<SectionModal> add_title_list;
    ImageView imageView;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    String uploadImage = "";
    /**
     * Year, zero-based month and day used to open the date pickers; both pickers share these three
     * fields.
     */
    int mYear, mMonth, mDay;


    /**
     * Binds the views, then shows either the empty view or a list built from the intent's arrays,
     * and wires back, entry, search and filter controls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_order);
        // setGui must run after setContentView and before anything below, because every view
        // reference used here is assigned in it.
        setGui();

        // Passes zero to the pending-notification counter in Recivecount as the screen opens.
        Recivecount.setPendingNotificationsCount(0);

        titlelist=new ArrayList<>();
        titlelist.clear();
        titlelistid=new ArrayList<>();
        titlelistid.clear();
        add_title_list=new ArrayList<>();
        add_title_list.clear();

        // The launching intent must supply strType and, unless strType is "1", the five arrays
        // read below.
        strType = getIntent().getStringExtra("strType");
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arraytaskname = (ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");
        ArrayList<String> arraydateofassing = (ArrayList<String>) getIntent().getSerializableExtra("arraydateofassing");
        ArrayList<String> arrayduedate = (ArrayList<String>) getIntent().getSerializableExtra("arrayduedate");


        // strType "1" means there is nothing to show, so only the empty view is visible.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        } else {
            ArrayList<TaskModel> taskList = new ArrayList<>();
            taskList.clear();
            // The loop runs over arraysrno's size, so every other array must be at least that
            // long; the row at index i takes element i of each array. Only these five fields are
            // set here, so status and assignee fields stay unset in this first list.
            for (int i = 0; i < arraysrno.size(); i++) {
                TaskModel obj = new TaskModel();
                obj.setArraysrno(arraysrno.get(i));
                obj.setArrayid(arrayid.get(i));
                obj.setArraytaskname(arraytaskname.get(i));
                obj.setArraydateofassing(arraydateofassing.get(i));
                obj.setArrayduedate(arrayduedate.get(i));
                taskList.add(obj);
            }
            // A span count of 1 makes the grid a single-column list; the second GridLayoutManager
            // set below replaces this one and is the one left in place.
            list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
            adapter = new GalleryLinearReroyalOutwardAdapter(this, taskList);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            list_menu_items.setLayoutManager(mLayoutManager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);
            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // The second floating action item is hidden whenever a task list is shown; custom_data
            // and executivedata do the same.
            floatingActionButton2.setVisibility(View.GONE);
        }


        // The header back button goes to Dashboard and closes this screen, the same as the system
        // back key.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent message = new Intent(Reryoal_OutwardList.this, Dashboard.class);
                startActivity(message);
                finish();
            }
        });

        // This header button opens OutwardEntry and finishes this screen, so returning needs a new
        // launch of the list.
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent message = new Intent(Reryoal_OutwardList.this, OutwardEntry.class);
                startActivity(message);
                finish();
            }
        });
        // Only an empty search field is handled: it shows a toast. Returning false leaves the
        // key's default editor action in place.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionid, KeyEvent event) {

                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(Reryoal_OutwardList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        // The filter button starts hidden; the dialog's cancel and submit paths and the search-bar
        // close handler make it visible.
        search_bn.setVisibility(View.INVISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the executive list and calling title() first starts the fetch that
                // fills the dialog's spinner; the reply writes into sp_title, which is assigned
                // from the dialog below.
                add_title_list.clear();
                title();
                search_bn.setVisibility(View.GONE);
                dialog = new Dialog(Reryoal_OutwardList.this);
                dialog.setContentView(R.layout.newfilter);
                // Not cancelable, so only the cancel and submit buttons can close the dialog, and
                // each path that closes it shows the filter button again.
                dialog.setCancelable(false);
                Button submit = dialog.findViewById(R.id.bt_add);
                Button cancel = dialog.findViewById(R.id.bt_cancel);
                sp_title=dialog.findViewById(R.id.sp_companylist);
                // These locals shadow the fields of the same name; the pickers and the submit
                // handler read and write the dialog's own date views.
                final TextView from_date=dialog.findViewById(R.id.fromdate);
                final TextView to_date=dialog.findViewById(R.id.todate);
                // Read from freshly inflated views, so these hold whatever the layout gives the
                // date fields until submit reads them again.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();

                from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading today's date here means the picker always opens on the current
                        // day, not on the last date picked.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Reryoal_OutwardList.this, new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                Calendar myCalendar = Calendar.getInstance();
                                // DatePicker's monthOfYear and Calendar.MONTH are both zero-based,
                                // so the value passes straight through; month index 0 formats as
                                // 01 in the text below.
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String Date = "yyyy-MM-dd";

                                // Locale.ENGLISH keeps the digits ASCII so the text parses with
                                // the yyyy-MM-dd format used on submit.
                                SimpleDateFormat sdf = new SimpleDateFormat(Date, Locale.ENGLISH);
                                from_date.setText(sdf.format(myCalendar.getTime()));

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
                        // Same flow as the from-date picker, writing into the to-date view; it
                        // also reopens on today's date.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Reryoal_OutwardList.this, new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                Calendar myCalendar = Calendar.getInstance();
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String Date = "yyyy-MM-dd";

                                SimpleDateFormat sdf = new SimpleDateFormat(Date, Locale.ENGLISH);
                                to_date.setText(sdf.format(myCalendar.getTime()));

                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }
                        }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-reading both views here picks up the dates set by the pickers after
                        // the dialog opened.
                        strDate1 = from_date.getText().toString();
                        strDate2 = to_date.getText().toString();

                        // Both dates empty means no date filter, so executivedata runs and the
                        // dialog closes. Exactly one empty date only shows a toast and leaves the
                        // dialog open for correction.
                        if (from_date.getText().toString().equals("") && to_date.getText().toString().equals("")) {
                            executivedata();
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        } else if (from_date.getText().toString().equals("")) {
                            Toast.makeText(Reryoal_OutwardList.this, "please select from date", Toast.LENGTH_SHORT).show();
                        } else if (to_date.getText().toString().equals("")) {
                            Toast.makeText(Reryoal_OutwardList.this, "please select To date", Toast.LENGTH_SHORT).show();
                        } else {
                            // Both texts come from the pickers in yyyy-MM-dd form, so this pattern
                            // matches what they wrote.
                            SimpleDateFormat dateFormats = new SimpleDateFormat("yyyy-MM-dd");
                            Date d1 = null;
                            Date d2 = null;
                            try {
                                d1 = dateFormats.parse(strDate1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                d2 = dateFormats.parse(strDate2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // A negative difference means from is before to, zero means the same
                            // day; both run the date-filtered request. A positive difference shows
                            // the invalid-selection toast and no request is sent.
                            long difference = compareTo(d1, d2);
                            if (difference < 0) {
                                custom_data();
                            } else if (difference > 0) {
                                Toast.makeText(Reryoal_OutwardList.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();
                            } else {
                                System.out.println("d1 is equal to d2");
                                custom_data();
                            }

                            // Reached for all three comparison outcomes, so the dialog also closes
                            // after the invalid-date toast.
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        }
                    }
                });


                // Closes the dialog without sending a request and shows the filter button again.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        search_bn.setVisibility(View.VISIBLE);
                    }
                });


                dialog.show();
            }
        });

        // Clears the search text, slides the search bar out, hides it after 700 ms, and rebuilds
        // the list from the intent arrays.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etsearch.setText("");
                Animation alphaAnimation = AnimationUtils.loadAnimation(Reryoal_OutwardList.this, R.anim.alpha);
                alphaAnimation.reset();
                // Slide the search layout out
                Animation zoomInOutAnimations = AnimationUtils.loadAnimation(Reryoal_OutwardList.this, R.anim.slide_left_to_right_fast);

                alphaAnimation.reset();
                dashboard_searchbar_layout.startAnimation(zoomInOutAnimations);
                search_bn.setVisibility(View.VISIBLE);
                // The delayed GONE lets the slide animation play before the layout is hidden;
                // setting GONE at once would cut the animation off.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);
                    }
                }, 700);

                // Repeats onCreate's choice between empty view and list, restoring the intent's
                // original rows and discarding any filtered result shown before.
                if (strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                } else {
                    ArrayList<TaskModel> taskList = new ArrayList<>();
                    taskList.clear();
                    // The arrays are the effectively final locals from onCreate, so these are the
                    // same rows that were first shown.
                    for (int i = 0; i < arraysrno.size(); i++) {
                        TaskModel obj = new TaskModel();
                        obj.setArraysrno(arraysrno.get(i));
                        obj.setArrayid(arrayid.get(i));
                        obj.setArraytaskname(arraytaskname.get(i));
                        obj.setArraydateofassing(arraydateofassing.get(i));
                        obj.setArrayduedate(arrayduedate.get(i));
                        taskList.add(obj);
                    }
                    list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_OutwardList.this, 1));
                    adapter = new GalleryLinearReroyalOutwardAdapter(Reryoal_OutwardList.this, taskList);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Reryoal_OutwardList.this, 1);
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
     * Returns d1 minus d2 in milliseconds: negative when d1 is earlier, zero when equal, positive
     * when later. For example, d1 one day before d2 gives -86,400,000.
     */
    public static long compareTo(Date d1, Date d2) {
        return d1.getTime() - d2.getTime();
    }

    /**
     * Binds every header, list and search view and creates userInfo, which supplies the user name
     * shown here and the company and user ids sent in each request.
     */
    public void setGui() {

        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Outward List");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = findViewById(R.id.linearlayout);
        list_menu_items = findViewById(R.id.list_menu_items);
        emptyview = findViewById(R.id.empty_view);
        materialDesignFAM = findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = findViewById(R.id.material_design_floating_action_menu_item3);
        bt_school_logo = findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.VISIBLE);
        bt_addquery = findViewById(R.id.fab);
        bt_add = findViewById(R.id.bt_add);
        etsearch = findViewById(R.id.search);
        search_bn = findViewById(R.id.search_bn);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = findViewById(R.id.search_cancel);
    }


    /**
     * Posts userid, compid and executiveid "0" to the executive list endpoint and, on success,
     * shows the rows through GalleryLinearQueryAdapter.
     */
    private void loadquerylist() {
        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arrayquery = new ArrayList<>();
        final ArrayList<String> arraydate = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arraytitle = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("executiveid", "0");
        new Web_Json(Reryoal_OutwardList.this, new RequestCallbacks() {
            // error1 keeps the value from the last row parsed, so the check after the loop depends
            // on the last row only.
            String error1, msg1, result1;

            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String result) {
                if (result != null) {

                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error1 = jsonObject.getString("error");
                                // A row whose error text contains "true" carries a message that is
                                // shown as a toast; it adds nothing to the lists.
                                if (error1.contains("true")) {
                                    msg1 = jsonObject.getString("message");
                                    result1 = jsonObject.getString("result");
                                    Toast.makeText(Reryoal_OutwardList.this, "" + msg1, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Six parallel lists are filled from the same row so they stay
                                    // index-aligned; note arrayquery takes mobileno and arraydate
                                    // takes address.
                                    arraysrno.add(jsonObject.getString("Sno"));
                                    arrayid.add(jsonObject.getString("Executiveid"));
                                    arraytitle.add(jsonObject.getString("Name"));
                                    arrayquery.add(jsonObject.getString("mobileno"));
                                    arraydate.add(jsonObject.getString("address"));
                                    arraystatus.add(jsonObject.getString("status"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter is bound only when the last row's error text contains
                        // "false".
                        if (error1.contains("false")) {
                            list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_OutwardList.this, 1));
                            list_menu_items.setAdapter(new GalleryLinearQueryAdapter(arraysrno, arrayid, arrayquery, arraydate, arraystatus, arraytitle, Reryoal_OutwardList.this));
                            Toast.makeText(Reryoal_OutwardList.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {

                    }
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);

    }

    /**
     * Posts the company id to the executive name endpoint and passes the reply to parseres_query;
     * any exception raised while parsing is caught and dropped.
     */
    public void title() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(Reryoal_OutwardList.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseres_query(result);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map1).execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);
    }

    /**
     * Rebuilds add_title_list, titlelist and titlelistid from the reply and binds the filter
     * spinner to the names; a reply that is not a JSON array shows an alert instead.
     */
    private void parseres_query(String result) {
        if (result != null) {
            add_title_list.clear();
            titlelist.clear();
            titlelistid.clear();
            try {
                JSONArray jsonArray = new JSONArray(result);
                Log.d("response", result);
                add_title_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getInt and getString throw when Executiveid or Executivename is missing,
                        // so that row is skipped before any list is touched, which keeps titlelist
                        // and titlelistid aligned.
                        SectionModal society = new SectionModal(jsonObject.getInt("Executiveid"), jsonObject.getString("Executivename"));
                        society.setId(jsonObject.optInt("Executiveid"));
                        // The model's name has each "~" turned into ","; titlelist below keeps the
                        // raw name, so a reply name "A~B" is stored as "A,B" in the model but
                        // shown as "A~B" in the spinner.
                        society.setName(jsonObject.optString("Executivename").replace("~", ","));
                        add_title_list.add(society);
                        titlelistid.add(jsonObject.optString("Executiveid"));
                        titlelist.add(jsonObject.optString("Executivename"));

                        // The adapter and listener are set on every pass, so after the loop the
                        // spinner is bound to the full titlelist.
                        sp_title.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position indexes titlelistid because both lists were filled in
                                // the same row order; titleid is what custom_data and
                                // executivedata send as executiveid.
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
                // Uses this class as the builder's Context, since parseres_query is a method of
                // the activity itself.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

                e.printStackTrace();
            }
        }
    }

    /**
     * Posts compid, userid, the selected executive, the from and to dates and datetype "Yes" to
     * the task filter endpoint, then shows the matching tasks.
     */
    public void custom_data() {
        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arraytaskname = new ArrayList<>();
        final ArrayList<String> arraydateofassing = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arrayduedate = new ArrayList<>();
        final ArrayList<String> arrayassignby = new ArrayList<>();
        final ArrayList<String> arrayassignto = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassignby.clear();
        arrayassignto.clear();

        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("executiveid", titleid);
        map.put("fromdate", strDate1);
        // The key is spelled "toidate" in the request map; executivedata sends the same key.
        map.put("toidate", strDate2);
        map.put("datetype", "Yes");
        new Web_Json(Reryoal_OutwardList.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // Starts empty so that an empty reply array leaves the error check below
                        // false; the lists stay empty and the list already shown is left
                        // unchanged.
                        String error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                // These reads throw if message or result is missing, which skips
                                // that row through the catch below.
                                jsonObject.getString("message");
                                jsonObject.getString("result");
                                // A row with error text containing "true" switches to the empty
                                // view; other rows add one entry to each of the eight parallel
                                // lists.
                                if (error.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {
                                    arraysrno.add(jsonObject.getString("Sno"));
                                    arrayid.add(jsonObject.getString("taskid"));
                                    arraytaskname.add(jsonObject.getString("Task"));
                                    arraydateofassing.add(jsonObject.getString("Assigndate"));
                                    arrayduedate.add(jsonObject.getString("DueDate"));
                                    arraystatus.add(jsonObject.getString("Status"));
                                    arrayassignby.add(jsonObject.getString("TaskGivenBy"));
                                    arrayassignto.add(jsonObject.getString("Assignto"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // error holds the last row's value, so a final error row shows the empty
                        // view even if earlier rows held tasks.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else {
                            if (arraysrno.size() > 0) {
                                ArrayList<TaskModel> materialInformation = new ArrayList<>();
                                materialInformation.clear();
                                // Builds one TaskModel per collected row with all eight fields,
                                // unlike the intent-built list, which sets only five.
                                for (int i = 0; i < arraysrno.size(); i++) {
                                    TaskModel obj = new TaskModel();
                                    obj.setArraysrno(arraysrno.get(i));
                                    obj.setArrayid(arrayid.get(i));
                                    obj.setArraytaskname(arraytaskname.get(i));
                                    obj.setArraydateofassing(arraydateofassing.get(i));
                                    obj.setArrayduedate(arrayduedate.get(i));
                                    obj.setArraystatus(arraystatus.get(i));
                                    obj.setArrayassignby(arrayassignby.get(i));
                                    obj.setArrayassignto(arrayassignto.get(i));
                                    materialInformation.add(obj);
                                }

                                if (materialInformation.size() > 0) {
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }

                                // Replaces the adapter each time, so a new filter result fully
                                // replaces the rows shown before.
                                list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_OutwardList.this, 1));
                                adapter = new GalleryLinearReroyalOutwardAdapter(Reryoal_OutwardList.this, materialInformation);
                                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Reryoal_OutwardList.this, 1);
                                list_menu_items.setLayoutManager(mLayoutManager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not a JSON array shows this alert and leaves the current
                        // list in place.
                        new android.app.AlertDialog.Builder(Reryoal_OutwardList.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);

    }


    /**
     * Same request and parsing as custom_data, but sends fixed from and to date literals with
     * datetype "No"; the submit handler calls it when both date fields are empty.
     */
    public void executivedata() {
        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arraytaskname = new ArrayList<>();
        final ArrayList<String> arraydateofassing = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arrayduedate = new ArrayList<>();
        final ArrayList<String> arrayassignby = new ArrayList<>();
        final ArrayList<String> arrayassignto = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassignby.clear();
        arrayassignto.clear();

        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("executiveid", titleid);
        map.put("fromdate", "1990-01-01");
        map.put("toidate", "1995-01-01");
        // datetype "No" is the only flag that differs in meaning from custom_data's request; the
        // date values sent with it are constant.
        map.put("datetype", "No");
        new Web_Json(Reryoal_OutwardList.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        String error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                jsonObject.getString("message");
                                jsonObject.getString("result");
                                if (error.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {
                                    arraysrno.add(jsonObject.getString("Sno"));
                                    arrayid.add(jsonObject.getString("taskid"));
                                    arraytaskname.add(jsonObject.getString("Task"));
                                    arraydateofassing.add(jsonObject.getString("Assigndate"));
                                    arrayduedate.add(jsonObject.getString("DueDate"));
                                    arraystatus.add(jsonObject.getString("Status"));
                                    arrayassignby.add(jsonObject.getString("TaskGivenBy"));
                                    arrayassignto.add(jsonObject.getString("Assignto"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // As in custom_data, the last row's error decides between the empty view
                        // and the rebuilt list, and an empty reply leaves the screen unchanged.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else {
                            if (arraysrno.size() > 0) {
                                ArrayList<TaskModel> materialInformation = new ArrayList<>();
                                materialInformation.clear();
                                for (int i = 0; i < arraysrno.size(); i++) {
                                    TaskModel obj = new TaskModel();
                                    obj.setArraysrno(arraysrno.get(i));
                                    obj.setArrayid(arrayid.get(i));
                                    obj.setArraytaskname(arraytaskname.get(i));
                                    obj.setArraydateofassing(arraydateofassing.get(i));
                                    obj.setArrayduedate(arrayduedate.get(i));
                                    obj.setArraystatus(arraystatus.get(i));
                                    obj.setArrayassignby(arrayassignby.get(i));
                                    obj.setArrayassignto(arrayassignto.get(i));
                                    materialInformation.add(obj);
                                }

                                if (materialInformation.size() > 0) {
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }

                                // A single-column list again, replacing whatever adapter was bound
                                // before.
                                list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_OutwardList.this, 1));
                                adapter = new GalleryLinearReroyalOutwardAdapter(Reryoal_OutwardList.this, materialInformation);
                                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Reryoal_OutwardList.this, 1);
                                list_menu_items.setLayoutManager(mLayoutManager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(Reryoal_OutwardList.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);

    }

    /**
     * The default back handling runs first, then Dashboard is started and this screen finished,
     * matching the header back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Reryoal_OutwardList.this, Dashboard.class);
        startActivity(intent);
        finish();

    }
    public void submit_followup() {
    }

}

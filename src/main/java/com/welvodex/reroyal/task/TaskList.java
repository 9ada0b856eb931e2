/*
 * Shows a list of tasks in a single-column RecyclerView and lets the user narrow it through a
 * filter dialog. onCreate builds TaskModel rows from parallel string lists passed in the launching
 * Intent, or shows an empty view when strType is "1"; search_cancel later rebuilds the same rows
 * from those lists. The search button opens a dialog. Its spinner is filled by title(), its date
 * fields by date pickers, and its add button calls executivedata() or custom_data(). Both post to
 * the FilerTaskdata endpoint and replace the adapter with the parsed rows. State shared across
 * these steps lives in fields: titleid from the spinner, strDate1 and strDate2 from the dialog,
 * and the title lists.
 */
package com.welvodex.reroyal.task;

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
 * Activity that ties the task list views to the filter dialog and the task web requests;
 * setContentView must come before setGui, and setGui before any listener wiring, because every
 * listener reads fields that setGui assigns.
 */
public class TaskList extends AppCompatActivity {
    /**
     * Single-column list of tasks; each reload gives it a new adapter instead of updating the old
     * one.
     */
    private RecyclerView list_menu_items;
    private GalleryLinearTaskAdapter adapter;
    UserInfo userInfo;
    AlertDialog alertD;
    TextView activity_name,user_name_ac;
    LinearLayout lay_personal, emptyview;
    LinearLayout lay_parent, dashboard_searchbar_layout;
    private CartListAdapter mAdapter;
    private List<Item> cartList;
    /**
     * FrameLayout that holds the list; it and emptyview are toggled as a pair so that one of them
     * is visible.
     */
    FrameLayout coordinatorLayout;
    private List<ExecutiveModal> movieListFiltered;
    private List<ExecutiveModal> albumList;
    EditText etsearch;
    ImageButton button_back, bt_school_logo, search_bn, search_cancel;
    Button bt_addquery, bt_add;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    /**
     * strDate1 and strDate2 hold the from and to dates as yyyy-MM-dd text read from the filter
     * dialog; custom_data sends them as fromdate and toidate, so the submit handler sets them
     * before calling it.
     */
    String uploadImage = "", strDate1, strDate2;
    File file;
    TextView to_date, from_date;
    Spinner spstatus,sp_title;
    ImageView imageView;
    Dialog dialog;
    /**
     * Year, month and day used to open the date pickers; the month is zero-based as in Calendar,
     * and each picker click resets all three to today before showing.
     */
    int mYear;
    int mMonth;
    int mDay;
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_item_name_list;
    ArrayList<String> menu_id_list;
    /**
     * titlelist and titlelistid are parallel: spinner position i maps to id position i, which the
     * selection listener relies on to set titleid.
     */
    ArrayList<String> titlelist;
    ArrayList<String> titlelistid;
    /**
     * Holds SectionModal entries built from the same executive response, with '~' in names
     * replaced by ','.
     */
    ArrayList<SectionModal> add_title_list;
    /**
     * titleid is set only by the spinner's selection listener and is sent as executiveid by
     * custom_data and executivedata; until a selection happens it is null.
     */
    String titleid, titlename, strType ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setGui, since every findViewById there resolves
        // against it.
        setContentView(R.layout.app_bar_task);
        setGui();
        Recivecount.setPendingNotificationsCount(0);
        // The title lists are created here because title() and parseres_query add to them; the
        // search button clears them before each refill.
        add_title_list = new ArrayList<>();
        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list.clear();

        // The launching Intent must supply strType, since it is dereferenced with equals both here
        // and when the search bar is closed.
        strType=(getIntent().getStringExtra("strType"));
        // Eight parallel lists arrive as Serializable extras; row i combines element i of each, so
        // every list needs at least as many entries as arraysrno.
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arraytaskname = (ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");
        ArrayList<String> arraydateofassing = (ArrayList<String>) getIntent().getSerializableExtra("arraydateofassing");
        ArrayList<String> arrayduedate = (ArrayList<String>) getIntent().getSerializableExtra("arrayduedate");
        ArrayList<String> arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");
        ArrayList<String> arrayassignby = (ArrayList<String>) getIntent().getSerializableExtra("arrayassingby");
        ArrayList<String> arrayassignto = (ArrayList<String>) getIntent().getSerializableExtra("arrayassignto");

        // A value of "1" means there are no tasks to show, so only the empty view is made visible
        // and the lists are not iterated.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
       } else {
            // One TaskModel per index; with three serial numbers, for example, the loop makes
            // three rows, each taking element 0, 1 or 2 of every list.
            ArrayList<TaskModel> rowItems = new ArrayList<TaskModel>();
            rowItems.clear();
            for (int i = 0; i < arraysrno.size(); i++) {
                TaskModel menu_item = new TaskModel();
                menu_item.setArraysrno(arraysrno.get(i));
                menu_item.setArrayid(arrayid.get(i));
                menu_item.setArraytaskname(arraytaskname.get(i));
                menu_item.setArraydateofassing(arraydateofassing.get(i));
                menu_item.setArrayduedate(arrayduedate.get(i));
                menu_item.setArraystatus(arraystatus.get(i));
                menu_item.setArrayassignby(arrayassignby.get(i));
                menu_item.setArrayassignto(arrayassignto.get(i));
                    rowItems.add(menu_item);
            }
            list_menu_items.setLayoutManager(new GridLayoutManager(TaskList.this, 1));
            // GalleryLinearTaskAdapter receives this activity and the row list; a
            // GridLayoutManager with span count 1 lays the rows out as a single vertical column.
            adapter = new GalleryLinearTaskAdapter(TaskList.this, rowItems);
            GridLayoutManager manager = new GridLayoutManager(TaskList.this, 1);
            list_menu_items.setLayoutManager(manager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);
            // Showing the list hides the empty view and also hides floatingActionButton2, the same
            // as after every other rebuild.
            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            floatingActionButton2.setVisibility(View.GONE);
        }

            // The header back button opens Dashboard and finishes this activity, so it is not left
            // on the back stack.
            button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskList.this, Dashboard.class);
                startActivity(intent);
                finish();
            }
        });

        // Three controls open AddTask and finish this activity; getting back to the list takes a
        // new launch of TaskList.
        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskList.this, AddTask.class);
                startActivity(intent);
                finish();
            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskList.this, AddTask.class);
                startActivity(intent);
                finish();
            }
        });

        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskList.this, AddTask.class);
                startActivity(intent);
                finish();
            }
        });

        // The search field only warns when it is submitted empty; returning false leaves the
        // editor action unconsumed, so the keyboard's default handling still runs. This text is
        // not used to filter anything.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(TaskList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        // The search button starts visible and is hidden while the filter dialog is open; the
        // paths that close the dialog show it again.
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the title lists before title() refills them, otherwise each opening of
                // the dialog would append the executive names a second time.
                add_title_list.clear();
                titlelist.clear(); titlelistid.clear();
                // title() requests executive names; its parser writes into whatever spinner
                // sp_title refers to, and sp_title is pointed at this dialog's spinner just below.
                title();
                search_bn.setVisibility(View.GONE);
                dialog = new Dialog(TaskList.this);
                dialog.setContentView(R.layout.newfilter);
                // With setCancelable(false), back or an outside tap does not close the dialog;
                // only its add and cancel buttons do, and those restore search_bn.
                dialog.setCancelable(false);
                Button bt_add = (Button) dialog.findViewById(R.id.bt_add);
                Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                sp_title = (Spinner) dialog.findViewById(R.id.sp_companylist);
               final  TextView from_date = (TextView) dialog.findViewById(R.id.fromdate);
               final TextView to_date = (TextView) dialog.findViewById(R.id.todate);
                // These reads capture the initial field text; the add button reads both fields
                // again, and that later read is what the requests use.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();
                from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The picker opens on today's date each time because mYear, mMonth and
                        // mDay are reset from a fresh Calendar on every click, overwriting any
                        // earlier choice.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(TaskList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // monthOfYear is zero-based like Calendar.MONTH, so it is
                                        // set directly; the formatter prints it one-based, so
                                        // monthOfYear 0 becomes MM 01 and 11 becomes 12.
                                        Calendar newDate = Calendar.getInstance();
                                        newDate.set(Calendar.YEAR, year);
                                        newDate.set(Calendar.MONTH, monthOfYear);
                                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        from_date.setText(dateFormatter.format(newDate.getTime()));

                                        // Stores the chosen date, although the next click resets
                                        // these fields to today before the picker opens.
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
                    public void onClick(final View v) {
                        // Works like the from-date picker: reset to today, then the chosen date is
                        // written to to_date as yyyy-MM-dd.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(TaskList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        Calendar newDate = Calendar.getInstance();
                                        newDate.set(Calendar.YEAR, year);
                                        newDate.set(Calendar.MONTH, monthOfYear);
                                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        to_date.setText(dateFormatter.format(newDate.getTime()));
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
                    public void onClick(View v) {
                        // Both dates are re-read at submit time because the pickers may have
                        // changed the text since the dialog opened.
                        strDate1 = from_date.getText().toString();
                        strDate2 = to_date.getText().toString();
                        // With both fields empty, executivedata() runs with datetype No, the
                        // dialog closes and the search button returns.
                        if (from_date.getText().toString().equals("") && to_date.getText().toString().equals("")) {
                               executivedata();
                                dialog.dismiss();
                                search_bn.setVisibility(View.VISIBLE);
                        } else {

                                // If only one date is set, a toast asks for the other and the
                                // dialog stays open, since neither dismiss nor the search button's
                                // visibility is reached on this path.
                                if (from_date.getText().toString().equals("")) {
                                    Toast.makeText(TaskList.this, "please select from date", Toast.LENGTH_SHORT).show();

                                } else if (to_date.getText().toString().equals("")) {
                                    Toast.makeText(TaskList.this, "please select To date", Toast.LENGTH_SHORT).show();

                                } else {
                                    // Both strings come from the pickers in yyyy-MM-dd, so they
                                    // parse back with the same pattern; a ParseException is only
                                    // logged and leaves that Date null.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date d1 = null;
                                    try {
                                        d1 = sdf.parse(strDate1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();

                                    }
                                    Date d2 = null;
                                    try {
                                        d2 = sdf.parse(strDate2);
                                    } catch (ParseException e) {
                                        e.printStackTrace();

                                    }

                                    // compareTo gives d1 minus d2 in milliseconds. A from-date
                                    // before or equal to the to-date runs custom_data; a later one
                                    // only shows a toast. For example, 1000 minus 5000 is -4000,
                                    // so custom_data runs.
                                    if (compareTo(d1, d2) < 0)
                                        custom_data();
                                    else if (compareTo(d1, d2) > 0) {
                                        Toast.makeText(TaskList.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();

                                    } else {
                                        System.out.println("d1 is equal to d2");
                                        custom_data();
                                    }
                                    // The dialog closes and the search button returns in all three
                                    // outcomes, including the invalid order, where no request is
                                    // sent.
                                    dialog.dismiss();
                                    search_bn.setVisibility(View.VISIBLE);
                                }
                        }
                    }
                });
                // Cancel closes the dialog without a request and leaves the current list as it is.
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

        // Closing the search bar slides it out, hides it after 700 ms and rebuilds the list from
        // the launch extras, which replaces any list loaded by the filter dialog.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etsearch.setText("");
                Animation slide_down = AnimationUtils.loadAnimation(TaskList.this,
                        R.anim.alpha);
                slide_down.reset();
                Animation slideR2L = AnimationUtils.loadAnimation(TaskList.this,
                        R.anim.slide_left_to_right_fast);
                slide_down.reset();
                dashboard_searchbar_layout.startAnimation(slideR2L);
                search_bn.setVisibility(View.VISIBLE);
                // Hiding the bar only after the delay leaves the slide animation visible while it
                // runs; setting GONE at once would remove the view before it plays.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);
                    }
                }, 700);
                // Same branch as in onCreate: strType "1" shows the empty view, otherwise the
                // extras captured in onCreate are turned into rows again.
                if (strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                } else {
                    ArrayList<TaskModel> rowItems = new ArrayList<TaskModel>();
                    rowItems.clear();
                    for (int i = 0; i < arraysrno.size(); i++) {
                        TaskModel menu_item = new TaskModel();
                        menu_item.setArraysrno(arraysrno.get(i));
                        menu_item.setArrayid(arrayid.get(i));
                        menu_item.setArraytaskname(arraytaskname.get(i));
                        menu_item.setArraydateofassing(arraydateofassing.get(i));
                        menu_item.setArrayduedate(arrayduedate.get(i));
                        menu_item.setArraystatus(arraystatus.get(i));
                        menu_item.setArrayassignby(arrayassignby.get(i));
                        menu_item.setArrayassignto(arrayassignto.get(i));
                            rowItems.add(menu_item);
                    }


                    list_menu_items.setLayoutManager(new GridLayoutManager(TaskList.this, 1));
                    adapter = new GalleryLinearTaskAdapter(TaskList.this, rowItems);
                    GridLayoutManager manager = new GridLayoutManager(TaskList.this, 1);
                    list_menu_items.setLayoutManager(manager);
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
     * Returns the difference of the two epoch-millisecond times, and callers use only its sign:
     * negative when d1 is earlier, zero when equal, positive when later. Both arguments must be
     * non-null, since getTime is called on each.
     */
    public static long compareTo(Date d1, Date d2) {
        return d1.getTime() - d2.getTime();
    }

    /**
     * Binds every view field used elsewhere and fills the header; it must run after setContentView
     * and before the listener setup in onCreate.
     */
    public void setGui() {
        // userInfo supplies the username shown in the header and the user and company ids that
        // every request sends.
        userInfo=new UserInfo(TaskList.this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("List of Task");
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = (FrameLayout) findViewById(R.id.linearlayout);
        list_menu_items = (RecyclerView) findViewById(R.id.list_menu_items);
        emptyview = (LinearLayout) findViewById(R.id.empty_view);

        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);

        bt_school_logo = (ImageButton)findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.VISIBLE);
        // bt_addquery and bt_add resolve different ids, but in onCreate both lead to AddTask.
        bt_addquery = (Button) findViewById(R.id.fab);
        bt_add = (Button) findViewById(R.id.bt_add);
        etsearch = (EditText) findViewById(R.id.search);

        search_bn = (ImageButton) findViewById(R.id.search_bn);

        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);


    }


    /**
     * Requests the executive list with executiveid 0 and shows it through
     * GalleryLinearQueryAdapter instead of the task adapter. Each array element either carries
     * error true with a message, which is toasted, or holds an executive record whose fields are
     * spread over six parallel lists.
     */
    private void loadquerylist()
    {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arrayquery = new ArrayList<String>();
        final ArrayList<String> arraydate = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arraytitle = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userInfo.UserId());
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("executiveid", "0");
        RequestCallbacks request = new RequestCallbacks() {
            // These are fields of the callback, so after the loop error1 holds the error text of
            // the last element that was read.
            String error1, msg1, result1;
            @Override
            public void success(String responseBody) {
                parseResponsefordoc(responseBody);
            }
            private void parseResponsefordoc(String jsonObject) {
                if (jsonObject != null) {

                    try {

                        JSONArray jsonarray = new JSONArray(jsonObject);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = null;
                            try {
                                jsonobject = jsonarray.getJSONObject(i);
                                error1 = jsonobject.getString("error");
                                if (error1.contains("true")) {
                                    msg1 = jsonobject.getString("message");
                                    result1 = jsonobject.getString("result");
                                    Toast.makeText(TaskList.this, ""+msg1, Toast.LENGTH_SHORT).show();
                                } else {
                                    arraysrno.add(jsonobject.getString("Sno"));
                                    arrayid.add(jsonobject.getString("Executiveid"));
                                    arraytitle.add(jsonobject.getString("Name"));
                                    // The lists are filled to match the adapter's argument order:
                                    // mobileno goes into arrayquery, address into arraydate and
                                    // Name into arraytitle.
                                    arrayquery.add(jsonobject.getString("mobileno"));
                                    arraydate.add(jsonobject.getString("address"));
                                    arraystatus.add(jsonobject.getString("status"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        // The adapter is attached only when the last element's error field
                        // contains false; a response that ends in an error element leaves the view
                        // unchanged.
                        if (error1.contains("false")) {
                            list_menu_items.setLayoutManager(new GridLayoutManager(TaskList.this, 1));
                            list_menu_items.setAdapter(new GalleryLinearQueryAdapter(arraysrno, arrayid, arrayquery, arraydate, arraystatus, arraytitle, TaskList.this));
                            Toast.makeText(TaskList.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException je) {
                    }
                }
            }
        };
        // Sends params to Erp_path joined with Listofexecutive; the response body is handled in
        // success.
        Web_Json asyncTask = new Web_Json(TaskList.this, request, params);
        asyncTask.execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);

    }


    /**
     * Fetches executive names for the company to fill the filter spinner; only compid is sent, and
     * parseres_query handles the body.
     */
    public void title() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        RequestCallbacks request = new RequestCallbacks() {
            @Override
            public void success(String responseBody) {
                try {
                    parseres_query(responseBody);

                } catch (Exception e) {
                    // Any exception from parsing is caught here and nothing is shown to the user.
                    e.getMessage();
                }
            }
        };
        Web_Json asyncTask = new Web_Json(this, request,params);
        asyncTask.execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);
    }
    /**
     * Turns the JSON array of executives into spinner choices. Each element adds a SectionModal to
     * add_title_list, its id to titlelistid and its raw name to titlelist at the same index, then
     * sets the spinner adapter over titlelist.
     */
    private void parseres_query(String response) {
        if (response != null) {
            add_title_list.clear();
            try {
                JSONArray jsonarray = new JSONArray(response);
                Log.d("response", response);
                add_title_list.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // The constructor uses getInt and getString, which throw when a key is
                        // missing, so such an element is caught below and skipped before anything
                        // is added for it; the setters then repeat the same values through optInt
                        // and optString.
                        SectionModal list = new SectionModal(jsonobject.getInt("Executiveid"), jsonobject.getString("Executivename"));
                        list.setId(jsonobject.optInt("Executiveid"));
                        // Only this copy swaps '~' for ','; titlelist below keeps the raw name, so
                        // the spinner shows the text as received.
                        list.setName(jsonobject.optString("Executivename").replace("~", ","));
                        add_title_list.add(list);
                        titlelistid.add(jsonobject.optString("Executiveid"));
                        titlelist.add(jsonobject.optString("Executivename"));
                        // The adapter and listener are replaced on every iteration; with three
                        // executives they are set three times, the last adapter covering all three
                        // names.
                        sp_title.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position i indexes titlelistid, so the selected name's id
                                // becomes titleid, the executiveid sent by both filter requests.
                                titleid = String.valueOf(titlelistid.get(i));
                                Log.d("executiveid", titleid);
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
                // A body that is not a JSON array shows an alert whose OK button only closes it.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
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
     * Requests tasks for the selected executive between strDate1 and strDate2 with datetype Yes,
     * then replaces the list with the result. Each array element carries error, message and
     * result; an element whose error contains true shows the empty view, and any other element
     * adds one task to the eight parallel lists.
     */
    public void custom_data() {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassignby = new ArrayList<String>();
        final ArrayList<String> arrayassignto = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassignby.clear();
        arrayassignto.clear();

        HashMap<String, String> params = new HashMap<>();
        params.put("compid",String.valueOf(userInfo.getCompid()));
        params.put("userid",userInfo.UserId());
        // titleid comes from the spinner, and the two date fields come from the dialog's submit
        // handler, which sets them just before calling this method.
        params.put("executiveid", titleid);
        params.put("fromdate", strDate1);
        params.put("toidate", strDate2);
        params.put("datetype","Yes");
        RequestCallbacks request = new RequestCallbacks() {
            @Override
            public void success(String responseBody) {
                parseResponsefordoc(responseBody);
            }

            private void parseResponsefordoc(String jsonObject) {
                if (jsonObject != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(jsonObject);
                        // error1 is local and starts empty, so after the loop it holds the last
                        // element's error text, or stays empty for an empty array.
                        String error1 = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = null;
                            try {
                                jsonobject = jsonarray.getJSONObject(i);
                                error1 = jsonobject.getString("error");
                                // message and result are read only to require those keys: a
                                // missing one throws JSONException, and the catch below skips the
                                // element.
                                jsonobject.getString("message");
                                jsonobject.getString("result");
                                if (error1.contains("true")) {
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
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        // The last element decides. Error true keeps the empty view; otherwise
                        // rows are built only when at least one task was parsed. With error false
                        // and no tasks, neither branch runs and the previous list stays on screen.
                        if (error1.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else if (arraysrno.size() > 0) {
                            // Rows are built as in onCreate, one TaskModel per parsed serial
                            // number, and a new adapter replaces the old one.
                            ArrayList<TaskModel> rowItems = new ArrayList<TaskModel>();
                            rowItems.clear();
                            for (int i = 0; i < arraysrno.size(); i++) {
                                TaskModel menu_item = new TaskModel();
                                menu_item.setArraysrno(arraysrno.get(i));
                                menu_item.setArrayid(arrayid.get(i));
                                menu_item.setArraytaskname(arraytaskname.get(i));
                                menu_item.setArraydateofassing(arraydateofassing.get(i));
                                menu_item.setArrayduedate(arrayduedate.get(i));
                                menu_item.setArraystatus(arraystatus.get(i));
                                menu_item.setArrayassignby(arrayassignby.get(i));
                                menu_item.setArrayassignto(arrayassignto.get(i));
                                    rowItems.add(menu_item);
                            }
                            if (rowItems.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            }
                            list_menu_items.setLayoutManager(new GridLayoutManager(TaskList.this, 1));
                            adapter = new GalleryLinearTaskAdapter(TaskList.this, rowItems);
                            GridLayoutManager manager = new GridLayoutManager(TaskList.this, 1);
                            list_menu_items.setLayoutManager(manager);
                            list_menu_items.setItemAnimator(new DefaultItemAnimator());
                            list_menu_items.setAdapter(adapter);
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);
                    }
                    } catch (JSONException je) {
                        // A body that is not a JSON array shows this alert; its OK button only
                        // closes it.
                        new android.app.AlertDialog.Builder(TaskList.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")

                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }

                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        je.printStackTrace();
                    }
                }
            }
        };
        Web_Json asyncTask = new Web_Json(TaskList.this, request, params);

        // FilerTaskdata serves both filter requests; they differ only in the date values and
        // datetype.
        asyncTask.execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);
    }

    /**
     * Uses the same request and parsing as custom_data and runs when both dialog dates are empty:
     * it sends datetype No with fixed fromdate and toidate values, so the request carries the
     * selected executive but no user-chosen dates.
     */
    public void executivedata() {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassignby = new ArrayList<String>();
        final ArrayList<String> arrayassignto = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassignby.clear();
        arrayassignto.clear();

        HashMap<String, String> params = new HashMap<>();
        params.put("compid",String.valueOf(userInfo.getCompid()));
        params.put("userid",userInfo.UserId());
        params.put("executiveid",titleid);
        // These fixed values travel with datetype No; strDate1 and strDate2 are not sent by this
        // method.
        params.put("fromdate","1990-01-01");
        params.put("toidate","1995-01-01");
        params.put("datetype","No");
        RequestCallbacks request = new RequestCallbacks() {
            @Override
            public void success(String responseBody) {
                parseResponsefordoc(responseBody);
            }

            private void parseResponsefordoc(String jsonObject) {
                if (jsonObject != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(jsonObject);
                        String error1 = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = null;
                            try {
                                jsonobject = jsonarray.getJSONObject(i);
                                error1 = jsonobject.getString("error");
                                jsonobject.getString("message");
                                jsonobject.getString("result");
                                if (error1.contains("true")) {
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
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        // As in custom_data, the last element's error decides between the empty
                        // view and a rebuilt list; error false with no tasks leaves the current
                        // list unchanged.
                        if (error1.contains("true")) {
                        emptyview.setVisibility(View.VISIBLE);
                        } else if (arraysrno.size() > 0) {
                        ArrayList<TaskModel> rowItems = new ArrayList<TaskModel>();
                        rowItems.clear();
                        for (int i = 0; i < arraysrno.size(); i++) {
                            TaskModel menu_item = new TaskModel();
                            menu_item.setArraysrno(arraysrno.get(i));
                            menu_item.setArrayid(arrayid.get(i));
                            menu_item.setArraytaskname(arraytaskname.get(i));
                            menu_item.setArraydateofassing(arraydateofassing.get(i));
                            menu_item.setArrayduedate(arrayduedate.get(i));
                            menu_item.setArraystatus(arraystatus.get(i));
                            menu_item.setArrayassignby(arrayassignby.get(i));
                            menu_item.setArrayassignto(arrayassignto.get(i));
                            rowItems.add(menu_item);
                        }
                        if (rowItems.size() > 0) {
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        }
                        list_menu_items.setLayoutManager(new GridLayoutManager(TaskList.this, 1));
                        adapter = new GalleryLinearTaskAdapter(TaskList.this, rowItems);
                        GridLayoutManager manager = new GridLayoutManager(TaskList.this, 1);
                        list_menu_items.setLayoutManager(manager);
                        list_menu_items.setItemAnimator(new DefaultItemAnimator());
                        list_menu_items.setAdapter(adapter);
                        emptyview.setVisibility(View.GONE);
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        floatingActionButton2.setVisibility(View.GONE);
                    }
                    } catch (JSONException je) {
                        new android.app.AlertDialog.Builder(TaskList.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")

                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }

                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        je.printStackTrace();
                    }
                }
            }
        };
        // The response is parsed by the callback above, and on success the adapter is replaced.
        Web_Json asyncTask = new Web_Json(TaskList.this, request, params);
        asyncTask.execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);
    }

    /**
     * System back also opens Dashboard explicitly and finishes this activity, the same as the
     * header back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, Dashboard.class);
        startActivity(i);
        finish();
    }

    public void submit_followup() {
    }

}

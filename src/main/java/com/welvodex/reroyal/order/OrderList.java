/*
 * Shows a list of tasks passed in by the launching Intent as six parallel string lists, and lets
 * the user query the server again by executive and date range. onCreate binds views through
 * setGui, builds TaskModel rows from the extras and hands them to GalleryLinearOrderAdapter,
 * unless strType is "1", in which case it shows the empty view instead. The search button opens a
 * filter dialog whose spinner is filled asynchronously by title and parseres_query. The dialog's
 * Add button calls executivedata when both dates are blank, or custom_data when both are set. Both
 * of those post to the same endpoint and replace the RecyclerView adapter with the parsed rows.
 * Shared fields carry state between these steps: titleid from the spinner, strDate1 and strDate2
 * from the date fields, and the list and empty views whose visibility each path toggles.
 */
package com.welvodex.reroyal.order;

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

public class OrderList extends AppCompatActivity {
    RecyclerView list_menu_items;
    TextView user_name_ac, activity_name;
    UserInfo userInfo;
    FrameLayout coordinatorLayout;
    ImageButton button_back, search_bn, search_cancel, bt_school_logo;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    FloatingActionMenu materialDesignFAM;
    /**
     * Holds SectionModal entries built from the executive-name response. parseres_query clears it
     * before parsing, so it only reflects the most recent response.
     */
    ArrayList<SectionModal> add_title_list;
    ArrayList<String> menu_item_name_list, menu_id_list, menu_item_list;
    /**
     * Parallel lists: the spinner label at index i in titlelist belongs to the id at index i in
     * titlelistid. They are cleared only in onCreate, so each parseres_query call appends to what
     * earlier calls added.
     */
    ArrayList<String> titlelist, titlelistid;
    /**
     * A new adapter is created and assigned every time rows are shown, whether from onCreate, the
     * search-cancel handler, custom_data or executivedata.
     */
    private GalleryLinearOrderAdapter adapter;
    private List<ExecutiveModal> albumList, movieListFiltered;
    LinearLayout emptyview, dashboard_searchbar_layout;
    TextView from_date, to_date;
    EditText etsearch;
    private List<Item> cartList;
    private CartListAdapter mAdapter;
    /**
     * strDate1 and strDate2 hold the dialog's date text as yyyy-MM-dd, or the empty string.
     * custom_data sends them as the range. strType is read from the Intent, and the value "1"
     * selects the empty view.
     */
    String strDate1, strDate2, strType;
    /**
     * Shared by both date pickers. mMonth is zero-based, like Calendar.MONTH, because it is passed
     * straight to DatePickerDialog.
     */
    int mYear, mMonth, mDay;
    /**
     * Points at the spinner inside the most recently opened filter dialog. parseres_query fills it
     * when the executive-name response arrives.
     */
    Spinner sp_title;
    AlertDialog alertD;
    /**
     * The filter dialog currently open. Its Add and Cancel handlers dismiss it through this field.
     */
    Dialog dialog;
    Button bt_addquery, bt_add;
    LinearLayout lay_personal, lay_parent;
    File file;
    /**
     * Set by the spinner's selection listener. titleid is sent as executiveid by both custom_data
     * and executivedata.
     */
    String titleid, titlename;
    ImageView imageView;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;

    String uploadImage = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setGui, because every findViewById there searches this
        // content view.
        setContentView(R.layout.app_bar_order);


        // Binds every view field used below. All later statements in onCreate dereference those
        // fields, so this call has to stay ahead of them.
        setGui();
        // Sets the pending-notification count kept by Recivecount to zero each time this screen is
        // created.
        Recivecount.setPendingNotificationsCount(0);

        // These lists are created once per activity instance. parseres_query only appends to
        // titlelist and titlelistid, so this is the only place they start empty.
        titlelist = new ArrayList<>();
        titlelist.clear();

        titlelistid = new ArrayList<>();
        titlelistid.clear();

        add_title_list = new ArrayList<>();
        add_title_list.clear();

        strType = getIntent().getStringExtra("strType");


        // Six parallel lists from the caller, one row per index. The casts are unchecked, so the
        // caller must put ArrayList<String> values under exactly these keys.
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arraytaskname = (ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");
        ArrayList<String> arraydateofassing = (ArrayList<String>) getIntent().getSerializableExtra("arraydateofassing");
        ArrayList<String> arrayduedate = (ArrayList<String>) getIntent().getSerializableExtra("arrayduedate");
        ArrayList<String> arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");


        // The value "1" hides the list container and shows the empty view. Any other value builds
        // rows from the extras.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        } else {
            ArrayList<TaskModel> moviemodellist = new ArrayList<>();
            moviemodellist.clear();


            // The loop is bounded by arraysrno alone, so each other list needs at least as many
            // entries. For example, if arraysrno has 3 entries and arraystatus has 2, get(2)
            // throws IndexOutOfBoundsException on the third pass.
            for (int i = 0; i < arraysrno.size(); i++) {
                TaskModel movie_modal = new TaskModel();

                movie_modal.setArraysrno(arraysrno.get(i));
                movie_modal.setArrayid(arrayid.get(i));
                movie_modal.setArraytaskname(arraytaskname.get(i));
                movie_modal.setArraydateofassing(arraydateofassing.get(i));
                movie_modal.setArrayduedate(arrayduedate.get(i));
                movie_modal.setArraystatus(arraystatus.get(i));
                moviemodellist.add(movie_modal);
            }


            list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
            adapter = new GalleryLinearOrderAdapter(OrderList.this, moviemodellist);
            // This second setLayoutManager call replaces the one above. A one-column
            // GridLayoutManager lays rows out like a vertical list.
            GridLayoutManager layoutManager = new GridLayoutManager(OrderList.this, 1);
            list_menu_items.setLayoutManager(layoutManager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);
            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // Item 2 of the floating action menu is hidden whenever task rows are on screen. The
            // same step is repeated in every path that shows rows.
            floatingActionButton2.setVisibility(View.GONE);
        }


        // Opens Dashboard, and finish() removes this screen from the back stack, so Back from
        // Dashboard does not return here.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(OrderList.this, Dashboard.class);
                startActivity(in);
                finish();
            }
        });

        // bt_addquery and bt_add both open AddTask and close this screen.
        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(OrderList.this, AddTask.class);
                startActivity(in);
                finish();
            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(OrderList.this, AddTask.class);
                startActivity(in);
                finish();
            }
        });

        // The logo button opens NewOrder and closes this screen.
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(OrderList.this, NewOrder.class);
                startActivity(in);
                finish();
            }
        });


        // Only checks that the field is not empty and shows a toast if it is. Returning false
        // leaves the action to the default handling, and the typed text is not used for filtering
        // here.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(OrderList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });


        // INVISIBLE keeps the button's space in the layout but hides it. In this code it becomes
        // visible again when search_cancel is tapped or when the filter dialog closes.
        search_bn.setVisibility(View.INVISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old entries are cleared first, then title() starts the request for executive
                // names asynchronously. Its response fills sp_title, which is assigned a few lines
                // below in this same handler.
                add_title_list.clear();
                title();
                // The button stays hidden while the dialog is open, so it cannot be tapped again
                // until Add or Cancel restores it.
                search_bn.setVisibility(View.GONE);

                dialog = new Dialog(OrderList.this);
                dialog.setContentView(R.layout.newfilter);
                // Not cancelable, so Back or a tap outside does not close it. Only the Add and
                // Cancel buttons dismiss it.
                dialog.setCancelable(false);

                Button bt_add = (Button) dialog.findViewById(R.id.bt_add);
                Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);

                sp_title = (Spinner) dialog.findViewById(R.id.sp_companylist);

                // These locals shadow the fields of the same names. The picker and Add listeners
                // below read and write these dialog views, not the activity fields.
                TextView from_date, to_date;
                from_date = (TextView) dialog.findViewById(R.id.fromdate);
                to_date = (TextView) dialog.findViewById(R.id.todate);
                // Captures whatever text the dialog layout starts with. These values are read
                // again when Add is pressed.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();

                from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three fields are reset to today before the picker is built, so the
                        // picker always opens on the current date. The values stored in onDateSet
                        // are overwritten the next time it opens.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        // date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(OrderList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        // monthOfYear is zero-based, so 0 formats as "01".
                                        // Locale.ENGLISH keeps the digits ASCII whatever the
                                        // device locale, which lets the parse on Add read them
                                        // back.
                                        String borndate = "yyyy-MM-dd";
                                        SimpleDateFormat sdf = new SimpleDateFormat(borndate, Locale.ENGLISH);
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
                        // Same steps as the from-date picker, writing into to_date instead.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        // date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(OrderList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        String borndate = "yyyy-MM-dd";
                                        SimpleDateFormat sdf = new SimpleDateFormat(borndate, Locale.ENGLISH);
                                        to_date.setText(sdf.format(myCalendar.getTime()));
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
                        // The text is re-read here because the pickers may have changed it after
                        // the dialog opened.
                        strDate1 = from_date.getText().toString();
                        strDate2 = to_date.getText().toString();

                        // There are four outcomes. Both dates empty loads the unfiltered list
                        // through executivedata and closes the dialog. Only one empty shows a
                        // toast and leaves the dialog open. Both set compares the dates below.
                        if (from_date.getText().toString().equals("") && to_date.getText().toString().equals("")) {
                            executivedata();
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        } else if (from_date.getText().toString().equals("")) {
                            Toast.makeText(OrderList.this, "please select from date", Toast.LENGTH_SHORT).show();
                        } else if (to_date.getText().toString().equals("")) {
                            Toast.makeText(OrderList.this, "please select To date", Toast.LENGTH_SHORT).show();
                        } else {
                            Date d1 = null;
                            Date d2 = null;

                            String pattern = "yyyy-MM-dd";
                            // Uses the same pattern the pickers write, so the picked strings parse
                            // back. A ParseException only prints a trace and leaves that Date
                            // null.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

                            try {
                                d1 = simpleDateFormat.parse(strDate1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {

                                d2 = simpleDateFormat.parse(strDate2);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // compareTo returns the millisecond difference. A from-date before the
                            // to-date gives a negative value and loads data. Equal dates give 0
                            // and also load, so a single-day range is accepted. A from-date one
                            // day after the to-date gives +86400000 and only shows a toast.
                            if (compareTo(d1, d2) < 0) {
                                custom_data();
                            } else if (compareTo(d1, d2) > 0) {
                                Toast.makeText(OrderList.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();
                            } else {
                                System.out.println("d1 is equal to d2");
                                custom_data();
                            }
                            // Runs after all three outcomes, including the invalid-order toast, so
                            // the user has to reopen the dialog to try again.
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Cancel sends no request and leaves strDate1, strDate2 and titleid as they were.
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


        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the search text, slides the search bar out, shows the search button again
                // and then rebuilds the original list.
                etsearch.setText("");

                Animation animationAlpha = AnimationUtils.loadAnimation(OrderList.this, R.anim.alpha);
                animationAlpha.reset();
                Animation animation = AnimationUtils.loadAnimation(OrderList.this, R.anim.slide_left_to_right_fast);
                animationAlpha.reset();
                dashboard_searchbar_layout.startAnimation(animation);
                search_bn.setVisibility(View.VISIBLE);
                // The bar is set to GONE only after 700 ms, so the slide animation started above
                // is seen before the bar disappears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);


                    }
                }, 700);


                // Rebuilds the rows from the launch extras captured in onCreate. This discards any
                // result loaded by custom_data or executivedata.
                if (strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                } else {
                    ArrayList<TaskModel> moviemodellist = new ArrayList<>();
                    moviemodellist.clear();


                    for (int i = 0; i < arraysrno.size(); i++) {
                        TaskModel movie_modal = new TaskModel();

                        movie_modal.setArraysrno(arraysrno.get(i));
                        movie_modal.setArrayid(arrayid.get(i));
                        movie_modal.setArraytaskname(arraytaskname.get(i));
                        movie_modal.setArraydateofassing(arraydateofassing.get(i));
                        movie_modal.setArrayduedate(arrayduedate.get(i));
                        movie_modal.setArraystatus(arraystatus.get(i));
                        moviemodellist.add(movie_modal);
                    }


                    list_menu_items.setLayoutManager(new GridLayoutManager(OrderList.this, 1));
                    adapter = new GalleryLinearOrderAdapter(OrderList.this, moviemodellist);
                    GridLayoutManager layoutManager = new GridLayoutManager(OrderList.this, 1);
                    list_menu_items.setLayoutManager(layoutManager);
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
     * Subtracts the epoch milliseconds of the two dates. Only the sign is used by the caller. The
     * long result holds differences that would overflow an int, such as a gap of more than about
     * 24 days.
     */
    public static long compareTo(Date d1, Date d2) {
        return d1.getTime() - d2.getTime();
    }


    /**
     * Looks up every view used by the activity in the layout set in onCreate and sets the header
     * title and user name. It must run after setContentView and before any listener is attached.
     */
    public void setGui() {
        userInfo = new UserInfo(OrderList.this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Order List");
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        // The user name shown in the header comes from UserInfo, which is built from this activity
        // just above.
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
        bt_school_logo = (ImageButton) findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.VISIBLE);
        // bt_addquery is bound to the view with id fab. It and bt_add share the same click
        // behaviour set in onCreate.
        bt_addquery = (Button) findViewById(R.id.fab);
        bt_add = (Button) findViewById(R.id.bt_add);
        etsearch = (EditText) findViewById(R.id.search);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
    }

    /**
     * Posts the user and company ids to the Listofexecutive endpoint. It collects six fields per
     * JSON element into parallel lists and shows them with GalleryLinearQueryAdapter.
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

        // executiveid is sent as the fixed string "0" here, unlike the filter requests, which send
        // titleid.
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", userInfo.UserId());
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("executiveid", "0");
        Web_Json async_cls = new Web_Json(OrderList.this, new RequestCallbacks() {
            // These fields live on the callback object. error keeps the value from the last
            // element parsed, and the check after the loop relies on that.
            String error, message, result;

            @Override
            public void success(String result1) {
                parseResponsefordoc(result1);
            }

            private void parseResponsefordoc(String response) {

                // A null response leaves the screen unchanged.
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Each element has its own try block, so one malformed element is
                            // skipped and the rest are still parsed.
                            try {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                error = jsonObject1.getString("error");
                                // contains matches any error string that includes "true". For such
                                // an element the server message is shown as a toast.
                                if (error.contains("true")) {
                                    message = jsonObject1.getString("message");
                                    result = jsonObject1.getString("result");
                                    Toast.makeText(OrderList.this, "" + message, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Keys map into lists in the order the adapter receives them:
                                    // Sno, Executiveid, mobileno into arrayquery, address into
                                    // arraydate, status, and Name into arraytitle.
                                    arraysrno.add(jsonObject1.getString("Sno"));
                                    arrayid.add(jsonObject1.getString("Executiveid"));
                                    arraytitle.add(jsonObject1.getString("Name"));
                                    arrayquery.add(jsonObject1.getString("mobileno"));
                                    arraydate.add(jsonObject1.getString("address"));
                                    arraystatus.add(jsonObject1.getString("status"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // The adapter is installed only when the last element's error text
                        // contains "false". Rows collected from earlier elements are otherwise not
                        // shown.
                        if (error.contains("false")) {
                            list_menu_items.setLayoutManager(new GridLayoutManager(OrderList.this, 1));
                            GalleryLinearQueryAdapter mAdapter = new GalleryLinearQueryAdapter(arraysrno, arrayid, arrayquery, arraydate, arraystatus, arraytitle, OrderList.this);
                            list_menu_items.setAdapter(mAdapter);

                            Toast.makeText(OrderList.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }, map);
        // The URL is the base path joined with the endpoint name. The result arrives later in
        // success, not on return from execute.
        async_cls.execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);
    }

    /**
     * Requests the executive names for the user's company and passes the reply to parseres_query.
     * Any exception thrown while parsing is caught and discarded.
     */
    public void title() {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json async_cls = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseres_query(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map);
        async_cls.execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);
    }

    private void parseres_query(String result) {

        // A null result leaves the lists and the spinner untouched.
        if (result != null) {
            add_title_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(result);

                Log.d("response", result);

                // Parsing json
                add_title_list.clear();

                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                        // getInt throws if Executiveid is missing or not numeric. The catch then
                        // skips the element before it reaches any list, which keeps
                        // add_title_list, titlelist and titlelistid aligned.
                        SectionModal listing_section = new SectionModal(jsonObject1.getInt("Executiveid"), jsonObject1.getString("Executivename"));

                        // The setters store the same values again, except that the name has every
                        // "~" replaced by ",". The spinner labels come from titlelist, which keeps
                        // the raw name.
                        listing_section.setId(jsonObject1.optInt("Executiveid"));
                        listing_section.setName(jsonObject1.optString("Executivename").replace("~", ","));
                        add_title_list.add(listing_section);

                        // The id and the name are appended together, so a spinner position indexes
                        // both lists.
                        titlelistid.add(jsonObject1.optString("Executiveid"));
                        titlelist.add(jsonObject1.optString("Executivename"));


                        // The adapter is rebuilt for each element, and after the loop the last one
                        // covers all of titlelist. This relies on sp_title already pointing at the
                        // open dialog's spinner.
                        sp_title.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                // Maps the chosen spinner position to the executive id at the same
                                // index, which custom_data and executivedata send as executiveid.
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("executiveid", titleid);
                                titlename = sp_title.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // JSON error
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Posts the chosen executive and date range to FilerTaskdata. It parses each element into
     * eight parallel lists and, when rows arrive without an error, shows them as TaskModel rows.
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


        // executiveid is whatever the spinner last selected. fromdate and toidate are the
        // yyyy-MM-dd strings from the dialog, and datetype is "Yes".
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("executiveid", titleid);
        map.put("fromdate", strDate1);
        map.put("toidate", strDate2);
        map.put("datetype", "Yes");

        Web_Json async_cls = new Web_Json(OrderList.this, new RequestCallbacks() {
            @Override
            public void success(String result1) {
                parseResponsefordoc(result1);
            }

            private void parseResponsefordoc(String result) {

                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // Starts as the empty string, so an empty array matches neither check
                        // after the loop and leaves the current list on screen.
                        String error = "";
                        for (int j = 0; j < jsonArray.length(); j++) {
                            try {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                // The message and result values are discarded, but getString
                                // throws if either key is missing, so such an element is skipped
                                // by the catch.
                                error = jsonObject1.getString("error");
                                jsonObject1.getString("message");
                                jsonObject1.getString("result");
                                // An element whose error contains "true" shows the empty view and
                                // hides the list container right away.
                                if (error.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {
                                    arraysrno.add(jsonObject1.getString("Sno"));
                                    arrayid.add(jsonObject1.getString("taskid"));
                                    arraytaskname.add(jsonObject1.getString("Task"));
                                    arraydateofassing.add(jsonObject1.getString("Assigndate"));
                                    arrayduedate.add(jsonObject1.getString("DueDate"));
                                    arraystatus.add(jsonObject1.getString("Status"));
                                    arrayassignby.add(jsonObject1.getString("TaskGivenBy"));
                                    arrayassignto.add(jsonObject1.getString("Assignto"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The outcome depends on the last element's error. For example, two rows
                        // followed by an error element give "true", so only the empty view is
                        // shown even though two rows were parsed.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else if (arraysrno.size() > 0) {

                            ArrayList<TaskModel> moviemodellist = new ArrayList<>();
                            moviemodellist.clear();


                            // Builds one TaskModel per index, taking field i from each of the
                            // eight lists, including who assigned the task and to whom.
                            for (int i = 0; i < arraysrno.size(); i++) {
                                TaskModel movie_modal = new TaskModel();

                                movie_modal.setArraysrno(arraysrno.get(i));
                                movie_modal.setArrayid(arrayid.get(i));
                                movie_modal.setArraytaskname(arraytaskname.get(i));
                                movie_modal.setArraydateofassing(arraydateofassing.get(i));
                                movie_modal.setArrayduedate(arrayduedate.get(i));
                                movie_modal.setArraystatus(arraystatus.get(i));
                                movie_modal.setArrayassignby(arrayassignby.get(i));
                                movie_modal.setArrayassignto(arrayassignto.get(i));

                                moviemodellist.add(movie_modal);
                            }


                            if (moviemodellist.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            }

                            // Same display steps as in onCreate: a new adapter, list container
                            // visible, empty view and floating menu item 2 hidden.
                            list_menu_items.setLayoutManager(new GridLayoutManager(OrderList.this, 1));
                            adapter = new GalleryLinearOrderAdapter(OrderList.this, moviemodellist);
                            GridLayoutManager layoutManager = new GridLayoutManager(OrderList.this, 1);
                            list_menu_items.setLayoutManager(layoutManager);
                            list_menu_items.setItemAnimator(new DefaultItemAnimator());
                            list_menu_items.setAdapter(adapter);
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);

                        }

                    } catch (JSONException e) {
                        // JSON error
                        new android.app.AlertDialog.Builder(OrderList.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();


                        e.printStackTrace();
                    }
                }
            }
        }, map);
        // The reply is handled asynchronously by success above, on the same endpoint executivedata
        // uses.
        async_cls.execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);
    }


    /**
     * Called when Add is pressed with both dates blank. It sends the same request as custom_data
     * but with fixed date strings and datetype "No", then parses and shows the reply the same way.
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


        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        // The executive id again comes from the spinner's last selection through titleid.
        map.put("executiveid", titleid);
        // These fixed strings replace strDate1 and strDate2. datetype "No" distinguishes this
        // request from custom_data's "Yes".
        map.put("fromdate", "1990-01-01");
        map.put("toidate", "1995-01-01");
        map.put("datetype", "No");

        Web_Json async_cls = new Web_Json(OrderList.this, new RequestCallbacks() {
            @Override
            public void success(String result1) {
                parseResponsefordoc(result1);
            }

            private void parseResponsefordoc(String result) {

                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // As in custom_data, an empty array leaves error empty, so neither branch
                        // after the loop runs and the screen is unchanged.
                        String error = "";
                        for (int j = 0; j < jsonArray.length(); j++) {
                            try {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                error = jsonObject1.getString("error");
                                // These reads are kept only for the exceptions they throw, which
                                // drop an element that lacks a message or result key.
                                jsonObject1.getString("message");
                                jsonObject1.getString("result");
                                if (error.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {
                                    arraysrno.add(jsonObject1.getString("Sno"));
                                    arrayid.add(jsonObject1.getString("taskid"));
                                    arraytaskname.add(jsonObject1.getString("Task"));
                                    arraydateofassing.add(jsonObject1.getString("Assigndate"));
                                    arrayduedate.add(jsonObject1.getString("DueDate"));
                                    arraystatus.add(jsonObject1.getString("Status"));
                                    arrayassignby.add(jsonObject1.getString("TaskGivenBy"));
                                    arrayassignto.add(jsonObject1.getString("Assignto"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // As in custom_data, the last element's error text decides between the
                        // empty view and the rebuilt list.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else if (arraysrno.size() > 0) {

                            ArrayList<TaskModel> moviemodellist = new ArrayList<>();
                            moviemodellist.clear();


                            for (int i = 0; i < arraysrno.size(); i++) {
                                TaskModel movie_modal = new TaskModel();

                                movie_modal.setArraysrno(arraysrno.get(i));
                                movie_modal.setArrayid(arrayid.get(i));
                                movie_modal.setArraytaskname(arraytaskname.get(i));
                                movie_modal.setArraydateofassing(arraydateofassing.get(i));
                                movie_modal.setArrayduedate(arrayduedate.get(i));
                                movie_modal.setArraystatus(arraystatus.get(i));
                                movie_modal.setArrayassignby(arrayassignby.get(i));
                                movie_modal.setArrayassignto(arrayassignto.get(i));

                                moviemodellist.add(movie_modal);
                            }


                            if (moviemodellist.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            }

                            // Installs a new adapter over the parsed rows, replacing whatever list
                            // was shown before.
                            list_menu_items.setLayoutManager(new GridLayoutManager(OrderList.this, 1));
                            adapter = new GalleryLinearOrderAdapter(OrderList.this, moviemodellist);
                            GridLayoutManager layoutManager = new GridLayoutManager(OrderList.this, 1);
                            list_menu_items.setLayoutManager(layoutManager);
                            list_menu_items.setItemAnimator(new DefaultItemAnimator());
                            list_menu_items.setAdapter(adapter);
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);

                        }

                    } catch (JSONException e) {
                        // JSON error
                        new android.app.AlertDialog.Builder(OrderList.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();


                        e.printStackTrace();
                    }
                }
            }
        }, map);
        // Starts the request. The screen updates only when success runs with the reply.
        async_cls.execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);
    }


    /**
     * The default handling closes this activity, and Dashboard is then started and this screen
     * finished, matching the header back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent in = new Intent(OrderList.this, Dashboard.class);
        startActivity(in);
        finish();
    }

    public void submit_followup() {

    }
}

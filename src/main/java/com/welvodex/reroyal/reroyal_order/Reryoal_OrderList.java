/*
 * Shows a one-column RecyclerView of TaskModel rows built from parallel string lists in the
 * launching intent, or an empty view when strType is "1". A filter dialog opened from search_bn
 * loads executive names into a spinner through title() and parseres_query. Depending on the chosen
 * dates, it then calls custom_data (date range, datetype "Yes") or executivedata (datetype "No").
 * Both post to the FilerTaskdata endpoint through Web_Json and replace the adapter with rows
 * parsed from a JSON array. The fields titleid, strDate1 and strDate2 carry the dialog's choices
 * into those requests, so the spinner and date fields must be settled before bt_add runs.
 * search_cancel hides the search bar and rebuilds the list from the intent data, while the back
 * button, system back and the logo button leave for Dashboard or OrderEntry.
 */
package com.welvodex.reroyal.reroyal_order;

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
 * Keeps the view references looked up in setGui plus the filter state that the dialog listeners
 * write and the Web_Json callbacks read, so the same fields link the UI handlers and the network
 * parsing.
 */
public class Reryoal_OrderList extends AppCompatActivity {
    /**
     * sp_title is assigned from the filter dialog's layout each time the dialog opens, not from
     * the activity layout; parseres_query sets its adapter and selection listener.
     */
    Spinner spstatus, sp_title;
    LinearLayout lay_parent, lay_personal;
    ArrayList<String> menu_id_list;
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_item_name_list;
    TextView activity_name, user_name_ac, from_date, to_date;
    ImageButton button_back;
    ImageButton bt_school_logo, search_bn, search_cancel;
    Button bt_addquery, bt_add;
    UserInfo userInfo;
    FrameLayout coordinatorLayout;
    /**
     * Text of the dialog's date fields in yyyy-MM-dd form, or empty; bt_add refreshes them and
     * custom_data sends them as fromdate and toidate.
     */
    String strDate1, strDate2;
    /**
     * titleid is written by the spinner's selection listener and sent as executiveid by
     * custom_data and executivedata, so it stays null until the spinner reports a selection;
     * titlename holds the shown name of that selection.
     */
    String strType, titlename, titleid;
    /**
     * Filled by parseres_query with one SectionModal per executive row, cleared before each
     * executive request.
     */
    ArrayList<SectionModal> add_title_list;
    /**
     * Parallel lists: index i in both comes from the same JSON row, which lets a spinner position
     * be turned into an executive id with titlelistid.get(position).
     */
    ArrayList<String> titlelist, titlelistid;
    private List<ExecutiveModal> albumList;
    private List<ExecutiveModal> movieListFiltered;
    /**
     * Replaced with a new instance whenever the list is rebuilt, in onCreate, search_cancel,
     * custom_data and executivedata.
     */
    private GalleryLinearReroyalOrderAdapter adapter;
    private RecyclerView list_menu_items;
    private CartListAdapter mAdapter;
    Dialog dialog;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    private List<Item> cartList;
    File file;
    ImageView imageView;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    String uploadImage = "";
    LinearLayout emptyview, dashboard_searchbar_layout;
    EditText etsearch;
    AlertDialog alertD;
    /**
     * Shared by both date pickers; each picker opening overwrites them with today before use.
     */
    int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setGui must run after setContentView because it looks views up in this layout, and every
        // line below relies on the fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_order);
        setGui();
        // Called with zero on every creation of this screen.
        Recivecount.setPendingNotificationsCount(0);
        // These lists are created before search_bn can be tapped, because title() and
        // parseres_query append to them from the dialog flow.
        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list = new ArrayList<>();
        add_title_list.clear();
        // The launching intent must carry strType; calling equals on a missing extra throws, so
        // callers always put this key.
        strType = getIntent().getStringExtra("strType");

        // The five lists are parallel: element i of each describes the same task, and each must be
        // at least as long as arraysrno. They are read only when strType is not "1".
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");

        ArrayList<String> arraytaskname = (ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");
        ArrayList<String> arraydateofassing = (ArrayList<String>) getIntent().getSerializableExtra("arraydateofassing");
        ArrayList<String> arrayduedate = (ArrayList<String>) getIntent().getSerializableExtra("arrayduedate");


        // "1" means there is nothing to list, so only the empty view is shown and the list
        // container is removed from layout.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);


        } else {
            ArrayList<TaskModel> orderList = new ArrayList<>();

            orderList.clear();
            // One TaskModel per index: with arraysrno of size 3, three models are made, each
            // taking the i-th serial, id, name, assign date and due date; status and assignee
            // fields stay unset here, unlike in custom_data.
            for (int i = 0; i < arraysrno.size(); i++) {

                TaskModel beanClassForRecyclerView_contacts = new TaskModel();
                beanClassForRecyclerView_contacts.setArraysrno(arraysrno.get(i));
                beanClassForRecyclerView_contacts.setArrayid(arrayid.get(i));
                beanClassForRecyclerView_contacts.setArraytaskname(arraytaskname.get(i));
                beanClassForRecyclerView_contacts.setArraydateofassing(arraydateofassing.get(i));
                beanClassForRecyclerView_contacts.setArrayduedate(arrayduedate.get(i));
                orderList.add(beanClassForRecyclerView_contacts);
            }

            // A GridLayoutManager with span 1 lays rows out as a single vertical column; the
            // second manager set below replaces this one.
            list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
            adapter = new GalleryLinearReroyalOrderAdapter(Reryoal_OrderList.this, orderList);
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            list_menu_items.setLayoutManager(manager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);

            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // The second floating button is hidden whenever the list is shown, here and in every
            // other rebuild.
            floatingActionButton2.setVisibility(View.GONE);
        }

        // Goes to Dashboard and finishes this activity, so returning from Dashboard does not land
        // back here.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ied = new Intent(Reryoal_OrderList.this, Dashboard.class);
                startActivity(ied);
                finish();
            }
        });
        // Opens OrderEntry and closes this list, so the list is recreated from a new intent the
        // next time it is opened.
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent ied = new Intent(Reryoal_OrderList.this, OrderEntry.class);
                startActivity(ied);
                finish();
            }
        });

        // Only shows a toast when the field is empty; returning false leaves the editor action to
        // its default handling.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(Reryoal_OrderList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        // Starts hidden. This class makes it visible again only from the dialog's buttons, which
        // this same button opens, and from search_cancel.
        search_bn.setVisibility(View.INVISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // title() starts the executive request before sp_title is assigned a few lines
                // below, and parseres_query writes into sp_title. This order works only because
                // the response is handled after this click handler returns.
                add_title_list.clear();
                title();
                // Hidden while the dialog is open; each path that dismisses the dialog sets it
                // back to VISIBLE.
                search_bn.setVisibility(View.GONE);
                dialog = new Dialog(Reryoal_OrderList.this);
                dialog.setContentView(R.layout.newfilter);
                // Not cancelable, so the dialog closes only through bt_add or bt_cancel, both of
                // which restore search_bn.
                dialog.setCancelable(false);
                Button bt_add = dialog.findViewById(R.id.bt_add);
                Button bt_cancel = dialog.findViewById(R.id.bt_cancel);
                sp_title = dialog.findViewById(R.id.sp_companylist);


                // These locals, like bt_add above, shadow the activity fields of the same names,
                // and the handlers below read and write the dialog's views through them.
                TextView from_date = dialog.findViewById(R.id.fromdate);
                final TextView to_date = dialog.findViewById(R.id.todate);

                // Read when the dialog opens, before any date is picked; bt_add reads the fields
                // again at submit time.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();

                from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Each opening resets the shared year, month and day to the current date,
                        // so the picker always starts on today rather than on an earlier pick.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR); // current year
                        mMonth = c.get(Calendar.MONTH); // current month
                        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                        // date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Reryoal_OrderList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


                                        // The picker's month is zero-based like Calendar.MONTH, so
                                        // it is passed straight through. For example, month 0 and
                                        // day 5 format as MM "01" and dd "05"; the English locale
                                        // keeps the digits ASCII for the parser in bt_add.
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, month);
                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        String myFormat = "yyyy-MM-dd";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                                        from_date.setText(sdf.format(calendar.getTime()));
                                        mDay = dayOfMonth;
                                        mMonth = month;
                                        mYear = year;


                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });

                // Same flow as the from-date picker, but it writes into to_date; it also shares
                // mYear, mMonth and mDay with that picker.
                to_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR); // current year
                        mMonth = c.get(Calendar.MONTH); // current month
                        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Reryoal_OrderList.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, month);
                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        String myFormat = "yyyy-MM-dd";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                                        to_date.setText(sdf.format(calendar.getTime()));
                                        mDay = dayOfMonth;
                                        mMonth = month;
                                        mYear = year;
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });


                bt_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Captured at submit time because custom_data reads strDate1 and strDate2
                        // from the fields, not from the views.
                        strDate1 = from_date.getText().toString();
                        strDate2 = to_date.getText().toString();

                        // Both dates empty means no date filter, so executivedata runs. If only
                        // one is empty, a toast appears and the dialog stays open for correction.
                        if (from_date.getText().toString().equals("") &&
                                to_date.getText().toString().equals("")) {

                            executivedata();
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);
                        } else if (from_date.getText().toString().equals("")) {

                            Toast.makeText(Reryoal_OrderList.this, "please select from date", Toast.LENGTH_SHORT).show();
                        } else if (to_date.getText().toString().equals("")) {

                            Toast.makeText(Reryoal_OrderList.this, "please select To date", Toast.LENGTH_SHORT).show();
                        } else {
                            // Parses with the same yyyy-MM-dd pattern the pickers write. On a
                            // ParseException the trace is printed and the date stays null.
                            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date1 = null;
                            try {
                                date1 = myFormat.parse(strDate1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Date date2 = null;
                            try {
                                date2 = myFormat.parse(strDate2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // compareTo returns from minus to in milliseconds. With from at 0 ms
                            // and to at 86,400,000 ms it gives -86,400,000, so custom_data runs;
                            // equal dates give 0 and also run it; from after to gives a positive
                            // value and only shows the toast.
                            if(compareTo(date1, date2)<0){

                                custom_data();
                            }else if(compareTo(date1, date2)>0){
                                Toast.makeText(Reryoal_OrderList.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();
                            }
                            else{
                                System.out.println("d1 is equal to d2");
                                custom_data();
                            }

                            // In the both-filled branch the dialog closes and search_bn returns
                            // whatever the comparison gave, including after the invalid-selection
                            // toast.
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);

                        }

                    }
                });


                // Closes the dialog without sending any request, keeping the list as it is.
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

        // Clears the search text, slides the search bar out, and restores the list built from the
        // intent extras.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etsearch.setText("");

                Animation anim = AnimationUtils.loadAnimation(Reryoal_OrderList.this,
                        R.anim.alpha);
                anim.reset();
                // Only slide_down is started on the bar; the layout stays visible until the
                // delayed runnable below hides it.
                Animation slide_down = AnimationUtils.loadAnimation(Reryoal_OrderList.this,
                        R.anim.slide_left_to_right_fast);
                anim.reset();
                dashboard_searchbar_layout.startAnimation(slide_down);
                search_bn.setVisibility(View.VISIBLE);
                // The 700 ms delay lets the slide animation play before the layout is set to GONE.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);

                    }

                }, 700L);

                // Same rebuild as in onCreate from the captured intent lists, so any list loaded
                // by custom_data or executivedata is replaced with the original rows.
                if (strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                } else {
                    ArrayList<TaskModel> orderList = new ArrayList<>();

                    orderList.clear();
                    for (int i = 0; i < arraysrno.size(); i++) {

                        TaskModel beanClassForRecyclerView_contacts = new TaskModel();
                        beanClassForRecyclerView_contacts.setArraysrno(arraysrno.get(i));
                        beanClassForRecyclerView_contacts.setArrayid(arrayid.get(i));
                        beanClassForRecyclerView_contacts.setArraytaskname(arraytaskname.get(i));
                        beanClassForRecyclerView_contacts.setArraydateofassing(arraydateofassing.get(i));
                        beanClassForRecyclerView_contacts.setArrayduedate(arrayduedate.get(i));
                        orderList.add(beanClassForRecyclerView_contacts);
                    }

                    list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_OrderList.this, 1));
                    adapter = new GalleryLinearReroyalOrderAdapter(Reryoal_OrderList.this, orderList);
                    GridLayoutManager manager = new GridLayoutManager(Reryoal_OrderList.this, 1);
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
     * Returns the gap date1 minus date2 in milliseconds, kept as a long like getTime; callers use
     * only its sign. Both dates must be non-null because getTime is called on each.
     */
    public static long compareTo(Date date1, Date date2) {
        return date1.getTime() - date2.getTime();
    }

    /**
     * Binds every view field from the activity layout and fills the header with "Order List" and
     * the user name from UserInfo; onCreate needs it before any listener is set.
     */
    public void setGui() {
        userInfo = new UserInfo(Reryoal_OrderList.this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Order List");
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
        // This bt_add comes from the activity layout and is separate from the dialog's local
        // bt_add used in the filter flow.
        bt_add = findViewById(R.id.bt_add);
        etsearch = findViewById(R.id.search);
        search_bn = findViewById(R.id.search_bn);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = findViewById(R.id.search_cancel);
    }

    /**
     * Posts userid, compid and executiveid "0" to Listofexecutive, parses the JSON array into six
     * parallel lists, and on success shows them with GalleryLinearQueryAdapter and a refresh
     * toast.
     */
    private void loadquerylist() {

        ArrayList<String> arraysrno = new ArrayList<>();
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
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("executiveid", "0");

        Web_Json mtask = new Web_Json(Reryoal_OrderList.this, new RequestCallbacks() {
            // error1 ends up holding the error flag of the last row read; msg1 and result1 hold
            // the values from the last error row.
            String result1, error1, msg1;


            @Override
            public void success(String response) {

                parseResponsefordoc(response);

            }

            private void parseResponsefordoc(String response) {
                if (response != null) {

                    JSONArray arry_records = null;
                    try {
                        arry_records = new JSONArray(response);


                        for (int i = 0; i < arry_records.length(); i++) {

                            try {


                                JSONObject arry_register = arry_records.getJSONObject(i);


                                error1 = arry_register.getString("error");
                                // A row whose error contains "true" only shows its message; any
                                // other row adds one entry to each of the six lists.
                                if (error1.contains("true")) {

                                    msg1 = arry_register.getString("message");
                                    result1 = arry_register.getString("result");
                                    Toast.makeText(Reryoal_OrderList.this, "" + msg1, Toast.LENGTH_SHORT).show();

                                } else {

                                    // Keys map to lists whose names differ from them: mobileno
                                    // goes into arrayquery, address into arraydate and Name into
                                    // arraytitle, in the order the adapter constructor expects.
                                    arraysrno.add(arry_register.getString("Sno"));
                                    arrayid.add(arry_register.getString("Executiveid"));

                                    arraytitle.add(arry_register.getString("Name"));
                                    arrayquery.add(arry_register.getString("mobileno"));
                                    arraydate.add(arry_register.getString("address"));
                                    arraystatus.add(arry_register.getString("status"));

                                }


                            } catch (Exception e) {

                                // The per-row catch lets the loop go on to later rows when one row
                                // fails.
                                e.printStackTrace();
                            }
                        }


                        // The decision uses only the last row's flag, so the list is shown when
                        // that row's error contains "false".
                        if (error1.contains("false")) {

                            list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_OrderList.this, 1));
                            list_menu_items.setAdapter(new GalleryLinearQueryAdapter(arraysrno, arrayid, arrayquery,
                                    arraydate, arraystatus, arraytitle, Reryoal_OrderList.this));
                            Toast.makeText(Reryoal_OrderList.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {


                    }
                }
            }
        }, hashMap);

        mtask.execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);

    }

    /**
     * Posts compid to the ExecutiveName endpoint and hands the response to parseres_query; any
     * exception thrown while parsing is caught here and dropped.
     */
    public void title() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));

        Web_Json mtask = new Web_Json(Reryoal_OrderList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                try {
                    parseres_query(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, hashMap);

        mtask.execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);


    }

    /**
     * Turns the executive JSON array into SectionModal entries and the parallel
     * titlelist/titlelistid, then binds them to sp_title. A response that is not a JSON array
     * shows an alert instead.
     */
    private void parseres_query(String response) {
        if (response != null) {

            add_title_list.clear();

            JSONArray arry_records = null;
            try {
                arry_records = new JSONArray(response);
                Log.d("response", response);
                add_title_list.clear();

                for (int i = 0; i < arry_records.length(); i++) {

                    try {

                        JSONObject arry_register = arry_records.getJSONObject(i);

                        // getInt and getString throw if a key is missing, which skips the row. The
                        // setters then store the same id and the name with each '~' turned into
                        // ','; titlelist keeps the raw name.
                        SectionModal classNames = new SectionModal(arry_register.getInt("Executiveid"), arry_register.getString("Executivename"));

                        classNames.setId(arry_register.optInt("Executiveid"));
                        classNames.setName(arry_register.optString("Executivename").replace("~", ","));
                        add_title_list.add(classNames);
                        // Id and name are appended in the same step, keeping the two lists aligned
                        // by index for the selection listener.
                        titlelistid.add(arry_register.optString("Executiveid"));
                        titlelist.add(arry_register.optString("Executivename"));

                        // The adapter and listener are set again after every row, so after the
                        // loop the spinner shows every name in titlelist.
                        sp_title.setAdapter(new ArrayAdapter<String>(Reryoal_OrderList.this, R.layout.spinner_item, titlelist));

                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Position maps straight into titlelistid. For example, picking
                                // the third name sets titleid to titlelistid.get(2), which the
                                // next filter request sends.
                                titleid = String.valueOf(titlelistid.get(position));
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

                // Reached when the whole response is not a JSON array; the OK button only closes
                // the alert.
                new AlertDialog.Builder(Reryoal_OrderList.this)
                        .setTitle("")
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
     * Posts compid, userid, the selected executive and the chosen date range with datetype "Yes"
     * to FilerTaskdata, then rebuilds the list from the returned task rows.
     */
    public void custom_data() {

        ArrayList<String> arraysrno = new ArrayList<>();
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

        // Final because the anonymous callback fills and binds it after the request returns.
        final ArrayList<TaskModel> orderList = new ArrayList<>();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("userid", userInfo.UserId());
        // titleid comes from the spinner and strDate1/strDate2 from bt_add, so this method must
        // run after both are set.
        hashMap.put("executiveid", titleid);
        hashMap.put("fromdate", strDate1);
        hashMap.put("toidate", strDate2);
        hashMap.put("datetype", "Yes");


        Web_Json mtask = new Web_Json(Reryoal_OrderList.this, new RequestCallbacks() {

            @Override
            public void success(String response) {

                parseResponsefordoc(response);

            }

            private void parseResponsefordoc(String response) {
                if (response != null) {

                    JSONArray arry_records = null;
                    try {
                        arry_records = new JSONArray(response);
                        // Starts empty, so a response of [] leaves both branches below without
                        // effect and the screen unchanged.
                        String error = "";


                        for (int i = 0; i < arry_records.length(); i++) {

                            try {


                                JSONObject arry_register = arry_records.getJSONObject(i);


                                error = arry_register.getString("error");
                                // a row without message or result is skipped
                                arry_register.getString("message");
                                arry_register.getString("result");
                                // A row flagged as an error switches to the empty view at once,
                                // even if earlier rows were parsed.
                                if (error.contains("true")) {


                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);

                                } else {

                                    // Eight keys per row go into eight parallel lists, and the
                                    // TaskModel loop below reads them back by the same index.
                                    arraysrno.add(arry_register.getString("Sno"));
                                    arrayid.add(arry_register.getString("taskid"));

                                    arraytaskname.add(arry_register.getString("Task"));
                                    arraydateofassing.add(arry_register.getString("Assigndate"));
                                    arrayduedate.add(arry_register.getString("DueDate"));
                                    arraystatus.add(arry_register.getString("Status"));
                                    arrayassignby.add(arry_register.getString("TaskGivenBy"));
                                    arrayassignto.add(arry_register.getString("Assignto"));

                                }


                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // Only the last row's flag decides. With rows flagged false, false, true,
                        // the empty view is shown and the two parsed rows are not bound.
                        if (error.contains("true")) {


                            emptyview.setVisibility(View.VISIBLE);

                        } else {


                            // Rebuilds only when at least one task row was parsed. Two good rows
                            // give two TaskModels with all eight fields set, including status and
                            // assignees.
                            if (arraysrno.size() > 0) {

                                orderList.clear();
                                for (int i = 0; i < arraysrno.size(); i++) {

                                    TaskModel beanClassForRecyclerView_contacts = new TaskModel();
                                    beanClassForRecyclerView_contacts.setArraysrno(arraysrno.get(i));
                                    beanClassForRecyclerView_contacts.setArrayid(arrayid.get(i));
                                    beanClassForRecyclerView_contacts.setArraytaskname(arraytaskname.get(i));
                                    beanClassForRecyclerView_contacts.setArraydateofassing(arraydateofassing.get(i));
                                    beanClassForRecyclerView_contacts.setArrayduedate(arrayduedate.get(i));
                                    beanClassForRecyclerView_contacts.setArraystatus(arraystatus.get(i));
                                    beanClassForRecyclerView_contacts.setArrayassignby(arrayassignby.get(i));
                                    beanClassForRecyclerView_contacts.setArrayassignto(arrayassignto.get(i));
                                    orderList.add(beanClassForRecyclerView_contacts);
                                }
                                if (orderList.size() > 0) {
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }
                                // Same one-column setup as in onCreate; a new adapter replaces
                                // whatever list was showing.
                                list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_OrderList.this, 1));
                                adapter = new GalleryLinearReroyalOrderAdapter(Reryoal_OrderList.this, orderList);
                                GridLayoutManager manager = new GridLayoutManager(Reryoal_OrderList.this, 1);
                                list_menu_items.setLayoutManager(manager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);


                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);
                            }
                        }


                    } catch (JSONException e) {

                        // Uses the framework AlertDialog, not the AppCompat one, for a response
                        // that is not a JSON array.
                        new android.app.AlertDialog.Builder(Reryoal_OrderList.this)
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
        }, hashMap);

        mtask.execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);

    }

    /**
     * Runs when both dialog dates are empty and sends the same request as custom_data for the
     * selected executive, but with fixed date strings and datetype "No".
     */
    public void executivedata() {


        ArrayList<String> arraysrno = new ArrayList<>();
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

        final ArrayList<TaskModel> orderList = new ArrayList<>();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("executiveid", titleid);
        // These fixed values are sent together with datetype "No", so the request always carries
        // both date keys.
        hashMap.put("fromdate", "1990-01-01");
        hashMap.put("toidate", "1995-01-01");
        hashMap.put("datetype", "No");


        Web_Json mtask = new Web_Json(Reryoal_OrderList.this, new RequestCallbacks() {

            @Override
            public void success(String response) {

                parseResponsefordoc(response);

            }

            // Parsing and list rebuilding match custom_data: rows flagged as errors show the empty
            // view, and the final state follows the last row's flag.
            private void parseResponsefordoc(String response) {
                if (response != null) {

                    JSONArray arry_records = null;
                    try {
                        arry_records = new JSONArray(response);
                        String error = "";


                        for (int i = 0; i < arry_records.length(); i++) {

                            try {


                                JSONObject arry_register = arry_records.getJSONObject(i);


                                error = arry_register.getString("error");
                                // a row without message or result is skipped
                                arry_register.getString("message");
                                arry_register.getString("result");
                                if (error.contains("true")) {


                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);

                                } else {

                                    arraysrno.add(arry_register.getString("Sno"));
                                    arrayid.add(arry_register.getString("taskid"));

                                    arraytaskname.add(arry_register.getString("Task"));
                                    arraydateofassing.add(arry_register.getString("Assigndate"));
                                    arrayduedate.add(arry_register.getString("DueDate"));
                                    arraystatus.add(arry_register.getString("Status"));
                                    arrayassignby.add(arry_register.getString("TaskGivenBy"));
                                    arrayassignto.add(arry_register.getString("Assignto"));

                                }


                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // As in custom_data, the last row's error flag alone decides between the
                        // empty view and rebuilding.
                        if (error.contains("true")) {


                            emptyview.setVisibility(View.VISIBLE);

                        } else {


                            if (arraysrno.size() > 0) {

                                orderList.clear();
                                for (int i = 0; i < arraysrno.size(); i++) {

                                    TaskModel beanClassForRecyclerView_contacts = new TaskModel();
                                    beanClassForRecyclerView_contacts.setArraysrno(arraysrno.get(i));
                                    beanClassForRecyclerView_contacts.setArrayid(arrayid.get(i));
                                    beanClassForRecyclerView_contacts.setArraytaskname(arraytaskname.get(i));
                                    beanClassForRecyclerView_contacts.setArraydateofassing(arraydateofassing.get(i));
                                    beanClassForRecyclerView_contacts.setArrayduedate(arrayduedate.get(i));
                                    beanClassForRecyclerView_contacts.setArraystatus(arraystatus.get(i));
                                    beanClassForRecyclerView_contacts.setArrayassignby(arrayassignby.get(i));
                                    beanClassForRecyclerView_contacts.setArrayassignto(arrayassignto.get(i));
                                    orderList.add(beanClassForRecyclerView_contacts);
                                }
                                if (orderList.size() > 0) {
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }
                                list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_OrderList.this, 1));
                                adapter = new GalleryLinearReroyalOrderAdapter(Reryoal_OrderList.this, orderList);
                                GridLayoutManager manager = new GridLayoutManager(Reryoal_OrderList.this, 1);
                                list_menu_items.setLayoutManager(manager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);


                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);
                            }
                        }


                    } catch (JSONException e) {

                        new android.app.AlertDialog.Builder(Reryoal_OrderList.this)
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
        }, hashMap);

        mtask.execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);

    }

    /**
     * Runs the default back handling first, then opens Dashboard and finishes, so system back
     * leads to the same screen as button_back.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        startActivity(new Intent(this, Dashboard.class));
        finish();
    }

    public void submit_followup() {


    }
}

/*
 * Shows a single-column list of image records and lets the user filter it by executive and by date
 * range. onCreate either shows an empty view (strType "1") or builds TaskModel rows from parallel
 * string lists passed in the intent and hands them to GalleryLinearImageAdapter. The search button
 * opens a dialog in which title() loads executives into a spinner, whose selection sets titleid.
 * Add then calls custom_data() when both dates are given or executivedata() when neither is, and
 * both rebuild the list from the reply. Shared fields such as titleid, strDate1 and strDate2 carry
 * the dialog's choices into those requests, while the back, add and camera buttons leave for
 * Dashboard or AddImage and finish this screen.
 */
package com.welvodex.reroyal.imagedata;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setGui binds the views and onCreate fills most other fields; the dialog-related fields
 * (sp_title, dialog, strDate1, strDate2, titleid) are set again each time the search dialog opens.
 */
public class ImageList extends AppCompatActivity {


    private Uri filePath;

    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    String uploadImage = "";
    private List<Item> cartList;
    UserInfo userInfo;
    TextView activity_name;
    TextView user_name_ac;
    ImageButton button_back;
    FrameLayout coordinatorLayout;

    private RecyclerView list_menu_items;

    private CartListAdapter mAdapter;

    Spinner sp_title;

    ImageButton bt_school_logo;
    LinearLayout lay_personal, lay_parent;

    LinearLayout emptyview;
    AlertDialog alertD;
    Spinner spstatus;

    String titlename;
    TextView from_date, to_date;
    Button bt_addquery, bt_add;
    GalleryLinearImageAdapter adapter;

    ImageView imageView;
    File file;
    Dialog dialog;
    ImageButton search_bn;

    ImageButton search_cancel;
    /**
     * Holds the executives parsed by parseres_query as SectionModal objects with each '~' in the
     * name turned into ','; it is cleared whenever the search dialog opens.
     */
    ArrayList<SectionModal> add_title_list;

    /**
     * titlelist and titlelistid are parallel, so index i of the spinner's names matches index i of
     * the ids; onItemSelected relies on this to turn a position into titleid.
     */
    ArrayList<String>  titlelist,   menu_item_list, menu_id_list,menu_item_name_list, titlelistid ;
    /**
     * Holds the executive id of the current spinner selection, which custom_data and executivedata
     * both send as executiveid.
     */
    String  titleid;
    /**
     * Hold the text of the from and to fields, read when the dialog opens and again when Add is
     * pressed; custom_data sends them unchanged.
     */
    String strDate1,strDate2;
    /**
     * Hold the date last chosen in either picker, shared by both; each picker click first resets
     * them to today, so a picker always opens on the current date.
     */
    int mYear, mMonth, mDay;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    /**
     * This intent extra uses the value "1" to mean no rows were passed, in which case the empty
     * view is shown instead of the list.
     */
    String strType;
    /**
     * Binds the views, reads the extras and wires every button. setGui must run after
     * setContentView because it looks views up in that layout, and before the visibility calls
     * below, which use the fields it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.app_bar_image);
        setGui();

        titlelist=new ArrayList<>();
        titlelist.clear();


        titlelistid=new ArrayList<>();
        titlelistid.clear();




        add_title_list=new ArrayList<>();
        add_title_list.clear();

        // strType and the six lists below are intent extras; the lists are parallel, with one
        // row's values at the same index in each.
        strType=getIntent().getStringExtra("strType");
        final ArrayList<String> srno=(ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        final ArrayList<String> id = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        final ArrayList<String> taskname=(ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");
        final ArrayList<String> dateofassign=(ArrayList<String>) getIntent().getSerializableExtra("arraydateofassing");
        final ArrayList<String> duedate=(ArrayList<String>) getIntent().getSerializableExtra("arrayduedate");
        final ArrayList<String> assignby=(ArrayList<String>) getIntent().getSerializableExtra("arrayassingby");

        // Sets the default state: list shown, empty view hidden, camera icon on the header button
        // and second FAB hidden; the strType branch may change the first two.
        emptyview.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
        bt_school_logo.setVisibility(View.VISIBLE);
        bt_school_logo.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_camera));
        floatingActionButton2.setVisibility(View.GONE);


// strType "1" means there is nothing to show, so the empty view replaces the list and the list
// extras are not read.
if(strType.equals("1"))
{

    emptyview.setVisibility(View.VISIBLE);
    coordinatorLayout.setVisibility(View.GONE);
}
else{
      ArrayList<TaskModel> modalArrayList = new ArrayList<>();

    modalArrayList.clear();
    // Rows are counted by srno, so every other list needs at least srno.size() entries or get
    // throws IndexOutOfBoundsException; with three serial numbers, indexes 0, 1 and 2 of each list
    // make three TaskModels.
    for (int i = 0; i < srno.size(); i++) {
        TaskModel modal = new TaskModel();
        modal.setArraysrno(srno.get(i));
        modal.setArrayid(id.get(i));

        modal.setArraytaskname(taskname.get(i));
        modal.setArraydateofassing(dateofassign.get(i));
        modal.setArrayduedate(duedate.get(i));
        modal.setArrayassignby(assignby.get(i));


        modalArrayList.add(modal);


    }
    list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));


    // Fixed size, a 20-view cache and a high-quality drawing cache are set here; custom_data and
    // executivedata repeat the same setup when they rebuild the list.
    list_menu_items.setHasFixedSize(true);
    list_menu_items.setItemViewCacheSize(20);
    list_menu_items.setDrawingCacheEnabled(true);
    list_menu_items.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);




    adapter= new GalleryLinearImageAdapter(ImageList.this,  modalArrayList);
    // This GridLayoutManager replaces the one set above; both have one span, so rows stack in a
    // single column.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(ImageList.this, 1); // (Context context, int spanCount)
    list_menu_items.setLayoutManager(gridLayoutManager); // set LayoutManager to RecyclerView
    list_menu_items.setItemAnimator(new DefaultItemAnimator());


    // Receives the rows built above; later searches replace this adapter with a new one rather
    // than changing its data.
    list_menu_items.setAdapter(adapter);

    emptyview.setVisibility(View.GONE);
    coordinatorLayout.setVisibility(View.VISIBLE);
    floatingActionButton2.setVisibility(View.GONE);



}





        // Back in the header opens Dashboard and finishes this activity, the same as
        // onBackPressed.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(ImageList.this, Dashboard.class);
                startActivity(i);
                finish();
            }
        });
        // This button, the bt_add below and the camera button all open AddImage and finish this
        // screen, so returning from AddImage does not land back here.
        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(ImageList.this, AddImage.class);
                startActivity(i);
                finish();

            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(ImageList.this, AddImage.class);
                startActivity(i);
                finish();
            }
        });
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ImageList.this, AddImage.class);
                startActivity(i);
                finish();

            }
        });

        // The search button stays hidden while the filter dialog is open and is shown again when
        // Add closes the dialog or when Cancel is pressed.
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Starts a fresh executive load; title() fills the spinner from its request
                // callback through parseres_query.
                add_title_list.clear();

                title();
                search_bn.setVisibility(View.GONE);

                // A new Dialog is built on every click, and setCancelable(false) means it closes
                // only through Add or Cancel.
                dialog = new Dialog(ImageList.this);
                dialog.setContentView(R.layout.newfilter);
                dialog.setCancelable(false);

                // These locals shadow the activity's bt_add, from_date and to_date fields, so the
                // listeners below work on the dialog's own views.
                final Button bt_add = (Button) dialog.findViewById(R.id.bt_add);

                final Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                 sp_title = (Spinner) dialog.findViewById(R.id.sp_companylist);

                final TextView from_date = (TextView) dialog.findViewById(R.id.fromdate);
                final TextView to_date = (TextView) dialog.findViewById(R.id.todate);
                // Reads whatever text the dialog layout gives the fields before any date is
                // picked; Add reads them again.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();



                from_date.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Get Current Date
                        final Calendar c = Calendar.getInstance();
                        // The picker opens on today's date, and the chosen date is written as
                        // yyyy-MM-dd with an English locale so the text matches the pattern Add
                        // parses.
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(ImageList.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                        String myFormat = "yyyy-MM-dd";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                                        from_date.setText(sdf.format(myCalendar.getTime()));

                                        // Stores the picked date, though the next picker click
                                        // resets these to today first.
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
                        // Get Current Date
                        final Calendar c = Calendar.getInstance();
                        // Same picker as for the from field but writing to to_date; both share
                        // mYear, mMonth and mDay.
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(ImageList.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                        String myFormat = "yyyy-MM-dd";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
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
                        // Fresh copies of both fields feed the checks below and custom_data's
                        // request.
                        strDate1 = from_date.getText().toString();
                        strDate2 = to_date.getText().toString();


                        // Both fields empty means no date filter, so executivedata sends its
                        // request with datetype No instead of a range.
                        if (from_date.getText().toString().equals("") && to_date.getText().toString().equals("")) {
                            executivedata();

                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);

                        } else if (from_date.getText().toString().equals("")) {
                            Toast.makeText(ImageList.this, "please select from date", Toast.LENGTH_SHORT).show();
                        } else if (to_date.getText().toString().equals("")) {
                            Toast.makeText(ImageList.this, "please select To date", Toast.LENGTH_SHORT).show();
                        } else {
                            // With both dates set, each is parsed with the picker's pattern; both
                            // land at midnight of their day, so the difference below is a whole
                            // number of days in milliseconds.
                            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date d1 = null;
                            try {
                                d1 = myFormat.parse(strDate1);
                            } catch (ParseException e) {
                                e.printStackTrace();

                            }
                            Date d2 = null;


                            try {
                                d2 = myFormat.parse(strDate2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // A negative difference (from before to) or zero (same day) calls
                            // custom_data; a positive one shows a toast and sends no request.
                            if (compareTo(d1, d2) < 0) {


                                custom_data();

                            } else if (compareTo(d1, d2) > 0) {
                                Toast.makeText(ImageList.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();
                            } else {
                                System.out.println("d1 is equal to d2");

                                custom_data();


                            }






                            // The dialog closes after any of the three comparison outcomes,
                            // including the invalid-order toast.
                            dialog.dismiss();
                            search_bn.setVisibility(View.VISIBLE);

                        }

                    }
                });

                // Cancel closes the dialog without a request, leaving the list as it was.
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
    }


    /**
     * Returns the difference in epoch milliseconds, so callers use only its sign: two instants a
     * minute apart give 60,000 or -60,000, and the same instant gives zero. Both arguments must be
     * non-null.
     */
    public static long compareTo(Date d1, Date d2) {
        return d1.getTime() - d2.getTime();
    }

    /**
     * Looks up the header, list, empty view, FABs and buttons in the layout set by setContentView,
     * then writes the title and the UserInfo user name; the search dialog's views are looked up in
     * onCreate because they live in the dialog layout.
     */
    public void setGui() {

        userInfo = new UserInfo(this);
        activity_name = (TextView)findViewById(R.id.activity_name);
        activity_name.setText("Image List");


        user_name_ac = (TextView)findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = (ImageButton)findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = (FrameLayout)findViewById(R.id.linearlayout);

        list_menu_items=(RecyclerView)findViewById(R.id.list_menu_items);

        emptyview=(LinearLayout)findViewById(R.id.empty_view);

        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);
        bt_school_logo=(ImageButton) findViewById(R.id.bt_school_logo);

        bt_addquery=(Button)findViewById(R.id.fab);
        bt_add=(Button)findViewById(R.id.bt_add);
        search_bn=(ImageButton) findViewById(R.id.search_bn);


    }








    /**
     * Sends compid from UserInfo to the ExecutiveName endpoint through Web_Json; the success
     * callback passes the body to parseres_query, and any exception thrown there is caught here
     * and goes no further.
     */
    public void title(){

        Map<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));



        new Web_Json(ImageList.this, new RequestCallbacks() {
            @Override
            public void success( String response) {

                try{
                    parseres_query(response);
                }catch (Exception e){
                    e.getMessage();
                }

            }
        }, params).execute(new String[]{Base_url_service.Erp_path + Base_url_service.ExecutiveName});






    }

    /**
     * Expects a JSON array of objects with Executiveid and Executivename. It empties the three
     * executive lists and adds one entry per element to each; an element missing either key throws
     * before any add and is skipped, so the lists stay aligned. A reply that is not a JSON array
     * shows an alert, and a null response changes nothing.
     */
    private void parseres_query(String response) {
        if (response != null) {


            add_title_list.clear();
            titlelist.clear();
            titlelistid.clear();
            JSONArray jsonResponseArray;
            try {

                jsonResponseArray = new JSONArray(response);
                Log.d("response", response);
                add_title_list.clear();
                for (int i = 0; i < jsonResponseArray.length(); i++) {

                    try{

                        JSONObject json = jsonResponseArray.getJSONObject(i);


                        // getInt and getString make both keys required; the opt calls after them
                        // set the same id and a name with each '~' turned into ','. titlelist
                        // keeps the name without that replacement.
                        SectionModal modal = new SectionModal(json.getInt("Executiveid"), json.getString("Executivename"));

                        modal.setId(json.optInt("Executiveid"));
                        modal.setName(json.optString("Executivename").replace("~",","));


                        add_title_list.add(modal);

                        // The id is kept as a string at the same index as its name, so a spinner
                        // position maps straight to an id.
                        titlelistid.add(json.optString("Executiveid"));
                        titlelist.add(json.optString("Executivename"));




                        // The adapter and listener are set again for each element; after the loop
                        // the spinner shows every name in titlelist.
                        sp_title.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {


                                // Position arg2 indexes titlelistid to give the executive id; for
                                // example, choosing the third name sets titleid to the third id.
                                titleid = String.valueOf(titlelistid.get(arg2));


                                Log.d("executiveid",titleid);
                                titlename=sp_title.getSelectedItem().toString();


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });


                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                // A reply that does not parse as a JSON array ends here with an alert whose OK
                // button only closes it.
                new AlertDialog.Builder(this).setTitle("").
                        setMessage("OOpss somthing went wrong, please try again later").
                        setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).
                        setIcon(android.R.drawable.ic_dialog_alert).
                        show();
                e.printStackTrace();
            }

        }


    }




    /**
     * Requests images for the chosen executive between strDate1 and strDate2, with datetype Yes,
     * from the FilerImagedata endpoint. The six local lists collect one value per row in the
     * callback and are then zipped into TaskModels for a new GalleryLinearImageAdapter.
     */
    public void custom_data(){
        final ArrayList<String> tasksrno=new ArrayList<>();
        final ArrayList<String> taskid=new ArrayList<>();
        final ArrayList<String> taskname=new ArrayList<>();
        final ArrayList<String> dateofassing=new ArrayList<>();
        final ArrayList<String> duedate=new ArrayList<>();
        final ArrayList<String> assignby=new ArrayList<>();


        tasksrno.clear();
        taskid.clear();
        taskname.clear();
        dateofassing.clear();
        duedate.clear();
        assignby.clear();

        Map<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());

        // titleid comes from the spinner selection, and the to date goes under the key toidate.
        params.put("executiveid", titleid);
        params.put("fromdate", strDate1);
        params.put("toidate", strDate2);
        params.put("datetype", "Yes");



        new Web_Json(ImageList.this, new RequestCallbacks() {
            @Override
            public void success( String response) {

                parseResponsefordoc(response);

            }
            private void parseResponsefordoc(String response)
            {

                // A null response leaves the screen unchanged; otherwise each element must carry
                // error, message and result, and a missing key throws into the inner catch for
                // that element.
                if (response != null) {
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(response);
                        String error = "";


                        for (int i=0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject json = jsonArray.getJSONObject(i);
                                error = json.getString("error");
                                String message = json.getString("message");
                                String result = json.getString("result");

                                // An element whose error text contains "true" hides the list and
                                // shows the empty view; any other element adds one value to each
                                // of the six lists.
                                if (error.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {

                                    tasksrno.add(json.getString("Sno"));
                                    taskid.add(json.getString("imageid"));
                                    taskname.add(json.getString("Imagepath"));
                                    dateofassing.add(json.getString("posteddate"));
                                    duedate.add(json.getString("time"));
                                    assignby.add(json.getString("postedby"));
                                }



                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // error holds the value from the last element that had one, so this check
                        // follows the final element; for example, elements with false, false and
                        // true leave the empty view on even though two rows were collected.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        }
                        else
                        if (tasksrno.size() > 0) {

                            ArrayList<TaskModel> modalArrayList = new ArrayList<>();
                            modalArrayList.clear();
                            for (int i = 0; i < tasksrno.size(); i++) {
                                TaskModel modal = new TaskModel();
                                modal.setArraysrno(tasksrno.get(i));
                                modal.setArrayid(taskid.get(i));

                                modal.setArraytaskname(taskname.get(i));
                                modal.setArraydateofassing(dateofassing.get(i));
                                modal.setArrayduedate(duedate.get(i));
                                modal.setArrayassignby(assignby.get(i));

                                modalArrayList.add(modal);
                            }

                            if (modalArrayList.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);

                            }

                            list_menu_items.setLayoutManager(new GridLayoutManager(ImageList.this, 1));


                            list_menu_items.setHasFixedSize(true);
                            list_menu_items.setItemViewCacheSize(20);
                            list_menu_items.setDrawingCacheEnabled(true);
                            list_menu_items.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


                            // A new adapter replaces the old one, so the list shows only this
                            // response's rows.
                            adapter = new GalleryLinearImageAdapter(ImageList.this, modalArrayList);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(ImageList.this, 1); // (Context context, int spanCount)
                            list_menu_items.setLayoutManager(gridLayoutManager); // set LayoutManager to RecyclerView
                            list_menu_items.setItemAnimator(new DefaultItemAnimator());


                            list_menu_items.setAdapter(adapter);

                            emptyview.setVisibility(View.GONE);

                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);

                        }



                    }
                    catch (JSONException e) {
                        // A reply that is not a JSON array shows this alert and leaves the list
                        // unchanged.
                        new android.app.AlertDialog.Builder(ImageList.this).setTitle("").
                                setMessage("OOpss something went wrong, please try again later").
                                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                }).
                                setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }


                }


            }



        }, params).execute(new String[]{ Base_url_service.Erp_path + Base_url_service.FilerImagedata});


    }



    /**
     * Runs the same request and parsing as custom_data, but sends datetype No with fixed from and
     * to strings instead of the picked dates; Add calls it when both date fields are empty.
     */
    public void executivedata(){
        final ArrayList<String> tasksrno=new ArrayList<>();
        final ArrayList<String> taskid=new ArrayList<>();
        final ArrayList<String> designation=new ArrayList<>();
        final ArrayList<String> taskname=new ArrayList<>();
        final ArrayList<String> statusname=new ArrayList<>();
        final ArrayList<String> dateofassing=new ArrayList<>();
        final ArrayList<String> duedate=new ArrayList<>();
        final ArrayList<String> assignby=new ArrayList<>();


        tasksrno.clear();
        taskid.clear();
        designation.clear();
        taskname.clear();
        statusname.clear();
        dateofassing.clear();
        duedate.clear();
        assignby.clear();

        Map<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());

        params.put("executiveid", titleid);
        // Fixed strings fill fromdate and toidate, so the request carries the same keys as
        // custom_data's.
        params.put("fromdate", "1990-01-01");
        params.put("toidate", "1995-01-01");
        params.put("datetype", "No");



        new Web_Json(ImageList.this, new RequestCallbacks() {
            @Override
            public void success( String response) {

                parseResponsefordoc(response);

            }
            private void parseResponsefordoc(String response)
            {

                if (response != null) {
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(response);
                        String error = "";


                        for (int i=0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject json = jsonArray.getJSONObject(i);
                                error = json.getString("error");
                                String message = json.getString("message");
                                String result = json.getString("result");

                                if (error.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {

                                    tasksrno.add(json.getString("Sno"));
                                    taskid.add(json.getString("imageid"));
                                    taskname.add(json.getString("Imagepath"));
                                    dateofassing.add(json.getString("posteddate"));
                                    duedate.add(json.getString("time"));
                                    assignby.add(json.getString("postedby"));
                                }



                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Same last-element rule as in custom_data: the final element's error text
                        // decides between the empty view and rebuilding the list.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        }
                        else
                        if (tasksrno.size() > 0) {

                            ArrayList<TaskModel> modalArrayList = new ArrayList<>();
                            modalArrayList.clear();
                            for (int i = 0; i < tasksrno.size(); i++) {
                                TaskModel modal = new TaskModel();
                                modal.setArraysrno(tasksrno.get(i));
                                modal.setArrayid(taskid.get(i));

                                modal.setArraytaskname(taskname.get(i));
                                modal.setArraydateofassing(dateofassing.get(i));
                                modal.setArrayduedate(duedate.get(i));
                                modal.setArrayassignby(assignby.get(i));

                                modalArrayList.add(modal);
                            }

                            if (modalArrayList.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);

                            }

                            list_menu_items.setLayoutManager(new GridLayoutManager(ImageList.this, 1));


                            list_menu_items.setHasFixedSize(true);
                            list_menu_items.setItemViewCacheSize(20);
                            list_menu_items.setDrawingCacheEnabled(true);
                            list_menu_items.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


                            adapter = new GalleryLinearImageAdapter(ImageList.this, modalArrayList);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(ImageList.this, 1); // (Context context, int spanCount)
                            list_menu_items.setLayoutManager(gridLayoutManager); // set LayoutManager to RecyclerView
                            list_menu_items.setItemAnimator(new DefaultItemAnimator());


                            list_menu_items.setAdapter(adapter);

                            emptyview.setVisibility(View.GONE);

                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);

                        }



                    }
                    catch (JSONException e) {
                        new android.app.AlertDialog.Builder(ImageList.this).setTitle("").
                                setMessage("OOpss something went wrong, please try again later").
                                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                }).
                                setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }


                }


            }



        }, params).execute(new String[]{ Base_url_service.Erp_path + Base_url_service.FilerImagedata});


    }

    /**
     * AppCompatActivity's default onBackPressed finishes this activity; Dashboard is then started,
     * so Back leads there, as the header back button does.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

                startActivity(new Intent(this, Dashboard.class));
               finish();

    }

    /**
     * Returns the charge level as a whole percent. From Lollipop on it asks BatteryManager for
     * BATTERY_PROPERTY_CAPACITY; before that it reads the sticky ACTION_BATTERY_CHANGED intent,
     * which registerReceiver returns without registering anything when given a null receiver.
     */
    public static int getBatteryPercentage(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            BatteryManager bm = (BatteryManager) context.getSystemService(BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        } else {

            IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.registerReceiver(null, iFilter);

            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

            // Scales level by scale: a level of 45 on a scale of 100 gives 0.45.
            double batteryPct = level / (double) scale;

            // The cast truncates, so a ratio of 0.456 becomes 45, not 46.
            return (int) (batteryPct * 100);
        }
    }
}

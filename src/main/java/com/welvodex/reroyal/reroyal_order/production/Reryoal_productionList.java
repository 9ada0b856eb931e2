/*
 * Shows a company's production stages as a two-column grid and, when a stage is chosen through
 * onClickCalled, fetches that stage's items and opens EnterMarks with them. onCreate reads strType
 * and two parallel lists of ids and names from the launching intent, then either shows the empty
 * view or pairs each id with the name at the same index into TaskModel rows for
 * GalleryLinearReroyalStageAdapter. Every network method posts a small form through Web_Json and
 * handles a JSON array reply in a success callback, filling parallel lists that end up in a
 * spinner, a RecyclerView or an Intent. setGui binds the views and creates userInfo, so it has to
 * run after setContentView and before any method that touches views or userInfo.
 */
package com.welvodex.reroyal.reroyal_order.production;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.welvodex.reroyal.task.TaskModel;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding shared state for its request methods: list fields that parsers clear and
 * refill, and the selection strings (titleid, classid, classname) that spinner listeners set and
 * later requests read.
 */
public class Reryoal_productionList extends AppCompatActivity {
    LinearLayout emptyview, coordinatorLayout, dashboard_searchbar_layout;
    ArrayList<com.welvodex.reroyal.account_details.ExammarkUpdateModel> exammarkUpdate;
    ArrayList<Examupdate> exammarkeslist;
    private List<Item> cartList;
    private List<ExecutiveModal> movieListFiltered;
    LinearLayoutManager HorizontalLayout;
    TextView user_name_ac;
    Button bt_submit, bt_add, bt_addquery;
    EntryMarkspage_ProductionAdapter recyclerViewadapter;
    private List<ExecutiveModal> albumList;
    ImageButton button_back, search_bn, bt_school_logo, search_cancel;
    TextView from_date, to_date, activity_name;
    Dialog dialog;
    private GalleryLinearReroyalStageAdapter adapter;
    TextView no_details;
    RecyclerView.LayoutManager RecyclerViewLayoutManager, layoutManager;
    ImageView imageView;
    RecyclerView studentExamlist;
    private RecyclerView list_stage_items;
    EditText etsearch;
    private RecyclerView list_menu_items;

    FloatingActionButton floatingActionButton;

    LinearLayout lay_parent, lay_personal;
    AlertDialog alertD;
    String uploadImage = "";
    private CartListAdapter mAdapter;
    ArrayList<com.welvodex.reroyal.account_details.ExammarkUpdateModel> productionModelArrayList;
    com.welvodex.reroyal.account_details.ExammarkUpdateModel productionmodel;

    ArrayList<ProductionModel> exammarkses;
    UserInfo userInfo;
    TextView txtstagename;
    File file;
    private Uri filePath;
    int mDay, mMonth, mYear;
    com.github.clans.fab.FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    ArrayList<String> mlist;
    FloatingActionMenu materialDesignFAM;
    ArrayList<String> classid_list, menu_id_list;
    ArrayList<String> teacher_list, teacherid_list;
    Spinner sp_title, spclass, spteacher, spstatus;
    ArrayList<String> class_list;
    ArrayList<String> menu_item_name_list, menu_item_list;
    ArrayList<String> titlelist, qtylist, itemlist, numbers, remarkslist, titlelistid, snolist;

    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    /**
     * Holds values picked or parsed at run time. titleid is set by the executive spinner and sent
     * as executiveid. strstagename keeps the stage name from the last parsed item row. strDate1
     * and strDate2 are the date bounds that custom_data sends.
     */
    String teacherid, teachername, titlename,strqtys,strremarks,strstagename,strDate1, strDate2, titleid, stritemname, strType;
    /**
     * Starts empty and is only changed by the stage spinner's selection listener set up in
     * parseResponsclass.
     */
    String classid = "";
    String classname = "";
    ArrayList strqty;
    ArrayList<SectionModal> classsection, add_title_list;
    String srno;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before setGui, because setGui finds its views in this layout
        // and the lines below use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_production);
        // setGui also creates userInfo and assigns list_stage_items, so it must run before the
        // list fields are built and before a layout manager is attached.
        setGui();
        class_list = new ArrayList<String>();
        class_list.clear();
        classid_list = new ArrayList<String>();
        classid_list.clear();
        classsection = new ArrayList<SectionModal>();
        classsection.clear();
        snolist = new ArrayList<String>();
        snolist.clear();
        itemlist = new ArrayList<String>();
        itemlist.clear();
        qtylist = new ArrayList<String>();
        qtylist.clear();
        remarkslist = new ArrayList<String>();
        remarkslist = new ArrayList<String>();
        remarkslist.clear();
        exammarkses = new ArrayList<ProductionModel>();
        exammarkses.clear();
        // Sets the pending notification count to zero each time this screen is created.
        Recivecount.setPendingNotificationsCount(0);
        productionModelArrayList = new ArrayList<com.welvodex.reroyal.account_details.ExammarkUpdateModel>();
        productionModelArrayList.clear();
        // Gives the stage list a plain vertical layout first. The else branch below replaces it
        // with a two-column grid.
        RecyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        list_stage_items.setLayoutManager(RecyclerViewLayoutManager);

        titlelist = new ArrayList<String>();
        titlelist.clear();
        titlelistid = new ArrayList<String>();
        titlelistid.clear();
        add_title_list = new ArrayList<SectionModal>();
        add_title_list.clear();

        // The launching intent must supply strType, because equals is called on it directly.
        // arrayid and arraytaskname are read only when strType is not "1".
        strType = getIntent().getStringExtra("strType");
        // arrayid and arraytaskname are parallel lists. The loop below runs over arrayid's size
        // and reads arraytaskname at the same index, so arraytaskname must be at least as long as
        // arrayid.
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arraytaskname = (ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");

        // A strType of "1" shows the empty view and hides the list container. Any other value
        // builds the stage grid from the intent lists.
        if (strType.equals("1")){
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);

        }else {

            ArrayList<TaskModel> follow = new ArrayList<>();
            follow.clear();
            // Builds one TaskModel per id. For example, ids [a, b, c] with names [x, y, z] give
            // three rows: (a,x), (b,y), (c,z).
            for (int i = 0; i < arrayid.size(); i++) {
                TaskModel model = new TaskModel();

                model.setArrayid(arrayid.get(i));
                model.setArraytaskname(arraytaskname.get(i));
                follow.add(model);
            }

            // Uses two columns laid out vertically, so five stages fill three rows and the last
            // row holds one cell.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
            list_stage_items.setLayoutManager(mLayoutManager);
            adapter = new GalleryLinearReroyalStageAdapter(this, follow);
            list_stage_items.setAdapter(adapter);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // The second item of the floating action menu is hidden whenever the stage grid is
            // shown.
            floatingActionButton2.setVisibility(View.GONE);
        }


        // Back opens Dashboard and then finishes, so this activity is not left under Dashboard on
        // the back stack.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainactivity = new Intent(Reryoal_productionList.this, Dashboard.class);
                startActivity(mainactivity);
                finish();
            }
        });
        // INVISIBLE hides the search button but keeps its space in the toolbar layout, unlike
        // GONE.
        search_bn.setVisibility(View.INVISIBLE);

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Posts a fixed company id, not userInfo.getCompid() as the other requests do, to the
     * StageName endpoint under Erp_path_welvodex. The reply is handed to parseResponsclass.
     */
    public void stagename() {
        String strcompany_reg = "27";
        final HashMap<String, String> map = new HashMap<>();
        map.put("compid",strcompany_reg);
        new Web_Json(Reryoal_productionList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsclass(response);
            }
        }, map).execute(Base_url_service.Erp_path_welvodex+Base_url_service.StageName);
    }

    /**
     * Expects a JSON array of objects, each with stageid and stagename. It fills classsection and
     * class_list, then binds class_list to the spclass spinner.
     */
    private void parseResponsclass(String response) {

        if (response != null) {
            try {
                JSONArray array = new JSONArray(response);
                // The lists are cleared before the loop, so a repeated call replaces earlier
                // stages instead of appending to them.
                class_list.clear();
                classid_list.clear();
                classsection.clear();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // The constructor reads stageid with getInt and stagename with getString,
                        // which throw when a key is missing or of the wrong type. The inner catch
                        // then skips only that entry and the loop goes on. The opt setters write
                        // the same values again.
                        SectionModal sectionModal = new SectionModal(array.getJSONObject(i).getInt("stageid"), array.getJSONObject(i).getString("stagename"));
                        sectionModal.setId(jsonObject.optInt("stageid"));
                        sectionModal.setName(jsonObject.optString("stagename"));

                        classsection.add(sectionModal);
                        class_list.add(jsonObject.optString("stagename"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("").setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
        // The spinner adapter is built even when the response is null. In that case it shows
        // whatever class_list already holds, which is empty on a first call.
        ArrayAdapter adapter_timetableclass = new ArrayAdapter(Reryoal_productionList.this, android.R.layout.simple_spinner_dropdown_item, class_list);
        spclass.setAdapter(adapter_timetableclass);
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                classid = String.valueOf(classid_list.get(position));
                classname = String.valueOf(class_list.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Asks the TotalProduction endpoint for the current company's production totals. The local
     * lists are captured by the callback, so each call starts from empty lists.
     */
    private void load_royal_productionlist() {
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
        final HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            // Each row must carry error, message and result as strings. A row without them throws
            // and is skipped by the inner catch.
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        String error = "";
                        String message = "", result = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jsonObject = array.getJSONObject(i);
                                error = jsonObject.getString("error");
                                message = jsonObject.getString("message");
                                result = jsonObject.getString("result");
                                // Only rows whose error does not contain "true" add data. Here
                                // arraytaskname receives productiondate, arraydateofassing
                                // receives Stage and arrayduedate receives Totalqty.
                                if (!error.contains("true")) {
                                    arrayid.add(jsonObject.getString("id"));
                                    arraytaskname.add(jsonObject.getString("productiondate"));
                                    arraydateofassing.add(jsonObject.getString("Stage"));
                                    arrayduedate.add(jsonObject.getString("Totalqty"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the error value from the last row decides this branch. For example,
                        // with rows [ok, ok, error "true"], the empty view is shown even though
                        // two rows were parsed.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                            coordinatorLayout.setVisibility(View.GONE);
                        } else if (arrayid.size() > 0) {
                            Log.e("srnolist", String.valueOf(arrayid));
                            ArrayList<TaskModel> follow = new ArrayList<>();
                            follow.clear();
                            for (int i = 0; i < arrayid.size(); i++) {
                                TaskModel model = new TaskModel();

                                model.setArrayid(arrayid.get(i));
                                model.setArraytaskname(arraytaskname.get(i));
                                follow.add(model);
                            }

                            // Shows the same two-column stage grid as onCreate, with
                            // productiondate as each row's name.
                            GridLayoutManager mLayoutManager = new GridLayoutManager(Reryoal_productionList.this, 2, RecyclerView.VERTICAL, false);
                            list_stage_items.setLayoutManager(mLayoutManager);
                            adapter = new GalleryLinearReroyalStageAdapter(Reryoal_productionList.this, follow);
                            list_stage_items.setAdapter(adapter);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);


                        }
                    } catch (JSONException e) {
                        // Unlike in parseResponsclass, OK here only dismisses the dialog and the
                        // activity stays open.
                        new android.app.AlertDialog.Builder(Reryoal_productionList.this)
                                .setTitle("").setMessage("OOpss something went wrong, please try again later")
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
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.TotalProduction);


    }

    /**
     * Returns the difference between the two dates in milliseconds. It is positive when day is
     * later. For example, if day is 1500 ms after otherDay, the result is 1500.
     */
    public static long compareTo(Date day, Date otherDay) {
        return day.getTime() - otherDay.getTime();
    }

    public void setGui() {
        // UserInfo is created first because the user name is read from it a few lines below, and
        // every request method later reads the company and user ids from it.
        userInfo = new UserInfo(this);

        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Production");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        floatingActionButton = (FloatingActionButton) findViewById(R.id.btn_asset_photo);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        no_details = (TextView) findViewById(R.id.no_details);


        txtstagename = (TextView) findViewById(R.id.txtstagename);

        coordinatorLayout = (LinearLayout) findViewById(R.id.invoicelayout);

        studentExamlist = (RecyclerView) findViewById(R.id.studentExamlist);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when its adapter contents
        // change.
        studentExamlist.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        studentExamlist.setLayoutManager(layoutManager);


        list_stage_items = (RecyclerView) findViewById(R.id.list_menu_stage);
        emptyview = findViewById(R.id.empty_view);
        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);
        bt_school_logo = findViewById(R.id.bt_school_logo);
        // The logo button is hidden but still takes up its space in the toolbar.
        bt_school_logo.setVisibility(View.INVISIBLE);
        bt_addquery = (Button) findViewById(R.id.fab);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_add = (Button) findViewById(R.id.bt_add);
        etsearch = findViewById(R.id.search);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);

    }

    /**
     * Posts the company id to the ExecutiveName endpoint under Erp_path, not Erp_path_welvodex.
     * The reply goes to parseres_query.
     */
    public void title() {
        final HashMap<String, String> map = new HashMap<>();
        String strcompany_reg = String.valueOf(userInfo.getCompid());
        map.put("compid", strcompany_reg);

        new Web_Json(Reryoal_productionList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                // Catches any exception thrown while parsing, so it does not leave the network
                // callback.
                try {
                    parseres_query(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path+Base_url_service.ExecutiveName);
    }

    /**
     * Expects a JSON array of objects with Executiveid and Executivename. Each entry goes into
     * add_title_list as a SectionModal, and its id and raw name go into the parallel lists
     * titlelistid and titlelist.
     */
    private void parseres_query(String response) {
        if (response != null) {
            add_title_list.clear();
            try {
                JSONArray array = new JSONArray(response);
                Log.d("response", response);

                add_title_list.clear();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // getInt and getString throw on a missing key, so an entry without both
                        // fields is skipped by the inner catch.
                        SectionModal sectionModal = new SectionModal(jsonObject.getInt("Executiveid"), jsonObject.getString("Executivename"));
                        sectionModal.setId(jsonObject.optInt("Executiveid"));
                        // Only the SectionModal name has "~" replaced by ",". titlelist keeps the
                        // raw text, so "A~B" is stored as "A,B" in the model but shown as "A~B" in
                        // the spinner.
                        sectionModal.setName(jsonObject.optString("Executivename").replace("~", ","));
                        add_title_list.add(sectionModal);
                        titlelistid.add(jsonObject.optString("Executiveid"));
                        titlelist.add(jsonObject.optString("Executivename"));
                        // The adapter and listener are rebuilt and reattached on every pass. After
                        // the loop the spinner holds every name that was added.
                        ArrayAdapter<String> adapter_paymode = new ArrayAdapter<String>(Reryoal_productionList.this, R.layout.spinner_item, titlelist);
                        sp_title.setAdapter(adapter_paymode);
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                                // Selection maps the spinner position to titlelistid at the same
                                // index. That works only while titlelist and titlelistid stay the
                                // same length. custom_data and executivedata send this value as
                                // executiveid.
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("executiveid", titleid);
                                titlename = sp_title.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("").setMessage("OOpss somthing went wrong, please try again later")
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
     * Fetches tasks filtered by the selected executive (titleid) between strDate1 and strDate2,
     * with datetype "Yes", from the FilerTaskdata endpoint. Request keys are used exactly as the
     * endpoint receives them, including toidate.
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
        final HashMap<String, String> map1 = new HashMap<>();
        map1.put("compid", String.valueOf(userInfo.getCompid()));
        map1.put("userid", userInfo.UserId());
        map1.put("executiveid", titleid);
        map1.put("fromdate", strDate1);
        map1.put("toidate", strDate2);
        map1.put("datetype", "Yes");


        new Web_Json(Reryoal_productionList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            // Same handling as in executivedata. It fills eight parallel lists from each row and
            // builds one TaskModel per Sno.
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        String error = "";
                        String message = "", result = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jsonObject = array.getJSONObject(i);
                                error = jsonObject.getString("error");
                                message = jsonObject.getString("message");
                                result = jsonObject.getString("result");
                                // A row whose error contains "true" switches to the empty view
                                // straight away. Later rows are still read.
                                if (error.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {
                                    // Each field is read with getString, which throws when the key
                                    // is missing. The inner catch then drops the rest of that row.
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
                        // Only the last row's error decides the outcome. If it contains "true",
                        // the empty view is shown and the list is not rebuilt.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else if (arraysrno.size() > 0) {
                            ArrayList<TaskModel> follow = new ArrayList<>();
                            follow.clear();
                            for (int i = 0; i < arraysrno.size(); i++) {
                                TaskModel model = new TaskModel();
                                model.setArraysrno(arraysrno.get(i));
                                model.setArrayid(arrayid.get(i));
                                model.setArraytaskname(arraytaskname.get(i));
                                model.setArraydateofassing(arraydateofassing.get(i));
                                model.setArrayduedate(arrayduedate.get(i));
                                model.setArraystatus(arraystatus.get(i));
                                model.setArrayassignby(arrayassignby.get(i));
                                model.setArrayassignto(arrayassignto.get(i));
                                follow.add(model);
                            }
                            // follow always has at least one entry here, because this branch runs
                            // only when arraysrno is non-empty. The views are switched again after
                            // the adapter is set.
                            if (follow.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);

                            }

                            // Uses a single column, unlike the two-column stage grid, because each
                            // task row carries eight fields.
                            list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_productionList.this, 1));
                            adapter = new GalleryLinearReroyalStageAdapter(Reryoal_productionList.this, follow);
                            GridLayoutManager mLayoutManager = new GridLayoutManager(Reryoal_productionList.this, 1, RecyclerView.VERTICAL, false);
                            list_menu_items.setLayoutManager(mLayoutManager);
                            list_menu_items.setAdapter(adapter);
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);

                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(Reryoal_productionList.this)
                                .setTitle("").setMessage("OOpss something went wrong, please try again later")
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
        }, map1).execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);
    }

    /**
     * Fetches tasks for the selected executive from FilerTaskdata, with datetype "No" and fixed
     * date values in place of strDate1 and strDate2. Otherwise it works like custom_data.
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
        final HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("executiveid", titleid);
        map.put("fromdate", "1990-01-01");
        map.put("toidate", "1995-01-01");
        map.put("datetype", "No");

        new Web_Json(Reryoal_productionList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        String error = "";
                        String message = "", result = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jsonObject = array.getJSONObject(i);
                                error = jsonObject.getString("error");
                                message = jsonObject.getString("message");
                                result = jsonObject.getString("result");
                                // A row whose error contains "true" switches to the empty view at
                                // once, while parsing goes on with the remaining rows.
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
                        // The final branch depends only on the error value of the last row parsed.
                        // An earlier error row can still be followed by a list if the last row is
                        // valid.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else if (arraysrno.size() > 0) {
                            ArrayList<TaskModel> follow = new ArrayList<>();
                            follow.clear();
                            // Builds one TaskModel per entry in arraysrno, reading the other seven
                            // lists at the same index.
                            for (int i = 0; i < arraysrno.size(); i++) {
                                TaskModel model = new TaskModel();
                                model.setArraysrno(arraysrno.get(i));
                                model.setArrayid(arrayid.get(i));
                                model.setArraytaskname(arraytaskname.get(i));
                                model.setArraydateofassing(arraydateofassing.get(i));
                                model.setArrayduedate(arrayduedate.get(i));
                                model.setArraystatus(arraystatus.get(i));
                                model.setArrayassignby(arrayassignby.get(i));
                                model.setArrayassignto(arrayassignto.get(i));
                                follow.add(model);
                            }
                            if (follow.size() > 0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            }

                            list_menu_items.setLayoutManager(new GridLayoutManager(Reryoal_productionList.this, 1));
                            adapter = new GalleryLinearReroyalStageAdapter(Reryoal_productionList.this, follow);
                            GridLayoutManager mLayoutManager = new GridLayoutManager(Reryoal_productionList.this, 1, RecyclerView.VERTICAL, false);
                            list_menu_items.setLayoutManager(mLayoutManager);
                            // DefaultItemAnimator animates row insertions and removals when the
                            // adapter's data changes.
                            list_menu_items.setItemAnimator(new DefaultItemAnimator());
                            list_menu_items.setAdapter(adapter);
                            emptyview.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            floatingActionButton2.setVisibility(View.GONE);

                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(Reryoal_productionList.this)
                                .setTitle("").setMessage("OOpss something went wrong, please try again later")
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
        }, map).execute(Base_url_service.Erp_path + Base_url_service.FilerTaskdata);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and Dashboard is then started explicitly so
        // that back always returns there.
        super.onBackPressed();
        Intent mainactivity = new Intent(Reryoal_productionList.this, Dashboard.class);
        startActivity(mainactivity);
        finish();
    }

    /**
     * Fetches the items of one stage from StageWiseitemDetail under Erp_path_welvodex. The company
     * id is sent under the key "Compid", with a capital C, unlike the other requests.
     */
    public void onClickCalled(String stageid) {
        String strcompanyid = String.valueOf(userInfo.getCompid());

        final HashMap<String, String> map = new HashMap<>();
        map.put("Compid", strcompanyid);
        map.put("stageid", stageid);
        // The stage id is stored in UserInfo before the request because the callback does not
        // receive it. parseResponsefordoc reads it back with getsub_status for the EnterMarks
        // intent.
        userInfo.setsub_status(stageid);
        new Web_Json(Reryoal_productionList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                // Any exception thrown while parsing is caught here, so a bad reply does not leave
                // the callback.
                try {
                    parseResponsefordoc(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex+Base_url_service.StageWiseitemDetail);
    }

    /**
     * Clears the item lists and exammarkses first, so even a null response leaves them empty. It
     * then fills four parallel lists from the rows and opens EnterMarks with them.
     */
    private void parseResponsefordoc(String response) {
        exammarkses.clear();
        snolist.clear();
        itemlist.clear();
        qtylist.clear();
        remarkslist.clear();
        if (response != null) {
            try {
                JSONArray array = new JSONArray(response);
                String error = "";
                String message = "", result = "";
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject jsonObject = array.getJSONObject(i);
                        error = jsonObject.getString("error");
                        message = jsonObject.getString("message");
                        result = jsonObject.getString("result");
                        // Each error row shows its message as a toast. If the last row is an
                        // error, the same message is shown again after the loop.
                        if (error.contains("true")) {
                            Toast.makeText(Reryoal_productionList.this, "" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            // itemid, stagename, quantity and remark are read with getString, so a
                            // row missing any of them is skipped. itemname is read with optString,
                            // so a missing itemname becomes an empty string.
                            String itemid = (array.getJSONObject(i).getString("itemid"));
                            String stagename = (array.getJSONObject(i).getString("stagename"));
                            String quantity = (array.getJSONObject(i).getString("quantity"));
                            String remark = (array.getJSONObject(i).getString("remark"));

                            ProductionModel productionModel = new ProductionModel(itemid,stagename,quantity,remark);
                            // setSrno receives the item id, so an item's serial number and its id
                            // are the same value.
                            productionModel.setSrno(jsonObject.optString("itemid"));
                            productionModel.setItem(jsonObject.optString("itemname"));
                            productionModel.setQty(jsonObject.optString("quantity"));
                            productionModel.setRemarks(jsonObject.optString("remark"));
                            exammarkses.add(productionModel);
                            snolist.add(jsonObject.optString("itemid"));
                            itemlist.add(jsonObject.optString("itemname"));
                            qtylist.add(jsonObject.optString("quantity"));
                            remarkslist.add(jsonObject.optString("remark"));
                            // This is overwritten on each row, so the last valid row's stage name
                            // is what EnterMarks receives.
                            strstagename = jsonObject.optString("stagename");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When the last error is not "true", EnterMarks opens even if no row was parsed.
                // For example, an empty array leaves error as "" and starts EnterMarks with four
                // empty lists.
                if (error.contains("true")) {
                    Toast.makeText(Reryoal_productionList.this, "" + message, Toast.LENGTH_SHORT).show();
                } else {
                        Intent intent = new Intent(Reryoal_productionList.this, EnterMarks.class);
                        // EnterMarks reads these extras by key. The four lists are index-aligned,
                        // so index i in each one describes the same item.
                        intent.putExtra("snolist", snolist);
                        intent.putExtra("itemlist", itemlist);
                        intent.putExtra("qtylist", qtylist);
                        intent.putExtra("remarkslist", remarkslist);
                        intent.putExtra("strstagename", strstagename);
                        intent.putExtra("stageid", userInfo.getsub_status());
                        Log.d("stageid", userInfo.getsub_status());
                        startActivity(intent);
                    }
            } catch (JSONException e) {
                // This is reached when the reply is not a JSON array. OK only dismisses the
                // dialog, and no EnterMarks screen is opened.
                new AlertDialog.Builder(this)
                        .setTitle("").setMessage("OOpss somthing went wrong, please try again later")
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

    public void submit_followup() {

    }

    /**
     * Holds four strings set once in the constructor.
     */
    class Examupdate {
        String rollno, examid, classid, markes;

        Examupdate(String rollno, String examid, String classid, String markes) {
            this.rollno = rollno;
            this.examid = examid;
            this.classid = classid;
            this.markes = markes;
        }

        /**
         * Labels the fields in constructor order as invoiceid, invoiceno, totalamount and
         * paidamount, one per line. For example, Examupdate("1","2","3","4") gives "{invoiceid
         * :1," then "invoiceno :2," then "totalamount :3," then "paidamount :4}".
         */
        public String toString() {
            return "{invoiceid :" + rollno + ",\ninvoiceno :" + examid + ",\ntotalamount :" + classid + ",\npaidamount :" + markes + "}";
        }
    }
}

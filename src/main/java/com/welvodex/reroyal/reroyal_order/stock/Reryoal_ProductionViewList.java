/*
 * Shows production totals as a one-column list and lets the user narrow that list to one
 * production stage. onCreate fills list_stage_items from four parallel string lists passed in the
 * Intent, or shows the empty view when strType is "1". The floating button opens a filter dialog,
 * which first asks the service for stages and fills a spinner with them. Picking a stage sets
 * classid and classname, and the dialog's OK button reloads the list for that stage. onClickCalled
 * fetches the items for one stage and opens EnterMarks with them, using the stage id held in
 * UserInfo between the request and its response.
 */
package com.welvodex.reroyal.reroyal_order.stock;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.account_details.ExammarkUpdateModel;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.education.CartListAdapter;
import com.welvodex.reroyal.education.Item;
import com.welvodex.reroyal.executive.ExecutiveModal;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.notification_receiver.Recivecount;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.reroyal_order.production.EnterMarks;
import com.welvodex.reroyal.reroyal_order.production.EntryMarkspage_ProductionAdapter;
import com.welvodex.reroyal.reroyal_order.production.ProductionModel;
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
 * Keeps its state in fields that several callbacks share: the spinner handlers write the chosen
 * stage into classid and classname, and later requests read it from there.
 */
public class Reryoal_ProductionViewList extends AppCompatActivity {

    LinearLayout coordinatorLayout;
    RecyclerView studentExamlist;
    ImageButton button_back;
    UserInfo userInfo;
    ArrayList<SectionModal> add_title_list;
    TextView user_name_ac, activity_name;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    LinearLayoutManager HorizontalLayout;
    /**
     * Replaced with a new instance each time rows are shown, whether from the Intent or from a
     * filter response.
     */
    private ViewProCloseTaskAdapter adapter;
    private RecyclerView list_menu_items;
    private RecyclerView list_stage_items;
    private CartListAdapter mAdapter;
    private List<Item> cartList;
    private List<ExecutiveModal> albumList;
    private List<ExecutiveModal> movieListFiltered;
    String srno;

    FloatingActionMenu materialDesignFAM;
    com.github.clans.fab.FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    private int REQUEST_CAMERA = 2;
    private int PICK_IMAGE_REQUEST = 1;
    File file;
    ExammarkUpdateModel productionmodel;
    ArrayList<ProductionModel> exammarkses;
    ArrayList<ExammarkUpdateModel> productionModelArrayList;
    /**
     * The declared list type is the inner Examupdate class further down.
     */
    ArrayList<Examupdate> exammarkeslist;
    EditText etsearch;

    String stritemname, strqtys, strremarks;
    ArrayList strqty;
    /**
     * Parallel lists filled together in parseResponsefordoc, so index i in each list refers to the
     * same item row. They are passed to EnterMarks in that order.
     */
    ArrayList<String> snolist, itemlist, qtylist, remarkslist;
    String strstagename;
    private Uri filePath;
    ArrayList<ExammarkUpdateModel> exammarkUpdate;
    ArrayList<String> numbers;
    String strDate1, strDate2;
    TextView from_date, to_date;
    int mDay, mMonth, mYear;
    ImageButton search_bn;
    int ALL_PERMISSIONS = 101;
    FloatingActionButton floatingActionButton;
    EntryMarkspage_ProductionAdapter recyclerViewadapter;
    String uploadImage = "";
    ImageView imageView;
    Spinner sp_title, spclass, spteacher, spstatus;
    String titleid, teacherid;
    /**
     * Starts empty, so a filter confirmed before any stage is selected sends an empty stageid.
     */
    String classid = "";
    /**
     * Only used to build the "No details found" message after a filter returns an error.
     */
    String classname = "";
    String titlename, teachername;
    ArrayList<String> menu_item_list;
    TextView bt_production, emptyview;
    ArrayList<String> menu_item_name_list;
    ArrayList<String> menu_id_list;
    ArrayList<String> class_list, classid_list;
    ArrayList<SectionModal> classsection;
    ArrayList<String> mlist;
    LinearLayout lay_personal, lay_parent, dashboard_searchbar_layout;
    AlertDialog alertD;
    Dialog dialog;
    Button bt_addquery, bt_submit, bt_add;
    ArrayList<TaskModel> downloadhomework;
    TextView no_details, txtstagename;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before setGui, because setGui looks up every view in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_viewproduction);
        // All the view fields used below, such as list_stage_items, emptyview, button_back and
        // floatingActionButton, are assigned in setGui. Moving this call later would leave them
        // null.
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
        exammarkses = new ArrayList<>();
        exammarkses.clear();
        Recivecount.setPendingNotificationsCount(0);
        productionModelArrayList = new ArrayList<>();
        productionModelArrayList.clear();
        // This linear manager is replaced by a GridLayoutManager in the else branch, so it only
        // stays in effect when strType is "1".
        RecyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        list_stage_items.setLayoutManager(RecyclerViewLayoutManager);
        // titlelist and titlelistid must exist before parseres_query runs, because that method
        // appends to them without creating them.
        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list = new ArrayList<SectionModal>();
        add_title_list.clear();

        // The strType extra must be present, because equals is called on it below and a null value
        // would throw a NullPointerException.
        strType = getIntent().getStringExtra("strType");
        // The four extras are expected to be parallel lists of strings. The loop below indexes the
        // other three by arrayid's positions, so each must hold at least as many entries as
        // arrayid.
        ArrayList arrayid = (ArrayList) getIntent().getSerializableExtra("arrayid");
        ArrayList arraytaskname = (ArrayList) getIntent().getSerializableExtra("arraytaskname");
        ArrayList arraydateofassing = (ArrayList) getIntent().getSerializableExtra("arraydateofassing");
        ArrayList arrayduedate = (ArrayList) getIntent().getSerializableExtra("arrayduedate");

        // The value "1" means there is nothing to show. The same value is written to strType when
        // a filter response reports an error.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        } else {
            ArrayList<TaskModel> mItems = new ArrayList<>();
            mItems.clear();
            // Builds one TaskModel per id. For example, ids ["5","6"] produce two rows that take
            // their date, stage and total from positions 0 and 1 of the other lists.
            for (int i = 0; i < arrayid.size(); i++) {
                TaskModel item = new TaskModel();
                item.setArrayid((String) arrayid.get(i));
                item.setArraytaskname((String) arraytaskname.get(i));
                item.setArraydateofassing((String) arraydateofassing.get(i));
                item.setArrayduedate((String) arrayduedate.get(i));
                mItems.add(item);
            }
            // A grid with a span count of 1 in vertical orientation lays the rows out as a single
            // column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            list_stage_items.setLayoutManager(gridLayoutManager);
            adapter = new ViewProCloseTaskAdapter(Reryoal_ProductionViewList.this, mItems);
            list_stage_items.setAdapter(adapter);
        }

        // Back goes to Reryoal_StockList, and finish() removes this screen from the back stack.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Reryoal_ProductionViewList.this, Reryoal_StockList.class);
                startActivity(intent);
                finish();
            }
        });
        search_bn.setVisibility(View.INVISIBLE);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Opens the stage filter dialog.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter();
            }
        });

    }

    /**
     * Builds and shows the filter dialog. Any exception while building it is printed, and the
     * dialog is then not shown.
     */
    public void filter() {
        try {
            // Starts the stage request before the spinners are looked up. parseResponsclass binds
            // spclass, so spclass must be assigned by the time that response is parsed.
            stagename();
            // A local Dialog that hides the dialog field of the same name. The OK listener below
            // captures this local one.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dialouge);
            // Reads the animation style from the window's layout attributes, so the dialog window
            // must exist at this point.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            //get the reference of the Buttons and set on ClickListeners
            TextView btnOk = (TextView) dialog.findViewById(R.id.btnDialogYes);

            spteacher = (Spinner) dialog.findViewById(R.id.spTeachername);
            spclass = (Spinner) dialog.findViewById(R.id.spClassname);
            LinearLayout classlayout = (LinearLayout) dialog.findViewById(R.id.classlayout);

            TextView invoicetype = (TextView) dialog.findViewById(R.id.textDialogYesNoMessage);
            invoicetype.setText("Filter Data");

            // Loads the production list for whatever stage the spinner last set in classid, then
            // closes the dialog.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load_royal_productionlist();
                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Fetches the stage list. The response text goes to parseResponsclass.
     */
    public void stagename() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the company id as the literal "27", while the other requests here read it from
        // userInfo.
        params.put("compid", "27");

        // Web_Json gets this activity, a callback and the params, and execute is given the base
        // path joined with the StageName endpoint. The callback's success method receives the
        // response text.
        new Web_Json(Reryoal_ProductionViewList.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                parseResponsclass(result);
            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.StageName);
    }

    /**
     * Rebuilds the stage lists from a JSON array of objects that hold stageid and stagename, then
     * binds them to the class spinner.
     */
    private void parseResponsclass(String response) {
        JSONArray responseJSONArray = null;
        // On a null response the lists are not cleared, so the spinner below is bound to whatever
        // the lists held before.
        if (response != null) {
            try {
                responseJSONArray = new JSONArray(response);

                // All three lists are cleared together so that class_list and classid_list stay
                // aligned by index with each other and with classsection.
                class_list.clear();
                classid_list.clear();
                classsection.clear();
                // An element that fails to parse is printed and skipped. Because the constructor
                // runs before any list is appended to, a skipped element leaves no partial entry
                // behind.
                for (int i = 0; i < responseJSONArray.length(); i++) {
                    try {
                        JSONObject jsonObject = responseJSONArray.getJSONObject(i);
                        // getInt and getString throw when stageid or stagename is absent, which
                        // sends that element to the inner catch. The opt calls after it then set
                        // the same values again.
                        SectionModal sectionModal = new SectionModal(responseJSONArray.getJSONObject(i).getInt("stageid"), responseJSONArray.getJSONObject(i).getString("stagename"));
                        sectionModal.setId(jsonObject.optInt("stageid"));
                        sectionModal.setName(jsonObject.optString("stagename"));
                        classsection.add(sectionModal);
                        // Both ids and names are stored as strings. For example,
                        // {"stageid":3,"stagename":"A"} adds "3" to classid_list and "A" to
                        // class_list.
                        classid_list.add(jsonObject.optString("stageid"));
                        class_list.add(jsonObject.optString("stagename"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Raised when the response is not a JSON array. The dialog's OK button finishes
                // the activity.
                new AlertDialog.Builder(Reryoal_ProductionViewList.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }

        // Runs even when parsing failed, so the spinner always gets an adapter over the current
        // class_list.
        ArrayAdapter ad5 = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, class_list);
        spclass.setAdapter(ad5);
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both parallel lists. Choosing position 0 after the example
                // above sets classid to "3" and classname to "A".
                classid = String.valueOf(classid_list.get(position));
                classname = String.valueOf(class_list.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Requests production totals for the stage in classid and shows them in list_stage_items, or
     * shows a message when the service reports an error.
     */
    private void load_royal_productionlist() {

        ArrayList arrayid = new ArrayList<String>();
        ArrayList arraytaskname = new ArrayList<String>();
        ArrayList arraydateofassing = new ArrayList<String>();
        ArrayList arrayduedate = new ArrayList<String>();

        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arrayduedate.clear();
        // Given a new list on each call, so rows from an earlier filter are not carried into the
        // new adapter.
        downloadhomework = new ArrayList<>();
        downloadhomework.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        // classid comes from the spinner selection in the filter dialog. It stays "" until a stage
        // is chosen.
        params.put("stageid", classid);
        new Web_Json(Reryoal_ProductionViewList.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                parseResponsefordoc1(result);

            }

            // Each element must carry error, message and result. If one is missing, getString
            // throws and the element is skipped by the inner catch.
            private void parseResponsefordoc1(String response) {
                String errrr = "";
                JSONArray responseJSONArray = null;
                if (response != null) {
                    try {
                        responseJSONArray = new JSONArray(response);
                        for (int i = 0; i < responseJSONArray.length(); i++) {
                            try {
                                JSONObject jsonObject = responseJSONArray.getJSONObject(i);
                                // errrr is overwritten for each parsed element, so after the loop
                                // it holds the last parsed element's error value.
                                errrr = responseJSONArray.getJSONObject(i).getString("error");
                                String msg = responseJSONArray.getJSONObject(i).getString("message");
                                String result = responseJSONArray.getJSONObject(i).getString("result");

                                // An error element sets strType to "1" and adds no row. Any other
                                // element adds its four fields to the parallel lists.
                                if (errrr.contains("true")) {
                                    strType = "1";
                                } else {
                                    // The TaskModel setter names are reused: the task-name slot
                                    // holds productiondate, the assigned-date slot holds Stage,
                                    // and the due-date slot holds Totalqty.
                                    arrayid.add(responseJSONArray.getJSONObject(i).getString("id"));
                                    arraytaskname.add(responseJSONArray.getJSONObject(i).getString("productiondate"));
                                    arraydateofassing.add(responseJSONArray.getJSONObject(i).getString("Stage"));
                                    arrayduedate.add(responseJSONArray.getJSONObject(i).getString("Totalqty"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The empty message is chosen by the last element's error field. For
                        // example, [{"error":"true",...}] shows "No details found for " followed
                        // by the stage name and hides the list.
                        if (errrr.equals("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                            emptyview.setText("No details found for "+ classname );
                            list_stage_items.setVisibility(View.GONE);
                        } else {
                            emptyview.setVisibility(View.GONE);
                            list_stage_items.setVisibility(View.VISIBLE);
                            // When no rows were collected, the adapter is not replaced and the
                            // list keeps its earlier contents.
                            if (arrayid.size() > 0) {
                                Log.e("srnolist", String.valueOf(arrayid));
                                for (int i = 0; i < arrayid.size(); i++) {
                                    TaskModel homeworkmodel = new TaskModel();
                                    homeworkmodel.setArrayid((String) arrayid.get(i));
                                    homeworkmodel.setArraytaskname((String) arraytaskname.get(i));
                                    homeworkmodel.setArraydateofassing((String) arraydateofassing.get(i));
                                    homeworkmodel.setArrayduedate((String) arrayduedate.get(i));
                                    downloadhomework.add(homeworkmodel);
                                }

                                // A new span-1 vertical grid and a new adapter over
                                // downloadhomework replace whatever the list showed before.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(Reryoal_ProductionViewList.this, 1, GridLayoutManager.VERTICAL, false);
                                list_stage_items.setLayoutManager(gridLayoutManager);
                                adapter = new ViewProCloseTaskAdapter(Reryoal_ProductionViewList.this, downloadhomework);
                                list_stage_items.setAdapter(adapter);
                            }
                        }

                    } catch (JSONException e) {
                        // Raised when the response is not a JSON array. Unlike parseResponsclass,
                        // the OK button here only closes the alert and the activity stays open.
                        new android.app.AlertDialog.Builder(Reryoal_ProductionViewList.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {


                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.TotalProductionfilter);
    }

    /**
     * Returns date1 minus date2 in milliseconds. For example, if date1 is one second after date2
     * the result is 1000, and it is negative when date1 is earlier.
     */
    public static long compareTo(Date date1, Date date2) {
        return (date1.getTime() - date2.getTime());
    }

    /**
     * Looks up and configures the views of app_bar_viewproduction. It must run after
     * setContentView and before any field it assigns is used.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Total Production");
        user_name_ac = findViewById(R.id.user_name_ac);
        // Shows the user name that UserInfo returns for this context.
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        floatingActionButton = findViewById(R.id.btn_asset_photo);
        no_details = findViewById(R.id.no_details);
        txtstagename = findViewById(R.id.txtstagename);
        coordinatorLayout = (LinearLayout) findViewById(R.id.invoicelayout);
        studentExamlist = (RecyclerView) findViewById(R.id.studentExamlist);
        // studentExamlist gets a fixed size and a vertical LinearLayoutManager. The production
        // rows go to list_stage_items instead.
        studentExamlist.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        studentExamlist.setLayoutManager(layoutManager);
        // list_stage_items is bound to list_menu_stage. The rows from onCreate and from the filter
        // are all shown in it.
        this.list_stage_items = (RecyclerView) findViewById(R.id.list_menu_stage);
        emptyview = (TextView) findViewById(R.id.empty_view);
        materialDesignFAM = findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = findViewById(R.id.material_design_floating_action_menu_item3);
        bt_school_logo = findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.INVISIBLE);
        bt_addquery = findViewById(R.id.fab);
        bt_submit = findViewById(R.id.bt_submit);
        bt_add = findViewById(R.id.bt_add);

        etsearch = findViewById(R.id.search);
        search_bn = findViewById(R.id.search_bn);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = findViewById(R.id.search_cancel);

    }

    /**
     * Both buttons are assigned in setGui. bt_school_logo is hidden there.
     */
    ImageButton bt_school_logo;
    ImageButton search_cancel;

    /**
     * Requests the executive list for the stored company id from the Erp_path base, not the
     * Erp_path_welvodex base used by the other requests. The response goes to parseres_query, and
     * any exception while parsing it is swallowed.
     */
    public void title() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));

        new Web_Json(Reryoal_ProductionViewList.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parseres_query(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params).execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);
    }

    /**
     * Parallel name and id lists for sp_title. Both are created in onCreate and only appended to
     * in parseres_query.
     */
    ArrayList<String> titlelist, titlelistid;

    /**
     * Parses objects with Executiveid and Executivename, and rebinds sp_title after each element
     * is added. It uses sp_title, so that spinner must be assigned before a response arrives.
     */
    private void parseres_query(String response) {
        JSONArray responseJSONArray = null;
        if (response != null) {
            // Only add_title_list is cleared. titlelist and titlelistid keep entries from earlier
            // responses, so repeated calls append duplicates.
            add_title_list.clear();
            try {
                responseJSONArray = new JSONArray(response);
                Log.d("response", response);

                add_title_list.clear();
                for (int i = 0; i < responseJSONArray.length(); i++) {
                    try {
                        JSONObject jsonObject = responseJSONArray.getJSONObject(i);
                        // The getInt and getString calls make Executiveid and Executivename
                        // required. An element missing either one is printed and skipped before
                        // anything is added to a list.
                        SectionModal sectionModal = new SectionModal(jsonObject.getInt("Executiveid"), jsonObject.getString("Executivename"));
                        sectionModal.setId(jsonObject.optInt("Executiveid"));
                        // The "~" to "," replacement is applied only to the SectionModal name.
                        // titlelist below receives the raw Executivename.
                        sectionModal.setName(jsonObject.optString("Executivename").replace("~", ","));
                        add_title_list.add(sectionModal);
                        titlelistid.add(jsonObject.optString("Executiveid"));
                        titlelist.add(jsonObject.optString("Executivename"));
                        // A new adapter is built inside the loop, so after the last element the
                        // spinner shows the full titlelist.
                        ArrayAdapter ad0 = new ArrayAdapter(this, R.layout.spinner_item, titlelist);
                        sp_title.setAdapter(ad0);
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
                // Shown when the response is not a JSON array. The OK button only closes the
                // alert.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * The default back handling runs first, and then the Dashboard is started and this activity is
     * finished. The toolbar back button goes to the stock list instead.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Reryoal_ProductionViewList.this, Dashboard.class));
        finish();

    }

    /**
     * Read in onCreate from the Intent and set to "1" when a filter response reports an error.
     */
    String strType;
    /**
     * Holds four strings in the order rollno, examid, classid, markes.
     */
    class Examupdate {
        String rollno, examid, classid, markes;

        Examupdate(String rollno, String examid, String classid, String markes) {
            this.rollno = rollno;
            this.examid = examid;
            this.classid = classid;
            this.markes = markes;
        }

        @Override
        public String toString() {
            // Prints the fields under different labels. For example, Examupdate("1","2","3","4")
            // prints invoiceid :1, invoiceno :2, totalamount :3 and paidamount :4 on separate
            // lines inside braces.
            return "{" +
                    "invoiceid :" + rollno + ",\n" +
                    "invoiceno :" + examid + ",\n" +
                    "totalamount :" + classid + ",\n" +
                    "paidamount :" + markes +
                    "}";
        }
    }

    /**
     * Fetches the item details of one stage and, when they load, opens EnterMarks with them. The
     * stage id is kept in userInfo so that the response handler can pass it on.
     */
    public void onClickCalled(String stageid) {
        String compid = String.valueOf(userInfo.getCompid());

        HashMap<String, String> params = new HashMap<>();
        // This request uses the key "Compid" with a capital C, while the other requests use
        // "compid".
        params.put("Compid", compid);
        params.put("stageid", stageid);
        // Must be stored before the request, because parseResponsefordoc reads it back with
        // getsub_status when it builds the EnterMarks Intent.
        userInfo.setsub_status(stageid);
        new Web_Json(Reryoal_ProductionViewList.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parseResponsefordoc(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.StageWiseitemDetail);
    }

    /**
     * Turns the stage item response into parallel lists and starts EnterMarks, or shows the
     * service message as a toast when the error field reports true.
     */
    private void parseResponsefordoc(String response) {
        JSONArray responseJSONArray = null;
        // All five lists are cleared first, so items from an earlier stage never reach EnterMarks.
        exammarkses.clear();
        snolist.clear();
        itemlist.clear();
        qtylist.clear();
        remarkslist.clear();
        String errrr = "";
        String msg = "";
        if (response != null) {
            try {
                responseJSONArray = new JSONArray(response);
                for (int i = 0; i < responseJSONArray.length(); i++) {
                    try {
                        JSONObject jsonObject = responseJSONArray.getJSONObject(i);
                        // Each element needs error, message and result. If one is missing,
                        // getString throws and the element is skipped. errrr and msg end up
                        // holding the last parsed element's values.
                        errrr = responseJSONArray.getJSONObject(i).getString("error");
                        msg = responseJSONArray.getJSONObject(i).getString("message");
                        String result = responseJSONArray.getJSONObject(i).getString("result");
                        // An error element only shows its message. If that element is also the
                        // last one parsed, the check after the loop shows the same toast a second
                        // time.
                        if (errrr.contains("true")) {
                            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            String itemid = responseJSONArray.getJSONObject(i).getString("itemid");
                            String stagename1 = responseJSONArray.getJSONObject(i).getString("stagename");
                            String quantity1 = responseJSONArray.getJSONObject(i).getString("quantity");
                            String remark1 = responseJSONArray.getJSONObject(i).getString("remark");
                            // The constructor takes stagename as its second argument, but setItem
                            // below then sets the item to itemname. itemid, stagename, quantity
                            // and remark must all be present or the element is skipped.
                            ProductionModel productionModel = new ProductionModel(itemid, stagename1, quantity1, remark1);
                            // itemid is stored as the serial number, so snolist holds item ids.
                            productionModel.setSrno(jsonObject.optString("itemid"));
                            productionModel.setItem(jsonObject.optString("itemname"));
                            productionModel.setQty(jsonObject.optString("quantity"));
                            productionModel.setRemarks(jsonObject.optString("remark"));
                            exammarkses.add(productionModel);
                            // The four lists are appended together, so they stay the same length
                            // and aligned by index.
                            snolist.add(jsonObject.optString("itemid"));
                            itemlist.add(jsonObject.optString("itemname"));
                            qtylist.add(jsonObject.optString("quantity"));
                            remarkslist.add(jsonObject.optString("remark"));
                            // Overwritten for each item row, so EnterMarks receives the stagename
                            // of the last row parsed.
                            strstagename = jsonObject.optString("stagename");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The decision uses only the last element's error value. An empty array leaves
                // errrr as "", so EnterMarks opens with empty lists.
                if (errrr.contains("true")) {
                    Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                } else {
                    // The four lists go to EnterMarks as Serializable extras under their own
                    // names, together with the stage name and the stage id stored in
                    // onClickCalled.
                    Intent intent = new Intent(this, EnterMarks.class);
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
                // Shown when the response is not a JSON array. The OK button only closes the
                // alert, and EnterMarks is not started.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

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

}

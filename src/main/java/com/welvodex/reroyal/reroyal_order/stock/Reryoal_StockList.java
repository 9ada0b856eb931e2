/*
 * Activity screen that shows the signed-in user's name and fetches production records from a web
 * service, then passes the parsed results to other screens as Intent extras. onCreate inflates the
 * layout, binds views through setGui, creates the shared item lists and wires the buttons. The
 * production button calls load_royal_productionlist, which posts the company id and opens
 * Reryoal_ProductionViewList. The public onClickCalled posts a stage id, and its response goes to
 * parseResponsefordoc, which refills the shared lists and opens EnterMarks. The stage id travels
 * through UserInfo: it is stored with setsub_status before the request and read back with
 * getsub_status when the response is parsed.
 */
package com.welvodex.reroyal.reroyal_order.stock;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.reroyal_order.production.EnterMarks;
import com.welvodex.reroyal.reroyal_order.production.EntryMarkspage_ProductionAdapter;
import com.welvodex.reroyal.reroyal_order.production.GalleryLinearReroyalStageAdapter;
import com.welvodex.reroyal.reroyal_order.production.ProductionModel;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reryoal_StockList extends AppCompatActivity {

    TextView activity_name,user_name_ac,no_details,bt_production,txtstagename;
    TextView from_date,to_date;
    EditText etsearch;
    String strDate1,strDate2;
    ImageButton button_back,bt_school_logo,search_bn,search_cancel;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    ExammarkUpdateModel productionmodel;
    Button bt_add,bt_addquery,bt_submit;
    Spinner sp_title,spstatus;
    RecyclerView studentExamlist;
    UserInfo userInfo;
    LinearLayout lay_personal,lay_parent,coordinatorLayout,emptyview,dashboard_searchbar_layout;
    LinearLayoutManager HorizontalLayout;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    ArrayList<ExammarkUpdateModel> exammarkUpdate;
    private RecyclerView list_menu_items,list_stage_items;
    private CartListAdapter mAdapter;
    private List<Item> cartList;
    private GalleryLinearReroyalStageAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    AlertDialog alertD;
    String srno,stritemname,strremarks,strstagename;
    ArrayList strqty;
    Dialog dialog;
    ImageView imageView;
    File file;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    ArrayList<SectionModal> add_title_list;
    String titleid,titlename,strqtys;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    String uploadImage = "", strType;
    ArrayList<ProductionModel> exammarkses;
    ArrayList<String> snolist,itemlist,qtylist,remarkslist,menu_id_list,titlelist,titlelistid,menu_item_list;
    ArrayList<Examupdate> exammarkeslist;
    ArrayList<String> numbers, menu_item_name_list,mlist;
    ArrayList<ExammarkUpdateModel> productionModelArrayList;
    EntryMarkspage_ProductionAdapter recyclerViewadapter;
    int mYear, mMonth, mDay;
    private List<ExecutiveModal> movieListFiltered;
    private List<ExecutiveModal> albumList;
    /**
     * Holds four strings in constructor order; toString prints them under the labels invoiceid,
     * invoiceno, totalamount and paidamount, one per line inside braces.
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
            return "{invoiceid :" + rollno + ",\n"
                    + "invoiceno :" + examid + ",\n"
                    + "totalamount :" + classid + ",\n"
                    + "paidamount :" + markes + "}";

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_stocklist);
        // setGui must run before the listeners below are attached, because bt_production,
        // button_back, search_bn and bt_submit stay null until it binds them, and
        // setOnClickListener on null would throw NullPointerException.
        setGui();
        // parseResponsefordoc clears and refills these fields, so they must exist before any
        // response to onClickCalled arrives; creating them here in onCreate guarantees that.
        snolist = new ArrayList<>();
        snolist.clear();
        itemlist = new ArrayList<>();
        itemlist.clear();
        qtylist = new ArrayList<>();
        qtylist.clear();
        remarkslist = new ArrayList<>();
        remarkslist = new ArrayList<>();
        remarkslist.clear();
        exammarkses = new ArrayList<>();
        exammarkses.clear();


        bt_production.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Starts the network request; the screen change happens later, inside the request
              // callback, not on this click.
              load_royal_productionlist();
            }
        });


        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Dashboard explicitly and finishes this activity, so this screen is not
                // left on the back stack behind it.
                Intent intent = new Intent(Reryoal_StockList.this, Dashboard.class);
                startActivity(intent);
                finish();
            }
        });

        // INVISIBLE hides the search button but keeps the space it takes in the layout, unlike
        // GONE.
        search_bn.setVisibility(View.INVISIBLE);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Binds the views, sets the header text to "Production" and the user's name from UserInfo, and
     * gives studentExamlist a vertical layout manager. userInfo is created here, so
     * load_royal_productionlist and onClickCalled, which both read the company id from it, depend
     * on setGui having run first.
     */
    public void setGui() {
        userInfo = new UserInfo(Reryoal_StockList.this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Production");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        no_details = findViewById(R.id.no_details);
        txtstagename = findViewById(R.id.txtstagename);
        bt_production = findViewById(R.id.bt_production);
        coordinatorLayout = findViewById(R.id.invoicelayout);
        studentExamlist = (RecyclerView) findViewById(R.id.studentExamlist);
        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not change its
        // own size, so it can skip a full relayout when items change.
        studentExamlist.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(Reryoal_StockList.this, LinearLayoutManager.VERTICAL, false);
        studentExamlist.setLayoutManager(layoutManager);
        list_stage_items = (RecyclerView) findViewById(R.id.list_menu_stage);

        emptyview = findViewById(R.id.empty_view);

        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);
        bt_school_logo = findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.INVISIBLE);
        bt_addquery = findViewById(R.id.fab);
        bt_submit = findViewById(R.id.bt_submit);
        bt_add = findViewById(R.id.bt_add);
        etsearch = findViewById(R.id.search);
        search_bn = findViewById(R.id.search_bn);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);

        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
    }

    // Loads the company's total production and opens the production list
    private void load_royal_productionlist() {
        // These lists are local and captured by the anonymous callback, so each tap starts a
        // request with fresh, empty lists that belong to that request alone.
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arraytaskname = new ArrayList<>();
        ArrayList<String> arraydateofassing = new ArrayList<>();
        ArrayList<String> arrayduedate = new ArrayList<>();
        ArrayList<String> arraystage = new ArrayList<>();
        ArrayList<String> arrasyShowStatus = new ArrayList<>();
        ArrayList<String> arrayEmp_id = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arrayduedate.clear();
        arraystage.clear();
        arrasyShowStatus.clear();
        arrayEmp_id.clear();
        arraystatus.clear();
        // The company id is turned into text because the request map only holds strings; this
        // endpoint gets the key "compid" in lower case, while onClickCalled sends "Compid".
        String compid = String.valueOf(userInfo.getCompid());
        HashMap<String, String> map = new HashMap<>();
        map.put("compid",compid);
        // Web_Json runs the request against the joined base path and endpoint and hands the
        // response text to success.
        new Web_Json(Reryoal_StockList.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }
            private void parseResponsefordoc(String result) {
                // A null response leaves the lists empty and does nothing: no screen is opened and
                // no dialog is shown.
                if (result != null) {
                    try {
                        int i;
                        String error1 = "";
                        // The response must be a JSON array; anything else throws JSONException,
                        // which reaches the dialog in the outer catch.
                        JSONArray jsonArray = new JSONArray(result);
                        String message = "";
                        for (i = 0; i < jsonArray.length(); i++) {
                            // The per-element try means a missing key skips only that element.
                            // error1 and message are read first, so an element lacking "result"
                            // still updates error1 but adds no id.
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error1 = jsonObject.getString("error");
                                message = jsonObject.getString("message");
                                String str_result = jsonObject.getString("result");
                                // An element whose error text contains "true" adds nothing;
                                // otherwise it must have id, productiondate, Stage and Totalqty,
                                // or getString throws and the element is skipped.
                                if (error1.contains("true")) {
                                } else {
                                    arrayid.add(jsonObject.getString("id"));
                                    // The values go into lists named for other fields:
                                    // productiondate into arraytaskname, Stage into
                                    // arraydateofassing and Totalqty into arrayduedate. The
                                    // receiving screen reads them under these extra keys.
                                    arraytaskname.add(jsonObject.getString("productiondate"));
                                    arraydateofassing.add(jsonObject.getString("Stage"));
                                    arrayduedate.add(jsonObject.getString("Totalqty"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only error1 from the last element that set it decides the branch. For
                        // example, with three elements whose errors are false, false, true, the
                        // first two ids are collected but the error branch is taken.
                        if (error1.contains("true")) {
                            // The error branch opens the list with strType "1" and no data lists,
                            // then finishes this activity; the success branch below keeps this
                            // activity open.
                            Intent intent = new Intent(Reryoal_StockList.this, Reryoal_ProductionViewList.class);
                            intent.putExtra("strType", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            // If no ids were collected (an empty array, or every element skipped),
                            // nothing is opened and no message is shown.
                            if (arrayid.size() > 0) {
                                Log.e("srnolist",""+ String.valueOf(arrayid));
                                Intent intent = new Intent(Reryoal_StockList.this, Reryoal_ProductionViewList.class);
                                // The bundle carries the custom enter and exit animations that
                                // startActivity applies to this transition.
                                Bundle bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing", arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("strType", "0");
                                startActivity(intent, bndlanimation);
                            }
                        }
                    } catch (JSONException e) {
                        // Only a failure to parse the outer array gets here, because exceptions
                        // inside the loop are caught per element. The OK button has an empty
                        // handler, and the dialog closes when it is pressed.
                        new android.app.AlertDialog.Builder(Reryoal_StockList.this).setTitle("")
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
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.TotalProduction);


    }



    /**
     * super.onBackPressed finishes this activity by default; Dashboard is then started so back
     * always lands there instead of on whatever screen was below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Reryoal_StockList.this, Dashboard.class));
        finish();
    }



    /**
     * Posts the given value as stageid together with the company id under "Compid", and routes the
     * response to parseResponsefordoc.
     */
    public void onClickCalled(String order_status) {
        String StrOrderId = order_status;
        String compid = String.valueOf(userInfo.getCompid());
        HashMap<String, String> map = new HashMap<>();
        map.put("Compid", compid);
        map.put("stageid", StrOrderId);
        // The stage id is saved before the request so parseResponsefordoc can put it in the
        // EnterMarks intent. A second call made before the first response arrives replaces the
        // stored value.
        userInfo.setsub_status(StrOrderId);
        new Web_Json(Reryoal_StockList.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                // Any exception escaping the parser, other than the JSONException it handles
                // itself, ends here; the message is fetched but not shown or logged.
                try {
                    parseResponsefordoc(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex +Base_url_service.StageWiseitemDetail);
    }

    // Collects the stage's items and opens the entry screen
    private void parseResponsefordoc(String result) {
        // Clearing first stops a second stage response from appending to the first one's items.
        // This runs even when result is null, which leaves the lists empty and opens nothing.
        exammarkses.clear();
        snolist.clear();
        itemlist.clear();
        qtylist.clear();
        remarkslist.clear();
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                String error = "";
                String message = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        message = jsonObject.getString("message");
                        String str_result = jsonObject.getString("result");
                        ProductionModel yourDataModel = null;
                        if (error.contains("true")) {
                            Toast.makeText(Reryoal_StockList.this, "" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            // These getString calls require itemid, stagename, quantity and
                            // remark; if one is missing, the element is skipped before anything is
                            // added, which keeps the four lists the same length.
                            String strsrno = jsonArray.getJSONObject(i).getString("itemid");
                            String stritemname = jsonArray.getJSONObject(i).getString("stagename");
                            String strquantity = jsonArray.getJSONObject(i).getString("quantity");
                            String strremark = jsonArray.getJSONObject(i).getString("remark");
                            // The constructor receives stagename as its second value, but setItem
                            // then overwrites it with itemname, so the model ends up holding the
                            // item name. optString returns an empty string for a missing key.
                            yourDataModel = new ProductionModel(strsrno, stritemname, strquantity, strremark);
                            yourDataModel.setSrno(jsonObject.optString("itemid"));
                            yourDataModel.setItem(jsonObject.optString("itemname"));
                            yourDataModel.setQty(jsonObject.optString("quantity"));
                            yourDataModel.setRemarks(jsonObject.optString("remark"));
                            // Each accepted element adds to all four lists in the same step, so
                            // index i across snolist, itemlist, qtylist and remarkslist describes
                            // one item.
                            exammarkses.add(yourDataModel);
                            snolist.add(jsonObject.optString("itemid"));
                            itemlist.add(jsonObject.optString("itemname"));
                            qtylist.add(jsonObject.optString("quantity"));
                            remarkslist.add(jsonObject.optString("remark"));
                            // strstagename is overwritten on every accepted element, so the intent
                            // carries the stage name of the last one parsed.
                            strstagename = jsonObject.optString("stagename");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // As in the production list, only the last element's error decides the branch. An
                // empty array leaves error as "", so EnterMarks opens with four empty lists.
                if (error.contains("true")) {
                    Toast.makeText(Reryoal_StockList.this, "" + message, Toast.LENGTH_SHORT).show();
                } else {
                    // EnterMarks gets the four parallel lists, the stage name and the stage id;
                    // exammarkses is filled but not sent.
                    Intent intent = new Intent(Reryoal_StockList.this, EnterMarks.class);
                    intent.putExtra("snolist", snolist);
                    intent.putExtra("itemlist", itemlist);
                    intent.putExtra("qtylist", qtylist);
                    intent.putExtra("remarkslist", remarkslist);
                    intent.putExtra("strstagename", strstagename);
                    // The stage id comes from UserInfo rather than a captured variable, so it
                    // holds whatever the most recent onClickCalled stored.
                    intent.putExtra("stageid",userInfo.getsub_status());
                    Log.d("stageid",userInfo.getsub_status());
                    startActivity(intent);
                }
            } catch (JSONException e) {
                // Shown only when the response is not a valid JSON array; this uses the AppCompat
                // dialog, while the production list uses the platform one.
                new AlertDialog.Builder(Reryoal_StockList.this).setTitle("")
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


}

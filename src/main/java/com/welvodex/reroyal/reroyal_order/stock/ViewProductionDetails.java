/*
 * Shows production rows passed in by intent, or an empty view, and lets the user delete the
 * production record they belong to. onCreate reads the stage name and id first, because setGui
 * then binds the views and builds the title from that stage name. With strType "0", the parallel
 * lists from the intent become TaskModel rows in GalleryLinearReroyalProdAdapter; with "1", the
 * list area and delete button are hidden. The delete button posts Compid and the id to the
 * ProductionDelete endpoint, and parseResponsefordoc shows the server message and opens Dashboard
 * on success.
 */
package com.welvodex.reroyal.reroyal_order.stock;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.welvodex.reroyal.task.TaskModel;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewProductionDetails extends AppCompatActivity {
    ImageButton button_back,bt_school_logo,search_bn,search_cancel;
    LinearLayout emptyview,lay_parent,lay_personal;
    FrameLayout coordinatorLayout ;
    TextView from_date,to_date,user_name_ac,activity_name;
    Button bt_addquery,bt_add,bt_delete;
    /**
     * strType selects the mode: "1" gives the empty view, and any other value builds the list.
     */
    String strDate1,strDate2,strType;
    UserInfo userInfo;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1,floatingActionButton2,floatingActionButton3;
    private RecyclerView list_menu_items;
    private List<ExecutiveModal> albumList;
    private CartListAdapter mAdapter;
    private GalleryLinearReroyalProdAdapter  adapter;
    private List<Item> cartList;
    private List<ExecutiveModal> movieListFiltered;
    ArrayList<String>menu_id_list,menu_item_list,menu_item_name_list;
    Spinner sp_title,spstatus;
    EditText etsearch;
    String titlename,titleid;
    AlertDialog alertD;
    ArrayList<String> titlelist,titlelistid;
    ArrayList<SectionModal> add_title_list;
    File file;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1,REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    Dialog dialog;
    String uploadImage ="" ;
    /**
     * strname titles the screen and strid is the record id sent by the delete request; both come
     * from the launching intent.
     */
    ImageView imageView;String strname="",strid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_bar_order);
        // Read before setGui, which builds the title from strname; a missing extra gives the title
        // "Details (null)".
        strname=getIntent().getStringExtra("stage");
        strid=getIntent().getStringExtra("id");
        setGui();
        // Passes zero to Recivecount.setPendingNotificationsCount each time this screen is
        // created.
        Recivecount.setPendingNotificationsCount(0);
        titlelist=new ArrayList<String>();
        titlelist.clear();
        titlelistid=new ArrayList<String>();
        titlelistid.clear();
        add_title_list=new ArrayList<>();
        add_title_list.clear();
        // Both launches in ViewProCloseTaskAdapter set strType, to "1" or "0".
        strType = getIntent().getStringExtra("strType");
        ArrayList<String>arraysrno=(ArrayList<String>)getIntent().getSerializableExtra("arraysrno");
        ArrayList<String>arrayid=(ArrayList<String>)getIntent().getSerializableExtra("arrayid");
        ArrayList<String>arraytaskname=(ArrayList<String>)getIntent().getSerializableExtra("excutivename");
        ArrayList<String>arraydateofassing=(ArrayList<String>)getIntent().getSerializableExtra("asigndate");
        ArrayList<String>arrayduedate=(ArrayList<String>)getIntent().getSerializableExtra("DueDate");
        ArrayList<String>arraystatus=(ArrayList<String>)getIntent().getSerializableExtra("status");
        ArrayList<String>arrayassingby=(ArrayList<String>)getIntent().getSerializableExtra("Assignto");


        // setGui has just made bt_delete visible, so this hide must come after it; in empty mode
        // there is nothing to delete.
        if (strType.equals("1")){
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            bt_delete.setVisibility(View.GONE);


        } else {
            List<TaskModel> movieListFiltered = new ArrayList<>();
            movieListFiltered.clear();
            // arraysrno sets the row count, so each other list must hold at least as many items;
            // the adapter fills them row by row from one response. For example, three srno entries
            // give three TaskModel rows with matching id, task name, assignment date, due date and
            // status.
            for (int i = 0; i < arraysrno.size(); i++) {

                TaskModel row = new TaskModel();
                row.setArraysrno(arraysrno.get(i));
                row.setArrayid(arrayid.get(i));
                row.setArraytaskname(arraytaskname.get(i));
                row.setArraydateofassing(arraydateofassing.get(i));
                row.setArrayduedate(arrayduedate.get(i));
                row.setArraystatus(arraystatus.get(i));
                movieListFiltered.add(row);

            }

            list_menu_items.setLayoutManager(new GridLayoutManager(ViewProductionDetails.this,1));
            adapter = new GalleryLinearReroyalProdAdapter(ViewProductionDetails.this, movieListFiltered);

            // A one-column grid stacks the rows as a vertical list.
            RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(ViewProductionDetails.this, 1);
            list_menu_items.setLayoutManager(mLayoutManager1);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);
            // Only the empty view is hidden here; the list container keeps the visibility set by
            // its layout.
            emptyview.setVisibility(View.GONE);
        }

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewProductionDetails.this.onBackPressed();
            }
        });
        // Sends the delete for the record id received in the extras.
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, String> map = new HashMap<>();
                // Unlike the detail request, the key here is Compid with a capital C, and the
                // value comes from getcompid().
                map.put("Compid", String.valueOf(userInfo.getcompid()));
                map.put("id",strid);
                new Web_Json(ViewProductionDetails.this, new RequestCallbacks() {
                    @Override
                    public void success(String responce) {
                        try {
                            // Any exception thrown while handling the response is caught and
                            // dropped, so a failure here shows nothing to the user.
                            parseResponsefordoc(responce);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.ProductionDelete);
            }


        });


    }




    /**
     * Handles the delete response, a JSON array of rows each with error, message and result. Every
     * row shows its message as a toast, and a row whose error lacks "true" also starts Dashboard.
     * For example, [{"error":"false","message":"Deleted","result":"1"}] shows "Deleted" and opens
     * Dashboard, while this activity stays on the back stack below it.
     */
    private void parseResponsefordoc(String responce) {
        if(responce!=null) {
            try {
                JSONArray mainArray = new JSONArray(responce);

                for (int i = 0; i < mainArray.length(); i++) {

                    try {
                        JSONObject p = mainArray.getJSONObject(i);
                        String error = (p.getString("error"));
                        if (error.contains("true")) {
                            String msg = (p.getString("message"));
                            // result is read only so that a row missing it throws and is skipped
                            // by the per-row catch.
                            p.getString("result");
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = (p.getString("message"));
                            p.getString("result");
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                            Intent i1 = new Intent(this, Dashboard.class);
                            startActivity(i1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Shown when the response is not a JSON array; a null response does nothing.
                new android.app.AlertDialog.Builder(this)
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
     * Returns d1 minus d2 in milliseconds, so a negative value means d1 is earlier: d1 at 1000 ms
     * and d2 at 4000 ms gives -3000. It is static and unrelated to Comparable.
     */
    public static long compareTo(Date d1, Date d2) {
        return d1.getTime() - d2.getTime();
    }




    /**
     * Binds the views after setContentView and reads strname, so onCreate must set that field
     * first. It also shows the back and delete buttons and hides the logo button.
     */
    public void setGui(){
        userInfo = new UserInfo(this);
        activity_name=findViewById(R.id.activity_name);
        // For a stage of Cutting, the title reads "Details (Cutting)".
        activity_name.setText("Details (" +strname+ ")");
        user_name_ac=(TextView)findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        button_back=(ImageButton)findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        // coordinatorLayout holds the view with id linearlayout, the area hidden in empty mode.
        coordinatorLayout=findViewById(R.id.linearlayout);
        list_menu_items=findViewById(R.id.list_menu_items);
        emptyview = (LinearLayout) findViewById(R.id.empty_view);
        materialDesignFAM=findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1=findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2=findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3=findViewById(R.id.material_design_floating_action_menu_item3);

        bt_school_logo=(ImageButton)findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.GONE);
        bt_addquery=(Button)findViewById(R.id.fab);
        bt_add=(Button)findViewById(R.id.bt_add);

        bt_delete=(Button)findViewById(R.id.bt_delete);
        bt_delete.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }








    public void submit_followup(){

    }

}

/*
 * Shows the user's queries in a single-column list and lets the user go back, add a query or
 * reload the list from the server. onCreate reads six parallel lists and a strType flag from the
 * launching intent and hands the lists to GalleryLinearQueryAdapter; strType "1" swaps the list
 * for the empty view. Tapping the logo button runs loadquerylist, which requests the list with the
 * user and company ids through Web_Json. When the reply's last element reports no error, the
 * adapter is replaced with one built from the new lists.
 */
package com.welvodex.reroyal.query;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.education.CartListAdapter;
import com.welvodex.reroyal.education.Item;
import com.welvodex.reroyal.executive.GalleryLinearExecutiveAdapter;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryList extends AppCompatActivity {

    TextView activity_name, user_name_ac;
    ImageButton button_back, bt_school_logo;
    UserInfo userInfo;
    Button bt_addquery, bt_add;
    private List<Item> cartList;
    private RecyclerView list_menu_items;
    LinearLayout emptyview, lay_personal, lay_parent;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    ArrayList<String> menu_item_list, menu_id_list, menu_item_name_list;
    private CartListAdapter mAdapter;
    File file;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    String uploadImage = "";
    ImageView imageView;
    String strType;
    AlertDialog alertD;
    FrameLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_query);
        // setGui must run first, because every view field used below is assigned there.
        setGui();
        // The intent must carry strType. A missing extra leaves it null, and the equals check
        // below then throws.
        strType = getIntent().getStringExtra("strType");
        // The six lists are read as Serializable extras and passed as they are to the adapter,
        // which counts rows from arraysrno.
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arrayquery = (ArrayList<String>) getIntent().getSerializableExtra("arrayquery");
        ArrayList<String> arraydate = (ArrayList<String>) getIntent().getSerializableExtra("arraydate");
        ArrayList<String> arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");
        ArrayList<String> arraytitle = (ArrayList<String>) getIntent().getSerializableExtra("arraytitle");

        // A grid with a span count of 1 lays the items out as a single column.
        list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
        list_menu_items.setAdapter(new GalleryLinearQueryAdapter(arraysrno, arrayid, arrayquery, arraydate, arraystatus, arraytitle, this));
        // By default the list and the reload button are shown and the second floating action
        // button is hidden. strType "1" then overrides the visibility of the list container and
        // the empty view.
        emptyview.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
        bt_school_logo.setVisibility(View.VISIBLE);
        floatingActionButton2.setVisibility(View.GONE);
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        }

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back opens Dashboard as a new activity and finishes this one.
                Intent i = new Intent(QueryList.this, Dashboard.class);
                startActivity(i);
                finish();
            }
        });

        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add buttons open AddQuery and finish this screen, so pressing back from
                // AddQuery does not return here.
                Intent i = new Intent(QueryList.this, AddQuery.class);
                startActivity(i);
                finish();
            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(QueryList.this, AddQuery.class);
                startActivity(i);
                finish();
            }
        });

        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo button acts as a refresh that reloads the list from the server.
                loadquerylist();

            }
        });
    }

    /**
     * Binds the views and fills the header with a fixed title and the stored user name. The
     * UserInfo created here is reused by loadquerylist.
     */
    public void setGui() {
        userInfo = new UserInfo(QueryList.this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("List of Queries");
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = findViewById(R.id.linearlayout);
        list_menu_items = (RecyclerView) findViewById(R.id.list_menu_items);
        emptyview = (LinearLayout) findViewById(R.id.empty_view);
        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);
        bt_school_logo = (ImageButton) findViewById(R.id.bt_school_logo);
        bt_addquery = findViewById(R.id.fab);
        bt_add = findViewById(R.id.bt_add);
    }

    /**
     * Fresh lists are built on each call and filled by the callback, so an error reply or a failed
     * reply leaves the current adapter and its lists in place.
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
        // The request parameters are the stored user id and company id.
        map.put("userid", userInfo.UserId());
        map.put("compid", String.valueOf(userInfo.getCompid()));

        Web_Json jsonPars = new Web_Json
                (QueryList.this, new RequestCallbacks() {
                    // These fields belong to the callback object and start null on each call.
                    // this.result below refers to this field, not to the parameter of the same
                    // name.
                    String error, msg, result;

                    @Override
                    public void success(String result) {
                        parseResponsefordoc(result);
                    }

                    private void parseResponsefordoc(String result) {

                        if (result != null) {
                            try {
                                // A reply that is not a JSON array throws here and is caught
                                // silently by the outer catch, leaving the screen unchanged.
                                JSONArray jsonarray = new JSONArray(result);
                                int i;
                                for (i = 0; i < jsonarray.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                                        // Each element is checked on its own. An error containing
                                        // "true" shows its message as a toast; otherwise its sno,
                                        // id, Query, postdate, userstatus and titlename values are
                                        // appended to the six lists in step.
                                        error = jsonobject.getString("error");

                                        if (error.contains("true")) {
                                            msg = jsonobject.getString("message");
                                            this.result = jsonobject.getString("result");
                                            Toast.makeText(QueryList.this, "" + msg, Toast.LENGTH_SHORT).show();
                                        } else {
                                            arraysrno.add(jsonobject.getString("sno"));
                                            arrayid.add(jsonobject.getString("id"));
                                            arrayquery.add(jsonobject.getString("Query"));
                                            arraydate.add(jsonobject.getString("postdate"));
                                            arraystatus.add(jsonobject.getString("userstatus"));
                                            arraytitle.add(jsonobject.getString("titlename"));
                                        }

                                    } catch (Exception e) {
                                        // An element that is missing a key is logged, and the loop
                                        // continues with the next one.
                                        e.printStackTrace();
                                    }
                                }
                                // Uses the error from the last element read; a new adapter is set
                                // and the refresh toast is shown only when it contains "false". An
                                // empty array leaves error null, so nothing changes.
                                if (error != null && error.contains("false")) {
                                    list_menu_items.setLayoutManager(new GridLayoutManager(QueryList.this, 1));
                                    list_menu_items.setAdapter(new GalleryLinearQueryAdapter(arraysrno, arrayid, arrayquery, arraydate, arraystatus, arraytitle, QueryList.this));
                                    Toast.makeText(QueryList.this, "Successfully Refresh", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }
                }, map);
        // The URL joins two Base_url_service constants. Parsing happens only in the success
        // callback.
        jsonPars.execute(Base_url_service.Success_Neet + Base_url_service.w_loadQuerylist);
    }
}

/*
 * Shows a single-column list of executives, or an empty view when the strType extra is "1". The
 * rows come from six parallel string lists passed in the launching Intent. onCreate calls setGui
 * to bind the views, fills the list and then wires the listeners. A search submitted from the
 * keyboard calls loadexecutivelist, which posts the company id, user id and search text to the
 * filter service and shows a new adapter built from the reply. Cancelling the search rebuilds the
 * list from the Intent data, and the three add buttons open AddExecutive only for admin users.
 */
package com.welvodex.reroyal.executive;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.education.CartListAdapter;
import com.welvodex.reroyal.education.Item;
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

/**
 * Activity whose list, empty view and search bar live in fields that setGui fills and that the
 * listeners and the network callback later show, hide or refill.
 */
public class ExecutiveList extends AppCompatActivity {
    ArrayList<String> menu_item_list, menu_id_list, menu_item_name_list;
    FrameLayout coordinatorLayout;
    LinearLayout emptyview,dashboard_searchbar_layout;
    UserInfo userInfo;
    ImageButton button_back,bt_school_logo,search_bn,search_cancel;
    Button bt_addquery, bt_add;
    TextView user_name_ac, activity_name;
    List<ExecutiveModal> filteredDataList;
    /**
     * Set to a new instance each time the list is rebuilt, whether from the Intent data or from a
     * search reply.
     */
    private GalleryLinearExecutiveAdapter adapter;
    File file;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    String uploadImage = "";
    AlertDialog alertD;
    FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    private RecyclerView list_menu_items;
    LinearLayout lay_personal, lay_parent;
    ImageView imageView;
    /**
     * Read once from the launching Intent, where "1" means there is nothing to list. It is checked
     * again when a search is cancelled, so that case always falls back to the empty view.
     */
    String strType;
    /**
     * Its text is sent as the Executivename filter when the keyboard action key is pressed.
     */
    EditText etsearch;
    FloatingActionMenu materialDesignFAM;
    private List<Item> cartList;
    private CartListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_query);
        // Must run before anything below, because every view field and the UserInfo used by the
        // list setup and the listeners are assigned there.
        setGui();

        // The launcher must supply this extra, because equals is called on it directly below. Any
        // value other than "1" leads to the list branch.
        strType=getIntent().getStringExtra("strType");

        // The six lists are parallel: index k across all of them describes one executive. The size
        // of arraysrno sets how many rows are built, so the other five must be at least as long.
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arrayquery = (ArrayList<String>) getIntent().getSerializableExtra("arrayquery");
        ArrayList<String> arraydate  = (ArrayList<String>) getIntent().getSerializableExtra("arraydate");
        ArrayList<String> arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");
        ArrayList<String> arraytitle = (ArrayList<String>) getIntent().getSerializableExtra("arraytitle");

        if(strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        }
        else {
            List<ExecutiveModal> data = new ArrayList<>();
            data.clear();
            // Values are taken by position: arraytitle becomes the name, arrayquery the mobile
            // number and arraydate the address. For example, with three entries in arraysrno, rows
            // 0 to 2 each read index 0 to 2 of all six lists.
            for (int k = 0; k < arraysrno.size(); k++) {
                ExecutiveModal exicutiveModal = new ExecutiveModal();
                exicutiveModal.setSrno(arraysrno.get(k));
                exicutiveModal.setExid(arrayid.get(k));
                exicutiveModal.setName(arraytitle.get(k));
                exicutiveModal.setMobileno(arrayquery.get(k));
                exicutiveModal.setAddress(arraydate.get(k));
                exicutiveModal.setStatus(arraystatus.get(k));
                data.add(exicutiveModal);
            }


            // A GridLayoutManager with a span count of 1 lays the rows out as one vertical column.
            list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
            adapter = new GalleryLinearExecutiveAdapter(this, data);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ExecutiveList.this,1);
            list_menu_items.setLayoutManager(gridLayoutManager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);

            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // The second item of the floating action menu is hidden whenever the list is shown.
            floatingActionButton2.setVisibility(View.GONE);
        }

        // Back opens Dashboard and finishes this activity, so this screen is not left on the back
        // stack.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ExecutiveList.this, Dashboard.class);
                startActivity(i);
                finish();
            }
        });

        // This button and the two below apply the same rule. Only a user type equal to "admin",
        // ignoring case, opens AddExecutive, and this screen is finished on the way. Any other
        // user gets a toast instead.
        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo.getuserType().equalsIgnoreCase("admin")) {
                    Intent i = new Intent(ExecutiveList.this, AddExecutive.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(ExecutiveList.this, "you are not autorized for this", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo.getuserType().equalsIgnoreCase("admin")) {
                    Intent i = new Intent(ExecutiveList.this, AddExecutive.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(ExecutiveList.this, "you are not autorized for this", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getuserType().equalsIgnoreCase("admin")) {
                    Intent i = new Intent(ExecutiveList.this, AddExecutive.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(ExecutiveList.this, "you are not autorized for this", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs when the keyboard action key is pressed. An empty field only shows a toast;
        // otherwise the text is sent to the server as a search filter. Returning false leaves the
        // event unconsumed, so the editor's default action handling still runs.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(ExecutiveList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                } else {
                    loadexecutivelist();
                }
                return false;
            }
        });

        // The search icon starts out visible. Tapping it hides the icon and slides the search bar
        // in from the right.
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_bn.setVisibility(View.GONE);
                Animation stuffAni = AnimationUtils.loadAnimation(ExecutiveList.this, R.anim.alpha);
                stuffAni.reset();
                Animation animation = AnimationUtils.loadAnimation(ExecutiveList.this, R.anim.slide_right_to_left_fast);
                stuffAni.reset();
                dashboard_searchbar_layout.startAnimation(animation);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });

        // Cancel clears the query, slides the bar out and shows the search icon again. It then
        // rebuilds the list from the Intent's original lists, so any search results are replaced.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                etsearch.setText("");
                Animation stuffAni = AnimationUtils.loadAnimation(ExecutiveList.this, R.anim.alpha);
                stuffAni.reset();
                Animation animation = AnimationUtils.loadAnimation(ExecutiveList.this, R.anim.slide_left_to_right_fast);
                stuffAni.reset();
                dashboard_searchbar_layout.startAnimation(animation);
                search_bn.setVisibility(View.VISIBLE);

                // The bar is set to GONE only after 700 ms, which gives the slide-out animation
                // time to play before the view disappears.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);
                    }
                }, 700);

                if(strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                }
                else {

                    // Same construction as in onCreate. It reads the lists captured from the
                    // Intent, not those from any search reply.
                    List<ExecutiveModal> data = new ArrayList<>();
                    data.clear();
                    for (int k = 0; k < arraysrno.size(); k++) {
                        ExecutiveModal exicutiveModal = new ExecutiveModal();
                        exicutiveModal.setSrno(arraysrno.get(k));
                        exicutiveModal.setExid(arrayid.get(k));
                        exicutiveModal.setName(arraytitle.get(k));
                        exicutiveModal.setMobileno(arrayquery.get(k));
                        exicutiveModal.setAddress(arraydate.get(k));
                        exicutiveModal.setStatus(arraystatus.get(k));
                        data.add(exicutiveModal);
                    }

                    list_menu_items.setLayoutManager(new GridLayoutManager(ExecutiveList.this, 1));
                    adapter = new GalleryLinearExecutiveAdapter(ExecutiveList.this, data);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ExecutiveList.this, 1);
                    list_menu_items.setLayoutManager(gridLayoutManager);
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
     * Binds every view the activity uses and fills the header with the title and the stored user
     * name. It also creates the UserInfo that the admin checks and the search request read.
     */
    public void setGui()
    {
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("List of Executive");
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

        bt_school_logo=findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.VISIBLE);
        bt_addquery = findViewById(R.id.fab);
        bt_add = findViewById(R.id.bt_add);

        etsearch=findViewById(R.id.search);

        search_bn = findViewById(R.id.search_bn);
        dashboard_searchbar_layout=findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = findViewById(R.id.search_cancel);
    }

    /**
     * The six lists are local and final so the anonymous callback can fill them. Each search
     * therefore starts from empty lists and never mixes with earlier results.
     */
    private void loadexecutivelist() {

        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arrayquery = new ArrayList<>();
        final ArrayList<String> arraydate  = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arraytitle = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();

        // The request carries the company id, the user id and the current search text.
        HashMap<String, String> jsonDataParam = new HashMap<String, String>();
        jsonDataParam.put("compid", String.valueOf(userInfo.getCompid()));
        jsonDataParam.put("userid",  userInfo.UserId());
        jsonDataParam.put("Executivename", etsearch.getText().toString());

        // Web_Json sends the request to the endpoint formed by joining Erp_path and
        // Filerexecutivedata, and on success passes the raw reply body to parseResponsefordoc.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String response) {
                String error = "";
                JSONArray array = null;
                // A null body leaves the screen unchanged.
                if (response != null) {
                    try {
                        array = new JSONArray(response);
                        // Each element is an object carrying error, message and result, plus the
                        // executive's fields when it is a match. An element whose keys cannot be
                        // read is logged and skipped without stopping the loop.
                        for (int i = 0; i < array.length(); i++) {

                            try {
                                JSONObject object = null;
                                object = array.getJSONObject(i);
                                // error is overwritten for each element, so after the loop it
                                // holds only the last element's value, and that value alone
                                // decides the branch taken below.
                                error = object.getString("error");
                                object.getString("message");
                                object.getString("result");

                                if (error.contains("true")) {
                                    emptyview.setVisibility(View.VISIBLE);
                                } else {

                                    // Appended in the same order that onCreate reads them, which
                                    // keeps index k pointing at one executive in all six lists.
                                    arraysrno.add(object.getString("Sno"));
                                    arrayid.add(object.getString("Executiveid"));
                                    arraytitle.add(object.getString("Name"));
                                    arrayquery.add(object.getString("mobileno"));
                                    arraydate.add(object.getString("address"));
                                    arraystatus.add(object.getString("status"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // If the last element's error contains "true", the empty view replaces the
                        // list; otherwise any collected rows replace the adapter. For example, two
                        // matches followed by an error element still show the empty view. An empty
                        // array leaves error as "" and adds no rows, so neither branch runs and
                        // the previous list stays on screen.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                            coordinatorLayout.setVisibility(View.GONE);

                        } else if (arraysrno.size() > 0) {

                            coordinatorLayout.setVisibility(View.VISIBLE);

                            List<ExecutiveModal> data = new ArrayList<>();
                            data.clear();
                            for (int k = 0; k < arraysrno.size(); k++) {
                                ExecutiveModal exicutiveModal = new ExecutiveModal();
                                exicutiveModal.setSrno(arraysrno.get(k));
                                exicutiveModal.setExid(arrayid.get(k));
                                exicutiveModal.setName(arraytitle.get(k));
                                exicutiveModal.setMobileno(arrayquery.get(k));
                                exicutiveModal.setAddress(arraydate.get(k));
                                exicutiveModal.setStatus(arraystatus.get(k));
                                data.add(exicutiveModal);
                            }

                            if(data.size()>0) {
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            }

                            // A new adapter is set rather than the old one being refilled, so the
                            // screen shows only this reply's rows.
                            adapter = new GalleryLinearExecutiveAdapter(ExecutiveList.this, data);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(ExecutiveList.this,1);
                            list_menu_items.setLayoutManager(gridLayoutManager);
                            list_menu_items.setItemAnimator(new DefaultItemAnimator());
                            list_menu_items.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                            // A body that cannot be parsed as a JSON array shows an alert whose OK
                            // button only closes it.
                            new android.app.AlertDialog.Builder(ExecutiveList.this)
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
        }, jsonDataParam).execute(Base_url_service.Erp_path + Base_url_service.Filerexecutivedata);
    }

}

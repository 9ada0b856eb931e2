/*
 * Shows a one-column list of location records for executives, built from parallel string lists
 * passed in through the launching Intent, and lets the user narrow it through a filter dialog.
 * Pressing search_bn requests the executive list (title, then parseres_query), which chains into
 * the state list (state, then parseres_state), and fills two spinners inside a dialog. The spinner
 * listeners write titleid and stateid, and the dialog writes strDate1. custom_data reads those
 * three fields, posts them to the location summary endpoint and rebuilds the RecyclerView from the
 * returned rows. search_cancel restores the list from the original Intent extras, and back
 * navigation always lands on Executive_Mis.
 */
package com.welvodex.reroyal.mis;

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
import com.welvodex.reroyal.education.CartListAdapter;
import com.welvodex.reroyal.education.Item;
import com.welvodex.reroyal.executive.ExecutiveModal;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.AddTask;
import com.welvodex.reroyal.task.TaskModel;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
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

public class MIsList_Location extends AppCompatActivity {
    FloatingActionButton floatingActionButton1,floatingActionButton2,floatingActionButton3;
    FloatingActionMenu materialDesignFAM;
    ImageButton button_back,bt_school_logo,search_bn,search_cancel;
    UserInfo userInfo;
    private RecyclerView list_menu_items;
    private List<Item> cartList;
    private List<ExecutiveModal> albumList,movieListFiltered;
    private CartListAdapter mAdapter;
    LinearLayout emptyview;
    /**
     * Replaced by a new adapter each time the list is rebuilt (on create, on filter result, on
     * search cancel), never updated in place.
     */
    private GalleryLinearListAdapter adapter;
    TextView activity_name;
    File file;
    TextView user_name_ac;
    LinearLayout dashboard_searchbar_layout;
    FrameLayout coordinatorLayout;
    private Uri filePath;
    LinearLayout lay_personal,lay_parent;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    Dialog dialog;
    Button bt_add,bt_addquery;
    TextView from_date,to_date;
    /**
     * strDate1 holds the filter date that custom_data sends; strDate2 is read from the hidden
     * to_date view and is not sent by any request shown here.
     */
    String strDate1,strDate2;
    /**
     * Shared by both date pickers as their starting and last-picked date, overwritten with today's
     * date each time a picker is opened.
     */
    int mDay, mMonth, mYear;
    EditText etsearch;
    ArrayList<String> menu_item_list,menu_id_list,menu_item_name_list;
    String uploadImage = "";
    Spinner spstatus,sp_title,sp_state;
    /**
     * titlelist/titlelistid and statelist/statelistid are index-aligned pairs: spinner position p
     * shows titlelist[p] and selects the id at titlelistid[p].
     */
    ArrayList<String> titlelist,titlelistid,statelist,statelistid;
    ArrayList<SectionModal> add_title_list,add_state_list;
    /**
     * titleid and stateid are set only by the spinner selection listeners and stay null until a
     * selection is reported; custom_data sends them as executiveid and stateid.
     */
    String titleid,titlename,strType,stateid,statename;
    AlertDialog alertD;
    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setGui must run right after setContentView, because every view field used below is null
        // until it binds them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_mislist);
        setGui();
        // These lists are created here, before any click can start title() or state(), whose
        // callbacks clear and refill them.
        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list = new ArrayList<>();
        add_title_list.clear();
        statelist= new ArrayList<>();
        statelist.clear();
        statelistid= new ArrayList<>();
        statelistid.clear();
        add_state_list= new ArrayList<>();
        add_state_list.clear();
        // strType must be present in the launching Intent, because the equals call below
        // dereferences it; "1" means there are no records to show.
        strType = getIntent().getStringExtra("strType");
        // The eight extras are parallel lists indexed by k in the loop below, so each must be at
        // least as long as arraysrno.
        ArrayList<String> arraysrno = (ArrayList) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arrayquery = (ArrayList) getIntent().getSerializableExtra("arrayquery");
        ArrayList<String> arraydate = (ArrayList) getIntent().getSerializableExtra("arraydate");
        ArrayList<String> arraystatus = (ArrayList) getIntent().getSerializableExtra("arraystatus");
        ArrayList<String> arraytitle = (ArrayList) getIntent().getSerializableExtra("arraytitle");
        ArrayList<String> arraypos = (ArrayList) getIntent().getSerializableExtra("arraypos");
        ArrayList<String> arraytime = (ArrayList) getIntent().getSerializableExtra("arraytime");
        // strType "1" shows only the empty placeholder and leaves the extras unread.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        } else {

            // Each TaskModel row reuses task-style setters for location data: title goes to
            // taskname, pos to dateofassing, time to duedate, date to assignby and query to
            // assignto.
            ArrayList<TaskModel> android = new ArrayList<>();
            android.clear();
            for (int k = 0; k < arraysrno.size(); k++) {
                TaskModel f = new TaskModel();
                f.setArraysrno(arraysrno.get(k));
                f.setArrayid(arrayid.get(k));
                f.setArraytaskname(arraytitle.get(k));
                f.setArraydateofassing(arraypos.get(k));
                f.setArrayduedate(arraytime.get(k));
                f.setArraystatus(arraystatus.get(k));
                f.setArrayassignby(arraydate.get(k));
                f.setArrayassignto(arrayquery.get(k));
                android.add(f);
            }
            // The second GridLayoutManager set below replaces this one; either way it is a span
            // count of 1, so the grid behaves as a single vertical list.
            list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
            adapter = new GalleryLinearListAdapter(MIsList_Location.this, android);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            list_menu_items.setLayoutManager(mLayoutManager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);
            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // The second floating action item is hidden whenever records are shown.
            floatingActionButton2.setVisibility(View.GONE);
        }
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // bt_addquery, bt_add and bt_school_logo all open AddTask and finish this activity, so
        // returning from AddTask does not come back here.
        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MIsList_Location.this, AddTask.class);
                startActivity(i);
                finish();
            }
        });
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MIsList_Location.this, AddTask.class);
                startActivity(i);
                finish();
            }
        });
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MIsList_Location.this, AddTask.class);
                startActivity(i);
                finish();
            }
        });
        // Only warns when the search field is empty; returning false leaves the editor action to
        // default handling, and no filtering is done from typed text.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(MIsList_Location.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        // Opens the filter dialog; the button is hidden while the dialog is up and shown again by
        // either dialog button.
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // title() starts the executive request before sp_title is assigned a few lines
                // below, so parseres_query relies on its callback arriving after this handler has
                // finished building the dialog.
                add_title_list.clear();
                title();
                search_bn.setVisibility(View.GONE);
                dialog = new Dialog(MIsList_Location.this);
                dialog.setContentView(R.layout.newfilter_date);
                // Not cancelable, so the dialog closes only through bt_add or bt_cancel, both of
                // which restore search_bn.
                dialog.setCancelable(false);
                final Button bt_add = (Button) dialog.findViewById(R.id.bt_add);
                final Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                sp_title = (Spinner) dialog.findViewById(R.id.sp_companylist);
                sp_state = (Spinner) dialog.findViewById(R.id.sp_state);
                final TextView from_date = (TextView) dialog.findViewById(R.id.fromdate);
                final TextView to_date = (TextView) dialog.findViewById(R.id.todate);
                // Only the single from date is used by the filter; the to date picker is wired up
                // but its view is hidden.
                to_date.setVisibility(View.GONE);
                final Calendar c = Calendar.getInstance();
                // Four-digit year, two-digit month and two-digit day joined by hyphens;
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                from_date.setText(formattedDate.format(c.getTime()));
                // Seeded with today's date, so confirming without touching the picker filters on
                // today.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();
                from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker always opens on today's date, because the shared
                        // mYear/mMonth/mDay are overwritten here from a fresh Calendar before the
                        // dialog is created.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(MIsList_Location.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        Calendar c = Calendar.getInstance();
                                        c.set(Calendar.YEAR, year);
                                        // DatePicker months are zero-based like Calendar.MONTH, so
                                        // monthOfYear is passed straight through (0 is January,
                                        // formatted as 01).
                                        c.set(Calendar.MONTH, monthOfYear);
                                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        // Only the text view changes here; strDate1 picks up the
                                        // new date when bt_add reads from_date again.
                                        from_date.setText(formattedDate.format(c.getTime()));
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
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(MIsList_Location.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        Calendar c = Calendar.getInstance();
                                        c.set(Calendar.YEAR, year);
                                        c.set(Calendar.MONTH, monthOfYear);
                                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        to_date.setText(formattedDate.format(c.getTime()));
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
                        // Re-reads the text because onDateSet updates only the view; custom_data
                        // then uses this value together with titleid and stateid from the
                        // spinners.
                        strDate1 = from_date.getText().toString();
                        custom_data();
                        dialog.dismiss();
                        search_bn.setVisibility(View.VISIBLE);
                    }
                });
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
                etsearch.setText("");
                // Slides the search bar out, and after 700 ms hides it with GONE so the animation
                // can play before the layout collapses.
                Animation cycleAnimation = AnimationUtils.loadAnimation(MIsList_Location.this, R.anim.alpha);
                cycleAnimation.reset();
                Animation sildetoleft = AnimationUtils.loadAnimation(MIsList_Location.this, R.anim.slide_left_to_right_fast);
                cycleAnimation.reset();
                dashboard_searchbar_layout.startAnimation(sildetoleft);
                search_bn.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);
                    }
                }, 700);

                // Rebuilds the list from the original Intent extras captured in onCreate, which
                // discards any rows that a filter request had shown.
                if (strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                } else {

                    ArrayList<TaskModel> android = new ArrayList<>();
                    android.clear();
                    for (int k = 0; k < arraysrno.size(); k++) {
                        TaskModel f = new TaskModel();
                        f.setArraysrno(arraysrno.get(k));
                        f.setArrayid(arrayid.get(k));
                        f.setArraytaskname(arraytitle.get(k));
                        f.setArraydateofassing(arraypos.get(k));
                        f.setArrayduedate(arraytime.get(k));
                        f.setArraystatus(arraystatus.get(k));
                        f.setArrayassignby(arraydate.get(k));
                        f.setArrayassignto(arrayquery.get(k));
                        android.add(f);
                    }
                    list_menu_items.setLayoutManager(new GridLayoutManager(MIsList_Location.this, 1));
                    adapter = new GalleryLinearListAdapter(MIsList_Location.this, android);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(MIsList_Location.this, 1);
                    list_menu_items.setLayoutManager(mLayoutManager);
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
     * Returns the difference in milliseconds: positive when date1 is later, negative when earlier,
     * 0 when equal. For example, date1 one second after date2 gives 1000.
     */
    public static long compareTo(Date date1, Date date2) {
        return date1.getTime() - date2.getTime();
    }
    /**
     * Binds all view fields and sets the header texts; the search bar, emptyview and the list are
     * toggled later by onCreate and the callbacks.
     */
    public void setGui(){
        userInfo = new UserInfo(MIsList_Location.this);
        activity_name=findViewById(R.id.activity_name);
        activity_name.setText("Location List");
        user_name_ac=findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back=findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = findViewById(R.id.linearlayout);
        list_menu_items = findViewById(R.id.list_menu_items);
        emptyview=findViewById(R.id.empty_view);
        materialDesignFAM=findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1=findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2=findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3=findViewById(R.id.material_design_floating_action_menu_item3);
        bt_school_logo=findViewById(R.id.bt_school_logo);
        // The logo button stays in the layout but is INVISIBLE, so it takes up space without being
        // drawn.
        bt_school_logo.setVisibility(View.INVISIBLE);
        bt_addquery=findViewById(R.id.fab);
        bt_add=findViewById(R.id.bt_add);
        etsearch = findViewById(R.id.search);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
    }
    /**
     * Posts only compid to the executive name endpoint; the response string goes to
     * parseres_query, which then starts state().
     */
    public void title() {
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(MIsList_Location.this, new RequestCallbacks() {
            @Override
            public void success(String string) {
                try {
                    parseres_query(string);
                } catch (Exception e) {
                    // Any exception thrown while parsing is swallowed here; the message is read
                    // and discarded, so the user sees nothing.
                    e.getMessage();
                }
            }


        },params).execute(Base_url_service.Erp_path+Base_url_service.ExecutiveName);
    }

    /**
     * Rebuilds the executive spinner from a JSON array of objects with Executiveid and
     * Executivename; a null response is ignored, and a non-array response shows the error dialog
     * and skips state().
     */
    private void parseres_query(String response) {
        if (response != null) {
            add_title_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(response);
                Log.d("response", response);
                add_title_list.clear();
                titlelist.clear();
                titlelistid.clear();
                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject json_data = jsonArray.getJSONObject(i);
                        // getInt and getString throw when a key is missing; the per-element catch
                        // then skips only that element, before anything is appended, so the two
                        // spinner lists stay aligned.
                        final SectionModal compl = new SectionModal(json_data.getInt("Executiveid"),
                                json_data.getString("Executivename"));
                        compl.setId(json_data.optInt("Executiveid"));
                        // The SectionModal name has "~" replaced by "," (for example "A~B" becomes
                        // "A,B"), but titlelist below gets the raw text, so the spinner shows the
                        // unreplaced form.
                        compl.setName(json_data.optString("Executivename").replace("~", ","));
                        add_title_list.add(compl);
                        titlelistid.add(json_data.optString("Executiveid"));
                        titlelist.add(json_data.optString("Executivename"));
                        // The adapter and listener are reset on every element; only the last
                        // assignment matters, and it holds the complete list.
                        sp_title.setAdapter(new ArrayAdapter<String>(MIsList_Location.this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Android spinners report their initial selection once laid out,
                                // so titleid becomes the first executive's id even if the user
                                // never opens the spinner.
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("executiveid",titleid);
                                titlename = sp_title.getSelectedItem().toString();
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
                // The state list is requested only after a parseable executive response, so a
                // JSONException here leaves sp_state empty and stateid null.
                state();
            } catch (JSONException e) {
                // Shown when the response is not a JSON array; the OK button only closes the
                // dialog.
                new AlertDialog.Builder(MIsList_Location.this)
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
     * Same request pattern as title(), aimed at the state endpoint; the response goes to
     * parseres_state.
     */
    public void state() {
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(MIsList_Location.this, new RequestCallbacks() {
            @Override
            public void success(String string) {
                try {
                    parseres_state(string);
                } catch (Exception e) {
                    e.getMessage();
                }
            }


        },params).execute(Base_url_service.Erp_path+Base_url_service.state);
    }
    /**
     * Same parsing pattern as parseres_query, with keys stateid and StateName, filling sp_state
     * and, through its listener, stateid and statename.
     */
    private void parseres_state(String response) {
        if (response != null) {
            add_state_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(response);
                Log.d("response", response);
                add_state_list.clear();
                statelist.clear();
                statelistid.clear();
                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject json_data = jsonArray.getJSONObject(i);
                        final SectionModal compl = new SectionModal(json_data.getInt("stateid"),
                                json_data.getString("StateName"));
                        compl.setId(json_data.optInt("stateid"));
                        // As for executives, the "~" replacement applies only to the SectionModal;
                        // the spinner text is the raw StateName.
                        compl.setName(json_data.optString("StateName").replace("~", ","));
                        add_state_list.add(compl);
                        statelistid.add(json_data.optString("stateid"));
                        statelist.add(json_data.optString("StateName"));
                        sp_state.setAdapter(new ArrayAdapter<String>(MIsList_Location.this, R.layout.spinner_item, statelist));
                        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // As with sp_title, the initial selection report sets stateid to
                                // the first state's id without user action.
                                stateid = String.valueOf(statelistid.get(position));
                                Log.d("stateid",stateid);
                                statename = sp_state.getSelectedItem().toString();
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(MIsList_Location.this)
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
     * Sends the filter built from titleid, stateid and strDate1 and rebuilds the list from the
     * returned location rows; the eight lists are final so the anonymous callback can fill them.
     */
    public void custom_data() {
        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arrayquery = new ArrayList<>();
        final ArrayList<String> arraydate = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arraytitle = new ArrayList<>();
        final ArrayList<String> arraypos = new ArrayList<>();
        final ArrayList<String> arraytime = new ArrayList<>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        arraypos.clear();
        arraytime.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("compid",String.valueOf(userInfo.getCompid()));
        params.put("userid",userInfo.UserId());
        // titleid and stateid are null here if no spinner selection has been reported, for example
        // when the lists never loaded.
        params.put("executiveid",titleid);
        params.put("date",strDate1);
        // datatype "Yes" is sent together with the single date parameter.
        params.put("datatype","Yes");
        params.put("stateid",stateid);
        new Web_Json(MIsList_Location.this, new RequestCallbacks() {
            @Override
            public void success(String string) {
                parseResponsefordoc(string);
            }

            private void parseResponsefordoc(String response) {
                if(response!=null){
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        String error = "";
                        for(int i= 0; i < jsonArray.length(); i++){
                            try {
                                JSONObject json_data = jsonArray.getJSONObject(i);
                                // error, message and result must all be present; if any of them is
                                // missing, getString throws and the whole element is skipped by
                                // the catch below.
                                error = json_data.getString("error");
                                String message = json_data.getString("message");
                                String result = json_data.getString("result");
                                // contains is case-sensitive: "true" marks an error row, while
                                // "True" or "false" leads to the data branch.
                                if(error.contains("true")){
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                }
                                else{
                                    arraysrno.add(json_data.getString("Sno"));
                                    arrayid.add(json_data.getString("Executiveid"));
                                    arraytitle.add(json_data.getString("Executivename"));
                                    // Location fields go into task-named lists: latitude into
                                    // arrayquery, logitude into arraydate, location into
                                    // arraystatus, batterypossition into arraypos, Lastdate into
                                    // arraytime.
                                    arrayquery.add(json_data.getString("latitude"));
                                    arraydate.add(json_data.getString("logitude"));
                                    arraystatus.add(json_data.getString("location"));
                                    arraypos.add(json_data.getString("batterypossition"));
                                    arraytime.add(json_data.getString("Lastdate"));
                                }
                            }
                            catch (Exception ignored){
                                ignored.printStackTrace();
                            }
                        }
                        // error holds only the last element's value, so for an array whose first
                        // row has error "false" and whose last has "true", the empty view is shown
                        // and the parsed rows are not displayed.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        }
                        else{
                            // With no rows and no error flag, nothing is changed, so the list
                            // keeps whatever it showed before.
                            if (arraysrno.size() > 0) {

                                ArrayList<TaskModel> android = new ArrayList<>();
                                android.clear();
                                for (int k = 0; k < arraysrno.size(); k++) {
                                    TaskModel f = new TaskModel();
                                    f.setArraysrno(arraysrno.get(k));
                                    f.setArrayid(arrayid.get(k));
                                    f.setArraytaskname(arraytitle.get(k));
                                    // Same setter mapping as in onCreate, so rows look the same
                                    // whether they come from the Intent or from this request.
                                    f.setArraydateofassing(arraypos.get(k));
                                    f.setArrayduedate(arraytime.get(k));
                                    f.setArraystatus(arraystatus.get(k));
                                    f.setArrayassignby(arraydate.get(k));
                                    f.setArrayassignto(arrayquery.get(k));
                                    android.add(f);
                                }
                                if(android.size()>0){
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }
                                // Replaces the adapter instead of updating the old one, so scroll
                                // position and item state start fresh on each filter.
                                list_menu_items.setLayoutManager(new GridLayoutManager(MIsList_Location.this, 1));
                                adapter = new GalleryLinearListAdapter(MIsList_Location.this, android);
                                GridLayoutManager mLayoutManager = new GridLayoutManager(MIsList_Location.this, 1);
                                list_menu_items.setLayoutManager(mLayoutManager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // Raised only when the whole response cannot be parsed as a JSON array;
                        // single bad elements are handled by the inner catch.
                        new android.app.AlertDialog.Builder(MIsList_Location.this)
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
        },params).execute(Base_url_service.Erp_path+Base_url_service.FilterExecutiveLocationSummary);
    }
    /**
     * Posts to the same location summary endpoint with datetype "No" and a fixed date range, and
     * expects task-shaped rows (taskid, Task, Assigndate, DueDate, Status, TaskGivenBy, Assignto).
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
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());
        // Uses the same titleid as custom_data, so it depends on the executive spinner having
        // reported a selection.
        params.put("executiveid",  titleid);
        params.put("fromdate", "1990-01-01");
        params.put("toidate", "1995-01-01");
        params.put("datetype","No");
        new Web_Json(MIsList_Location.this, new RequestCallbacks() {
            @Override
            public void success(String string) {
                parseResponsefordoc(string);
            }

            private void parseResponsefordoc(String response) {
                if(response!=null){
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        String error = "";
                        for(int i= 0; i < jsonArray.length(); i++){
                            try {
                                JSONObject json_data = jsonArray.getJSONObject(i);
                                // Same rule as in custom_data: an element missing error, message
                                // or result is skipped whole.
                                error = json_data.getString("error");
                                String message = json_data.getString("message");
                                String result = json_data.getString("result");

                                if(error.contains("true")){
                                    emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                }
                                else{
                                    arraysrno.add(json_data.getString("Sno"));
                                    arrayid.add(json_data.getString("taskid"));
                                    arraytaskname.add(json_data.getString("Task"));

                                    arraydateofassing.add(json_data.getString("Assigndate"));
                                    arrayduedate.add(json_data.getString("DueDate"));
                                    arraystatus.add(json_data.getString("Status"));
                                    arrayassignby.add(json_data.getString("TaskGivenBy"));
                                    arrayassignto.add(json_data.getString("Assignto"));
                                }
                            }
                            catch (Exception ignored){
                                ignored.printStackTrace();
                            }
                        }
                        // As in custom_data, only the last element's error value decides between
                        // the empty view and the rebuilt list.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        }
                        else{
                            if (arraysrno.size() > 0) {
                                ArrayList<TaskModel> android = new ArrayList<>();
                                android.clear();
                                for (int k = 0; k < arraysrno.size(); k++) {
                                    TaskModel f = new TaskModel();
                                    f.setArraysrno(arraysrno.get(k));
                                    f.setArrayid(arrayid.get(k));
                                    // Here the setters get fields that match their names, unlike
                                    // the location mapping used elsewhere in this activity.
                                    f.setArraytaskname(arraytaskname.get(k));
                                    f.setArraydateofassing(arraydateofassing.get(k));
                                    f.setArrayduedate(arrayduedate.get(k));
                                    f.setArraystatus(arraystatus.get(k));
                                    f.setArrayassignby(arrayassignby.get(k));
                                    f.setArrayassignto(arrayassignto.get(k));
                                    android.add(f);
                                }
                                if(android.size()>0){
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }
                                list_menu_items.setLayoutManager(new GridLayoutManager(MIsList_Location.this, 1));
                                adapter = new GalleryLinearListAdapter(MIsList_Location.this, android);
                                GridLayoutManager mLayoutManager = new GridLayoutManager(MIsList_Location.this, 1);
                                list_menu_items.setLayoutManager(mLayoutManager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);
                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);
                            }

                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(MIsList_Location.this)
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
        },params).execute(Base_url_service.Erp_path+Base_url_service.FilterExecutiveLocationSummary);
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; Executive_Mis is then started
        // explicitly, so back always returns there, even when this screen was opened from
        // somewhere else.
        super.onBackPressed();
        Intent i = new Intent(MIsList_Location.this, Executive_Mis.class);
        startActivity(i);
        finish();
    }
    public void submit_followup() {
    }
}

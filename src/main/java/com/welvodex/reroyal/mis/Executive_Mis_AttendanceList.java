/*
 * Shows a one-column list of attendance rows for an executive MIS screen and lets the user filter
 * it by executive, state and date. onCreate first builds the list from parallel string arrays
 * passed in the launching intent, or shows the empty view when strType is "1". The search button
 * opens a filter dialog and starts a chain of requests: title() loads executives into sp_title,
 * its parser then calls state() to load states into sp_state, and the spinner listeners store the
 * chosen ids in titleid and stateid. The dialog's add button sends those ids and the chosen date
 * through custom_data(), whose response replaces the adapter, while search_cancel rebuilds the
 * list from the intent arrays.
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
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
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
 * Every row shown, whether it comes from the intent or from a filter response, is a TaskModel
 * whose eight string slots are filled in one fixed order. The RecyclerView gets a fresh
 * CustomAdapter each time the list changes; the old adapter is not updated.
 */
public class Executive_Mis_AttendanceList extends AppCompatActivity {
    TextView activity_name,user_name_ac;
    LinearLayout emptyview;
    ImageButton button_back, search_bn, search_cancel;
    private List<ExecutiveModal> movieListFiltered;
    private List<ExecutiveModal> albumList;
    FloatingActionMenu materialDesignFAM;
    com.github.clans.fab.FloatingActionButton floatingActionButton1, floatingActionButton2, floatingActionButton3;
    /**
     * Replaced by a new CustomAdapter in onCreate, in the search_cancel handler and in each
     * successful filter response, so it always points at the adapter last given to
     * list_menu_items.
     */
    private CustomAdapter adapter;
    ImageButton bt_school_logo;
    Button bt_addquery, bt_add;
    File file;
    ImageView imageView;
    /**
     * Returns d1 minus d2 in milliseconds, so the result is positive when d1 is later. For
     * example, d1 one second after d2 gives 1000, and equal dates give 0.
     */
    public static long compareTo(Date d1, Date d2) {
        return d1.getTime() - d2.getTime();
    }
    /**
     * strDate1 holds the from-date text that custom_data sends as "date". strDate2 is read from
     * the hidden to_date view and is not put into any request. strType comes from the launching
     * intent and selects the empty view or the list.
     */
    String strDate1, strDate2, strType;
    LinearLayout lay_personal, dashboard_searchbar_layout;
    AlertDialog alertD;
    FrameLayout coordinatorLayout;
    private RecyclerView list_menu_items;
    private Uri filePath;
    EditText etsearch;
    TextView from_date, to_date;
    /**
     * The SectionModal lists are filled by the two parsers together with the matching name and id
     * string lists, one entry per parsed JSON row.
     */
    ArrayList<SectionModal> add_title_list, add_state_list;
    Spinner sp_title, sp_state;
    /**
     * Each name list and its id list are appended in the same loop pass, so index i of titlelist
     * and index i of titlelistid describe the same executive; the spinner listeners rely on this
     * when they turn a spinner position into an id.
     */
    ArrayList<String> titlelist, statelist;
    ArrayList<String> titlelistid, statelistid;
    UserInfo userInfo;
    /**
     * titleid and stateid are written only by the spinner selection listeners and read by
     * custom_data. Until a selection callback has run they are still null when the request
     * parameters are built.
     */
    String titleid,stateid,titlename,statename;
    private List<Item> cartList;
    private CartListAdapter mAdapter;
    LinearLayout lay_parent;
    ArrayList<String> menu_id_list, menu_item_list, menu_item_name_list;
    /**
     * Shared by the from-date and to-date pickers. Each click resets them to today before the
     * picker opens, so the picker always starts on the current date and not on the last date
     * chosen.
     */
    int mYear, mMonth, mDay;

    /**
     * Bound in setGui to the present, absent and holiday count views of the layout.
     */
    TextView txt_present,txt_absent,txt_holiday;


    private int PICK_IMAGE_REQUEST = 1;

    Dialog dialog;
    private int REQUEST_CAMERA = 2;

    String uploadImage = "";

    int ALL_PERMISSIONS = 101;
    /**
     * Sets up the screen in a fixed order: the layout is inflated, setGui binds the views, the
     * spinner lists are created, and the first list is built from the intent extras. Only then are
     * the click handlers attached, and they rely on all of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_mis_att);
        // Must run after setContentView, because every findViewById in setGui looks up views in
        // the layout inflated on the line above.
        setGui();

        // The lists are created here because title(), state() and their parsers clear them and
        // append to them later. Calling clear() on a new list has no effect.
        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list = new ArrayList<>();
        add_title_list.clear();

        statelist = new ArrayList<>();
        statelist.clear();
        statelistid = new ArrayList<>();
        statelistid.clear();
        add_state_list = new ArrayList<>();
        add_state_list.clear();
        // The launching intent must supply strType, because the comparison below is made on it
        // directly.
        strType = getIntent().getStringExtra("strType");
        // The eight extras are parallel lists: entry i of each describes row i. The loops below
        // walk arraysrno and read the same index from the others, so each of the other lists must
        // be at least as long as arraysrno.
        ArrayList<String> arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> arrayid = (ArrayList<String>) getIntent().getSerializableExtra("arrayid");
        ArrayList<String> arraytaskname = (ArrayList<String>) getIntent().getSerializableExtra("arraytaskname");
        ArrayList<String> arraydateofassing = (ArrayList<String>) getIntent().getSerializableExtra("arraydateofassing");
        ArrayList<String> arrayduedate = (ArrayList<String>) getIntent().getSerializableExtra("arrayduedate");
        ArrayList<String> arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");
        ArrayList<String> arrayassignby = (ArrayList<String>) getIntent().getSerializableExtra("arrayassingby");
        ArrayList<String> arrayassignto = (ArrayList<String>) getIntent().getSerializableExtra("arrayassignto");

        // A strType of "1" shows the empty view and hides the list container. Any other value
        // builds rows from the intent arrays.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        } else {
            ArrayList<TaskModel> taskList = new ArrayList<>();

            taskList.clear();
            // Builds one TaskModel per index. For example, if arraysrno has 3 entries, rows 0, 1
            // and 2 are built and index 3 of any other list is never read.
            for (int i = 0; i < arraysrno.size(); i++) {
                TaskModel morning = new TaskModel();
                morning.setArraysrno(arraysrno.get(i));
                morning.setArrayid(arrayid.get(i));
                morning.setArraytaskname(arraytaskname.get(i));
                morning.setArraydateofassing(arraydateofassing.get(i));
                morning.setArrayduedate(arrayduedate.get(i));
                morning.setArraystatus(arraystatus.get(i));
                morning.setArrayassignby(arrayassignby.get(i));
                morning.setArrayassignto(arrayassignto.get(i));
                taskList.add(morning);
            }
            // The layout manager set here is replaced a few lines later by mLayoutManager. A span
            // count of 1 makes the grid a single vertical column.
            list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_AttendanceList.this, 1));
            adapter = new CustomAdapter(Executive_Mis_AttendanceList.this, taskList);

            GridLayoutManager mLayoutManager = new GridLayoutManager(Executive_Mis_AttendanceList.this, 1);
            list_menu_items.setLayoutManager(mLayoutManager);
            list_menu_items.setItemAnimator(new DefaultItemAnimator());
            list_menu_items.setAdapter(adapter);


            // Shows the list container, hides the empty view and hides the second floating action
            // button whenever a non-empty list path is taken.
            emptyview.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            floatingActionButton2.setVisibility(View.GONE);
        }



        // Routes the toolbar back button through onBackPressed, so it also opens Executive_Mis and
        // finishes this screen.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             onBackPressed();
            }
        });

        // Opens AddTask and finishes this activity, so leaving AddTask does not return to this
        // list. The next two buttons do the same thing.
        bt_addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Executive_Mis_AttendanceList.this, AddTask.class);
                startActivity(intent);
                finish();
            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Executive_Mis_AttendanceList.this, AddTask.class);
                startActivity(intent);
                finish();
            }
        });

        // setGui hides bt_school_logo, so this handler only runs if something makes the button
        // visible again.
        bt_school_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Executive_Mis_AttendanceList.this, AddTask.class);
                startActivity(intent);
                finish();
            }
        });



        // Only checks for empty input and shows a toast. No filtering of the list happens on the
        // search text.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (etsearch.getText().toString().isEmpty()) {
                    Toast.makeText(Executive_Mis_AttendanceList.this, "Enter Search item first", Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // editor action still takes place.
                return false;
            }
        });

        // Made visible here and hidden while the filter dialog is open. The dialog's add and
        // cancel buttons both show it again.
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the executive request before the dialog views are looked up.
                // parseres_query writes into sp_title, which is assigned a few lines below, so
                // that lookup has to have run by the time the response is parsed.
                add_title_list.clear();
                title();

                search_bn.setVisibility(View.GONE);
                dialog = new Dialog(Executive_Mis_AttendanceList.this);
                dialog.setContentView(R.layout.newfilter_date);
                // With cancelable set to false, back presses and outside touches do not close the
                // dialog. Only the add and cancel buttons dismiss it, and both restore search_bn.
                dialog.setCancelable(false);

                Button bt_add = (Button) dialog.findViewById(R.id.bt_add);
                Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                sp_title = (Spinner) dialog.findViewById(R.id.sp_companylist);
                sp_state = (Spinner) dialog.findViewById(R.id.sp_state);
                // These locals shadow the fields of the same name, and the listeners below read
                // and write the dialog's views, not the fields.
                final TextView from_date = (TextView) dialog.findViewById(R.id.fromdate);
                final TextView to_date = (TextView) dialog.findViewById(R.id.todate);

                // Only a single date is used: the to-date view is hidden, and custom_data sends
                // just strDate1.
                to_date.setVisibility(View.GONE);
                Calendar calendar = Calendar.getInstance();
                // Locale.ENGLISH keeps the digits in the yyyy-MM-dd text in ASCII whatever the
                // device locale is, so the date string sent to the server has a stable format.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String strSysDate = formatter.format(calendar.getTime());

                from_date.setText(strSysDate);
                // Starts with today's date, so pressing add without opening the picker filters on
                // today.
                strDate1 = from_date.getText().toString();
                strDate2 = to_date.getText().toString();

                from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Get Current Date
                        final Calendar c = Calendar.getInstance();
                        // Resets the shared fields to today before the picker opens, which is why
                        // the picker ignores any earlier choice.
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(Executive_Mis_AttendanceList.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // DatePicker months are zero-based like Calendar.MONTH, so
                                        // monthOfYear is passed in unchanged. A month value of 0
                                        // formats as "01" in the pattern below.
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, monthOfYear);
                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        String strSysDate = formatter.format(calendar.getTime());

                                        // Only the view text changes here. strDate1 is copied from
                                        // this text when the add button is pressed.
                                        from_date.setText(strSysDate);

                                        // Stores the picked date in the shared fields, but the
                                        // next click on either date view overwrites them with
                                        // today.
                                        mDay = dayOfMonth;
                                        mMonth = monthOfYear;
                                        mYear = year;
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });


                // Same flow as the from-date picker, writing into the hidden to_date view.
                to_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Get Current Date
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(Executive_Mis_AttendanceList.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, monthOfYear);
                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                        String strSysDate = formatter.format(calendar.getTime());

                                        to_date.setText(strSysDate);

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
                        // Re-reads the from-date text at submit time, so a date picked after the
                        // dialog opened is the one that is sent.
                        strDate1 = from_date.getText().toString();


                        // Sends the request before the dialog closes. The list is replaced only
                        // when the response arrives and is parsed.
                        custom_data();
                        dialog.dismiss();
                        search_bn.setVisibility(View.VISIBLE);
                    }
                });

                // Closes the dialog without sending anything. Any ids already stored by the
                // spinner listeners remain in titleid and stateid.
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

        // Clears the search text, slides the search bar out and rebuilds the list from the intent
        // arrays captured in onCreate, which replaces any list loaded by a filter request.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                etsearch.setText("");
                // animAlpha is loaded and reset but never started; only animTranslate is applied
                // to the search bar.
                Animation animAlpha = AnimationUtils.loadAnimation(Executive_Mis_AttendanceList.this, R.anim.alpha);
                animAlpha.reset();
                final Animation animTranslate = AnimationUtils.loadAnimation(Executive_Mis_AttendanceList.this, R.anim.slide_left_to_right_fast);
                animAlpha.reset();
                dashboard_searchbar_layout.startAnimation(animTranslate);
                search_bn.setVisibility(View.VISIBLE);
                // Hiding is posted 700 ms later, so the bar stays visible while the slide
                // animation runs. Hiding it at once would cut the animation off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboard_searchbar_layout.setVisibility(View.GONE);
                    }
                }, 700);


                // Repeats the onCreate branch exactly, using the same strType and the same intent
                // lists.
                if (strType.equals("1")) {
                    emptyview.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                } else {
                    ArrayList<TaskModel> taskList = new ArrayList<>();

                    taskList.clear();
                    for (int i = 0; i < arraysrno.size(); i++) {
                        TaskModel morning = new TaskModel();
                        morning.setArraysrno(arraysrno.get(i));
                        morning.setArrayid(arrayid.get(i));
                        morning.setArraytaskname(arraytaskname.get(i));
                        morning.setArraydateofassing(arraydateofassing.get(i));
                        morning.setArrayduedate(arrayduedate.get(i));
                        morning.setArraystatus(arraystatus.get(i));
                        morning.setArrayassignby(arrayassignby.get(i));
                        morning.setArrayassignto(arrayassignto.get(i));
                        taskList.add(morning);
                    }
                    list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_AttendanceList.this, 1));
                    adapter = new CustomAdapter(Executive_Mis_AttendanceList.this, taskList);

                    GridLayoutManager mLayoutManager = new GridLayoutManager(Executive_Mis_AttendanceList.this, 1);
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
     * Binds every view that onCreate and the handlers use, and fills the title and user name. The
     * count views are bound here but are given no text anywhere else in this class.
     */
    public void setGui() {
        userInfo=new UserInfo(Executive_Mis_AttendanceList.this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Attendance List");
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        // The user name shown in the toolbar comes from the stored UserInfo preferences.
        user_name_ac.setText(userInfo.Username());
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = (FrameLayout) findViewById(R.id.linearlayout);
        list_menu_items = (RecyclerView) findViewById(R.id.list_menu_items);
        emptyview = (LinearLayout) findViewById(R.id.empty_view);

        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        floatingActionButton3 = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);

        bt_school_logo = (ImageButton) findViewById(R.id.bt_school_logo);
        // Hidden from the start; its click handler in onCreate needs it to be shown first.
        bt_school_logo.setVisibility(View.GONE);
        bt_addquery=(Button) findViewById(R.id.fab);
        bt_add=(Button) findViewById(R.id.bt_add);

        etsearch = (EditText) findViewById(R.id.search);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);

        txt_present=(TextView) findViewById(R.id.review_needs_count_text);
        txt_absent=(TextView) findViewById(R.id.planned_requests_count_text);
        txt_holiday=(TextView) findViewById(R.id.inprogress_count_text);

    }

    /**
     * Requests the executive list for the current company. Its parser then fills sp_title and, if
     * the response parses as a JSON array, continues the chain by calling state().
     */
    public void title() {
        Map<String, String> params = new HashMap();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json registerUser = new Web_Json(Executive_Mis_AttendanceList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    // Any exception raised while parsing is caught here and its message discarded,
                    // so nothing is shown to the user on this path.
                    parseres_query(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        // The endpoint URL is Erp_path followed by the ExecutiveName constant, and the only
        // parameter is compid.
        registerUser.execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);
    }

    /**
     * Expects a JSON array of objects with Executiveid and Executivename. A null response leaves
     * every list as it was. A response that does not parse shows an alert and skips the state
     * request.
     */
    private void parseres_query(String response)
    {
        if (response != null) {
            // The three lists are cleared before parsing, so a second search replaces the old
            // executives instead of appending duplicates.
            add_title_list.clear();
            titlelist.clear();
            titlelistid.clear();
            try {
                JSONArray jsonArray = new JSONArray(response);
                Log.d("response", response);
                add_title_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        // getInt and getString throw on a missing or non-numeric field. The row is
                        // then skipped before anything is appended, so the three lists stay the
                        // same length and aligned.
                        SectionModal sectionModal = new SectionModal(jobj.getInt("Executiveid"), jobj.getString("Executivename"));
                        sectionModal.setId(jobj.optInt("Executiveid"));
                        // Only the SectionModal copy has '~' replaced by ','. The spinner shows
                        // the raw text, so "A~B" stays "A~B" on screen but becomes "A,B" in
                        // add_title_list.
                        sectionModal.setName(jobj.optString("Executivename").replace("~", ","));
                        add_title_list.add(sectionModal);


                        titlelistid.add(jobj.optString("Executiveid"));
                        titlelist.add(jobj.optString("Executivename"));
                        // The adapter and listener are set again on every row. The adapter set for
                        // the last row holds the full titlelist, so the spinner ends up showing
                        // every parsed executive.
                        sp_title.setAdapter(new ArrayAdapter<String>(Executive_Mis_AttendanceList.this, R.layout.spinner_item,titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {

                                // Maps the selected position to the id at the same index. Position
                                // 2, for example, picks the third executive's id, which holds
                                // because names and ids are appended together.
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("executiveid",titleid);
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
                // Runs only after the executive loop finishes without a JSONException, so the
                // state spinner fills after the executive spinner.
                state();



            } catch (JSONException e) {
                // Shown when the response is not a JSON array. The OK button has an empty handler
                // and only closes the alert.
                new AlertDialog.Builder(Executive_Mis_AttendanceList.this)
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
     * Same request shape as title(), but aimed at the state endpoint, with its results parsed into
     * sp_state.
     */
    public void state() {
        Map<String, String> params = new HashMap();

        params.put("compid",String.valueOf(userInfo.getCompid()));

        Web_Json registerUser = new Web_Json(Executive_Mis_AttendanceList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_state(response);
                } catch (Exception e) {
                    e.getMessage();

                }
            }
        }, params);
        registerUser.execute(Base_url_service.Erp_path + Base_url_service.state);
    }
    /**
     * Mirrors parseres_query with the stateid and StateName keys and does not start any further
     * request.
     */
    private void parseres_state(String response)
    {
        if (response != null) {
            add_state_list.clear();
            statelist.clear();
            statelistid.clear();
            try {
                JSONArray jsonArray = new JSONArray(response);
                Log.d("response", response);
                add_state_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        // A row with a missing or non-numeric stateid throws here and is skipped
                        // before any list is appended, so statelist and statelistid stay aligned.
                        SectionModal sectionModal = new SectionModal(jobj.getInt("stateid"), jobj.getString("StateName"));
                        sectionModal.setId(jobj.optInt("stateid"));
                        sectionModal.setName(jobj.optString("StateName").replace("~", ","));
                        add_state_list.add(sectionModal);


                        statelistid.add(jobj.optString("stateid"));
                        statelist.add(jobj.optString("StateName"));

                        // As for the executive spinner, the adapter set for the last row holds the
                        // complete state list.
                        sp_state.setAdapter(new ArrayAdapter<String>(Executive_Mis_AttendanceList.this, R.layout.spinner_item,statelist));
                        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {


                                // Stores the id at the selected index; custom_data sends it as
                                // stateid.
                                stateid = String.valueOf(statelistid.get(position));
                                Log.d("stateid",stateid);
                                statename = sp_state.getSelectedItem().toString();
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
                new AlertDialog.Builder(Executive_Mis_AttendanceList.this)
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
     * Sends the chosen executive, state and date to the attendance filter endpoint and, on a
     * usable response, replaces the list with one row per returned record.
     */
    public void custom_data() {
        // The lists are local and captured by the callback below, so each call collects its own
        // rows and never mixes with an earlier request.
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

        Map<String, String> params = new HashMap();

        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());

        // titleid and stateid are whatever the spinner listeners stored last; strDate1 is the
        // from-date text copied when add was pressed.
        params.put("executiveid", titleid);
        params.put("date", strDate1);
        params.put("stateid", stateid);

        // The endpoint is Erp_path followed by FilterTodayAttendancemisdetail; the parsing happens
        // in the callback's parseResponsefordoc.
        new Web_Json(Executive_Mis_AttendanceList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        String error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // error is overwritten by each row, so after the loop it holds the
                                // error value of the last row that had one.
                                error = jsonObject.getString("error");
                                // The values are discarded, but getString throws when a key is
                                // missing, so a row without message or result is skipped with all
                                // of its fields.
                                jsonObject.getString("message");
                                jsonObject.getString("result");
                                // contains matches "true" anywhere in the value. Such a row only
                                // switches the view to the empty state and adds nothing.
                                if (error.contains("true")) {
                                      emptyview.setVisibility(View.VISIBLE);
                                    coordinatorLayout.setVisibility(View.GONE);
                                } else {
                                    // The attendance fields are stored in TaskModel's task-named
                                    // slots: Mobibleno in the date-of-assign slot, Totalpresent in
                                    // the due-date slot, flag in the status slot, Totalabsent in
                                    // the assign-by slot and TotalHoliday in the assign-to slot.
                                    // CustomAdapter reads them back through those slots.
                                    arraysrno.add(jsonObject.getString("sno"));
                                    arrayid.add(jsonObject.getString("executiveid"));
                                    arraytaskname.add(jsonObject.getString("Name"));
                                    arraydateofassing.add(jsonObject.getString("Mobibleno"));
                                    arrayduedate.add(jsonObject.getString("Totalpresent"));
                                    arraystatus.add(jsonObject.getString("flag"));
                                    arrayassignby.add(jsonObject.getString("Totalabsent"));
                                    arrayassignto.add(jsonObject.getString("TotalHoliday"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the last row's error decides the outcome. For example, rows with
                        // error "false" then "true" add one record, but the empty view is shown
                        // and the list is not rebuilt.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else {
                            // An empty array leaves error as "" and arraysrno empty, so nothing
                            // changes and the previous list stays on screen.
                            if (arraysrno.size() > 0) {
                                ArrayList<TaskModel> taskList = new ArrayList<>();

                                taskList.clear();
                                for (int i = 0; i < arraysrno.size(); i++) {
                                    TaskModel morning = new TaskModel();
                                    morning.setArraysrno(arraysrno.get(i));
                                    morning.setArrayid(arrayid.get(i));
                                    morning.setArraytaskname(arraytaskname.get(i));
                                    morning.setArraydateofassing(arraydateofassing.get(i));
                                    morning.setArrayduedate(arrayduedate.get(i));
                                    morning.setArraystatus(arraystatus.get(i));
                                    morning.setArrayassignby(arrayassignby.get(i));
                                    morning.setArrayassignto(arrayassignto.get(i));
                                    taskList.add(morning);
                                }
                                if (taskList.size() > 0) {
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);

                                }
                                // Rebuilds the adapter from the new rows; the old adapter is
                                // dropped, not updated.
                                list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_AttendanceList.this, 1));
                                adapter = new CustomAdapter(Executive_Mis_AttendanceList.this, taskList);

                                GridLayoutManager mLayoutManager = new GridLayoutManager(Executive_Mis_AttendanceList.this, 1);
                                list_menu_items.setLayoutManager(mLayoutManager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);


                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // Shown when the response is not a JSON array. This alert is built with
                        // the platform android.app builder rather than the androidx one used by
                        // the spinner parsers.
                        new android.app.AlertDialog.Builder(Executive_Mis_AttendanceList.this)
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
        }, params).execute(Base_url_service.Erp_path + Base_url_service.FilterTodayAttendancemisdetail);
    }

    /**
     * Follows the same request and parse shape as custom_data but reads task fields (Sno, taskid,
     * Task, Assigndate, DueDate, Status, TaskGivenBy, Assignto) from the FilerTaskclosedata
     * endpoint.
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

        Map<String, String> params = new HashMap();

        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());

        params.put("executiveid", titleid);
        // Sends fixed fromdate and toidate values and a datetype of "No" instead of any date
        // chosen in the dialog.
        params.put("fromdate", "1990-01-01");
        params.put("toidate", "1995-01-01");
        params.put("datetype", "No");
        new Web_Json(Executive_Mis_AttendanceList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        String error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                jsonObject.getString("message");
                                jsonObject.getString("result");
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
                        // As in custom_data, the last row's error value decides whether the empty
                        // view is shown or the list is rebuilt.
                        if (error.contains("true")) {
                            emptyview.setVisibility(View.VISIBLE);
                        } else {
                            if (arraysrno.size() > 0) {
                                ArrayList<TaskModel> taskList = new ArrayList<>();

                                taskList.clear();
                                for (int i = 0; i < arraysrno.size(); i++) {
                                    TaskModel morning = new TaskModel();
                                    morning.setArraysrno(arraysrno.get(i));
                                    morning.setArrayid(arrayid.get(i));
                                    morning.setArraytaskname(arraytaskname.get(i));
                                    morning.setArraydateofassing(arraydateofassing.get(i));
                                    morning.setArrayduedate(arrayduedate.get(i));
                                    morning.setArraystatus(arraystatus.get(i));
                                    morning.setArrayassignby(arrayassignby.get(i));
                                    morning.setArrayassignto(arrayassignto.get(i));
                                    taskList.add(morning);
                                }
                                if (taskList.size() > 0) {
                                    emptyview.setVisibility(View.GONE);
                                    coordinatorLayout.setVisibility(View.VISIBLE);

                                }
                                list_menu_items.setLayoutManager(new GridLayoutManager(Executive_Mis_AttendanceList.this, 1));
                                adapter = new CustomAdapter(Executive_Mis_AttendanceList.this, taskList);

                                GridLayoutManager mLayoutManager = new GridLayoutManager(Executive_Mis_AttendanceList.this, 1);
                                list_menu_items.setLayoutManager(mLayoutManager);
                                list_menu_items.setItemAnimator(new DefaultItemAnimator());
                                list_menu_items.setAdapter(adapter);


                                emptyview.setVisibility(View.GONE);
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                floatingActionButton2.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(Executive_Mis_AttendanceList.this)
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
        }, params).execute(Base_url_service.Erp_path + Base_url_service.FilerTaskclosedata);
    }
    /**
     * Runs the default back handling, then opens Executive_Mis and finishes, so back from this
     * screen always lands on Executive_Mis.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Executive_Mis_AttendanceList.this,Executive_Mis.class));
        finish();
    }




    /**
     * The body is empty, so calling this method has no effect.
     */
    public void submit_followup() {

    }
}

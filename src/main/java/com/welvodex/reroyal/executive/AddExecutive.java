/*
 * Lets the user enter a new executive's details and posts them to a web service. On creation it
 * loads three lookup lists in a fixed chain: reporting persons, then states, then designations.
 * Each request is started only after the previous reply parses as a JSON array, and each fills a
 * spinner plus a parallel id list whose selection listener writes the chosen id into a field. The
 * save button validates the form in order, then save() sends the fields and selected ids. A
 * successful reply, like the back button, calls loadquerylist(), which fetches the executive list
 * and hands it to ExecutiveList before this activity finishes.
 */
package com.welvodex.reroyal.executive;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ScaleGestureDetector;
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

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form views, the lookup lists and the ids picked from them as fields shared between
 * onCreate, the response parsers and save().
 */
public class AddExecutive extends AppCompatActivity {

    UserInfo userInfo;
    TextView user_name_ac, activity_name,txtimage_name;
    Button bt_addimage, bt_save, bt_add, bt_submitimagefile, bt_submitpdffile;

    ImageButton  button_back;
    EditText etid, etname, etemailid, etmobile, etaddress;

    /**
     * The selected ids and names are written only by the spinner listeners installed in the
     * parsers. save() reads titleid, stateid and designationid, so each stays null until its
     * spinner reports a selection.
     */
    String filename, imagefilename, stateid, statename, titleid, titlename, designationid, designationname;
    Spinner spstatus, sp_designation, sp_state, sp_title;
    ArrayList statuslist;
    /**
     * titlelist and titlelistid grow in step, one entry per parsed row, so a spinner position
     * indexes both; the state and designation pairs below follow the same rule.
     */
    ArrayList<String> titlelist;
    ArrayList<String> titlelistid;
    /**
     * Holds SectionModal copies of each row with '~' replaced by ','. The spinners are built from
     * titlelist instead, whose names keep any '~'.
     */
    ArrayList<SectionModal> add_title_list;
    ArrayList<String> statelist;
    ArrayList<String> statelistid;
    ArrayList<SectionModal> add_state_list;
    ArrayList<String> designationlist;
    ArrayList<String> designationlistid;
    ArrayList<SectionModal> add_designation_list;
    AlertDialog alertD;
    LinearLayout linearlayout;
    EditText etreporingto;

    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;

    private int PICK_Pdf_REQUEST = 3;
    /**
     * parsecustomer() overwrites error, msg and results with each reply row's values, so after its
     * loop they hold the last row's values.
     */
    String uploadImage = "", uploadpdfimage = "", image_id, image_name, status, results, msg, error, path;
    String mCurrentPhotoPath;
    ScaleGestureDetector scaleGestureDetector;
    File file;
    ImageView imageView;

    int ALL_PERMISSIONS = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addexecutive);
        // setGui() must run before the listeners and title() below, since it looks up every view
        // and creates the userInfo that the requests read.
        setGui();

        etmobile.setEnabled(true);


        // The lists are created before title() starts the lookup chain because its response
        // handlers append to them.
        titlelist = new ArrayList<String>();
        titlelist.clear();
        titlelistid = new ArrayList<String>();
        titlelistid.clear();
        add_title_list = new ArrayList<>();
        add_title_list.clear();

        statelist = new ArrayList<String>();
        statelist.clear();
        statelistid = new ArrayList<String>();
        statelistid.clear();
        add_state_list = new ArrayList<>();
        add_state_list.clear();

        designationlist = new ArrayList<String>();
        designationlist.clear();
        designationlistid = new ArrayList<String>();
        designationlistid.clear();
        add_designation_list = new ArrayList<>();
        add_designation_list.clear();

        // Starts the chain title() -> stateid() -> designation(). Each request is sent from the
        // previous one's parser, so they complete in that order.
        title();


        // The status choices are fixed locally; the chosen text, 'Active' or 'Inactive', is what
        // save() sends as status.
        statuslist = new ArrayList();
        statuslist.clear();
        statuslist.add("Active");
        statuslist.add("Inactive");
        spstatus.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, statuslist));
        // Stores the selected status text in the status field read by save().
        spstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Log.d("status", spstatus.getSelectedItem().toString());
                status = spstatus.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Back does not simply finish. It fetches the executive list, which, depending on the
        // reply, opens ExecutiveList and finishes this screen.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadquerylist();
            }
        });

        // Checks run in a fixed order and only the first failure is shown, as a Snackbar; save()
        // runs only when every check passes. Designation and status are not checked here.
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etname.getText().toString();
                String email = etemailid.getText().toString();

                // isnamecheck() rejects only the empty string, so a name made only of spaces
                // passes.
                if (!isnamecheck(name)) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please enter your name", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();

                } else if (etmobile.getText().toString().equals("")) {
                    // The same message is used for an empty field and for a short one.
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();
                } else if (etmobile.getText().toString().length() < 10) {
                    // Reached with non-empty input shorter than 10 characters, e.g. '98765'
                    // (length 5). Input of 10 or more characters passes, since only a minimum is
                    // checked.
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();
                } else if (!email.equals("") && !isemailcheck(email)) {
                    // Email is optional: an empty field skips the pattern, and only non-empty text
                    // must match isemailcheck().
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please provide valid Email", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();
                } else if (etaddress.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Address", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_title.getSelectedItem() == null || sp_title.getSelectedItem().toString().trim().equals("--Select--")) {
                    // Rejects no selection, or an item whose trimmed text is '--Select--'. There
                    // is no selection while the spinner has no adapter, i.e. until the reporting
                    // list loads.
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Select Reporting person", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_state.getSelectedItem() == null || sp_state.getSelectedItem().toString().trim().equals("--Select--")) {
                    // Same rule as the reporting check, applied to the state spinner filled by
                    // parseres_stateid().
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Select State", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();

                } else {
                    // All checks passed; the reporting and state ids were set by the spinner
                    // listeners.
                    save();
                }
            }
        });
    }

    /**
     * Binds every view field and creates userInfo; the screen title and the logged-in user's name
     * are set here.
     */
    public void setGui() {

        userInfo = new UserInfo(AddExecutive.this);

        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Add Executive");
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(android.view.View.VISIBLE);

        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        bt_save = findViewById(R.id.bt_send);
        etid = findViewById(R.id.editTextId);
        etname = findViewById(R.id.editTextName);
        etmobile = findViewById(R.id.editTextMobile);
        etemailid = findViewById(R.id.editTextEmail);
        etaddress = findViewById(R.id.editTextaddName);
        spstatus = findViewById(R.id.sp_status);
        sp_title = findViewById(R.id.spreportingto);
        sp_designation = findViewById(R.id.sp_designation);
        sp_state = findViewById(R.id.sp_state);
        bt_submitimagefile = findViewById(R.id.bt_file_image);

        linearlayout=findViewById(R.id.linearlayout);
        txtimage_name=findViewById(R.id.imagename);
        imageView = findViewById(R.id.imageView);
    }

    /**
     * Builds the request from the form and the ids recorded by the spinner listeners and posts it;
     * the reply goes to parsecustomer().
     */
    public void save() {
        HashMap<String, String> map = new HashMap<>();
        map.put("employeeid", etid.getText().toString());
        map.put("Name", etname.getText().toString());
        map.put("mobileno", etmobile.getText().toString());
        map.put("emailid", etemailid.getText().toString());
        map.put("address", etaddress.getText().toString());
        map.put("reportingid", titleid);
        map.put("status", status);
        // type is always sent empty from this screen.
        map.put("type", "");
        // Company, branch and user ids come from the stored login via userInfo and are sent as
        // strings.
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("stateid", stateid);
        map.put("designationid", designationid);

        new Web_Json(AddExecutive.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception e) {
                    // An exception escaping parsecustomer() is caught here and its message
                    // discarded, so nothing is shown for it.
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.ADDEXECUTIVE);
    }

    /**
     * Reads the reply as a JSON array of rows, each with error, message and result, and shows
     * every row's message as a Toast whatever its error value. A null reply is ignored.
     */
    private void parsecustomer(String result) {
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        // A row missing error, message or result throws; it is logged and the loop
                        // moves on to the next row.
                        error = jsonObject.getString("error");

                        // Both branches do the same thing; the error value matters only after the
                        // loop.
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(AddExecutive.this, "" + msg, Toast.LENGTH_SHORT).show();

                        } else {

                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(AddExecutive.this, "" + msg, Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Navigates away only when the last row's error does not contain 'true'. For
                // example, [{error:'false', ...}] leads to loadquerylist(). An empty array leaves
                // error unchanged, null on a first save, so nothing happens.
                if (error != null && !error.contains("true")) {
                    loadquerylist();
                }
            } catch (JSONException e) {
                // Shown when the reply is not a JSON array; the form stays open so the user can
                // try again.
                new android.app.AlertDialog.Builder(AddExecutive.this)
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
     * Fetches the company's executive list and opens ExecutiveList with it; used both after a
     * successful save and by the back button.
     */
    private void loadquerylist() {
        // Six parallel lists, one entry per non-error row, passed to ExecutiveList as Intent
        // extras.
        final ArrayList arraysrno = new ArrayList();
        final ArrayList arrayid = new ArrayList();
        final ArrayList arrayquery = new ArrayList();
        final ArrayList arraydate = new ArrayList();
        final ArrayList arraystatus = new ArrayList();
        final ArrayList arraytitle = new ArrayList();


        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();

        HashMap map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("executiveid", "0");

        new Web_Json(AddExecutive.this, new RequestCallbacks() {

            // These callback-local fields receive error, msg and result, so this reply does not
            // overwrite the activity's fields of the same names.
            String error, msg, result;

            @Override
            public void success(String res) {
                parseResponsefordoc(res);
            }


            private void parseResponsefordoc(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);

                        for (int j = 0; j < jsonArray.length(); j++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                error = jsonObject.getString("error");

                                if (error.contains("true")) {
                                    msg = jsonObject.getString("message");
                                    // this.result is needed because the parameter result hides the
                                    // field.
                                    this.result = jsonObject.getString("result");
                                    Toast.makeText(AddExecutive.this, "" + msg, Toast.LENGTH_SHORT).show();

                                } else {

                                    // A non-error row adds one entry to each list at the same
                                    // index; arrayquery receives the mobile number and arraydate
                                    // the address.
                                    arraysrno.add(jsonObject.getString("Sno"));
                                    arrayid.add(jsonObject.getString("Executiveid"));
                                    arraytitle.add(jsonObject.getString("Name"));
                                    arrayquery.add(jsonObject.getString("mobileno"));
                                    arraydate.add(jsonObject.getString("address"));
                                    arraystatus.add(jsonObject.getString("status"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                        // Decided by the last row only: if its error contains 'true',
                        // ExecutiveList opens with strType '1' and no lists.
                        if (error != null && error.contains("true")) {

                            Intent intent = new Intent(AddExecutive.this, ExecutiveList.class);
                            intent.putExtra("strType", "1");
                            AddExecutive.this.startActivity(intent);
                            AddExecutive.this.finish();

                        } else {

                            // Otherwise the lists are sent with strType '0', but only if at least
                            // one row was collected. An empty array, or rows that all failed to
                            // parse, leave this screen open.
                            if (arraysrno.size() > 0) {

                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(AddExecutive.this, ExecutiveList.class);
                                // Custom enter and exit animations for the switch to
                                // ExecutiveList.
                                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno", arraysrno);
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arrayquery", arrayquery);
                                intent.putExtra("arraydate", arraydate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("arraytitle", arraytitle);

                                intent.putExtra("strType", "0");
                                AddExecutive.this.startActivity(intent, bndlanimation);
                                // Finishing removes this form from the back stack, so returning
                                // from the list does not show it again.
                                finish();

                            }
                        }
                    } catch (JSONException e) {
                        // Unlike the lookup failures, this dialog's OK only closes it.
                        new android.app.AlertDialog.Builder(AddExecutive.this)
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
        }, map).execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);
    }

    /**
     * First link of the lookup chain: posts the company id for reporting persons. The reply goes
     * to parseres_query(), which then calls stateid().
     */
    public void title() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(AddExecutive.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseres_query(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.ReportingPerson);
    }

    private void parseres_query(String result) {
        if (result != null) {
            add_title_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(result);
                Log.d("response", result);
                add_title_list.clear();
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);

                        // getInt and getString throw on a missing key or a non-numeric id, so such
                        // a row is skipped before anything is added, keeping the string lists in
                        // step.
                        SectionModal items = new SectionModal(jsonObject.getInt("Reportingid"), jsonObject.getString("Reportingperson"));
                        items.setId(jsonObject.optInt("Reportingid"));
                        items.setName(jsonObject.optString("Reportingperson").replace("~", ","));
                        add_title_list.add(items);
                        // Id and name are appended together, so spinner position i maps to
                        // titlelistid[i]; the display name keeps any '~'.
                        titlelistid.add(jsonObject.optString("Reportingid"));
                        titlelist.add(jsonObject.optString("Reportingperson"));
                        // The adapter and listener are rebuilt after each row, so after the loop
                        // the spinner shows every loaded name. An empty array leaves it without an
                        // adapter.
                        sp_title.setAdapter(new ArrayAdapter(AddExecutive.this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {
                                // Example: rows [{Reportingid:7, Reportingperson:'X'},
                                // {Reportingid:9, Reportingperson:'Y'}] give titlelistid
                                // ['7','9']. Choosing position 1 sets titleid to '9', which save()
                                // sends as reportingid.
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("nationalCode", titleid);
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
                // The state request starts only after the reporting list parsed as an array. A
                // JSONException skips both it and the designation request.
                stateid();
            } catch (JSONException e) {
                // Not cancelable, so the user must press OK, which finishes the activity.
                new AlertDialog.Builder(AddExecutive.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setCancelable(false)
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
    }

    /**
     * Second link: loads the company's states and passes the reply to parseres_stateid().
     */
    public void stateid() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(AddExecutive.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseres_stateid(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.state);
    }

    /**
     * Same pattern as parseres_query(), for states. Rows missing stateid or StateName are skipped,
     * statelist and statelistid stay index-aligned, and designation() is requested after the loop.
     */
    private void parseres_stateid(String result) {
        if (result != null) {
            add_state_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(result);
                Log.d("response", result);
                add_state_list.clear();
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);

                        SectionModal items = new SectionModal(jsonObject.getInt("stateid"), jsonObject.getString("StateName"));
                        items.setId(jsonObject.optInt("stateid"));
                        items.setName(jsonObject.optString("StateName").replace("~", ","));
                        add_state_list.add(items);
                        statelistid.add(jsonObject.optString("stateid"));
                        statelist.add(jsonObject.optString("StateName"));
                        sp_state.setAdapter(new ArrayAdapter(AddExecutive.this, R.layout.spinner_item, statelist));
                        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {
                                // Maps the picked position to the state id that save() sends as
                                // stateid.
                                stateid = String.valueOf(statelistid.get(position));
                                Log.d("stateid", stateid);
                                statename = sp_state.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                designation();
            } catch (JSONException e) {
                // OK finishes the activity. This dialog is cancelable, so dismissing it any other
                // way keeps the screen open without designations.
                new AlertDialog.Builder(AddExecutive.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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
    }


    /**
     * Last link: loads the company's designations; nothing is requested after its parser.
     */
    public void designation() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(AddExecutive.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseres_designation(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.designation);
    }

    /**
     * Same pattern again, for designations. designationid stays null until the spinner reports a
     * selection, and the save checks do not look at it.
     */
    private void parseres_designation(String result) {
        if (result != null) {
            add_designation_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(result);
                Log.d("response", result);
                add_designation_list.clear();
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);

                        SectionModal items = new SectionModal(jsonObject.getInt("designationid"), jsonObject.getString("designationname"));
                        items.setId(jsonObject.optInt("designationid"));
                        items.setName(jsonObject.optString("designationname").replace("~", ","));
                        add_designation_list.add(items);
                        designationlistid.add(jsonObject.optString("designationid"));
                        designationlist.add(jsonObject.optString("designationname"));
                        sp_designation.setAdapter(new ArrayAdapter(AddExecutive.this, R.layout.spinner_item, designationlist));
                        sp_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {
                                // save() sends this value as designationid.
                                designationid = String.valueOf(designationlistid.get(position));
                                Log.d("designationid", designationid);
                                designationname = sp_designation.getSelectedItem().toString();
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
                // OK only closes this dialog; the reporting and state spinners already loaded stay
                // usable.
                new AlertDialog.Builder(AddExecutive.this)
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

    private boolean isemailcheck(String email) {
        String ePattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Returns true for any non-empty string, including one made only of spaces.
     */
    private boolean isnamecheck(String name) {
        if (name.equals("")) {
            return false;
        } else {
            return true;
        }
    }

}

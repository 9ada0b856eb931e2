/*
 * Collects one education record from the user and posts it to a web service. The record holds an
 * education level and a stream, chosen from spinners filled by server replies, a passing date,
 * board and college names, and one or more subject rows of obtained and total marks. onCreate
 * binds the views, adds the first subject row and starts the year and education requests. Choosing
 * an education starts the stream request, and choosing a stream sets the fields that save needs.
 * Save validates in a fixed order, sends the rows as text built by UploadData, and on a reply
 * without an error flag calls loaddocument. loaddocument fetches the user's records and opens
 * EducationList; back presses also call it.
 */
package com.welvodex.reroyal.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Spinner listeners write the selection fields, and the save handler and savedata read them later,
 * so these fields are the only link between the selection callbacks and the save path.
 */
public class AddEducation extends AppCompatActivity {
    private EditText etcollegename, etaadharcard, etemailid_user, etfirstname, etlastname;
    private TextView txtfromdate, txtdateofbirth, txtmobileno;
    Button bt_save;
    /**
     * stateid and statename hold the education chosen in sp_statename, and districtid and
     * districtname hold the stream chosen in sp_districtname. The save handler refuses to call
     * mainsave while any of these four is null.
     */
    String maritalid, bloodgroupid, categoryid, stateid, statename, districtid, districtname, strschoolid, strschoolname;
    /**
     * Each name list runs in step with the id list below it: index i of statelist is the name
     * whose id is at index i of statelistid. A spinner position can therefore be used directly as
     * an index into the id list.
     */
    ArrayList<String> districtlist, statelist, schoollist;
    ArrayList<String> districtlistid, statelistid, schoollistid;
    ArrayList<SectionModal> add_district_list, add_state_list, add_school_list;
    Spinner sp_districtname, sp_schoolname, sp_statename;
    UserInfo userInfo;
    // for Current date
    private int mYear, mMonth, mDay, mHour, mMinute;
    TextView activity_name, user_name_ac;
    ImageButton button_back;
    LinearLayout linearlayout;
    /**
     * Rebuilt on each savedata call, one UploadData per subject row, and turned into jsonstr.
     */
    ArrayList<UploadData> jsondata;
    String strfirstname, strcollegename, stremailid, strpincode, straadharcard, strdob, bloodgropname,
            centerid, centername, castid, castname,
            nationalyid, nationalyname, maritalname,
            categoryname, dataofgender;
    private EditText et_disability, et_height, et_weight, et_chest, et_body_iddent, et_body_iddent_sec, et_pincode, et_police, et_address;

    ImageButton btnAdd;
    Button btnDisplay;
    EditText subjectname;
    EditText otbtainmarks;
    EditText totalmarks;

    private RadioButton radioButtonmale;
    private RadioButton radioButtonfemale;

    private RadioGroup radiogrup;
    String strotbtainmarks;
    String strtotalmarks;
    String strsubjectname;
    int obtainm;
    int totalm;
    /**
     * Three parallel lists, one entry per subject row in on-screen order. The save click creates
     * them fresh each time.
     */
    ArrayList<String> listsubjectname;
    ArrayList<String> listobtainmark;
    ArrayList<String> listtotalmark;
    /**
     * Text form of jsondata, sent as the "json" parameter by savedata.
     */
    String jsonstr;
    Boolean value = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addeducation);
        // setGui binds every view field, so it must run before the calls below that use btnAdd,
        // txtfromdate, button_back and bt_save.
        setGui();

        // The first call only wires the plus button. The second inflates the first subject row
        // right away with its remove button hidden, so this row stays on the form while later rows
        // can be removed.
        add(AddEducation.this, btnAdd);
        add(AddEducation.this);
        //for current date

        txtfromdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog starts at today on every open, because mYear, mMonth and mDay are
                // reset here before the dialog is built. The values stored in onDateSet are
                // therefore never used as the starting date.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddEducation.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // monthOfYear is zero-based like Calendar.MONTH, so it can be set
                        // directly. With the pattern dd-MM-yyyy, day 5 of monthOfYear 2 is shown
                        // as 05-03 followed by the four-digit year.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy",
                                Locale.ENGLISH);
                        // This text is sent as yearname by savedata, and the save handler treats
                        // an empty value as a missing year of passing.
                        txtfromdate.setText(dateFormatter.format(newDate.getTime()));
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // The lists must exist before yearlist and statelist run, because their reply parsers
        // append to them.
        jsondata = new ArrayList<>();
        jsondata.clear();
        schoollist = new ArrayList<String>();
        schoollistid = new ArrayList<String>();
        add_school_list = new ArrayList<SectionModal>();
        add_school_list.clear();

        statelist = new ArrayList<String>();
        statelistid = new ArrayList<String>();
        add_state_list = new ArrayList<SectionModal>();
        add_state_list.clear();

        districtlist = new ArrayList<String>();
        districtlistid = new ArrayList<String>();
        add_district_list = new ArrayList<SectionModal>();
        add_district_list.clear();

        // yearlist fills sp_schoolname. statelist fills sp_statename, and each selection there
        // starts the stream request that fills sp_districtname.
        yearlist();
        statelist();//for education

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // New lists on every click keep the rows of an earlier attempt from piling up.
                listsubjectname = new ArrayList<>();
                listobtainmark = new ArrayList<>();
                listtotalmark = new ArrayList<>();
                strfirstname = etfirstname.getText().toString();
                strcollegename = etcollegename.getText().toString();

                // Each child of the form is a row inflated from rowdetail by one of the add
                // methods. Its three values are appended before the row is checked, so after a
                // break the lists end with the failing row and rowsvalid stops the save.
                LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutForm);
                boolean rowsvalid = true;
                for (int i = 0; i < ll.getChildCount(); i++) {

                    LinearLayout cb = (LinearLayout) ll.getChildAt(i);
                    subjectname = cb.findViewById(R.id.editsubname);
                    otbtainmarks = cb.findViewById(R.id.editobtainmark);
                    totalmarks = cb.findViewById(R.id.edittotalmark);

                    listsubjectname.add(subjectname.getText().toString());
                    listobtainmark.add(otbtainmarks.getText().toString());
                    listtotalmark.add(totalmarks.getText().toString());
                    // isrowvalid rejects a row with any blank field, a non-numeric mark, or more
                    // obtained than total marks. For example, 85 of 100 passes and 105 of 100
                    // fails.
                    if (!isrowvalid(subjectname.getText().toString(), otbtainmarks.getText().toString(), totalmarks.getText().toString())) {
                        rowsvalid = false;
                        break;
                    }
                }
                // After the loop, the three EditText fields point at the last row visited. That is
                // the last row when every row passed, or the first failing row after a break, so
                // the blank checks and the parse below apply to that one row.
                strsubjectname = subjectname.getText().toString();
                strotbtainmarks = otbtainmarks.getText().toString();
                strtotalmarks = totalmarks.getText().toString();


                // Checks run in this order: education, stream, date, board, college, subject,
                // total, obtained, the four selection fields, then the marks. The first failure
                // shows its message and nothing is saved. getSelectedItem is null while the
                // spinner has no items, for example before the server reply has filled it.
                if (sp_statename.getSelectedItem() == null || sp_statename.getSelectedItem().toString().trim().equals("--Select--")) {

                    Snackbar s = Snackbar.make(linearlayout, "Please Select Education", Snackbar.LENGTH_SHORT);
                    View sbView = s.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView snack = (TextView) sbView.findViewById(R.id.snackbar_text);
                    s.show();
                } else {

                    if (sp_districtname.getSelectedItem() == null || sp_districtname.getSelectedItem().toString().trim().equals("--Select--")) {

                        Snackbar s = Snackbar.make(linearlayout, "Please Select Stream", Snackbar.LENGTH_SHORT);
                        View sbView = s.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                        TextView snack = (TextView) sbView.findViewById(R.id.snackbar_text);
                        s.show();
                    } else {

                        if (txtfromdate.getText().toString().equals("") ) {

                            Snackbar s = Snackbar.make(linearlayout, "Please Select Year of passing", Snackbar.LENGTH_SHORT);
                            View sbView = s.getView();
                            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                            TextView snack = (TextView) sbView.findViewById(R.id.snackbar_text);
                            s.show();
                        } else {

                            // Here etfirstname holds the board or university name. isnamecheck
                            // only rejects the empty string, so a name made only of spaces passes.
                            if (isnamecheck(etfirstname.getText().toString()) == false) {

                                Snackbar s = Snackbar.make(linearlayout, "Please enter Board / University Name", Snackbar.LENGTH_SHORT);
                                View sbView = s.getView();
                                sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                                TextView snack = (TextView) sbView.findViewById(R.id.snackbar_text);
                                s.show();


                            } else {
                                if (isnamecheck(etcollegename.getText().toString()) == false) {

                                    Snackbar s = Snackbar.make(linearlayout, "Please enter College / Institute / School Name", Snackbar.LENGTH_SHORT);
                                    View sbView = s.getView();
                                    sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                                    TextView snack = (TextView) sbView.findViewById(R.id.snackbar_text);
                                    s.show();

                                } else {
                                    if (strsubjectname.equals("")) {
                                        Toast.makeText(AddEducation.this, "Enter Subject name", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (strtotalmarks.equals("")) {
                                            Toast.makeText(AddEducation.this, "Enter Total marks", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (strotbtainmarks.equals("")) {
                                                Toast.makeText(AddEducation.this, "Enter Obtain marks", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // This parse can only fail on a row that isrowvalid
                                                // already rejected, because it reads the same row.
                                                // In that case rowsvalid is false, and the check
                                                // below still refuses to save.
                                                try {
                                                    obtainm = Integer.parseInt(strotbtainmarks);
                                                    totalm = Integer.parseInt(strtotalmarks);
                                                } catch (NumberFormatException ex) {
                                                }

                                                // Only the spinner listeners set these fields. The
                                                // education listener sets the stream fields back to
                                                // null, so this dialog appears until a stream from
                                                // the newly loaded list has been selected.
                                                if (stateid == null || statename == null || districtid == null || districtname == null) {

                                                    new AlertDialog.Builder(AddEducation.this)
                                                            .setTitle("")
                                                            .setMessage("Please select all the fields properly , No Internet Connection or Something went Wrong")
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                                                public void onClick(DialogInterface dialog, int which) {

                                                                }

                                                            })
                                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                                            .setCancelable(false)
                                                            .show();
                                                } else {
                                                    // Repeats the marks rule for the row read above. For
                                                    // example, 40 obtained of 50 total passes.
                                                    if (rowsvalid && totalm >= obtainm) {
                                                        mainsave();
                                                    } else {
                                                        Toast.makeText(AddEducation.this, "Enter valid marks", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

        });

    }

    /**
     * Any exception thrown while savedata builds or sends the request is printed here, and the
     * click then has no visible effect.
     */
    public void mainsave() {

        try {


            savedata();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * UserInfo is created first, because the header shows its Username and every request later
     * reads getCompid or UserId from it.
     */
    public void setGui() {
        userInfo = new UserInfo(this);

        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Add Education");
        button_back = (findViewById(R.id.button_back));
        button_back.setVisibility(View.VISIBLE);

        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        linearlayout = findViewById(R.id.linearlayout);
        bt_save = (Button) findViewById(R.id.update);
        txtmobileno = (TextView) findViewById(R.id.mobileno);
        etemailid_user = (EditText) findViewById(R.id.email_user);
        etfirstname = (EditText) findViewById(R.id.etfirstname);
        etcollegename = (EditText) findViewById(R.id.etcollege);
        etlastname = (EditText) findViewById(R.id.etlastname);
        etaadharcard = (EditText) findViewById(R.id.etaadharcard);
        txtdateofbirth = (TextView) findViewById(R.id.etdob);
        radiogrup = (RadioGroup) findViewById(R.id.radiogrup);

        et_disability = (EditText) findViewById(R.id.et_disability);
        et_height = (EditText) findViewById(R.id.et_height);
        et_weight = (EditText) findViewById(R.id.et_weight);
        et_chest = (EditText) findViewById(R.id.et_chest);
        et_body_iddent = (EditText) findViewById(R.id.et_body_iddent);
        et_body_iddent_sec = (EditText) findViewById(R.id.et_body_iddent_sec);
        et_pincode = (EditText) findViewById(R.id.et_pincode);
        et_police = (EditText) findViewById(R.id.et_police);
        et_address = (EditText) findViewById(R.id.et_address);

        btnAdd = (ImageButton) findViewById(R.id.btnAdd);//(+) add a subject row

        btnDisplay = (Button) findViewById(R.id.btnDisplay);

        // The spinner fields are named after other data than they hold. sp_schoolname is the year
        // spinner, sp_statename the education spinner and sp_districtname the stream spinner.
        sp_schoolname = (android.widget.Spinner) findViewById(R.id.sp_year);
        sp_statename = (android.widget.Spinner) findViewById(R.id.sp_education);
        sp_districtname = (android.widget.Spinner) findViewById(R.id.sp_stream);

        txtfromdate = (TextView) findViewById(R.id.etfromdate);


    }

    /**
     * Sends compid to the year endpoint and passes the reply to parseres_year. Any exception
     * thrown while parsing is caught and dropped here.
     */
    public void yearlist() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(AddEducation.this, new RequestCallbacks() {

            @Override
            public void success(String result) {

                try {

                    parseres_year(result);
                } catch (Exception e) {

                    e.getMessage();
                }

            }
        }, hashMap).execute(Base_url_service.Success_Neet + Base_url_service.w_Year);


    }

    /**
     * add_school_list starts with a (-1, "select") entry, but the spinner shows schoollist, which
     * has no such entry. Spinner position i therefore maps directly to schoollistid index i.
     */
    private void parseres_year(String result) {

        if (result != null) {
            add_school_list.clear();
            JSONArray Jarray = null;
            try {
                Jarray = new JSONArray(result);
                Log.d("response", result);
                add_school_list.clear();
                SectionModal sectionModal =new SectionModal(-1, "select");
                add_school_list.add(sectionModal);

                for (int i = 0; i < Jarray.length(); i++) {
                    try {

                        JSONObject jsonObject = Jarray.getJSONObject(i);
                        // getInt and getString throw when a key is missing, before anything is
                        // appended. The inner catch then skips the whole element, which keeps the
                        // three lists in step.
                        SectionModal countryModel = new SectionModal(jsonObject.getInt("yearid"), jsonObject.getString("yearname"));
                        countryModel.setId(jsonObject.optInt("yearid"));
                        // Replacing "~" with "," affects only the SectionModal. The spinner shows
                        // the raw name from schoollist.
                        countryModel.setName(jsonObject.optString("yearname").replace("~", ","));
                        add_school_list.add(countryModel);
                        schoollistid.add(jsonObject.optString("yearid"));
                        schoollist.add(jsonObject.optString("yearname"));

                        // The adapter and listener are set again for each element. After the loop
                        // the spinner shows the whole list, and an empty reply array leaves the
                        // spinner without an adapter.
                        sp_schoolname.setAdapter(new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, schoollist));
                        sp_schoolname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {

                                // schoollistid and schoollist grow together, so the selected
                                // position picks the matching id.
                                strschoolid = String.valueOf(schoollistid.get(position));
                                Log.d("ItemCode", String.valueOf(strschoolid));

                                strschoolname = sp_schoolname.getSelectedItem().toString();
                                Log.d("schoolname", strschoolname);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                // Only a reply that is not a JSON array reaches this point. The dialog's OK button
                // just closes the dialog and leaves the activity open.
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
     * Sends compid to the education endpoint and passes the reply to parseres_state. Exceptions
     * thrown while parsing are dropped.
     */
    public void statelist() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(AddEducation.this, new RequestCallbacks() {

            @Override
            public void success(String result) {

                try {

                    parseres_state(result);
                } catch (Exception e) {

                    e.getMessage();
                }

            }
        }, hashMap).execute(Base_url_service.Success_Neet + Base_url_service.w_Educationname);


    }

    /**
     * There is no placeholder entry here, so spinner position i maps to statelistid index i. An
     * element missing educationid or educationname is skipped, and the lists stay aligned.
     */
    private void parseres_state(String result) {

        if (result != null) {
            add_state_list.clear();
            JSONArray Jarray = null;
            try {
                Jarray = new JSONArray(result);
                Log.d("response", result);
                add_state_list.clear();

                for (int i = 0; i < Jarray.length(); i++) {
                    try {

                        JSONObject jsonObject = Jarray.getJSONObject(i);
                        SectionModal countryModel = new SectionModal(jsonObject.getInt("educationid"), jsonObject.getString("educationname"));
                        countryModel.setId(jsonObject.optInt("educationid"));
                        countryModel.setName(jsonObject.optString("educationname").replace("~", ","));
                        add_state_list.add(countryModel);
                        statelistid.add(jsonObject.optString("educationid"));
                        statelist.add(jsonObject.optString("educationname"));

                        sp_statename.setAdapter(new android.widget.ArrayAdapter<String>(this, R.layout.spinner_item, statelist));
                        sp_statename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {

                                // Choosing an education records it, sets the stream fields back to
                                // null, and requests the streams for that educationid.
                                stateid = String.valueOf(statelistid.get(position));
                                Log.d("educationid", stateid);

                                statename = sp_statename.getSelectedItem().toString();
                                // Without this reset, a stream chosen under the previous education
                                // could pass the save check and be sent with the new educationid.
                                districtid = null;
                                districtname = null;
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("compid", String.valueOf(userInfo.getCompid()));

                                hashMap.put("educationid", stateid);
                                // The reply goes to parseres_district, which rebuilds the stream
                                // spinner. Parse exceptions are dropped.
                                new Web_Json(AddEducation.this, new RequestCallbacks() {

                                    @Override
                                    public void success(String result) {

                                        try {
                                            parseres_district(result);
                                        } catch (Exception e) {

                                            e.getMessage();
                                        }

                                    }
                                }, hashMap).execute(Base_url_service.Success_Neet + Base_url_service.w_stream);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
     * This runs again after every education change. The name and id lists are cleared first, so
     * streams from an earlier education don't remain and positions keep matching ids.
     */
    private void parseres_district(String result) {
        if (result != null) {
            add_district_list.clear();
            JSONArray Jarray = null;
            try {
                Jarray = new JSONArray(result);
                Log.d("response", result);
                add_district_list.clear();
                districtlist.clear();
                districtlistid.clear();

                for (int i = 0; i < Jarray.length(); i++) {
                    try {

                        JSONObject jsonObject = Jarray.getJSONObject(i);
                        // This reply uses the key "Stream" with a capital S. Elements lacking
                        // streamid or Stream are skipped whole, which keeps the lists aligned.
                        SectionModal countryModel = new SectionModal(jsonObject.getInt("streamid"), jsonObject.getString("Stream"));
                        countryModel.setId(jsonObject.optInt("streamid"));
                        countryModel.setName(jsonObject.optString("Stream").replace("~", ","));
                        add_district_list.add(countryModel);
                        districtlistid.add(jsonObject.optString("streamid"));
                        districtlist.add(jsonObject.optString("Stream"));


                        // The adapter is replaced for each element, so after the loop it covers
                        // every stream in the reply.
                        sp_districtname.setAdapter(new android.widget.ArrayAdapter<String>(this, R.layout.spinner_item, districtlist));
                        sp_districtname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {

                                // These are the stream fields that the save handler requires and
                                // that savedata sends as streamid and strean.
                                districtid = String.valueOf(districtlistid.get(position));
                                Log.d("districtCode", districtid);

                                districtname = sp_districtname.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }

                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
     * Every element's message and error are read, but the values from the last element decide the
     * outcome after the loop. An element flagged with an error also shows its own toast inside the
     * loop. An empty array leaves errorcode empty, which counts as saved.
     */
    private void parseres_save(String result) {
        if (result != null) {
            JSONArray Jarray = null;
            String errorcode = "", message = "";

            try {

                Jarray = new JSONArray(result);
                for (int i = 0; i < Jarray.length(); i++) {


                    try {

                        JSONObject jsonObject = Jarray.getJSONObject(i);
                        // message is assigned before the next two reads. An element missing
                        // "result" keeps its new message, but errorcode keeps the value from the
                        // element before it.
                        message = jsonObject.getString("message");

                        // The value is not used. getString only makes sure the key is present and
                        // throws into the inner catch when it isn't.
                        jsonObject.getString("result");
                        errorcode = jsonObject.getString("error");

                        // getString returns the text form of the value, so this matches both a
                        // boolean true and a string containing true.
                        if (errorcode.contains("true")) {
                            //not saved

                            Toast.makeText(AddEducation.this, "" + message, Toast.LENGTH_SHORT).show();
                            // Clears the row lists after a rejected save. The next save click
                            // creates them fresh anyway.
                            listsubjectname.clear();
                            listobtainmark.clear();
                            listtotalmark.clear();

                        } else {
                            //saved
                            message = jsonObject.getString("message");
                            jsonObject.getString("result");


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Decided by the last element's flag: stay on the form, or toast the message and
                // go on to loaddocument.
                if (errorcode.contains("true")) {
                    //not saved

                    Toast.makeText(AddEducation.this, "" + message, Toast.LENGTH_SHORT).show();
                } else {
                    //saved
                    Toast.makeText(AddEducation.this, "" + message, Toast.LENGTH_SHORT).show();
                    loaddocument();
                }

            } catch (JSONException e) {
                // A save reply that is not a JSON array shows this dialog, and its OK button
                // closes the activity.
                new androidx.appcompat.app.AlertDialog.Builder(this)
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

    public void savedata() {
        // rows of a previous attempt must not be sent again
        jsondata.clear();
        // Builds one UploadData per row, passing subject, total and obtained in that order.
        // jsonstr is recomputed each pass, so only the last pass, covering every row, counts.
        // ArrayList text looks like "[a, b]". Removing newlines and turning ", " into "," makes
        // rows Maths 85/100 and Physics 40/50 into
        // [{subject:Maths,totalmark:100,obtainmark:85},{subject:Physics,totalmark:50,obtainmark:40}].
        // A ", " inside a subject name is squeezed the same way.
        for (int i = 0; i < listsubjectname.size(); i++) {
            jsondata.add(new UploadData(listsubjectname.get(i), listtotalmark.get(i), listobtainmark.get(i)));
            jsonstr = String.valueOf(jsondata).replace("\n", "").trim().replace(", ", ",");

        }

        HashMap<String, String> hashMap = new HashMap<>();
        Log.d("jsondata", jsonstr);
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        // These keys are the parameter names sent to the entry endpoint. yearid is always "0", and
        // the picked date text goes in yearname.
        hashMap.put("educationid", stateid);
        hashMap.put("educationname", statename);
        hashMap.put("streamid", districtid);
        hashMap.put("strean", districtname);
        hashMap.put("board", etfirstname.getText().toString());
        hashMap.put("college", etcollegename.getText().toString());
        hashMap.put("yearid", "0");
        hashMap.put("yearname", txtfromdate.getText().toString());
        hashMap.put("json", jsonstr);



        // The reply goes to parseres_save. Exceptions thrown while parsing are dropped.
        new Web_Json(AddEducation.this, new RequestCallbacks() {


            @Override
            public void success(String result) {
                try {

                    parseres_save(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, hashMap).execute(Base_url_service.Success_Neet + Base_url_service.w_Educationentry);
    }

    /**
     * Each plus click inflates a new rowdetail row. Its remove button removes that same row,
     * because the listener captures newView and the form container ll.
     */
    public void add(final Activity activity, ImageButton btnAdd) {

        final LinearLayout ll = (LinearLayout) activity.findViewById(R.id.linearLayoutForm);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout newView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.rowdetail, null);
                newView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ((ImageButton) newView.findViewById(R.id.btnRemove)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll.removeView(newView);
                    }
                });

                ll.addView(newView);
            }
        });

    }

    /**
     * Adds the first row when the activity opens. Its remove button is hidden, so the form keeps
     * this row.
     */
    public void add(final Activity activity) {

        final LinearLayout ll = (LinearLayout) activity.findViewById(R.id.linearLayoutForm);

        final LinearLayout newView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.rowdetail, null);
        newView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageButton remove = (ImageButton) newView.findViewById(R.id.btnRemove);
        remove.setVisibility(View.GONE);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.removeView(newView);

            }
        });

        ll.addView(newView);

    }


    /**
     * Blank fields fail first. Then the marks must parse as int and total must be at least
     * obtained. For example, ("Maths", "85", "100") gives true, and ("Maths", "8a", "100") gives
     * false through the catch.
     */
    private boolean isrowvalid(String sub, String obtain, String total) {
        if (sub.equals("") || obtain.equals("") || total.equals("")) {
            return false;
        }
        try {
            return Integer.parseInt(total) >= Integer.parseInt(obtain);
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * True for any non-empty text, including text made only of spaces.
     */
    private boolean isnamecheck(String strfirstname) {
        if (strfirstname.equals("")) {
            return false;
        } else {
            return true;

        }


    }

    /**
     * Fetches every saved education record of the user. It fills twelve parallel lists, one entry
     * per record in reply order, and hands them to EducationList. Both the save path and the back
     * button end here.
     */
    private void loaddocument() {
        ArrayList<String> arrayeduId = new ArrayList<>();
        ArrayList<String> arrayeduName = new ArrayList<>();
        ArrayList<String> arrayedustream = new ArrayList<>();
        ArrayList<String> arrayeduboard = new ArrayList<>();
        ArrayList<String> arrayedupercentage = new ArrayList<>();
        ArrayList<String> arraypassingyear = new ArrayList<>();
        ArrayList<String> arrayedustreamId = new ArrayList<>();
        ArrayList<String> arrayeduyearId = new ArrayList<>();
        ArrayList<String> arrayedusubject = new ArrayList<>();
        ArrayList<String> arrayeducollege = new ArrayList<>();
        ArrayList<String> arrayedutotal = new ArrayList<>();
        ArrayList<String> arrayedumarks = new ArrayList<>();

        arrayeduId.clear();
        arrayeduName.clear();
        arrayedustream.clear();
        arrayeduboard.clear();
        arrayedupercentage.clear();
        arraypassingyear.clear();
        arrayedustreamId.clear();
        arrayeduyearId.clear();
        arrayedumarks.clear();
        arrayedusubject.clear();
        arrayeducollege.clear();
        arrayedutotal.clear();


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        // The anonymous callback captures the local lists, which are effectively final, and fills
        // them when the reply arrives.
        new Web_Json(AddEducation.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String result) {

                if (result != null) {
                    JSONArray Jarray = null;
                    String error = "";
                    try {
                        Jarray = new JSONArray(result);
                        // Only elements whose error is not true are added to the lists. Any
                        // missing key throws into the inner catch, which skips the rest of that
                        // element.
                        for (int i = 0; i < Jarray.length(); i++) {
                            try {

                                JSONObject jsonObject = Jarray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                jsonObject.getString("message");
                                jsonObject.getString("result");

                                if (!error.contains("true")) {

                                    arrayeduId.add(jsonObject.getString("educationid"));
                                    arrayeduName.add(jsonObject.getString("educationname"));
                                    arrayedustreamId.add(jsonObject.getString("streamid"));
                                    arrayedustream.add(jsonObject.getString("stream"));
                                    arrayeduboard.add(jsonObject.getString("board"));
                                    arrayedupercentage.add(jsonObject.getString("percentage"));
                                    arraypassingyear.add(jsonObject.getString("passingyear"));
                                    arrayeduyearId.add(jsonObject.getString("yearid"));
                                    arrayedusubject.add(jsonObject.getString("subject"));
                                    arrayeducollege.add(jsonObject.getString("college"));
                                    arrayedutotal.add(jsonObject.getString("Total"));
                                    arrayedumarks.add(jsonObject.getString("marks"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // If the last element is flagged, EducationList opens with strType "1" and
                        // no lists. Otherwise it opens with all lists and strType "0", but only if
                        // at least one record was read. With no records the activity stays open,
                        // and a null reply just finishes it.
                        if (error.contains("true")) {
                            Intent intent = new Intent(AddEducation.this, EducationList.class);
                            intent.putExtra("strType", "1");
                            startActivity(intent);
                            finish();

                        } else {
                            if (arrayeduName.size() > 0) {
                                Log.e("docimagelist", String.valueOf(arrayeduName));
                                Intent intent = new Intent(AddEducation.this, EducationList.class);
                                intent.putExtra("arrayeduId", arrayeduId);
                                intent.putExtra("arrayeduName", arrayeduName);
                                intent.putExtra("arrayedustreamId", arrayedustreamId);
                                intent.putExtra("arrayedustream", arrayedustream);
                                intent.putExtra("arrayeduboard", arrayeduboard);
                                intent.putExtra("arrayedupercentage", arrayedupercentage);
                                intent.putExtra("arraypassingyear", arraypassingyear);
                                intent.putExtra("arrayeduyearId", arrayeduyearId);
                                intent.putExtra("arrayeducollege", arrayeducollege);
                                intent.putExtra("arrayedusub", arrayedusubject);
                                intent.putExtra("arrayedutotal", arrayedutotal);
                                intent.putExtra("arrayedumarks", arrayedumarks);
                                intent.putExtra("strType", "0");


                                startActivity(intent);
                                finish();
                            }
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(AddEducation.this)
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


                } else {
                    finish();
                }

            }

        }, hashMap).execute(Base_url_service.Success_Neet + Base_url_service.w_loadEducation);
    }

    /**
     * super is not called, so back never closes the activity directly. Leaving happens only when
     * loaddocument's reply reaches one of its finish calls.
     */
    @Override
    public void onBackPressed() {

        loaddocument();

    }

    /**
     * Accepts an edit only when the existing text with the new characters appended parses to a
     * number within the bounds. Returning null keeps the edit, and returning "" drops it.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The new text is appended to the whole old text, wherever the cursor is. With
                // bounds 0 and 100, typing 5 after "10" tests 105 and is dropped. Text that
                // doesn't parse, such as a lone "-", is dropped too.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * Works with the bounds in either order, so (100, 0) accepts the same values as (0, 100).
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

    }

    /**
     * One subject row for the save request. itemid holds the subject, itemrate the total marks and
     * itemqty the obtained marks. The constructor takes them in that order.
     */
    class UploadData {
        String itemid = "", itemqty = "", itemrate = "";

        public UploadData(String itemid, String itemrate, String itemqty) {
            this.itemid = itemid;
            this.itemqty = itemqty;
            this.itemrate = itemrate;
        }

        @Override
        public String toString() {
            // The values are written without quotes, with a newline after each comma. savedata
            // removes those newlines before sending.
            String json = "{" +
                    "subject:" + itemid + ",\n" +
                    "totalmark:" + itemrate + ",\n" +
                    "obtainmark:" + itemqty +
                    "}";
            return json;
        }

    }

}

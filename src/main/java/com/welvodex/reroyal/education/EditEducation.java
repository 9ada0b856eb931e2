/*
 * Lets the user edit one education entry: it prefills board, college and passing year from the
 * launching Intent, shows the entry's subject marks in a RecyclerView, and fills two spinners from
 * web services, reloading the stream spinner each time an education is picked. The Intent's
 * education and stream ids preselect matching spinner rows. Saving flattens the marks into a
 * bracketed text list, checks the selections and posts everything. A save response with no error
 * item, like the back button, reloads the user's education records and hands them to EducationList
 * as parallel list extras. Every request goes through Web_Json, whose callbacks drive each later
 * step.
 */
package com.welvodex.reroyal.education;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields are filled in stages: setGui binds views, onCreate reads Intent data, the
 * spinner callbacks set the education and stream ids, and the save click builds str before save
 * and updatedata read it.
 */
public class EditEducation extends AppCompatActivity{

    TextView activity_name,user_name_ac;
    ImageButton button_back;
    UserInfo userInfo;
    Button bt_save;
    private TextView txtmobileno, txtdateofbirth;
    private EditText etemailid_user, etfirstname, etlastname, etaadharcard,et_disability, et_height,et_weight, et_chest, et_body_iddent,et_body_iddent_sec, et_pincode, et_police, et_address;
    private RadioGroup radiogrup;
    private RadioButton radioButtonmale, radioButtonfemale;
    String strdob, strfirstname, strlastname, strpincode, stremailid, straadharcard;
    /**
     * stateid and statename hold the educationid and text of the row picked in sp_statename, and
     * districtid and districtname hold those of sp_districtname. Each stays null until its spinner
     * reports a selection, which save checks before posting.
     */
    String statename,stateid,districtid,districtname;
    /**
     * Values taken from the launching Intent; streducation and strstream are matched against the
     * spinner id lists to preselect rows, and the others prefill text fields.
     */
    String strschoolname,strschoolid,strboard,strcollege,strpassyear,streducation,strstream;

    Spinner sp_schoolname,sp_statename,sp_districtname;
    LinearLayout linearlayout;
    RecyclerView studentExamlist;
    EditText etcollegename,subjectname,totalmarks,otbtainmarks;
    TextView etfromdate;
    String jsonstr;
    ArrayList<UploadData> jsondata;
    ImageButton btnAdd;
    /**
     * statelist/statelistid and districtlist/districtlistid are parallel lists: index k of the
     * name list is spinner row k and index k of the id list is that row's id, so each pair must
     * grow together.
     */
    ArrayList<String> listcollege,listboard,listsubname,listpassingyear,listobtainmark,listtotalmark,listsubtmark,listsubomark,listsubjectname,listsrno,liststream,schoollist,schoollistid,statelist,statelistid,districtlist,districtlistid;

    private EntryMarkspageAdapter studentAdapter;
    /**
     * One model per subject row, given to studentAdapter; the save click reads subject, total and
     * obtained marks back from these models.
     */
    ArrayList<ExammarkUpdateModel> exammarkUpdate;
    /**
     * Rebuilt on each save click; its printed form becomes str.
     */
    ArrayList<UploadData> exammarkeslist;
    /**
     * mlist, olist and slist collect total marks, obtained marks and subject names on each save
     * click, in the order of exammarkUpdate.
     */
    ArrayList<String> mlist;
    ArrayList<String> olist;
    ArrayList<String> slist;
    Button btnDisplay;
    /**
     * The marks text that updatedata sends as the json parameter; it is assigned only in the save
     * click handler.
     */
    String str;
    TextView headingname;
    /**
     * add_state_list and add_district_list receive one SectionModal per parsed row, with '~'
     * turned into ','.
     */
    ArrayList<SectionModal> add_school_list,add_state_list,add_district_list;
    /**
     * mYear, mMonth and mDay seed the date picker; mMonth is zero-based as in Calendar, so March
     * is 2.
     */
    private int mYear, mMonth, mDay,mHour, mMinute;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_education);
        // setGui must run first: it creates userInfo, which statelist reads, and binds the views
        // that the next lines fill.
        setGui();
        // The four list extras are parallel lists indexed by the same row. The size of listsrno
        // sets how many rows are built below, so the other three need at least that many items,
        // and none of the four may be absent.
        listsrno= (ArrayList<String>) getIntent().getSerializableExtra("srno");
        listsubname= (ArrayList<String>) getIntent().getSerializableExtra("subject");
        listsubtmark= (ArrayList<String>) getIntent().getSerializableExtra("totalmark");
        listsubomark= (ArrayList<String>) getIntent().getSerializableExtra("obtainmark");
        // The education and stream extras are compared with ids, not names, when the spinners are
        // filled.
        streducation=getIntent().getStringExtra("education");
        strstream=getIntent().getStringExtra("stream");
        strboard=getIntent().getStringExtra("board");
        strcollege=getIntent().getStringExtra("college");
        strpassyear=getIntent().getStringExtra("passingyear");
        // The board text goes into the field named etfirstname, which save later checks as the
        // Board / University name.
        etfirstname.setText(strboard);
        etfromdate.setText(strpassyear);
        etcollegename.setText(strcollege);
        // Starts the education request; parseres_state later appends to statelist, statelistid and
        // add_state_list, the lists created just below.
        statelist();
        schoollist=new ArrayList<>();
        schoollistid=new ArrayList<>();
        add_school_list=new ArrayList<SectionModal>();
        add_school_list.clear();
        statelist=new ArrayList<>();
        statelistid=new ArrayList<>();
        add_state_list=new ArrayList<SectionModal>();
        add_state_list.clear();
        // parseres_district clears and refills these on every stream response.
        districtlist=new ArrayList<>();
        districtlistid=new ArrayList<>();
        add_district_list=new ArrayList<SectionModal>();
        add_district_list.clear();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });

        // Tapping the year field opens a date picker that starts on today's date every time, not
        // on the date picked before.
        etfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(EditEducation.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The picked date is shown as dd-MM-yyyy: day 7 with monthOfYear 2
                                // of year Y arrives zero-based and shows as 07-03-Y, which
                                // updatedata later sends as yearname.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                                etfromdate.setText(sdf.format(c.getTime()));
                                // These stored values are replaced with today's date the next time
                                // the field is tapped.
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        exammarkUpdate = new ArrayList<ExammarkUpdateModel>();
        exammarkUpdate.clear();
        // Rows keep the Intent order; the srno values themselves are not copied into the models.
        for (int i = 0; i < listsrno.size(); i++) {
            ExammarkUpdateModel displayUpdatedExammarkModels = new ExammarkUpdateModel();
            displayUpdatedExammarkModels.setSubjectname(listsubname.get(i));
            displayUpdatedExammarkModels.setTotalmarks(listsubtmark.get(i));
            displayUpdatedExammarkModels.setObtainmarks(listsubomark.get(i));

            exammarkUpdate.add(displayUpdatedExammarkModels);
        }


        // The adapter receives the same exammarkUpdate list that the save click reads, so the save
        // sees whatever the list holds at click time.
        studentAdapter = new EntryMarkspageAdapter(EditEducation.this, exammarkUpdate);
        RecyclerView.LayoutManager studentExamlistlayoutManager = new LinearLayoutManager(EditEducation.this);
        studentExamlist.setLayoutManager(studentExamlistlayoutManager);
        studentExamlist.setAdapter(studentAdapter);

        mlist = new ArrayList<String>();
        olist = new ArrayList<String>();
        slist = new ArrayList<String>();
        exammarkeslist = new ArrayList<>();
        mlist.clear();
        olist.clear();
        slist.clear();

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four lists are cleared first so that repeated clicks do not append the
                // previous rows again.
                mlist.clear();
                slist.clear();
                olist.clear();
                exammarkeslist.clear();
                for (int i = 0; i < exammarkUpdate.size(); i++) {
                    ExammarkUpdateModel stud_m = exammarkUpdate.get(i);
                    mlist.add(stud_m.getTotalmarks());
                    olist.add(stud_m.getObtainmarks());
                    slist.add(stud_m.getSubjectname());

                    // The arguments are passed as subject, obtained, total, which fill itemid,
                    // itemqty, itemrate; toString then prints the total before the obtained marks.
                    exammarkeslist.add(new UploadData(stud_m.getSubjectname(), stud_m.getObtainmarks(), stud_m.getTotalmarks()));
                }
                // String.valueOf prints the list as [a, b], and removing ", " gives e.g.
                // [{subject:Maths,totalmark:100,obtainmark:80},{subject:Physics,totalmark:100,obtainmark:72}].
                // Any ", " inside a subject name loses its space too, and an empty marks list
                // gives [].
                str = String.valueOf(exammarkeslist).replace(", ", ",");
                Log.e("str data=",str);
                // save validates and posts only if every check passes; str is already set when it
                // runs, which updatedata needs.
                save();

            }
        });


    }

    /**
     * Requests the education list for the user's compid; the response goes to parseres_state, and
     * any exception thrown while parsing it is swallowed without a message.
     */
    public void statelist() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));

        new Web_Json(EditEducation.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseres_state(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params).execute(Base_url_service.Success_Neet + Base_url_service.w_Educationname);
    }

    /**
     * Parses a JSON array of objects with educationid and educationname into the education
     * spinner. A null response does nothing, and a body that is not a JSON array shows an alert.
     * Each item is handled in its own try, so an item missing a key, or whose getInt fails, is
     * skipped while the others still load.
     */
    private void parseres_state(String jsonResponse) {
        if (jsonResponse != null) {
            add_state_list.clear();
            JSONArray jsonarray = null;
            String strjsob = jsonResponse;
            try {
                jsonarray = new JSONArray(strjsob);
                Log.d("response", jsonResponse);

                add_state_list.clear();

                for (int i = 0; i < jsonarray.length(); i++) {


                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        SectionModal addModal = new SectionModal(jsonObject.getInt("educationid"), jsonObject.getString("educationname"));
                        addModal.setId(jsonObject.optInt("educationid"));
                        // The SectionModal name has '~' replaced by ',', but the spinner text
                        // added to statelist keeps the raw string.
                        String new_reason = jsonObject.optString("educationname").replace("~", ",");
                        addModal.setName(new_reason);
                        add_state_list.add(addModal);
                        statelistid.add(jsonObject.optString("educationid"));
                        statelist.add(jsonObject.optString("educationname"));
                        // The adapter, preselection and listener are set again for every item, so
                        // after the loop they cover the full list.
                        ArrayAdapter<String> statedataAdapter1 = new ArrayAdapter<>(this, R.layout.spinner_item, statelist);
                        sp_statename.setAdapter(statedataAdapter1);
                        // Preselects the row whose id equals the Intent's education value,
                        // ignoring case; with ids 1, 2, 3 and an education value of 2, row index 1
                        // is selected. If several match, the last one wins. With no match the
                        // first row stays selected, and a null education throws here, so no
                        // listener is attached for that item.
                        for(int k=0;k<statelistid.size();k++) {
                            if(streducation.equalsIgnoreCase(statelistid.get(k))){
                                sp_statename.setSelection(k);
                            }
                        }

                        // Picking an education, including the spinner's own first selection after
                        // the adapter is set, stores its id and text and requests its streams.
                        sp_statename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                // position indexes statelistid directly, which holds because both
                                // lists are filled in the same order as the adapter rows.
                                stateid = String.valueOf(statelistid.get(position));
                                Log.d("educationid", stateid);
                                statename = sp_statename.getSelectedItem().toString();

                                // Load the streams of the selected education
                                final HashMap<String, String> params = new HashMap<String, String>();
                                params.put("compid", String.valueOf(userInfo.getCompid()));
                                // The stream request is keyed by the chosen educationid; its
                                // response replaces the stream spinner's contents in
                                // parseres_district.
                                params.put("educationid", stateid);

                                new Web_Json(EditEducation.this, new RequestCallbacks() {
                                    @Override
                                    public void success(String result) {
                                        try {
                                            parseres_district(result);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    }
                                }, params).execute(Base_url_service.Success_Neet + Base_url_service.w_stream);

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
                // Shown only when the whole body is not a JSON array; OK just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the stream spinner from a JSON array of streamid and Stream objects. Unlike the
     * education parse, it clears the name and id lists first, so a newly picked education replaces
     * the previous streams rather than adding to them. An empty array clears the lists but sets no
     * new adapter.
     */
    private void parseres_district(String jsonResponse) {
        if (jsonResponse != null) {
            add_district_list.clear();
            JSONArray jsonarray = null;
            String strjsob = jsonResponse;

            try {
                jsonarray = new JSONArray(strjsob);
                Log.d("response", jsonResponse);

                add_district_list.clear();
                districtlist.clear();
                districtlistid.clear();

                for (int i = 0; i < jsonarray.length(); i++) {


                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        SectionModal addModal = new SectionModal(jsonObject.getInt("streamid"), jsonObject.getString("Stream"));
                        addModal.setId(jsonObject.optInt("streamid"));
                        String new_reason = jsonObject.optString("Stream").replace("~", ",");
                        addModal.setName(new_reason);
                        add_district_list.add(addModal);
                        districtlistid.add(jsonObject.optString("streamid"));
                        districtlist.add(jsonObject.optString("Stream"));
                        ArrayAdapter<String> dictdataAdapter2 = new ArrayAdapter<>(this, R.layout.spinner_item, districtlist);
                        sp_districtname.setAdapter(dictdataAdapter2);
                        // Preselects the row whose streamid equals the Intent's stream value,
                        // ignoring case; if none matches, the first row stays selected and its id
                        // becomes districtid once the listener fires.
                        for(int k=0;k<districtlistid.size();k++) {
                            if(strstream.equalsIgnoreCase(districtlistid.get(k))){
                                sp_districtname.setSelection(k);
                            }
                        }
                        sp_districtname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                                // districtid and districtname stay null until this runs, and save
                                // refuses to post while they are null.
                                districtid = String.valueOf(districtlistid.get(position));
                                Log.d("districtCode", districtid);
                                districtname = sp_districtname.getSelectedItem().toString();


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
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Binds the views and sets the headings and the user name. It creates userInfo, so it must run
     * before any request builds its parameters. The three spinners are bound to sp_year,
     * sp_education and sp_stream.
     */
    public void setGui() {
        userInfo = new UserInfo(EditEducation.this);

        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Edit Education");
        headingname=(TextView)findViewById(R.id.heading_name);
        headingname.setText("Edit Education");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);

        bt_save = (Button) findViewById(R.id.update);

        //textview
        txtmobileno = (TextView) findViewById(R.id.mobileno);

        //edittext
        etemailid_user = (EditText) findViewById(R.id.email_user);
        etfirstname = (EditText) findViewById(R.id.etfirstname);
        etlastname = (EditText) findViewById(R.id.etlastname);
        etaadharcard = (EditText) findViewById(R.id.etaadharcard);
        //textview
        txtdateofbirth = (TextView) findViewById(R.id.etdob);
        //group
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


        btnAdd = (ImageButton) findViewById(R.id.btnAdd);
        btnDisplay = (Button) findViewById(R.id.btnDisplay);
        sp_schoolname = (Spinner) findViewById(R.id.sp_year);
        sp_statename = (Spinner) findViewById(R.id.sp_education);
        sp_districtname = (Spinner) findViewById(R.id.sp_stream);
        studentExamlist = (RecyclerView) findViewById(R.id.studentExamlist);
        etcollegename=(EditText)findViewById(R.id.etcollege);
        etfromdate = (TextView) findViewById(R.id.etfromdate);

    }


    /**
     * Handles the save response, a JSON array of objects with error, message and result. Each
     * object's message is toasted. If any object's error text contains true the records are not
     * reloaded; otherwise loaddocument runs, which also happens for an empty array. An object
     * missing a key is skipped without counting as a failure.
     */
    private void parseres_save(String jsonResponse) {
        if (jsonResponse != null) {
            JSONArray jsonarray = null;
            String strjsob = jsonResponse;

            try {
                jsonarray = new JSONArray(strjsob);
                boolean failed = false;
                for (int i = 0; i < jsonarray.length(); i++) {

                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);

                        if (jsonObject.getString("error").contains("true")) {
                            failed = true;

                            String str = jsonObject.getString("message");
                            Toast.makeText(EditEducation.this, "" + str, Toast.LENGTH_SHORT).show();
                            String result = jsonObject.getString("result");

                        } else {



                            String str = jsonObject.getString("message");

                            String result = jsonObject.getString("result");

                            Toast.makeText(EditEducation.this, "" + str, Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The reload and navigation happen only after the whole array is read, so one
                // failed item anywhere blocks them.
                if (!failed) loaddocument();

            } catch (JSONException e) {
                // If the body is not a JSON array, OK closes this screen; the mark fields are
                // cleared only when all three are non-null.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                EditEducation.this.finish();
                                if (subjectname != null && totalmarks != null && otbtainmarks != null) {
                                    subjectname.getText().clear();
                                    totalmarks.getText().clear();
                                    otbtainmarks.getText().clear();
                                }
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * The checks run in a fixed order and only the first failure is reported: education, stream,
     * year, board text, then the stored ids and names. A snackbar covers the first four. The last
     * case shows a non-cancelable dialog and catches spinners whose listener never fired, for
     * example after a failed request.
     */
    public void save() {
        strfirstname = etfirstname.getText().toString();

        // A null selection means the education list never loaded or was empty; --Select-- is
        // treated as a placeholder row.
        if(sp_statename.getSelectedItem() == null || sp_statename.getSelectedItem().toString().trim().equals("--Select--")) {

            Snackbar snackbar = Snackbar.make(linearlayout, "Please Select Education", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();

        }else if(sp_districtname.getSelectedItem() == null || sp_districtname.getSelectedItem().toString().trim().equals("--Select--")) {

            Snackbar snackbar = Snackbar.make(linearlayout, "Please Select Stream", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();

        }else if(sp_schoolname.getSelectedItem() != null && sp_schoolname.getSelectedItem().toString().trim().equals("--Select--")){

            Snackbar snackbar = Snackbar.make(linearlayout, "Please Select Year", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();

        } else if(!isnamecheck(strfirstname)){

            Snackbar snackbar = Snackbar.make(linearlayout, "Please enter Board / University Name", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();

        }else if (stateid == null || statename == null || districtid == null || districtname == null  ) {
            new android.app.AlertDialog.Builder(EditEducation.this)
                    .setTitle("")
                    .setMessage("Please select all the fields properly , No Internet Connection or Something went Wrong")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
        } else {
            updatedata();
        }



    }
    /**
     * Posts the edited entry to w_Educationentry. It sends the ids and names from the spinners,
     * the board and college text, the date text as yearname with a fixed yearid of 0, and the
     * marks text as json. It relies on str having been built by the save click; the response goes
     * to parseres_save and parse exceptions are swallowed.
     */
    public void updatedata() {
        final HashMap<String, String> params = new HashMap<String, String>();
        Log.d("jsondata", str);
        params.put("userid", userInfo.UserId());
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("educationid", stateid);
        params.put("educationname",statename);
        params.put("streamid", districtid);
        params.put("strean", districtname);
        params.put("board", etfirstname.getText().toString());
        params.put("college", etcollegename.getText().toString());
        params.put("yearid","0");
        params.put("yearname",etfromdate.getText().toString());
        params.put("json", str);
        new Web_Json(EditEducation.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseres_save(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params).execute(Base_url_service.Success_Neet + Base_url_service.w_Educationentry);
    }

    private boolean isemailcheck(String str) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(str);

        return matcher.matches();
    }

    /**
     * Returns false only for the empty string; whitespace counts as text and a null argument
     * throws.
     */
    private boolean isnamecheck(String str) {
        Boolean name;
        name = !str.equals("");
        return name;
    }
    /**
     * Holds one subject row for upload; per the call in the save click, itemid holds the subject,
     * itemqty the obtained marks and itemrate the total.
     */
    class UploadData {
        String itemid, itemqty, itemrate;

        public UploadData(String itemid, String itemqty, String itemrate) {
            this.itemid = itemid;
            this.itemqty = itemqty;
            this.itemrate = itemrate;
        }

        @Override
        public String toString() {
            return  "{" +
                    "subject:" + itemid +
                    ",totalmark:" + itemrate +
                    ",obtainmark:" + itemqty +
                    "}";
        }
    }
    /**
     * Back triggers a reload instead of the default handler, so the screen closes only when
     * loaddocument opens EducationList or the load response is null.
     */
    @Override
    public void onBackPressed() {
        loaddocument();
    }
    /**
     * Fetches all education records for the user and opens EducationList with them. Twelve local
     * lists each collect one field per record, so index i across all lists describes record i; the
     * response callback both fills and sends them.
     */
    private void loaddocument() {
        ArrayList<String> arrayeduId =new ArrayList<>();
        ArrayList<String> arrayeduName =new ArrayList<>();
        ArrayList<String> arrayedustream =new ArrayList<>();
        ArrayList<String> arrayeduboard =new ArrayList<>();
        ArrayList<String> arrayedupercentage =new ArrayList<>();
        ArrayList<String> arraypassingyear =new ArrayList<>();
        ArrayList<String> arrayedustreamId =new ArrayList<>();
        ArrayList<String> arrayeduyearId =new ArrayList<>();
        ArrayList<String> arrayedusubject =new ArrayList<>();
        ArrayList<String> arrayeducollege =new ArrayList<>();
        ArrayList<String> arrayedutotal =new ArrayList<>();
        ArrayList<String> arrayedumarks =new ArrayList<>();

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

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", userInfo.UserId());
        params.put("compid", String.valueOf(userInfo.getCompid()));


        // A null result closes this screen with no navigation.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success (String result) {
                if (result == null) {
                    finish();
                    return;
                }
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String jsonResponse) {
                if (jsonResponse != null) {
                    JSONArray jsonarray = null;
                    try {
                        jsonarray = new JSONArray(jsonResponse);
                        String error="";

                        for (int i = 0; i < jsonarray.length(); i++) {

                            try {
                                JSONObject jsonObject = jsonarray.getJSONObject(i);

                                // error is overwritten for every object, so after the loop it
                                // holds the value of the last object read.
                                error=jsonObject.getString("error");
                                String str=jsonObject.getString("message");
                                String result=jsonObject.getString("result");

                                // Items flagged as errors add nothing, and every other item
                                // appends one value to each of the twelve lists. getString throws
                                // on a missing key, and because the adds run in sequence, a record
                                // missing a later key leaves some lists one item longer than
                                // others.
                                if (error.contains("true")) {



                                } else {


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

                        // The outcome depends on the last object's error. If it contains true,
                        // EducationList opens with strType 1 and no lists. Otherwise the lists go
                        // along with strType 0, but only if at least one name was collected. An
                        // empty array leaves error as an empty string with no names, so neither
                        // branch runs and this screen stays open.
                        if (error.contains("true")) {

                            Intent studentprofileintent = new Intent(EditEducation.this, EducationList.class);
                            studentprofileintent.putExtra("strType", "1");
                            startActivity(studentprofileintent);
                            finish();



                        }else{

                            if (arrayeduName.size() > 0) {

                                Log.e("docimagelist", String.valueOf(arrayeduName));

                                Intent myintext = new Intent(EditEducation.this, EducationList.class);
                                // Each list travels under its own extra key; the subject list goes
                                // under arrayedusub.
                                myintext.putExtra("arrayeduId", arrayeduId);
                                myintext.putExtra("arrayeduName", arrayeduName);

                                myintext.putExtra("arrayedustreamId", arrayedustreamId);
                                myintext.putExtra("arrayedustream", arrayedustream);

                                myintext.putExtra("arrayeduboard", arrayeduboard);
                                myintext.putExtra("arrayedupercentage", arrayedupercentage);

                                myintext.putExtra("arraypassingyear", arraypassingyear);
                                myintext.putExtra("arrayeduyearId",arrayeduyearId);
                                myintext.putExtra("arrayeducollege", arrayeducollege);

                                myintext.putExtra("arrayedusub", arrayedusubject);
                                myintext.putExtra("arrayedutotal", arrayedutotal);

                                myintext.putExtra("arrayedumarks", arrayedumarks);
                                myintext.putExtra("strType", "0");
                                startActivity(myintext);
                                finish();
                            }

                        }



                        } catch(JSONException e){
                            // A body that is not a JSON array shows an alert and leaves the screen
                            // open.
                            new android.app.AlertDialog.Builder(EditEducation.this)
                                    .setTitle("")
                                    .setMessage("OOpss something went wrong, please try again later")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                            e.printStackTrace();
                        }
                    }
            }
        }, params).execute(Base_url_service.Success_Neet + Base_url_service.w_loadEducation);
    }



}

/*
 * Lets the user edit one work-experience entry: fields are prefilled from intent extras, and an
 * industry list fetched from the server fills a spinner and preselects the entry's industry id.
 * Two date pickers fill the from and to fields, and text watchers on both recompute the experience
 * text through printDifference once both parse as dd-MM-yyyy. The save button checks fields in a
 * fixed order and rejects a from date later than the to date before sending the form. The save
 * reply, like the back button, triggers loadexp, which fetches the user's full experience list and
 * opens ExperienceList with it.
 */
package com.welvodex.reroyal.experience;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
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

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields hold both the bound views and the strings sent to the server; the network replies arrive
 * later through Web_Json success callbacks, which write into these same fields.
 */
public class EditExperience extends AppCompatActivity {
    /**
     * Starting date for the date dialogs; each tap on either date field resets these to today
     * before the dialog opens, so a dialog never opens on the previous pick.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    UserInfo userInfo;
    Button bt_save;
    LinearLayout linearlayout;
    TextView user_name_ac;
    TextView activity_name;
    ImageButton button_back;
    private EditText etcompanyname, etjobtitle, etsalary;
    private TextView etexp, txtfromdate, txttodate;

    /**
     * Values read from the launching intent; sr_pos identifies the record and is sent as srno when
     * loading and as sno when saving.
     */
    String sr_company, sr_jobtitle, sr_experience, sr_salary, sr_fromdate, sr_todate, sr_pos;
    private RadioGroup radiogrup;
    private RadioButton radioButtonmale, radioButtonfemale;
    EditText subjectname, otbtainmarks, totalmarks;

    Spinner sp_schoolname;
    ArrayList<String> listsubjectname, listobtainmark, listtotalmark;
    String strschoolname;
    /**
     * Last texts read from the two date fields by the watchers; setGui first sets todate to
     * today's date.
     */
    String fromdate, todate;
    /**
     * Results of printDifference, counted with 365-day years and 30-day months; they are not sent
     * on save, only shown through etexp.
     */
    long year, months, days;
    /**
     * Industry id: starts from the industryid extra, is used to preselect the spinner, then is
     * replaced by the id of whichever spinner item gets selected, and is sent as industryid on
     * save.
     */
    String strschoolid;
    /**
     * add_school_list holds SectionModal entries headed by a (-1, select) entry, while schoollist
     * and schoollistid are parallel lists whose index equals the spinner position.
     */
    ArrayList<SectionModal> add_school_list;
    ArrayList<String> schoollist;
    ArrayList<String> schoollistid;
    ArrayList<UploadData> jsondata;
    ImageButton btnAdd;

    /**
     * Three-string holder whose toString writes itemqty under the obtainmark label and itemrate
     * under totalmark; for example ("Math", "40", "50") gives {subject:Math, totalmark:50,
     * obtainmark:40} on three lines.
     */
    class UploadData {
        String itemid, itemqty, itemrate;

        public UploadData(String itemid, String itemqty, String itemrate) {
            this.itemid = itemid;
            this.itemqty = itemqty;
            this.itemrate = itemrate;
        }

        public String toString() {
            return "{subject:" + itemid + ",\n" +
                    "totalmark:" + itemrate + ",\n" +
                    "obtainmark:" + itemqty + "}";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setGui must run right after the layout is set, because the setText calls below need the
        // views it binds and industrylist needs the UserInfo it creates.
        setContentView(R.layout.activity_addexp);
        setGui();
        sr_company = getIntent().getStringExtra("company");
        sr_jobtitle = getIntent().getStringExtra("jobtitle");
        sr_experience = getIntent().getStringExtra("experience");
        sr_fromdate = getIntent().getStringExtra("fromdate");
        sr_todate = getIntent().getStringExtra("todate");
        strschoolid = getIntent().getStringExtra("industryid");
        sr_pos = getIntent().getStringExtra("srno");
        sr_salary = getIntent().getStringExtra("salary");

        // The prefill happens before the text watchers are attached further down, so these setText
        // calls do not trigger printDifference and etexp keeps the value from the extra.
        etcompanyname.setText(sr_company);
        etjobtitle.setText(sr_jobtitle);
        etexp.setText(sr_experience);
        txtfromdate.setText(sr_fromdate);
        // Overwrites the today's-date default that setGui put into the to-date field.
        txttodate.setText(sr_todate);
        etsalary.setText(sr_salary);


        // The lists must exist before industrylist is called, since its asynchronous reply appends
        // to them.
        schoollist = new ArrayList<String>();
        schoollistid = new ArrayList<String>();
        add_school_list = new ArrayList<>();
        add_school_list.clear();
        // Only starts the request; the spinner stays empty until the reply is parsed by
        // parseres_industry.
        industrylist();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so the back button reloads the
                // experience list rather than just closing the screen.
                onBackPressed();
            }
        });
        txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // Seed the dialog with today's date on every tap.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(EditExperience.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Rebuilds the picked date in a fresh Calendar; monthOfYear is
                                // zero-based, so a pick in the third month (2) is written as 03 in
                                // dd-MM-yyyy. Setting the text fires the from-date watcher.
                                Calendar myCalendar = Calendar.getInstance();
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                                txtfromdate.setText(sdf.format(myCalendar.getTime()));

                                // The pick is remembered here, but the next tap on either field
                                // resets these fields to today before its dialog opens.
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // Same seeding as the from-date dialog; the two dialogs share mYear, mMonth and
                // mDay.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(EditExperience.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar myCalendar = Calendar.getInstance();
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                                // Setting the text fires the to-date watcher, which recomputes
                                // etexp.
                                txttodate.setText(sdf.format(myCalendar.getTime()));

                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;


                            }
                        }, mYear, mMonth, mDay);
                dialog.setTitle("e");
                dialog.show();

            }
        });
        // Whenever the from-date text changes, whether from the picker or from parseload, both
        // fields are re-read so the duration stays in step with whichever date was edited last.
        txtfromdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                fromdate = txtfromdate.getText().toString();
                todate = txttodate.getText().toString();
                String dateStart = fromdate;
                String dateStop = todate;

                // Format in the default locale and lenient by default; an empty or differently
                // shaped text throws ParseException and leaves the date null.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

                Date d1 = null;
                Date d2 = null;

                try {
                    d1 = format.parse(dateStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    d2 = format.parse(dateStop);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // one of the dates is not chosen yet
                if (d1 == null || d2 == null) {
                    return;
                }
                System.out.println("1. " + format.format(d1).toUpperCase());
                System.out.println("2. " + format.format(d2).toUpperCase());

                // Writes the computed years, months and days into etexp, replacing whatever
                // experience text was there.
                printDifference(d1, d2);
            }
        });
        // Mirrors the from-date watcher so the result is the same whichever date is picked first.
        txttodate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                fromdate = txtfromdate.getText().toString();
                todate = txttodate.getText().toString();
                String dateStart = fromdate;
                String dateStop = todate;

                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

                Date d1 = null;
                Date d2 = null;

                try {
                    d1 = format.parse(dateStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    d2 = format.parse(dateStop);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // one of the dates is not chosen yet
                if (d1 == null || d2 == null) {
                    return;
                }
                System.out.println("1. " + format.format(d1).toUpperCase());
                System.out.println("2. " + format.format(d2).toUpperCase());

                printDifference(d1, d2);
            }
        });
        // Checks run in a fixed order and only the first empty field is reported per tap; nothing
        // is sent until every check passes and the dates are in order.
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etcompanyname.getText().toString().equals("")) {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(linearlayout, "Please Enter Company name", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();
                } else if (etjobtitle.getText().toString().equals("")) {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(linearlayout, "Please Enter Job title", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();
                } else if (sp_schoolname.getSelectedItem() == null || sp_schoolname.getSelectedItem().toString().trim().equals("--Select--")) {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(linearlayout, "Please Select Industry", Snackbar.LENGTH_SHORT);

                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else if (etexp.getText().toString().equals("")) {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(linearlayout, "Please Enter Experience", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();
                } else if (etsalary.getText().toString().equals("")) {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(linearlayout, "Please Enter Salary", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();
                } else if (txtfromdate.getText().toString().equals("")) {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(linearlayout, "Please choose From date", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();
                } else if (txttodate.getText().toString().equals("")) {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(linearlayout, "Please choose To date", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();
                } else {

                    // Both fields are non-empty at this point, but a text not in dd-MM-yyyy form
                    // still leaves its date null.
                    String strFromDate = txtfromdate.getText().toString();
                    String strToDate = txttodate.getText().toString();

                    DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Date d1 = null;
                    Date d2 = null;

                    try {
                        d1 = simpleDateFormat.parse(strFromDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        d2 = simpleDateFormat.parse(strToDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Compare two dates
                    if (compareTo(d1, d2) < 0) {
                        System.out.println("d1 is before d2");
                        save();

                    } else if (compareTo(d1, d2) > 0) {
                        Toast.makeText(EditExperience.this, "Invalid Date Selection", Toast.LENGTH_SHORT).show();

                    } else {
                        save();
                    }
                }
            }

        });
    }

    /**
     * Requests a single experience record for this user and company by srno and hands the reply to
     * parseload, which refills the form.
     */
    public void loaddata() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("compid", String.valueOf(userInfo.getCompid()));
        paramMap.put("userid", userInfo.UserId());
        paramMap.put("srno", sr_pos);

        new Web_Json(EditExperience.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseload(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, paramMap).execute(Base_url_service.Success_Neet + Base_url_service.w_loadexperience);
    }

    /**
     * Fills the form from each array element whose error flag does not contain true; elements that
     * report an error are read but change nothing. A failure in one element is logged and the loop
     * moves on, and only a reply that is not a JSON array shows the dialog.
     */
    private void parseload(String response) {
        if (response != null) {
            try {
                JSONArray jr = new JSONArray(response);
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject jo = jr.getJSONObject(i);
                        String error = jo.getString("error");
                        if (error.contains("true")) {
                            String message = jo.getString("message");
                            String result = jo.getString("result");

                        } else {
                            String message = jo.getString("message");
                            String result = jo.getString("result");
                            String company = jo.getString("company");
                            String jobtitle = jo.getString("jobtitle");
                            String experience = jo.getString("experience");
                            String fromdate = jo.getString("fromdate");
                            String todate = jo.getString("todate");
                            String salary = jo.getString("salary");
                            // Replaces the industry id used for the spinner preselection and for
                            // the next save.
                            strschoolid = jo.getString("industryid");
                            etcompanyname.setText(company);
                            etjobtitle.setText(jobtitle);
                            // The date setText calls just below fire the watchers, so when both
                            // dates parse, etexp is recomputed and this server experience text is
                            // replaced.
                            etexp.setText(experience);
                            txtfromdate.setText(fromdate);
                            txttodate.setText(todate);
                            etsalary.setText(salary);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Shown when the reply is not a JSON array; OK only dismisses, and the form keeps
                // its current values.
                new AlertDialog.Builder(EditExperience.this)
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
     * Binds the views, creates the UserInfo that the requests read compid and user id from, shows
     * the user name, and defaults the to-date field to today.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Edit Experience");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        bt_save = (Button) findViewById(R.id.update);
        etcompanyname = (EditText) findViewById(R.id.etcompname);
        etjobtitle = (EditText) findViewById(R.id.etjobtitle);
        etexp = (TextView) findViewById(R.id.etexp);
        txtfromdate = (TextView) findViewById(R.id.etfromdate);
        txttodate = (TextView) findViewById(R.id.ettodate);
        etsalary = (EditText) findViewById(R.id.etsal);
        btnAdd = findViewById(R.id.btnAdd);
        sp_schoolname = findViewById(R.id.sp_indrusty);

        // Uses the default locale, unlike the pickers, which format with Locale.ENGLISH; the text
        // watcher is not yet attached, so no duration is computed here.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date = new Date();
        todate = dateFormat.format(date);
        txttodate.setText(todate);

    }

    /**
     * Requests the industry list for the user's company; parseres_industry fills the spinner from
     * the reply.
     */
    public void industrylist() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(EditExperience.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_industry(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, paramMap).execute(Base_url_service.Success_Neet + Base_url_service.w_Industry);
    }

    /**
     * Builds the spinner data from the reply: add_school_list gets a leading (-1, select) entry
     * plus one SectionModal per element, and schoollist and schoollistid get each element's name
     * and id at matching indexes. The adapter, preselection and listener are set again on every
     * element, so the final state reflects all elements parsed.
     */
    private void parseres_industry(String response) {
        if (response != null) {
            add_school_list.clear();
            try {
                JSONArray jr = new JSONArray(response);
                Log.d("response", response);
                add_school_list.clear();
                SectionModal spinneritem = new SectionModal(-1, "select");
                add_school_list.add(spinneritem);
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject jo = jr.getJSONObject(i);
                        // getInt throws when Industryid is missing or not numeric, so that element
                        // is skipped entirely and added to none of the lists.
                        SectionModal spinneritm = new SectionModal(jo.getInt("Industryid"), jo.getString("Industry"));
                        spinneritm.setId(jo.optInt("Industryid"));
                        // Only the SectionModal name gets the tilde-to-comma replacement;
                        // schoollist below takes the raw text, so the spinner shows A~B where the
                        // model holds A,B.
                        String cas_no = jo.optString("Industry").replace("~", ",");
                        spinneritm.setName(cas_no);
                        add_school_list.add(spinneritm);

                        // These two lists must stay the same length and order, because a spinner
                        // position is used directly as an index into schoollistid.
                        schoollistid.add(jo.optString("Industryid"));
                        schoollist.add(jo.optString("Industry"));
                        // A new adapter over the whole schoollist replaces the previous one each
                        // time, so after the loop the spinner shows every element parsed.
                        ArrayAdapter<String> schooladp = new ArrayAdapter<String>(EditExperience.this, R.layout.spinner_item, schoollist);
                        sp_schoolname.setAdapter(schooladp);
                        // Preselects the entry whose id equals strschoolid, ignoring case; if
                        // several match, the last one wins. If strschoolid is null this call
                        // throws, the catch below logs it, and the listener is not attached on
                        // that pass.
                        for (int j = 0; j < schoollistid.size(); j++) {
                            if (strschoolid.equalsIgnoreCase(schoollistid.get(j))) {

                                sp_schoolname.setSelection(j);
                            }
                        }
                        // strschoolname gets its value only here, so the industry name sent by
                        // save comes from the last selection this listener has seen.
                        sp_schoolname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strschoolid = String.valueOf(schoollistid.get(position));
                                Log.d("ItemCode", String.valueOf(strschoolid));
                                strschoolname = sp_schoolname.getSelectedItem().toString();
                                Log.d("schoolname", strschoolname);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(EditExperience.this)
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
     * Sends the form as the user sees it, with strschoolid and strschoolname from the spinner and
     * sno taken from sr_pos; parseres_save handles the reply.
     */
    public void save() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userid", userInfo.UserId());
        paramMap.put("compid", String.valueOf(userInfo.getCompid()));
        paramMap.put("company", etcompanyname.getText().toString());
        paramMap.put("jobtitle", etjobtitle.getText().toString());
        paramMap.put("industryid", String.valueOf(strschoolid));
        paramMap.put("industry", strschoolname);
        paramMap.put("experience", etexp.getText().toString());
        paramMap.put("fromdate", txtfromdate.getText().toString());
        paramMap.put("todate", txttodate.getText().toString());
        paramMap.put("salary", etsalary.getText().toString());
        paramMap.put("sno", sr_pos);

        new Web_Json(EditExperience.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_save(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, paramMap).execute(Base_url_service.Success_Neet + Base_url_service.w_Experienceentry);
    }

    /**
     * Reads a message from every element whatever its error flag, so the last element's message is
     * the one shown. loadexp then runs for both success and error replies, while a reply that is
     * not a JSON array shows a dialog whose OK closes the screen.
     */
    private void parseres_save(String response) {
        if (response != null) {
            try {
                JSONArray jr = new JSONArray(response);
                String message = "";
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject jo = jr.getJSONObject(i);
                        String error = jo.getString("error");
                        if (error.contains("true")) {
                            message = jo.getString("message");
                            String result = jo.getString("result");

                        } else {
                            message = jo.getString("message");
                            String result = jo.getString("result");

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // With an empty array, message stays empty and the toast shows no text.
                Toast.makeText(EditExperience.this, "" + message, Toast.LENGTH_SHORT).show();
                loadexp();
            } catch (JSONException e) {
                new AlertDialog.Builder(EditExperience.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                EditExperience.this.finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();

            }
        }
    }

    /**
     * True when the whole text has a local part of letters, digits, underscore, hyphen or plus
     * (plus only before the first dot), then @, domain labels, and a final label of at least two
     * letters; a final label of a single letter fails.
     */
    private boolean isemailcheck(String emailstr) {
        Pattern pattern;
        Matcher matcher;
        String emailpattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*"
                + "@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]"
                + "{2,})$";
        pattern = Pattern.compile(emailpattern);
        matcher = pattern.matcher(emailstr);
        return matcher.matches();
    }

    /**
     * Only the exact empty string is rejected; a text of spaces passes.
     */
    private boolean isnamecheck(String strname) {
        if (strname.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Counts characters after trimming, not digits, so any text of 12 or more characters passes; a
     * null argument becomes the text null, four characters long, and fails.
     */
    private boolean isaadharcheck(String str) {
        boolean valid = false;
        String Fverified = String.valueOf(str);
        if ((Fverified.trim().length() >= 12)) {
            valid = true;
        }
        return valid;
    }

    /**
     * Same rule with a minimum of 6 trimmed characters; a null argument becomes the text null and
     * fails.
     */
    private boolean ismpincodecheck(String str) {
        boolean valid = false;
        String Fverified = String.valueOf(str);
        if ((Fverified.trim().length() >= 6)) {
            valid = true;
        }
        return valid;
    }

    /**
     * Returns the raw millisecond difference rather than -1, 0 or 1, so only its sign matters;
     * dates one day apart give plus or minus 86400000. Both dates must be non-null, since getTime
     * is called on each.
     */
    public static long compareTo(Date date1, Date date2) {
        long diff = date1.getTime() - date2.getTime();
        return diff;
    }

    /**
     * Fetches every experience entry for the user and company, collects the fields into eight
     * parallel lists, and then either opens ExperienceList and finishes this screen, or stays put
     * when the reply has no rows and no error flag.
     */
    private void loadexp() {
        ArrayList<String> arraycompSrno;
        ArrayList<String> arraycompName;
        ArrayList<String> arraycomptitle;
        ArrayList<String> arraycompindrustry;
        ArrayList<String> arraycompexp;
        ArrayList<String> arrayfromdate;
        ArrayList<String> arraytodate;
        ArrayList<String> arraycompsalary;

        arraycompSrno = new ArrayList<String>();
        arraycompName = new ArrayList<String>();
        arraycomptitle = new ArrayList<String>();
        arraycompindrustry = new ArrayList<String>();
        arraycompexp = new ArrayList<String>();
        arrayfromdate = new ArrayList<String>();
        arraytodate = new ArrayList<String>();
        arraycompsalary = new ArrayList<String>();

        arraycompSrno.clear();
        arraycompName.clear();
        arraycomptitle.clear();
        arraycompindrustry.clear();
        arraycompexp.clear();
        arrayfromdate.clear();
        arraytodate.clear();
        arraycompsalary.clear();


        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userid", userInfo.UserId());
        paramMap.put("compid", String.valueOf(userInfo.getCompid()));

        new Web_Json(EditExperience.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponseforexp(response);
            }

            private void parseResponseforexp(String response) {
                if (response != null) {
                    try {
                        JSONArray jr = new JSONArray(response);
                        // Holds the flag of the last element read, and that flag alone decides the
                        // branch after the loop.
                        String error = "";
                        for (int i = 0; i < jr.length(); i++) {
                            try {
                                JSONObject jo = jr.getJSONObject(i);
                                error = jo.getString("error");
                                String message = jo.getString("message");
                                String result = jo.getString("result");
                                // Only elements without an error flag add a row, and each list
                                // receives one value per row, so index i refers to the same entry
                                // in all eight lists.
                                if (!error.contains("true")) {
                                    arraycompSrno.add(jo.getString("sno"));
                                    arraycompName.add(jo.getString("company"));
                                    arraycomptitle.add(jo.getString("jobtitle"));
                                    arraycompindrustry.add(jo.getString("industry"));
                                    arraycompexp.add(jo.getString("experience"));
                                    arrayfromdate.add(jo.getString("fromdate"));
                                    arraytodate.add(jo.getString("todate"));
                                    arraycompsalary.add(jo.getString("salary"));
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // An error flag on the last element, for example when the user has no
                        // entries, opens the list screen with strType 1 and no arrays.
                        if (error.contains("true")) {
                            Intent intent = new Intent(EditExperience.this, ExperienceList.class);
                            intent.putExtra("strType", "1");
                            startActivity(intent);
                            finish();
                        } else if (arraycompName.size() > 0) {
                            Log.e("arraycomplist", String.valueOf(arraycompName));
                            Intent intent = new Intent(EditExperience.this, ExperienceList.class);
                            intent.putExtra("arraycompSrno", arraycompSrno);
                            intent.putExtra("arraycompName", arraycompName);
                            intent.putExtra("arraycomptitle", arraycomptitle);
                            intent.putExtra("arraycompindrustry", arraycompindrustry);
                            intent.putExtra("arraycompexp", arraycompexp);
                            intent.putExtra("arrayfromdate", arrayfromdate);
                            intent.putExtra("arraytodate", arraytodate);
                            intent.putExtra("arraycompsalary", arraycompsalary);
                            intent.putExtra("strType", "0");
                            startActivity(intent);
                            finish();
                        }


                    } catch (JSONException ex) {
                        // Same message as the other reply handlers; OK only dismisses and the
                        // screen stays open.
                        new android.app.AlertDialog.Builder(EditExperience.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        ex.printStackTrace();

                    }
                } else {
                    // A null reply closes this screen without opening the list.
                    finish();
                }
            }
        }, paramMap).execute(Base_url_service.Success_Neet + Base_url_service.w_loadExp);
    }

    /**
     * Converts the gap between two dates into years, months and days for etexp. It first splits
     * the milliseconds into days, hours, minutes and seconds, then splits the days into 365-day
     * years and 30-day months; 400 days gives 1 year, 35 days left, so 1 month and 5 days, shown
     * as 1 Yr,  1 months,  5 days with the double spaces from the concatenation.
     */
    public void printDifference(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Whole days are counted by truncation, so in a time zone with daylight saving a span that
        // is one hour short of whole days counts one day less.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);
        // Integer division truncates toward zero, so a to date 40 days before the from date gives
        // 0 years, -1 months and -10 days.
        year = elapsedDays / 365;
        elapsedDays = elapsedDays % 365;
        System.out.println("No. of years:" + year);
        months = elapsedDays / 30;
        elapsedDays = elapsedDays % 30;
        System.out.println("No. of weeks:" + months);
        days = elapsedDays;
        System.out.println("No. of days:" + days);
        etexp.setText(year + " Yr, " + " " + months + " months, " + " " + days + " " + "days");
    }

    // Reloads the experience list and opens it instead of simply closing this screen
    @Override
    public void onBackPressed() {
        // There is no super call, so the screen closes only when loadexp's reply leads to
        // finish(); a reply with no rows and no error flag leaves it open.
        loadexp();
    }

    /**
     * Input filter that accepts an edit only when the current text followed by the new text parses
     * as an int inside the range, bounds included; any other edit returns an empty string and so
     * drops the typed characters.
     */
    public class InputFilterMinMax implements InputFilter {
        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Integer.parseInt throws NumberFormatException when either bound text is not a whole
         * number.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


            try {
                // Appends the new text to the end of the current text whatever the cursor
                // position; with range 1 to 100 and field text 9, typing 5 gives 95 and is kept,
                // while typing 9 gives 99 and is also kept, but a further 9 gives 999 and is
                // dropped.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Reached for out-of-range values and for text that is not a number, such as a minus
            // sign alone.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // Works whichever bound is larger: isInRange(100, 1, 50) takes the second branch,
            // checks 50 >= 1 and 50 <= 100, and returns true.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}

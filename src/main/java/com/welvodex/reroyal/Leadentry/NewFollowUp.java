/*
 * Records a follow-up for one lead, posts it to a web service and then reloads the lead list for
 * LeadEntryList. onCreate reads the lead id and display text from the launching intent, binds
 * views in setGui, shows the current time, wires the listeners and finally requests the status
 * options. Purpose and executive options are requested only when the next-follow-up box is
 * checked. Spinner selection listeners store the chosen ids and names in fields, and withcheck or
 * withoutcheck later copy those fields into the request. Both submit paths post to the same insert
 * endpoint, and a successful save calls loadleadlist, which moves on to LeadEntryList.
 */
package com.welvodex.reroyal.Leadentry;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared between onCreate, the network callbacks and the dialog
 * listeners, because each callback runs later on its own and needs the values set by the others.
 */
public class NewFollowUp extends AppCompatActivity {
    ImageButton button_back;
    private Button bt_submit_followup, bt_submit_followup2;
    CheckBox ch_next_follow;
    LinearLayout linearLayout, lay_followup_Botton;
    Spinner sp_statuslist, sp_itemlist, sp_LeadPurpose, sp_executive;
    /**
     * statusList receives one SectionModal for each status row that parses, in the same order as
     * statuslist_id and statuslist_name.
     */
    ArrayList<SectionModal> statusList, submitList;
    private TextView output;
    TextView followup_time;
    TextView cont_lead, activity_name, et_enterLead;
    EditText et_followup;
    /**
     * Set by the first back press and cleared again 2000 ms later by a Handler, so a second press
     * within that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    Button bt_add;
    /**
     * Paired lists: entry i of the id list and entry i of the name list come from the same JSON
     * row, so a spinner position can be used to look up the id.
     */
    ArrayList<String> exelist_id,exelist_name;
    ArrayList<String> purposelist_id, purposelist_name;
    ArrayList<String> statuslist_id, statuslist_name;
    /**
     * Hour in 24-hour form, first set from the current time and then from the time picker;
     * together with minute it seeds the picker and feeds updateTime.
     */
    private int hour;
    private int minute;
    UserInfo userInfo;
    TextView followup_date, todaydate;
    /**
     * date_n is today formatted as "MMM dd, yyyy" in the device's default locale, and
     * submit_followup parses it back with the same locale. The str* fields stay null until the
     * matching spinner fires a selection.
     */
    String date_n, strItemCode, strpurposeCode, strexeCode, strItemName,strexeName,strpurposeName;
    EditText et_remark;
    private boolean your_date_is_outdated;
    /**
     * Date picker fields, reset to today each time the date field is tapped and then overwritten
     * with the chosen day.
     */
    int mYear, mMonth, mDay;
    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    static final int TIME_DIALOG_ID = 1111;
    /**
     * Holds a single entry, the item name from UserInfo, which is shown in a spinner that setGui
     * disables.
     */
    ArrayList<String> add_itemlist;
    /**
     * data is the lead id from the "leadid" extra, sent as leadentryid; req is the "req" extra,
     * shown in et_enterLead.
     */
    String data, req;
    /**
     * add_exect and add_purpose receive one SectionModal for each executive or purpose row, in the
     * same order as the paired id and name lists.
     */
    ArrayList<SectionModal> add_exect, add_purpose,add_compList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_followup_entry);
        userInfo = new UserInfo(NewFollowUp.this);


        // The extras are read before setGui because setGui writes req into et_enterLead; reversing
        // the order would show null text.
        Intent mIntent = this.getIntent();
        data = mIntent.getStringExtra("leadid");
        req = mIntent.getStringExtra("req");
        setGui();

        // Seeds hour and minute so the time field shows the current time before the user opens the
        // picker.
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // set current time into textview
        updateTime(hour, minute);

        // add a click listener to the time field
        addButtonClickListener();


        // The lists must exist before any dropdown request returns, because the parse methods
        // append to them without checking for null.
        purposelist_id = new ArrayList<String>();
        purposelist_id.clear();
        purposelist_name = new ArrayList<String>();
        purposelist_name.clear();

        exelist_id = new ArrayList<String>();
        exelist_id.clear();
        exelist_name = new ArrayList<String>();
        exelist_name.clear();

        statuslist_id = new ArrayList<String>();
        statuslist_id.clear();
        statuslist_name = new ArrayList<String>();
        statuslist_name.clear();

        statusList = new ArrayList<SectionModal>();
        statusList.clear();

        add_itemlist=new ArrayList<String>();

        // The item spinner shows only this one value from the stored user info.
        add_itemlist.add(userInfo.getItemname());

        add_exect=new ArrayList<SectionModal>();
        add_exect.clear();

        add_purpose=new ArrayList<SectionModal>();
        add_purpose.clear();

        submitList=new ArrayList<SectionModal>();
        submitList.clear();

        // The date field is bound here rather than in setGui, and it has to happen before its
        // click listener is set below.
        followup_date = (TextView) findViewById(R.id.txt_date);
        // This button is visible only while the next-follow-up box is checked. It requires a
        // chosen date and text in et_followup, then passes control to submit_followup, which also
        // rejects dates before today.
        bt_submit_followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followup_date.getText().equals("")) {
                    Snackbar.make(linearLayout, "Please Choose Date", Snackbar.LENGTH_SHORT).show();
                } else if (et_followup.getText().toString().equals("")) {
                    Snackbar.make(linearLayout, "Please Enter Remarks", Snackbar.LENGTH_SHORT).show();

                } else {
                    submit_followup();
                }
            }
        });



        // This button is visible while the box is unchecked and requires et_remark. If the
        // selected status name is "Closed" (ignoring case), a confirmation dialog appears: OK
        // calls withoutcheck and Cancel leaves everything unchanged. Any other status submits at
        // once.
        bt_submit_followup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(et_remark.getText().toString().equals("")){

                    Snackbar.make(linearLayout, "Please Enter Remarks", Snackbar.LENGTH_SHORT).show();

                } else {
                    if ("Closed".equalsIgnoreCase(strItemName)){
                        new  android.app.AlertDialog.Builder(NewFollowUp.this)
                                .setTitle("")
                                .setMessage("Are You Sure you want to closed this followup" )
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                                {

                                    public void onClick(DialogInterface dialog, int which) {
                                        withoutcheck();
                                    }})
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }else {
                        withoutcheck();
                    }

                }

            }
        });



        // Back does not simply close this screen. It reloads the lead list, and loadleadlist
        // decides whether to open LeadEntryList and finish.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadleadlist();
            }
        });


// The adapter wraps add_itemlist, so the spinner shows exactly the one entry added above.
ArrayAdapter<String> itemadd = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, add_itemlist);

sp_itemlist.setAdapter(itemadd);

        // Checking the box shows the next-follow-up section and the first submit button, and
        // starts the purpose and executive requests. Unchecking hides that section and brings back
        // the second submit button.
        ch_next_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the view now checked?
                boolean checked = ((CheckBox) v).isChecked();

                if (checked)
                {

                    lay_followup_Botton.setVisibility(View.VISIBLE);
                    listPurpose();
                    listExecutive();
                    bt_submit_followup.setVisibility(View.VISIBLE);
                    bt_submit_followup2.setVisibility(View.GONE);

                }else{
                    lay_followup_Botton.setVisibility(View.GONE);
                    bt_submit_followup.setVisibility(View.GONE);
                    bt_submit_followup2.setVisibility(View.VISIBLE);


                }
            }
        });


        // The picker always opens on today, because mYear, mMonth and mDay are reset to the
        // current date just before it is built.
        followup_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(NewFollowUp.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                Calendar c2 = Calendar.getInstance();
                                // monthOfYear from the picker is zero-based, the same as
                                // Calendar.MONTH, so it is set without adjustment.
                                c2.set(Calendar.YEAR, year);
                                c2.set(Calendar.MONTH, monthOfYear);
                                c2.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // Locale.ENGLISH gives a three-letter English month, a two-digit
                                // day and a four-digit year. It matches the ENGLISH parser in
                                // submit_followup; another locale could produce month names that
                                // parser rejects.
                                SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                String selectedDate = format2.format(c2.getTime());
                                followup_date.setText(selectedDate);
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }
                        }, mYear, mMonth, mDay);
                dpd.setTitle("e");
                dpd.show();

            }
        });
        // Requested last, after every listener is in place; the status spinner fills when the
        // response arrives.
        liststatus();
    }

    /**
     * Posts compid to the status dropdown endpoint. Web_Json hands the response string to the
     * callback, and any exception thrown while parsing is caught and dropped there.
     */
    public void liststatus() {
        HashMap<String, String> params = new HashMap<>();
        String compid = String.valueOf(userInfo.getCompid());
        params.put("compid", compid);

        new Web_Json(NewFollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {

                    parsecustomer(response);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadStatusDropdown);

    }

    /**
     * Expects a JSON array of objects with "id" and "status". A row missing either key makes
     * getInt or getString throw, so that row is skipped before anything is added and the paired
     * lists stay aligned. A response that is not a JSON array shows the alert below.
     */
    private void parsecustomer(String jsonObject) {
        if (jsonObject != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonObject);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SectionModal sectionModal = new SectionModal(object.getInt("id"), object.getString("status"));
                        sectionModal.setId(object.optInt("id"));
                        sectionModal.setName(object.optString("status"));
                        statusList.add(sectionModal);
                        statuslist_id.add(object.optString("id"));
                        statuslist_name.add(object.optString("status"));
                        // The adapter and listener are rebuilt after every row. The last one built
                        // covers all rows because it wraps the same statuslist_name list.
                        ArrayAdapter<String> support = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, statuslist_name);

                        sp_statuslist.setAdapter(support);

                        sp_statuslist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override

                            // argument position gives the index of item which is selected

                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                                // The position indexes both lists, since each row appends to both
                                // at once. With rows {id 4, "Open"} and {id 7, "Closed"}, choosing
                                // position 1 sets strItemCode to "7" and strItemName to "Closed",
                                // which makes the second submit button ask for confirmation.
                                strItemCode=String.valueOf(statuslist_id.get(position));
                                strItemName=sp_statuslist.getSelectedItem().toString();



                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached only when the whole response fails to parse as a JSON array; rows that
                // fail individually are only logged.
                new  android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later" )
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which) {
                            }})

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }




    /**
     * Posts compid to the purpose dropdown endpoint and hands the response to parsepurpose. It is
     * called each time the next-follow-up box becomes checked.
     */
    public void listPurpose() {
        HashMap<String, String> params = new HashMap<>();
        String compid = String.valueOf(userInfo.getCompid());
        params.put("compid", compid);

        new Web_Json(NewFollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsepurpose(response);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadPurposeDropdown);
    }

    /**
     * Same scheme as parsecustomer, with the keys "Paraid" and "ParameterDetail"; rows missing
     * either key are skipped before any list is touched.
     */
    private void parsepurpose(String jsonObject) {
        if (jsonObject != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonObject);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SectionModal sectionModal = new SectionModal(object.getInt("Paraid"), object.getString("ParameterDetail"));
                        sectionModal.setId(object.optInt("Paraid"));
                        sectionModal.setName(object.optString("ParameterDetail"));

                        add_purpose.add(sectionModal);
                        purposelist_id.add(object.optString("Paraid"));
                        purposelist_name.add(object.optString("ParameterDetail"));
                        ArrayAdapter<String> purposeadd = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, purposelist_name);

                        sp_LeadPurpose.setAdapter(purposeadd);

                        sp_LeadPurpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override

                            // argument position gives the index of item which is selected

                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                                // Position maps to the matching Paraid; both the code and the name
                                // are later sent by withcheck as Purposeid and Purposename.
                                strpurposeCode=String.valueOf(purposelist_id.get(position));
                                strpurposeName=sp_LeadPurpose.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new  android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later" )
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which) {
                            }})

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts compid to the executive dropdown endpoint and hands the response to
     * parsepurpose_listexecutive.
     */
    public void listExecutive() {
        HashMap<String, String> params = new HashMap<>();
        String compid = String.valueOf(userInfo.getCompid());
        params.put("compid", compid);

        new Web_Json(NewFollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsepurpose_listexecutive(response);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadExecutiveDropdown);
    }

    /**
     * Same scheme as parsecustomer, with the keys "id" and "login"; each parsed row adds to
     * add_exect, exelist_id and exelist_name together.
     */
    private void parsepurpose_listexecutive(String jsonObject) {
        if (jsonObject != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonObject);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SectionModal sectionModal = new SectionModal(object.getInt("id"), object.getString("login"));
                        sectionModal.setId(object.optInt("id"));
                        sectionModal.setName(object.optString("login"));

                        add_exect.add(sectionModal);
                        exelist_id.add(object.optString("id"));
                        exelist_name.add(object.optString("login"));
                        ArrayAdapter<String> executive = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, exelist_name);

                        sp_executive.setAdapter(executive);
                        sp_executive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override

                            // argument position gives the index of item which is selected

                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                                // strexeCode is sent as Executive in withcheck; strexeName is kept
                                // but is not part of either request.
                                strexeCode = String.valueOf(exelist_id.get(position));
                                strexeName=sp_executive.getSelectedItem().toString();


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new  android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later" )
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which) {
                            }})

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view except the date field and disables the item spinner so its single value
     * cannot change. It sets the title and today's date, and it must run after req is read because
     * it displays req.
     */
    public void setGui() {
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Folloup Details");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        sp_statuslist = (Spinner) findViewById(R.id.sp_follow);
        sp_itemlist = (Spinner) findViewById(R.id.sp_item);
        sp_LeadPurpose = (Spinner) findViewById(R.id.sp_purpose);
        sp_executive = (Spinner) findViewById(R.id.sp_executive);
        sp_itemlist.setEnabled(false);
        et_followup = (EditText) findViewById(R.id.et_followup);
        bt_submit_followup = (Button) findViewById(R.id.submit_check);
        bt_submit_followup2 = (Button) findViewById(R.id.submit_followup2);
        ch_next_follow = (CheckBox) findViewById(R.id.chk1);
        lay_followup_Botton = (LinearLayout) findViewById(R.id.lay_followup_Botton);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_enterLead = (TextView) findViewById(R.id.et_enterLead);
        et_enterLead.setText(req);
        followup_time = (TextView) findViewById(R.id.txt_followtime);
        todaydate = (TextView) findViewById(R.id.txt_todaydate);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);


        // Formatted in the default locale, while the picked date uses ENGLISH. submit_followup
        // parses each one with the locale it was written in.
        date_n = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date());
        todaydate.setText(date_n);
    }

//check date

    public void submit_followup() {

        // Compares the picked day with today and lets only today or a later day through to
        // withcheck.
        followup_date = (TextView) findViewById(R.id.txt_date);

        String today = date_n;
        String followups = followup_date.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        SimpleDateFormat sdfToday = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        // This local todaydate holds a Date and hides the TextView field of the same name within
        // this method.
        Date todaydate = null , date2 = null;
        try {
            // Both strings carry only a day, so both parse to midnight of that day, and picking
            // today makes the two dates equal.
            todaydate = sdfToday.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = sdf.parse(followups);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Debug prints of both dates in the ENGLISH format, upper-cased.
        System.out.println("1. "+sdf.format(todaydate).toUpperCase());
        System.out.println("2. "+sdf.format(date2).toUpperCase());

        // A negative difference means today is earlier than the picked day. Picking tomorrow gives
        // about minus one day in milliseconds, so withcheck runs.
        if(compareTo(todaydate, date2) < 0l) {
            System.out.println("d1 is before d2");
            withcheck();
        }
        else if(compareTo(todaydate, date2) > 0l) {
            System.out.println("d1 is after d2");

            // A positive difference means the picked day is in the past, so nothing is sent.
            // Duration 0 is the value of Toast.LENGTH_SHORT.
            Toast.makeText(this,"InValid Date Selection", 0).show();
        }
        else {
            System.out.println("d1 is equal to d2");
            // An equal date, that is today itself, is accepted as well.
            withcheck();
        }
    }

    /**
     * Tapping the time text opens the managed time dialog through onCreateDialog.
     */
    public void addButtonClickListener() {
        followup_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showDialog(TIME_DIALOG_ID);

            }

        });
    }

    // time picker dialog, opened at the currently set time

    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed Activity dialogs are created once per id and then reused, so hour and minute
        // here only seed the first showing; later showings keep the picker's own state.
        switch (id) {
            case TIME_DIALOG_ID:

                // set time picker as current time
                return new TimePickerDialog(this, timePickerListener, hour, minute,

                        false);

        }
        // No dialog exists for any other id.
        return null;
    }

    /**
     * Stores the picked 24-hour values and refreshes the time text, which withcheck later sends as
     * FollowupTime.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener =

            new TimePickerDialog.OnTimeSetListener() {

                public void onTimeSet(TimePicker view, int selectedHour,
                                      int selectedMinute) {
                    hour = selectedHour;
                    minute = selectedMinute;

                    // set current time into textview

                    updateTime(hour, minute);

                }
            };

    /**
     * Left-pads values below 10 with a zero, so 7 becomes "07" and 12 stays "12".
     */
    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    // Used to convert 24hr format to 12hr format with AM/PM values

    private void updateTime(int hours, int mins) {

        // Converts 24-hour values to 12-hour text. Hour 0 becomes 12 AM, 12 stays 12 PM and 13–23
        // drop by 12 with PM. For example, 0:05 gives "12:05 AM" and 15:07 gives "3:07 PM";
        // minutes are zero-padded and hours are not.
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')

                .append(minutes).append(" ").append(timeSet).toString();

        // This text is what withcheck posts, so its format is the format the server receives.
        followup_time.setText(aTime);

    }
//submits the follow-up together with the next follow-up details

    public void withcheck() {
        // Builds the full request with flag "1": remarks from et_remark, the next-follow-up date
        // and time texts, the purpose and executive picks, and et_followup as FollowUp_remark.
        // userid comes from EmpId, unlike loadleadlist, which uses UserId. The response goes to
        // parsesaveData.
        HashMap<String, String> params = new HashMap<>();

        String compid = String.valueOf(userInfo.getCompid());
        String remark = et_remark.getText().toString();

        params.put("leadentryid", data);
        params.put("status", strItemName);
        params.put("remarks", et_remark.getText().toString());
        params.put("flag", "1");
        params.put("FollowDate", followup_date.getText().toString());
        params.put("FollowupTime", followup_time.getText().toString());
        params.put("Purposename", strpurposeName);
        params.put("Purposeid", strpurposeCode);
        params.put("Executive", strexeCode);
        params.put("FollowUp_remark", et_followup.getText().toString());
        params.put("compid", compid);
        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("yearid", userInfo.YearId());

        new Web_Json(NewFollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsesaveData(response);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadFollowUpInsert);
    }

    /**
     * Expects a JSON array of objects with "error", "message" and "result". When error contains
     * "true", the toast shows result; otherwise it shows message and reloads the lead list. Each
     * successful row triggers its own reload.
     */
    private void parsesaveData(String jsonObject) {
        if (jsonObject != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonObject);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.getJSONObject(i);

                        if (object.getString("error").contains("true")) {
                            String msg = object.getString("message");
                            Toast.makeText(NewFollowUp.this, object.getString("result"), 0).show();



                        } else {
                            String msg = object.getString("message");
                            String res = object.getString("result");
                            Toast.makeText(NewFollowUp.this, msg, 0).show();
                            loadleadlist();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new  android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later" )
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which) {

                            }})

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

//submits the follow-up without a next follow-up
    public void withoutcheck() {
        // Same endpoint and base fields as withcheck, but flag and all next-follow-up fields are
        // empty strings, so only the status and remark are recorded.
        HashMap<String, String> params = new HashMap<>();

        String compid = String.valueOf(userInfo.getCompid());
        String remark = et_remark.getText().toString();

        params.put("leadentryid", data);
        params.put("status", strItemName);
        params.put("remarks", et_remark.getText().toString());
        params.put("flag", "");
        params.put("FollowDate", "");
        params.put("FollowupTime", "");
        params.put("Purposename", "");
        params.put("Purposeid", "");
        params.put("Executive", "");
        params.put("FollowUp_remark", "");
        params.put("compid", compid);
        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("yearid", userInfo.YearId());

        new Web_Json(NewFollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsesaveData2(response);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadFollowUpInsert);
    }

    /**
     * Same handling as parsesaveData, except that an error row toasts message rather than result.
     */
    private void parsesaveData2(String jsonObject) {
        if (jsonObject != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonObject);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String msg;

                        if (object.getString("error").contains("true")) {
                            msg = object.getString("message");
                            String res = object.getString("result");
                            Toast.makeText(NewFollowUp.this, msg, 0).show();



                        } else {
                            msg = object.getString("message");
                            String res = object.getString("result");
                            Toast.makeText(NewFollowUp.this, msg, 0).show();
                            loadleadlist();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new  android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later" )
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which) {

                            }})

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the millisecond difference d1 minus d2; callers use only its sign. Both dates must
     * be non-null because getTime is called on each.
     */
    public static long compareTo(Date d1, Date d2) {
        return d1.getTime() - d2.getTime();
    }

    /**
     * The first press only arms the flag and shows a toast. A second press within 2000 ms runs the
     * normal back handling and then AppExit.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Multi Company Erp Apps", Toast.LENGTH_SHORT).show();

        // The Handler posts to the main thread and clears the flag after two seconds, so presses
        // spaced further apart never exit.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity;
     * finish also closes this one.
     */
    public void AppExit() {
        this.finishAffinity();
        finish();
    }

    /**
     * Posts compid, userid (taken from UserId) and branchid to the lead details endpoint and turns
     * the rows into eight parallel lists for LeadEntryList. arraysrno and arrayid both hold
     * LeadEntryId.
     */
    private void loadleadlist() {
        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arraytaskname = new ArrayList<>();
        ArrayList<String> arraydateofassing = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arrayduedate = new ArrayList<>();
        ArrayList<String> arrayassingby = new ArrayList<>();
        ArrayList<String> arrayassignto = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassignto.clear();

        //getting the lead list from the web service
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        new Web_Json(NewFollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            // error, message and result are overwritten on each row, so the check after the loop
            // sees the values from the last row only.
            private void parseResponsefordoc(String jsonObject) {
                if (jsonObject != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(jsonObject);
                        String error = "";
                        String message = "", result = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);

                                error = object.getString("error");
                                message = object.getString("message");
                                result = object.getString("result");

                                // Only rows whose error does not contain "true" add data. A row
                                // missing any of the eight keys throws, is logged and adds
                                // nothing, but the first few lists may already have received its
                                // values.
                                if (!error.contains("true")) {

                                    arraysrno.add(object.getString("LeadEntryId"));
                                    arrayid.add(object.getString("LeadEntryId"));
                                    arraytaskname.add(object.getString("companyname"));
                                    arraydateofassing.add(object.getString("FollowUp_date"));
                                    arrayduedate.add(object.getString("Lastupdate"));
                                    // The keys map to the extras as they stand: contactperson goes
                                    // to arraystatus, Specification to arrayassingby and mobileno
                                    // to arrayassignto.
                                    arraystatus.add(object.getString("contactperson"));
                                    arrayassingby.add(object.getString("Specification"));
                                    arrayassignto.add(object.getString("mobileno"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // When the last row reports an error, LeadEntryList opens with strType "1"
                        // and no lists.
                        if (error.contains("true")) {

                            Intent intent2 = new Intent(NewFollowUp.this, LeadEntryList.class);
                            intent2.putExtra("strType", "1");

                            startActivity(intent2);
                            finish();

                        } else {

                            // Navigation happens only when at least one row was collected. With no
                            // error and no rows, neither branch runs and this screen stays open.
                            if (arraysrno.size() > 0) {

                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent2 = new Intent(NewFollowUp.this, LeadEntryList.class);
                                // The custom enter and exit animations are passed as the start
                                // options.
                                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();

                                intent2.putExtra("arraysrno", arraysrno);
                                intent2.putExtra("arrayid", arrayid);
                                intent2.putExtra("arraytaskname", arraytaskname);
                                intent2.putExtra("arraydateofassing", arraydateofassing);
                                intent2.putExtra("arrayduedate", arrayduedate);
                                intent2.putExtra("arraystatus", arraystatus);
                                intent2.putExtra("arrayassingby", arrayassingby);
                                intent2.putExtra("arrayassignto", arrayassignto);
                                // strType "0" marks that the list extras are present.
                                intent2.putExtra("strType", "0");

                                startActivity(intent2, bndlanimation);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        // Shown only when the response is not a JSON array; the screen stays open.
                        new android.app.AlertDialog.Builder(NewFollowUp.this)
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
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDetails);
    }

}

/*
 * Runs a screen that records a follow-up on a task and then reloads the task list. On start it
 * reads the task id and name from the launching intent, binds the views, and fetches status
 * options into a spinner; ticking the next-follow-up box also fetches purpose and executive
 * options and shows a date field with a second submit button. With the box ticked, submit checks
 * that the picked date is not before today and posts a lead follow-up; with it unticked, the other
 * button posts a task follow-up and asks for confirmation when the status is Close. A save the
 * server does not flag as an error calls loadtasklist, which fetches tasks and opens TaskList with
 * them. The spinner listeners write the str* fields, and the submit methods read them.
 */
package com.welvodex.reroyal.task;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class FollowUp extends AppCompatActivity {
    boolean doubleBackToExitPressedOnce = false;
    TextView todaydate;
    /**
     * data holds the intent's taskid and req holds its taskname; data is sent as the lead or task
     * id on submit, and req is shown in the title and the lead field.
     */
    String data,req;
    EditText et_followup,et_remark;
    private Button bt_submit_followup,bt_submit_followup2;
    ImageButton button_back;
    TextView activity_name;
    String date_n;
    CheckBox ch_next_follow;
    LinearLayout lay_followup_Botton,linearLayout;
    UserInfo userInfo;
    TextView et_enterLead;

    Spinner sp_statuslist,sp_itemlist,sp_LeadPurpose,sp_executive;
    /**
     * These are parallel lists: for each parsed row, the SectionModal list, the id list and the
     * name list each get one entry in the same step, so a spinner position also indexes the
     * matching id.
     */
    ArrayList<SectionModal> add_purpose,add_exect,statusList,submitList;
    ArrayList<String> statuslist_id,statuslist_name,exelist_id,exelist_name,add_itemlist,purposelist_id,purposelist_name;

    /**
     * The spinner listeners set these and the submit methods read them; each stays null until its
     * spinner reports a selection, and the second submit button rejects a null strItemName.
     */
    String strItemName,strItemCode,strexeCode,strexeName,strpurposeCode,strpurposeName;
    //dateTime variable

    private TextView output;
    /**
     * Hour and minute for the time picker, seeded with the current time in onCreate and
     * overwritten by timePickerListener.
     */
    private int hour;
    private int minute;

    //date variable
    TextView followup_date,followup_time;
    /**
     * Date parts of the last pick; each tap on the date field resets them to today before the
     * picker opens, so the picker always starts on today.
     */
    int mYear,mMonth, mDay;
    private boolean your_date_is_outdated;
    /**
     * Id that onCreateDialog recognises to build the time picker.
     */
    static final int TIME_DIALOG_ID = 1111;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_entry);
        userInfo = new UserInfo(FollowUp.this);
        // The extras are read before setGui because setGui writes req into the title and the lead
        // field.
        data = getIntent().getStringExtra("taskid");
        req = getIntent().getStringExtra("taskname");

        setGui();
        //for  follow date time
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);


        addButtonClickListener();


        // The lists must exist before liststatus runs or the checkbox is ticked, because the parse
        // methods append to them.
        purposelist_id = new ArrayList<>();
        purposelist_id.clear();

        purposelist_name = new ArrayList<>();
        purposelist_name.clear();

        exelist_id = new ArrayList<>();
        exelist_id.clear();
        exelist_name = new ArrayList<>();
        exelist_name.clear();

        statuslist_id = new ArrayList<>();
        statuslist_id.clear();
        statuslist_name = new ArrayList<>();
        statuslist_name.clear();
        statusList=new ArrayList<>();
        statusList.clear();

        add_itemlist = new ArrayList<>();
        // The item spinner only holds the stored item name, and setGui disables it, so it is
        // display-only.
        add_itemlist.add(userInfo.getItemname());
        add_exect=new ArrayList<>();
        add_exect.clear();
        add_purpose = new ArrayList<>();
        add_purpose.clear();
        submitList=new ArrayList<>();
        submitList.clear();

        // The date label doubles as the button that opens the date picker; submit_followup parses
        // its text back into a date.
        followup_date= findViewById(R.id.txt_date);

        bt_submit_followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItem is null until parsecustomer has filled the status spinner, so
                // this check also blocks a submit made before the status list arrives.
                if (sp_statuslist.getSelectedItem() == null || sp_statuslist.getSelectedItem().toString().equalsIgnoreCase("")) {
                    Snackbar.make( linearLayout,"Please Choose Status", Snackbar.LENGTH_SHORT) .show();
                }else if (et_followup.getText().toString().equals("")) {
                    Snackbar.make( linearLayout,"Please Enter Discription", Snackbar.LENGTH_SHORT) .show();
                } else {
                    // The date is validated inside submit_followup, which calls withcheck only for
                    // today or a later day.
                    submit_followup();
                }
            }
        });

        bt_submit_followup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unticked path needs a remark and a status, and strItemName is non-null only
                // after the status spinner has reported a selection.
                if (et_remark.getText().toString().equals("")) {
                    Snackbar.make( linearLayout,"Please Enter Discription", Snackbar.LENGTH_SHORT) .show();
                }else if (strItemName == null) {
                    Snackbar.make( linearLayout,"Please Choose Status", Snackbar.LENGTH_SHORT) .show();
                }else{
                    // A Close status is confirmed first; Cancel does nothing, so nothing is sent
                    // unless OK is pressed.
                    if (strItemName.equalsIgnoreCase("Close")) {
                        new AlertDialog.Builder(FollowUp.this)
                                .setTitle("")
                                .setMessage("Are You Sure you want to closed this followup")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        withoutcheck();
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();}else {
                        withoutcheck();
                    }
                }
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The item spinner gets an adapter over the single stored item name.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, add_itemlist);
        sp_itemlist.setAdapter(adapter);

        // Ticking swaps the two submit buttons and shows the extra section; purposes and
        // executives are requested on every tick, and their parse methods append what arrives to
        // the existing lists.
        ch_next_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    lay_followup_Botton.setVisibility(View.VISIBLE);
                    listPurpose();
                    listExecutive();
                    bt_submit_followup.setVisibility(View.VISIBLE);
                    bt_submit_followup2.setVisibility(View.GONE);
                } else {
                    lay_followup_Botton.setVisibility(View.GONE);
                    bt_submit_followup.setVisibility(View.GONE);
                    bt_submit_followup2.setVisibility(View.VISIBLE);

                }
            }
        });

        followup_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Calendar and the picker both count months from zero, so monthOfYear goes
                // straight into Calendar.MONTH.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(FollowUp.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, monthOfYear);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // The label is written in the same English pattern that
                                // submit_followup parses, so the text reads back into a date
                                // whatever the device locale is.
                                SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy",
                                        Locale.ENGLISH);
                                followup_date.setText(format.format(cal.getTime()));
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("e");
                datePickerDialog.show();

            }
        });

         // Status options are requested last, once every view and list is in place.
         liststatus();
    }
    /**
     * Sends the company id to the status endpoint and passes the response to parsecustomer; any
     * exception thrown while parsing is caught and dropped.
     */
    public void liststatus() {
        HashMap<String, String> map = new HashMap<String, String>();
        String strcompid = String.valueOf(userInfo.getCompid());
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(FollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception exception) {
                    exception.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.status);
    }

    /**
     * Expects a JSON array of objects with statusid and status. A row missing either key throws in
     * the SectionModal constructor before any list is touched, so that row is skipped and the
     * three lists stay aligned. A response that is not a JSON array shows the error dialog, and a
     * null response does nothing.
     */
    private void parsecustomer(String response) {
        if (response != null) {
            try {


                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SectionModal modal = new SectionModal(jsonObject.getInt("statusid"),
                                jsonObject.getString("status"));
                        modal.setId(jsonObject.optInt("statusid"));
                        modal.setName(jsonObject.optString("status"));
                        statusList.add( modal );

                        statuslist_id.add(jsonObject.optString("statusid"));
                        statuslist_name.add(jsonObject.optString("status"));
                        // The adapter and listener are set again for each row over the same
                        // growing name list, so after the loop the spinner shows every parsed
                        // name.
                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(FollowUp.this,
                                android.R.layout.simple_spinner_dropdown_item, statuslist_name);
                        sp_statuslist.setAdapter(adapter);
                        sp_statuslist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes statuslist_id because ids and names were
                                // appended together; selecting the third name, for example, sets
                                // strItemCode to statuslist_id.get(2), which withoutcheck sends as
                                // statusid.
                                strItemCode = String.valueOf(statuslist_id.get(position));
                                strItemName = sp_statuslist.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (JSONException t) {
                new AlertDialog.Builder(FollowUp.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                t.printStackTrace();
            }
        }
    }

    /**
     * Asks the purpose endpoint for this company's options and passes the response to
     * parsepurpose; parse exceptions are caught and dropped.
     */
    public void listPurpose() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(FollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsepurpose(result);
                } catch (Exception exception) {
                    exception.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.LeadPurposeDropdown);
    }

    /**
     * Follows the same steps as parsecustomer, reading Paraid and ParameterDetail into the purpose
     * lists and spinner.
     */
    private void parsepurpose(String response) {
        if (response != null) {
            try {


                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SectionModal modal = new SectionModal(jsonObject.getInt("Paraid"),
                                jsonObject.getString("ParameterDetail"));
                        modal.setId(jsonObject.optInt("Paraid"));
                        modal.setName(jsonObject.optString("ParameterDetail"));
                        add_purpose.add( modal );

                        purposelist_id.add(jsonObject.optString("Paraid"));
                        purposelist_name.add(jsonObject.optString("ParameterDetail"));
                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(FollowUp.this,
                                android.R.layout.simple_spinner_dropdown_item, purposelist_name);
                        sp_LeadPurpose.setAdapter(adapter);
                        sp_LeadPurpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // These values become Purposeid and Purposename in withcheck.
                                strpurposeCode = String.valueOf(purposelist_id.get(position));
                                strpurposeName = sp_LeadPurpose.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (JSONException t) {
                new AlertDialog.Builder(FollowUp.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                t.printStackTrace();
            }
        }
    }
    /**
     * Asks the executive endpoint for this company's options and passes the response to
     * parsepurpose_listexecutive.
     */
    public void listExecutive() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(FollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsepurpose_listexecutive(result);
                } catch (Exception exception) {
                    exception.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.LeadExecutiveDropdown);
    }

    /**
     * Reads id and login from each row: the spinner shows the login, while the id becomes
     * strexeCode, which withcheck sends as Executive.
     */
    private void parsepurpose_listexecutive(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SectionModal modal = new SectionModal(jsonObject.getInt("id"),
                                jsonObject.getString("login"));
                        modal.setId(jsonObject.optInt("id"));
                        modal.setName(jsonObject.optString("login"));
                        add_exect.add( modal );

                        exelist_id.add(jsonObject.optString("id"));
                        exelist_name.add(jsonObject.optString("login"));
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(FollowUp.this,
                                android.R.layout.simple_spinner_dropdown_item, exelist_name);
                        sp_executive.setAdapter(adapter);
                        sp_executive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strexeCode = String.valueOf(exelist_id.get(position));
                                strexeName = sp_executive.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (JSONException t) {
                new AlertDialog.Builder(FollowUp.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                t.printStackTrace();
            }
        }
    }

    public void addButtonClickListener() {
    }
    /**
     * Binds the views and fills the title and lead field from req, so req must be set before this
     * runs; it also disables the item spinner.
     */
    public void setGui(){
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Followup Details (" +req+ ")");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        sp_statuslist =  findViewById(R.id.sp_follow);
        sp_itemlist =  findViewById(R.id.sp_item);
        sp_LeadPurpose =  findViewById(R.id.sp_purpose);
        sp_executive =  findViewById(R.id.sp_executive);
        sp_itemlist.setEnabled(false);
        et_followup =  findViewById(R.id.et_followup);

        // Both submit buttons are bound here, and the checkbox listener decides which of them is
        // visible.
        bt_submit_followup = (Button) findViewById(R.id.submit_check);
        bt_submit_followup2 = (Button) findViewById(R.id.submit_followup2);
        ch_next_follow =  findViewById(R.id.chk1);
        lay_followup_Botton =  findViewById(R.id.lay_followup_Botton);
        et_remark =  findViewById(R.id.et_remark);

        et_enterLead= findViewById(R.id.et_enterLead);
        et_enterLead.setText(req);

        linearLayout = findViewById(R.id.linearLayout);

    }


    /**
     * Validates the picked follow-up date against today and calls withcheck for today or a later
     * day; an earlier day is rejected with a toast.
     */
    public void submit_followup() {
        followup_date= findViewById(R.id.txt_date);
        // Today is formatted and then parsed back with the same pattern, which drops the time of
        // day, so both dates fall at midnight and are compared by calendar day.
        String s1 = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date());
        String s2 = followup_date.getText().toString();

         SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(s1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = sdf.parse(s2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Any label text that does not match the pattern fails to parse and leaves d2 null, so the
        // user is asked to pick a date.
        if (d1 == null || d2 == null) {
            Toast.makeText(FollowUp.this, "Please Select Date", Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println("1. " + sdf.format(d1).toUpperCase());
        System.out.println("2. " + sdf.format(d2).toUpperCase());

        // compareTo returns d1 minus d2 in milliseconds. Picking tomorrow gives about -86,400,000
        // and today gives 0, and both submit; picking yesterday gives about 86,400,000 and is
        // rejected.
        if (compareTo(d1, d2) < 0) {
            System.out.println("d1 is before d2");
            withcheck();

        } else if (compareTo(d1, d2) > 0) {
            System.out.println("d1 is after d2");
            Toast.makeText(FollowUp.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();

        } else {
            System.out.println("d1 is equal to d2");
            withcheck();
        }

    }

    /**
     * Only TIME_DIALOG_ID builds a dialog: a 12-hour TimePickerDialog that opens at the stored
     * hour and minute. Any other id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                return new TimePickerDialog(FollowUp.this, timePickerListener, hour, minute, false);

        }
        return null;
    }

    /**
     * Pads a value to two digits: 7 gives "07" and 12 gives "12", while values of 100 or more pass
     * through unchanged.
     */
    private static String utilTime(int value) {
        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }
    /**
     * Stores the picked time in hour and minute, so the next time dialog opens at the last choice.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
        }
    };
    /**
     * Converts a 24-hour hour to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM and 13 becomes 1
     * PM. Minutes below 10 get a leading zero, so 13 and 5 build "1:05 PM".
     */
    private void updateTime(int hours, int mins) {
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
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();
    }

    /**
     * Posts the lead follow-up with flag 1. It sends the status name, purpose and executive from
     * the spinner fields, both text boxes and the date label as displayed, and passes the reply to
     * parsesaveData.
     */
    public void withcheck() {
        HashMap<String, String> map = new HashMap<String, String>();
        String strcompid = String.valueOf(userInfo.getCompid());
        String ss = et_remark.getText().toString();

        map.put("leadentryid",data);
        map.put("status",strItemName);
        map.put("remarks", et_remark.getText().toString());
        map.put("flag","1");
        map.put("FollowDate", followup_date.getText().toString());
        map.put("FollowupTime", "");
        map.put("Purposename", strpurposeName);
        map.put("Purposeid", strpurposeCode);
        map.put("Executive", strexeCode);
        map.put("FollowUp_remark", et_followup.getText().toString());
        map.put("compid", strcompid);
        // The userid here comes from EmpId, whereas withoutcheck and loadtasklist send UserId.
        map.put("userid", String.valueOf(userInfo.EmpId()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("yearid", userInfo.YearId());
        new Web_Json(FollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsesaveData(result);
                } catch (Exception exception) {
                    exception.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.LeadFollowUpInsert);

    }

    /**
     * Handles each row on its own: an error row toasts its result, and any other row toasts its
     * message and calls loadtasklist. A reply with two success rows therefore reloads the task
     * list twice.
     */
    private void parsesaveData(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The check uses contains rather than equals, so any error text that holds
                        // "true" counts as an error.
                        String error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            String errmsg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                            Toast.makeText(FollowUp.this, result, Toast.LENGTH_SHORT).show();                        } else {

                            String usermessage = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                            Toast.makeText(FollowUp.this, usermessage, Toast.LENGTH_SHORT).show();

                            loadtasklist();                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (JSONException t) {
                new android.app.AlertDialog.Builder(FollowUp.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                t.printStackTrace();
            }
        }
    }

    /**
     * Posts the task follow-up with the remark as description, the status id and name, and the
     * user from UserId; parsesaveData2 handles the reply.
     */
    public void withoutcheck() {
        HashMap<String, String> map = new HashMap<String, String>();

        String strcompid = String.valueOf(userInfo.getCompid());
        String ss = et_remark.getText().toString();

        map.put("description",et_remark.getText().toString());
        map.put("taskid",data);
        map.put("statusid",strItemCode);
        map.put("status",strItemName);
        map.put("compid", String.valueOf( userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("branchid", String.valueOf( userInfo.getbranchid()));

        new Web_Json(FollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsesaveData2(result);
                } catch (Exception exception) {
                    exception.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.addtaskFollow);
    }
    /**
     * Unlike parsesaveData, this method toasts only error rows inside the loop; the success toast
     * and the reload happen once after the loop, decided by the last row's error value. For
     * example, rows with error true then false toast the first message, then the second, and
     * reload; a row that throws keeps the previous row's values.
     */
    private void parsesaveData2(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // These start empty, so an empty array counts as success: the toast shows an empty
                // message and the list still reloads.
                String error = "";
                String  usermessage = "";
                String  result = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                         error = jsonObject.getString("error");
                        if (error.contains("true")) {
                             usermessage = jsonObject.getString("message");
                             result = jsonObject.getString("result");
                            Toast.makeText(FollowUp.this, usermessage, Toast.LENGTH_SHORT).show();
                        } else {
                             usermessage = jsonObject.getString("message");
                             result = jsonObject.getString("result");
                        }   } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!error.contains("true")) {
                    Toast.makeText(FollowUp.this, usermessage, Toast.LENGTH_SHORT).show();
                    loadtasklist();
                }
            }
            catch (JSONException t) {
                new android.app.AlertDialog.Builder(FollowUp.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                t.printStackTrace();
            }
        }
    }

    /**
     * Returns the signed difference in milliseconds, negative when d1 is earlier; callers only
     * look at its sign.
     */
    public static long compareTo(Date d1, Date d2) {
        return (d1.getTime() - d2.getTime());
    }

    /**
     * Back closes this screen and saves nothing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Finishes every activity in this task's affinity, then this one.
     */
    public void AppExit() {
        FollowUp.this.finishAffinity();
        super.finish(); }

    /**
     * Fetches this user's tasks with executiveid 0 and opens TaskList with them. For each row
     * whose error lacks "true", the eight lists each get that row's field, so index i in every
     * list describes the same task.
     */
    private void loadtasklist() {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassingby = new ArrayList<String>();
        final ArrayList<String> arrayassignto = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassignto.clear();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf( userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("executiveid", "0");
        new Web_Json(FollowUp.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        String error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // error keeps the last row's value, and that value decides the
                                // branch after the loop.
                                error = jsonObject.getString("error");
                                String usermessage = jsonObject.getString("message");
                                String result = jsonObject.getString("result");
                                if (!error.contains("true")) {
                                    arraysrno.add(jsonObject.getString("Sno"));
                                    arrayid.add(jsonObject.getString("taskid"));
                                    arraytaskname.add(jsonObject.getString("Task"));
                                    arraydateofassing.add(jsonObject.getString("Assigndate"));
                                    arrayduedate.add(jsonObject.getString("DueDate"));
                                    arraystatus.add(jsonObject.getString("Status"));
                                    arrayassingby.add(jsonObject.getString("TaskGivenBy"));
                                    arrayassignto.add(jsonObject.getString("Assignto"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // When the last row reports an error, TaskList opens with strType 1 and no
                        // lists, and this screen finishes.
                        if (error.contains("true")) {
                            Intent intent = new Intent(FollowUp.this, TaskList.class);
                            intent.putExtra("strType", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            // When tasks were collected, TaskList gets all eight lists, strType 0
                            // and a custom animation, and this screen stays open; with no tasks,
                            // nothing is opened.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(FollowUp.this, TaskList.class);
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(
                                        getApplicationContext(), R.anim.animation, R.anim.animation2);
                                Bundle bndlanimation = options.toBundle();
                                intent.putExtra("arraysrno", arraysrno);
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing", arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("arrayassingby", arrayassingby);
                                intent.putExtra("arrayassignto", arrayassignto);
                                intent.putExtra("strType", "0");
                                startActivity(intent, bndlanimation);

                            }
                        }
                    } catch (JSONException t) {
                        new android.app.AlertDialog.Builder(FollowUp.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        t.printStackTrace();
                    }
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.Listoftask);
    }

}

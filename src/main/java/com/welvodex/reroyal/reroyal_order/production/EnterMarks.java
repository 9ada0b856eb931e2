/*
 * Shows the items of one production stage and posts the entered quantities and remarks to the
 * server. The items arrive by intent as parallel serial, item, quantity and remarks lists.
 * onCreate turns each serial number into a model row for the adapter, copies quantities and
 * remarks into UserInfo, and sets the date field to today. The save button builds one Examupdate
 * per row from the model serial and the UserInfo lists, joins them into a JSON-like string and
 * sends it with user, company, branch, year and date parameters. parseResponse then either shows
 * the server's error or fetches the stage list and opens Reryoal_productionList.
 */
package com.welvodex.reroyal.reroyal_order.production;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterMarks extends AppCompatActivity {

    RecyclerView studentExamlist;
    int mYear;
    int mMonth;
    int mDay;
    TextView txtdate, activity_name, txtstagename, user_name_ac;
    ImageButton backbutton;
    TextView schoolname_tv;
    Button saveattendence;
    EditText marks_et;
    ArrayList<String> mlist;
    ArrayList<String> snolist;
    ArrayList<String> itemlist;
    ArrayList<String> qtylist;
    ArrayList<String> remarkslist;
    ArrayList<String> rollnolist;
    /**
     * strstageid and strstagename start empty but are replaced in onCreate by the "stageid" and
     * "strstagename" intent extras, which are sent unchanged on save.
     */
    String strschoolid, strstageid = "", examid, yearid;
    /**
     * Rebuilt on every save press; its string form becomes the "json" request parameter.
     */
    ArrayList<Examupdate> exammarkeslist;
    LinearLayout linearlist;
    String strstagename = "";
    UserInfo userInfo;
    TextView min_markes, maxmarkes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_stagelist);
        userInfo = new UserInfo(this);
        studentExamlist = findViewById(R.id.stagelist);
        txtdate = findViewById(R.id.txtdate);
        yearid = userInfo.YearId();


        getSharedPreferences("MyPref", MODE_PRIVATE);
        strschoolid = userInfo.SchoolID();

        backbutton = (ImageButton) findViewById(R.id.button_back);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Stage Entry");
        txtstagename = findViewById(R.id.txtstagename);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText("");
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        min_markes = findViewById(R.id.min_markes);
        maxmarkes = findViewById(R.id.max_markes);

        // Precondition: snolist must be present and itemlist, qtylist and remarkslist must have at
        // least as many entries. A missing snolist throws NullPointerException at the loop below,
        // and a shorter list throws IndexOutOfBoundsException.
        snolist = (ArrayList<String>) getIntent().getSerializableExtra("snolist");
        itemlist = (ArrayList<String>) getIntent().getSerializableExtra("itemlist");
        qtylist = (ArrayList<String>) getIntent().getSerializableExtra("qtylist");
        remarkslist = (ArrayList<String>) getIntent().getSerializableExtra("remarkslist");

        strstagename=getIntent().getStringExtra("strstagename");
        txtstagename.setText(strstagename);
        strstageid=getIntent().getStringExtra("stageid");
        // The save handler reads quantity and remarks by row index from these UserInfo lists, not
        // from the row models.
        userInfo.setproduction(qtylist);
        userInfo.setremarks(remarkslist);
        saveattendence = (Button) findViewById(R.id.saveattendence);
        linearlist = (LinearLayout) findViewById(R.id.linearlist);

        // Declared final so the save listener can capture it. The same instance goes to the
        // adapter, so row changes made through the adapter are what the save loop reads.
        final ArrayList<ExammarkUpdateModel> exammarkUpdate = new ArrayList<ExammarkUpdateModel>();
        exammarkUpdate.clear();

        for (int i = 0; i < snolist.size(); i++) {
            ExammarkUpdateModel exammarkUpdateModel = new ExammarkUpdateModel();

            exammarkUpdateModel.setSrno(snolist.get(i));
            exammarkUpdateModel.setItemname(itemlist.get(i));
            exammarkUpdateModel.setQty(qtylist.get(i));
            exammarkUpdateModel.setRemarks(remarkslist.get(i));

            exammarkUpdate.add(exammarkUpdateModel);

        }
        // RecyclerView shows nothing until a layout manager is set, so this comes before the
        // adapter.
        studentExamlist.setLayoutManager(new LinearLayoutManager(this));

        studentExamlist.setAdapter(new EntryStagepageAdapter(EnterMarks.this, exammarkUpdate));
        Calendar calender = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Today's date is the default productiondate if the user never opens the picker.
        txtdate.setText(format.format(calender.getTime()));

        txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar calendar = Calendar.getInstance();
                // The picker always opens on the current date, because these fields are reset to
                // now before each dialog, not kept from the last pick.
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(EnterMarks.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthofyear, int dayofmonth) {
                                // show the picked date as yyyy-MM-dd
                                Calendar calendar = Calendar.getInstance();
                                // Calendar.MONTH and the picker both use zero-based months, so a
                                // month index of 2 prints as "03" in yyyy-MM-dd.
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthofyear);
                                calendar.set(Calendar.DATE, dayofmonth);
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                txtdate.setText(format.format(calendar.getTime()));

                                mDay = dayofmonth;

                                mMonth = monthofyear;

                                mYear = year;

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        mlist = new ArrayList<String>();
        exammarkeslist = new ArrayList<>();
        mlist.clear();
        saveattendence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists are cleared so repeated presses do not send rows twice.
                mlist.clear();
                exammarkeslist.clear();

                for (int i = 0; i < exammarkUpdate.size(); i++) {
                    ExammarkUpdateModel exammarkUpdateModel = exammarkUpdate.get(i);
                    mlist.add(exammarkUpdateModel.getQty());
                    // Serial number comes from the row model, while quantity and remarks come from
                    // UserInfo at the same index i. Those lists must be at least as long as
                    // exammarkUpdate.
                    exammarkeslist.add(new Examupdate(exammarkUpdateModel.getSrno().toString(),
                            userInfo.getproduction().get(i), userInfo.getremarks().get(i)));


                }
                // ArrayList.toString joins elements as "[a, b]", and the replace drops the space
                // after each comma. Two rows produce "[{itemid :1,\nquantity :5,\nremarks
                // :ok},{itemid :2,...}]". The replace also removes ", " inside remark text.
                String URL = String.valueOf(exammarkeslist);
                String str = URL;
                str = str.replace(", ", ",");
                Log.e("str data=", str);
                Map<String, String> param_map = new HashMap<>();

                param_map.put("stageid", strstageid);
                param_map.put("stagename", strstagename);
                param_map.put("userid", String.valueOf(userInfo.UserId()));
                param_map.put("compid", String.valueOf(userInfo.getCompid()));
                param_map.put("branchid", String.valueOf(userInfo.getbranchid()));
                param_map.put("yearid", userInfo.YearId());
                param_map.put("productionid",  "0");
                param_map.put("json", str);
                // Sends the text shown in txtdate, which is always in yyyy-MM-dd form because both
                // writers use that format.
                param_map.put("productiondate", txtdate.getText().toString());
                // Only the success callback is overridden; its raw body goes to parseResponse.
                new Web_Json(EnterMarks.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }

                }, param_map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.InsertProductionStageNew);

            }
        });


    }

    /**
     * One row of the save payload: item serial, quantity and remarks, kept as strings.
     */
    class Examupdate {
        String srno;
        String markes;
        String remarks;


        public Examupdate(String srno, String markes, String remarks) {
            this.srno = srno;
            this.markes = markes;
            this.remarks = remarks;

        }

        @Override
        public String toString() {
            // Produces an object-like text with unquoted keys and values, and newlines after each
            // comma. The server receives it exactly as built here, apart from the ", " replacement
            // in the save handler.
            return "{itemid :" + srno +
                    ",\nquantity :" + markes +
                    ",\nremarks :" + remarks +
                    "}";

        }
    }

    /**
     * Handles the save reply. Only the first element of a JSON array is inspected. On an error
     * flag its message is shown and the screen stays open. Otherwise a success toast is shown and
     * the stage list is reloaded.
     */
    private void parseResponse(String response) {
        Log.e("responseby er=", response);

        if (response != null) {
            JSONObject jsonObject = null;
            try {
                // If the body is not a JSON array, or the array is empty, the exception is logged
                // and jsonObject stays null. That case then falls through to the success branch.
                jsonObject = new JSONArray(response).getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Matches any "error" value containing "true", so "TRUE" does not match but "true" or
            // "istrue" do. A missing key gives "" and counts as success.
            if (jsonObject != null && jsonObject.optString("error").contains("true")) {
                Toast.makeText(EnterMarks.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(EnterMarks.this, "Successfully Saved", Toast.LENGTH_SHORT).show();
           load_royal_productionlist();

        }
    }
    /**
     * Fetches the stage list after a successful save and moves to Reryoal_productionList, either
     * in its error mode ("strType" "1") or with the stage ids and names ("strType" "0").
     */
    private void load_royal_productionlist() {
        // Only arrayid and arraytaskname are filled by the response handler below. The other lists
        // are created and cleared only.
        final ArrayList<String> status = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> assignarrayid = new ArrayList<String>();
        final ArrayList<String> assignstatus = new ArrayList<String>();
        final ArrayList<String> completestatus = new ArrayList<String>();
        final ArrayList<String> rejectedstatus = new ArrayList<String>();
        final ArrayList<String> finishstatus = new ArrayList<String>();
        status.clear();
        arrayid.clear();
        arraytaskname.clear();
        assignarrayid.clear();
        assignstatus.clear();
        completestatus.clear();
        rejectedstatus.clear();
        finishstatus.clear();
        Map<String, String> param_map = new HashMap<>();

        // The company id is sent as a fixed value here, not read from UserInfo as in the save
        // request.
        param_map.put("compid", "27");
        new Web_Json(EnterMarks.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {

                    try {
                        JSONArray array = new JSONArray(response);
                        String error = "", message = "", result = "";
                        // error, message and result are overwritten for each element, so only the
                        // last element's error flag decides the branch after the loop.
                        for (int i = 0; i < array.length(); i++) {

                            // A malformed element, such as one missing "stageid", is logged and
                            // skipped, and the remaining elements are still read. Its error flag
                            // may already have been stored before the failure.
                            try {
                                JSONObject jsonObject = array.getJSONObject(i);

                                error = jsonObject.getString("error");
                                message = jsonObject.getString("message");
                                result = jsonObject.getString("result");
                                if(!error.contains("true")) {

                                    arrayid.add(jsonObject.getString("stageid"));
                                    arraytaskname.add(jsonObject.getString("stagename"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // When the last element reports an error, the list screen is opened
                        // without stage data.
                        if (error.contains("true")) {
                            Intent in = new Intent(EnterMarks.this, Reryoal_productionList.class);
                            in.putExtra("strType", "1");
                            startActivity(in);
                            finish();
                        } else if (arrayid.size() > 0) {
                            Log.e("srnolist", String.valueOf(arrayid));
                            Intent in = new Intent(EnterMarks.this, Reryoal_productionList.class);
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            in.putExtra("arrayid", arrayid);
                            in.putExtra("arraytaskname", arraytaskname);
                            in.putExtra("strType", "0");
                            startActivity(in, bndlanimation);
                            finish();


                        }

                    } catch (JSONException e1) {
                        // Reached only when the whole body is not a JSON array. The dialog's OK
                        // button only dismisses it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(EnterMarks.this);
                        builder.setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e1.printStackTrace();
                    }
                }
            }
        }, param_map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.StageName);

    }

}

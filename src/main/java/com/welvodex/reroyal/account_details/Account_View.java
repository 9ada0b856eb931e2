/*
 * Shows an account menu for the logged-in user and sends each of four tiles to another screen. Two
 * tiles open an editing screen straight away. The other two first ask the server for a payment or
 * receipt number for the company id, then pass it on as the "payno" extra. Every request here
 * works the same way: build params from UserInfo, send them with Web_Json, read a JSON array whose
 * elements carry error and message keys, then either report the error or start the next activity
 * and finish this one. setGui must run before any view or userInfo is used, and Back always leads
 * to the Dashboard.
 */
package com.welvodex.reroyal.account_details;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.Database.DatabaseHelperNew;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.account_details.editvoucher.EditVoucher;
import com.welvodex.reroyal.account_details.payment.Payment;
import com.welvodex.reroyal.account_details.receipt.Receipt;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.mis.Executive_Mis_AttendanceList;
import com.welvodex.reroyal.mis.Executive_Mis_TaskList;
import com.welvodex.reroyal.mis.MIsList_Location;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only its views, the helpers made in setGui and payno between calls. Every successful
 * navigation ends with finish(), so this screen is not left beneath the next one.
 */
public class Account_View extends AppCompatActivity {
    /**
     * The tile names do not match their roles: bt_location starts the payment flow, bt_tasklist
     * opens AccountUpdate, bt_attlist starts the receipt flow and bt_voucher opens EditVoucher.
     */
    LinearLayout bt_location, bt_tasklist, bt_attlist, bt_voucher;
    ImageButton button_back, bt_school_logo;
    Button bt_save;
    TextView activity_name, user_name_ac;
    /**
     * Supplies the user name for the header and the company and user ids sent with every request.
     * It stays null until setGui runs.
     */
    UserInfo userInfo;
    /**
     * Written by the payment and receipt callbacks and forwarded under the "payno" extra. It is an
     * activity field, so a value from an earlier response stays until another non-error element
     * overwrites it.
     */
    String payno;

    DatabaseHelperNew db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must come before the setText call and the listener setup below, because it assigns every
        // view field. Without it those calls would hit null references and throw
        // NullPointerException.
        setGui();

        activity_name.setText("Account Details");

        // The header back arrow goes through onBackPressed, so it ends on the Dashboard just as
        // the hardware back key does.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tapping only sends the payment-number request. The screen changes later, inside the
        // request callback, and only if the server answers with a non-null body.
        bt_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadpaymentlist();
            }
        });

        // Opens AccountUpdate without any server call. finish() removes this activity, so it is
        // not kept under AccountUpdate.
        bt_tasklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Account_View.this, AccountUpdate.class);
                startActivity(i);
                finish();
            }
        });

        // Same flow as the payment tile, but it asks for a receipt number and then opens Receipt.
        bt_attlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadreceiptlist();
            }
        });

        // Opens EditVoucher directly. Like the other direct tile, it finishes this activity after
        // starting the next one.
        bt_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Account_View.this, EditVoucher.class);
                startActivity(i);
                finish();
            }
        });


    }

    /**
     * Creates the UserInfo and database helpers and binds every view. onCreate relies on it having
     * set all fields before anything else touches them.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        db = new DatabaseHelperNew(this);

        activity_name = findViewById(R.id.activity_name);
        button_back = findViewById(R.id.button_back);
        // The shared header layout shows a back arrow and hides the logo. INVISIBLE keeps the
        // logo's space in the layout, whereas GONE would let neighbouring views shift into it.
        button_back.setVisibility(View.VISIBLE);

        user_name_ac = findViewById(R.id.user_name_ac);
        // Reads the name from UserInfo once, when the screen is built. A later change to the
        // stored name shows only after the activity is recreated.
        user_name_ac.setText(userInfo.Username());

        bt_school_logo = findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.INVISIBLE);

        // These four layouts act as the tappable tiles wired up in onCreate.
        bt_location = findViewById(R.id.location_layout);
        bt_tasklist = findViewById(R.id.task_layout);
        bt_attlist = findViewById(R.id.attendace_layout);
        bt_voucher = findViewById(R.id.voucher_layout);


    }

    /**
     * Returns true only when the whole string matches the pattern, because matches() anchors at
     * both ends. The pattern is compiled again on every call.
     */
    private boolean isemailcheck(String strInput) {
        boolean blnMatch;
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(strInput);
        blnMatch = matcher.matches();
        return blnMatch;
    }

    /**
     * Only the exact empty string is rejected, so "  " passes. A null input would throw
     * NullPointerException, because equals is called on it.
     */
    private boolean isnamecheck(String strInput) {
        return !strInput.equals("");
    }


    /**
     * Posts the company id to the payment-number endpoint under Erp_path_welvodex. On success it
     * opens Payment with the returned number; on a server error it shows the message; on
     * unparsable JSON it shows a generic alert and stays on this screen.
     */
    private void loadpaymentlist() {

        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arrayquery = new ArrayList<>();
        ArrayList<String> arraydate = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arraytitle = new ArrayList<>();
        ArrayList<String> arraypos = new ArrayList<>();
        ArrayList<String> arraytime = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        arraypos.clear();
        arraytime.clear();
        // String.valueOf turns whatever getCompid returns into text, because every param value
        // must be a String.
        Map<String, String> params = new HashMap<String, String>();
        params.put("compid",String.valueOf(userInfo.getCompid()));

        // The request goes to Erp_path_welvodex plus Paymentno. The string handed to success is
        // the body parsed below; the MIS loaders further down use Erp_path instead.
        new Web_Json(Account_View.this, new RequestCallbacks() {
            @Override
            public void success(String key) {
                parseResponsefordoc(key);
            }

            private void parseResponsefordoc(String response) {
                // A null body is ignored without any message, so the user stays on this screen and
                // can tap again.
                if(response!=null){

                    try {
                        // Only this parse can reach the outer JSONException handler. Every
                        // per-element failure is caught by the inner catch, which logs it and
                        // moves on to the next element.
                        JSONArray jsonarray=new JSONArray(response);
                        // These locals outlive the loop, so the decision after it uses the values
                        // from the last element that reached these assignments. With an empty
                        // array, error stays "" and the success branch runs.
                        String error = "",message="";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                // getString throws when the key is missing. error is assigned
                                // before message, so an element without "message" still updates
                                // error before it is skipped.
                                error = jsonobject.getString("error");
                                message = jsonobject.getString("message");
                                // The value is thrown away. The call only makes an element that
                                // lacks "result" throw, so that element is skipped before payno is
                                // read.
                                jsonobject.getString("result");
                                // This is a case-sensitive substring test, so "true" anywhere in
                                // the value counts as an error, while "True" does not.
                                if (error.contains("true")) {

                                    // One dialog is raised for each error element. Its "Add Query"
                                    // button finishes this activity. The Toast after the loop also
                                    // fires if the last element read is an error.
                                    AlertDialog.Builder alert = new AlertDialog.Builder(
                                            Account_View.this);

                                    alert.setTitle("");
                                    alert.setMessage(message);
                                    alert.setPositiveButton("Add Query",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {
                                                    finish();
                                                }
                                            });
                                    alert.setIcon(android.R.drawable.ic_dialog_alert);
                                    alert.show();
                                }
                                else {

                                    // Each non-error element overwrites payno, so the last one
                                    // wins. For example, elements with Paymentno "P1" then "P2"
                                    // forward "P2".
                                    payno = jsonobject.getString("Paymentno");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The branch is chosen once, from the final error value, not from the
                        // elements one by one.
                        if (error.contains("true")) {
                            Toast.makeText(Account_View.this, "" + message, Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // Payment receives payno as a string extra. If no element set it in
                            // this response, it carries the earlier value, or null on first use.
                            Intent intent_login = new Intent(Account_View.this, Payment.class);
                            // makeCustomAnimation takes the entering animation first and the
                            // exiting one second, so R.anim.animation plays for Payment and
                            // R.anim.animation2 for this screen.
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            intent_login.putExtra("payno", payno);
                            startActivity(intent_login, bndlanimation);
                            finish();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                Account_View.this);

                        alert.setTitle("");
                        alert.setMessage("OOpss something went wrong, please try again later");
                        alert.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {


                                    }
                                });
                        alert.setIcon(android.R.drawable.ic_dialog_alert);
                        alert.show();

                        e.printStackTrace();
                    }
                }

            }
        }, params).execute(Base_url_service.Erp_path_welvodex+Base_url_service.Paymentno);


    }

    /**
     * Same flow as loadpaymentlist, but it calls the Receiptno endpoint, reads the "Receiptno" key
     * and opens Receipt.
     */
    private void loadreceiptlist() {

        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arrayquery = new ArrayList<>();
        ArrayList<String> arraydate = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arraytitle = new ArrayList<>();
        ArrayList<String> arraypos = new ArrayList<>();
        ArrayList<String> arraytime = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        arraypos.clear();
        arraytime.clear();
        Map<String, String> params = new HashMap<String, String>();
        params.put("compid",String.valueOf(userInfo.getCompid()));

        new Web_Json(Account_View.this, new RequestCallbacks() {
            @Override
            public void success(String key) {
                parseResponsefordoc(key);
            }

            private void parseResponsefordoc(String response) {
                if(response!=null){

                    try {
                        JSONArray jsonarray=new JSONArray(response);
                        String error = "",message="";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                message = jsonobject.getString("message");
                                jsonobject.getString("result");
                                if (error.contains("true")) {

                                    AlertDialog.Builder alert = new AlertDialog.Builder(
                                            Account_View.this);

                                    alert.setTitle("");
                                    alert.setMessage(message);
                                    alert.setPositiveButton("Add Query",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {
                                                    finish();
                                                }
                                            });
                                    alert.setIcon(android.R.drawable.ic_dialog_alert);
                                    alert.show();
                                }
                                else {
                                    // The receipt number goes into the same payno field and
                                    // travels under the same "payno" extra, so Receipt must read
                                    // that key.
                                    payno = jsonobject.getString("Receiptno");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (error.contains("true")) {
                            Toast.makeText(Account_View.this, "" + message, Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // Receipt is started with the same animation pair, and this activity
                            // is finished afterwards.
                            Intent intent_login = new Intent(Account_View.this, Receipt.class);
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            intent_login.putExtra("payno", payno);
                            startActivity(intent_login, bndlanimation);
                            finish();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                Account_View.this);

                        alert.setTitle("");
                        alert.setMessage("OOpss something went wrong, please try again later");
                        alert.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {


                                    }
                                });
                        alert.setIcon(android.R.drawable.ic_dialog_alert);
                        alert.show();

                        e.printStackTrace();
                    }
                }

            }
        }, params).execute(Base_url_service.Erp_path_welvodex+Base_url_service.Receiptno);


    }

    /**
     * Posts company and user ids to the ExecutiveLocationSummary endpoint and collects one row per
     * element into eight parallel lists for MIsList_Location. strType tells that screen whether it
     * got rows ("0") or an error ("1").
     */
    private void loadmislist() {

        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arrayquery = new ArrayList<>();
        ArrayList<String> arraydate = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arraytitle = new ArrayList<>();
        ArrayList<String> arraypos = new ArrayList<>();
        ArrayList<String> arraytime = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        arraypos.clear();
        arraytime.clear();
        Map<String, String> params = new HashMap<String, String>();
        params.put("compid",String.valueOf(userInfo.getCompid()));
        // Unlike the account loaders, the MIS loaders also send the user id.
        params.put("userid", userInfo.UserId());

        new Web_Json(Account_View.this, new RequestCallbacks() {
            @Override
            public void success(String key) {
                parseResponsefordoc(key);
            }

            private void parseResponsefordoc(String response) {
                if(response!=null){

                    try {
                        JSONArray jsonarray=new JSONArray(response);
                        String error = "",message="";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                message = jsonobject.getString("message");
                                jsonobject.getString("result");
                                // Error elements add nothing here and raise no dialog, unlike the
                                // payment and receipt flows. Only the final error value matters.
                                if (error.contains("true")) {

                                }
                                else {
                                    // Index i across all eight lists describes one executive.
                                    // arrayquery holds latitude, arraydate holds "logitude",
                                    // arraystatus holds location, arraypos holds batterypossition
                                    // and arraytime holds Lastdate. If a later key is missing, the
                                    // lists filled before it keep their extra entry, so lengths
                                    // can differ.
                                    arraysrno.add(jsonobject.getString("Sno"));
                                    arrayid.add(jsonobject.getString("Executiveid"));
                                    arraytitle.add(jsonobject.getString("Executivename"));
                                    arrayquery.add(jsonobject.getString("latitude"));
                                    arraydate.add(jsonobject.getString("logitude"));
                                    arraystatus.add(jsonobject.getString("location"));
                                    arraypos.add(jsonobject.getString("batterypossition"));
                                    arraytime.add(jsonobject.getString("Lastdate"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // On error the screen opens with strType "1" and no lists or animation.
                        if (error.contains("true")) {
                            Intent intent_login = new Intent(Account_View.this, MIsList_Location.class);
                            intent_login.putExtra("strType", "1");
                            startActivity(intent_login);
                            finish();
                        }
                        else if (arraysrno.size()> 0){
                            // Logs the collected serial numbers at error level under the tag
                            // "srnolist".
                            Log.e("srnolist", String.valueOf(arraysrno));
                            Intent intent_login = new Intent(Account_View.this, MIsList_Location.class);
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            // An ArrayList<String> is passed through putExtra's Serializable
                            // overload, because Intent has no ArrayList-typed putExtra.
                            intent_login.putExtra("arraysrno", arraysrno);
                            intent_login.putExtra("arraytitle", arraytitle);
                            intent_login.putExtra("arrayid", arrayid);
                            intent_login.putExtra("arrayquery", arrayquery);
                            intent_login.putExtra("arraydate", arraydate);
                            intent_login.putExtra("arraystatus", arraystatus);
                            intent_login.putExtra("arraypos", arraypos);
                            intent_login.putExtra("arraytime", arraytime);
                            // "0" marks the branch that carries row data, matching the "1" used
                            // for the error branch above.
                            intent_login.putExtra("strType", "0");
                            startActivity(intent_login, bndlanimation);
                            finish();
                        }
                    } catch (JSONException e) {
                        // Shows the same generic alert as the account loaders when the body is not
                        // a JSON array.
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                Account_View.this);

                        alert.setTitle("");
                        alert.setMessage("OOpss something went wrong, please try again later");
                        alert.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {


                                    }
                                });
                        alert.setIcon(android.R.drawable.ic_dialog_alert);
                        alert.show();

                        e.printStackTrace();
                    }
                }

            }
        }, params).execute(Base_url_service.Erp_path+Base_url_service.ExecutiveLocationSummary);


    }

    /**
     * Same pattern as loadmislist, but it calls the Listofclosetask endpoint and opens
     * Executive_Mis_TaskList with task fields.
     */
    private void loadtasklist() {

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

        Map<String, String> params = new HashMap<String, String>();
        params.put("compid",String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());

        new Web_Json(Account_View.this, new RequestCallbacks() {
            @Override
            public void success(String key) {
                parseResponsefordoc(key);
            }

            private void parseResponsefordoc(String response) {
                if(response!=null){

                    try {
                        JSONArray jsonarray=new JSONArray(response);
                        String error = "",message="";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                message = jsonobject.getString("message");
                                jsonobject.getString("result");
                                if (error.contains("true")) {

                                }
                                else {
                                    // Each row takes Sno, taskid, Task, Assigndate, DueDate,
                                    // Status, TaskGivenBy and Assignto. A missing key skips the
                                    // rest of that row, with the same uneven-list effect as in
                                    // loadmislist.
                                    arraysrno.add(jsonobject.getString("Sno"));
                                    arrayid.add(jsonobject.getString("taskid"));
                                    arraytaskname.add(jsonobject.getString("Task"));
                                    arraydateofassing.add(jsonobject.getString("Assigndate"));
                                    arrayduedate.add(jsonobject.getString("DueDate"));
                                    arraystatus.add(jsonobject.getString("Status"));
                                    arrayassingby.add(jsonobject.getString("TaskGivenBy"));
                                    arrayassignto.add(jsonobject.getString("Assignto"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // An error opens the task list with strType "1" and no data.
                        if (error.contains("true")) {
                            Intent intent_login = new Intent(Account_View.this, Executive_Mis_TaskList.class);
                            intent_login.putExtra("strType", "1");
                            startActivity(intent_login);
                            finish();
                        }
                        else if (arraysrno.size()> 0){
                            Log.e("srnolist", String.valueOf(arraysrno));
                            Intent intent_login = new Intent(Account_View.this, Executive_Mis_TaskList.class);
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            intent_login.putExtra("arraysrno", arraysrno);
                            intent_login.putExtra("arrayid", arrayid);
                            intent_login.putExtra("arraytaskname", arraytaskname);
                            intent_login.putExtra("arraydateofassing", arraydateofassing);
                            intent_login.putExtra("arrayduedate", arrayduedate);
                            intent_login.putExtra("arraystatus", arraystatus);
                            intent_login.putExtra("arrayassingby", arrayassingby);
                            intent_login.putExtra("arrayassignto", arrayassignto);
                            intent_login.putExtra("strType", "0");
                            startActivity(intent_login, bndlanimation);
                            finish();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                Account_View.this);

                        alert.setTitle("");
                        alert.setMessage("OOpss something went wrong, please try again later");
                        alert.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {


                                    }
                                });
                        alert.setIcon(android.R.drawable.ic_dialog_alert);
                        alert.show();

                        e.printStackTrace();
                    }
                }

            }
        }, params).execute(Base_url_service.Erp_path+Base_url_service.Listofclosetask);


    }

    /**
     * Same pattern again, against the TodayAttendancemisdetail endpoint, opening
     * Executive_Mis_AttendanceList. It reuses the task-named lists for attendance values.
     */
    private void loadattlist() {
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
        Map<String, String> params = new HashMap<String, String>();
        params.put("compid",String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());

        new Web_Json(Account_View.this, new RequestCallbacks() {
            @Override
            public void success(String key) {
                parseResponsefordoc(key);
            }

            private void parseResponsefordoc(String response) {
                if(response!=null){

                    try {
                        JSONArray jsonarray=new JSONArray(response);
                        String error = "",message="";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                message = jsonobject.getString("message");
                                jsonobject.getString("result");
                                if (error.contains("true")) {

                                }
                                else {
                                    // Keys here start in lower case for sno, executiveid and flag.
                                    // arraytaskname holds Name, arraydateofassing holds Mobibleno,
                                    // arrayduedate holds Totalpresent, arraystatus holds flag,
                                    // arrayassingby holds Totalabsent and arrayassignto holds
                                    // TotalHoliday.
                                    arraysrno.add(jsonobject.getString("sno"));
                                    arrayid.add(jsonobject.getString("executiveid"));
                                    arraytaskname.add(jsonobject.getString("Name"));
                                    arraydateofassing.add(jsonobject.getString("Mobibleno"));
                                    arrayduedate.add(jsonobject.getString("Totalpresent"));
                                    arraystatus.add(jsonobject.getString("flag"));
                                    arrayassingby.add(jsonobject.getString("Totalabsent"));
                                    arrayassignto.add(jsonobject.getString("TotalHoliday"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // An error opens the attendance screen with strType "1" and no lists.
                        if (error.contains("true")) {
                            Intent intent_login = new Intent(Account_View.this, Executive_Mis_AttendanceList.class);
                            intent_login.putExtra("strType", "1");
                            startActivity(intent_login);
                            finish();
                        }
                        else if (arraysrno.size()> 0){
                            Log.e("srnolist", String.valueOf(arraysrno));
                            Intent intent_login = new Intent(Account_View.this, Executive_Mis_AttendanceList.class);
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            // The extras keep the task-style names even though they carry
                            // attendance values, so the receiver must read these exact keys in
                            // this mapping.
                            intent_login.putExtra("arraysrno", arraysrno);
                            intent_login.putExtra("arrayid", arrayid);
                            intent_login.putExtra("arraytaskname", arraytaskname);
                            intent_login.putExtra("arraydateofassing", arraydateofassing);
                            intent_login.putExtra("arrayduedate", arrayduedate);
                            intent_login.putExtra("arraystatus", arraystatus);
                            intent_login.putExtra("arrayassingby", arrayassingby);
                            intent_login.putExtra("arrayassignto", arrayassignto);
                            intent_login.putExtra("strType", "0");
                            startActivity(intent_login, bndlanimation);
                            finish();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                Account_View.this);

                        alert.setTitle("");
                        alert.setMessage("OOpss something went wrong, please try again later");
                        alert.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {


                                    }
                                });
                        alert.setIcon(android.R.drawable.ic_dialog_alert);
                        alert.show();

                        e.printStackTrace();
                    }
                }

            }
        }, params).execute(Base_url_service.Erp_path+Base_url_service.TodayAttendancemisdetail);

    }

    @Override
    public void onBackPressed() {
        // The default handling runs first; the Dashboard is then started explicitly, so Back
        // always lands there, whatever was below this screen.
        super.onBackPressed();
        Intent intent = new Intent(Account_View.this, Dashboard.class);
        startActivity(intent);
        finish();

    }




}

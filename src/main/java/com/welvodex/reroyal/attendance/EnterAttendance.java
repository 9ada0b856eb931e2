/*
 * Drives an attendance screen: it shows the signed-in user's name and lets them mark attendance or
 * close the day through two server calls. Each button sends ids from UserInfo to its own endpoint,
 * and the JSON array reply is walked row by row, with the outcome shown as a toast. Both response
 * handlers share the error, msg and results fields, so the values left by the last row read decide
 * what is displayed. setGui must run before the listeners in onCreate are set, since it assigns
 * the views they attach to.
 */
package com.welvodex.reroyal.attendance;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterAttendance extends AppCompatActivity implements View.OnClickListener {

    UserInfo userInfo;
    TextView activity_name,user_name_ac;
    ImageButton button_back;

    AlertDialog alertD ;
    TextView txtimage_name;
    ImageView imageView;
    TextView bt_attendance,bt_dayclose;
    ArrayList statuslist;
    Spinner spstatus;
    /**
     * Written by both response handlers; a value persists into the next call until a new row
     * overwrites it.
     */
    String status,error,msg,results;
    String titlename;
    CalendarView calendarView;
    Calendar calendar ;


    EditText etid;
    EditText etname;
    EditText etmobile;
    EditText etemailid;
    EditText etaddress;
    EditText etreporingto;
    Button bt_add;
    Spinner sp_title;
    ArrayList<String> titlelist;
    ArrayList<String> titlelistid;
    ArrayList<SectionModal> add_title_list;
    String titleid;
    LinearLayout linearlayout;
    String image_name;

    //CAMERA INTENT
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    int ALL_PERMISSIONS = 101;
    Button bt_addimage;
    Button bt_submitimagefile, bt_submitpdffile;
    String uploadImage = "";
    String uploadpdfimage = "";
    String mCurrentPhotoPath;
    File file;
    String path;
    String image_id;
    String filename, imagefilename;

    ScaleGestureDetector scaleGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterattendance);


        // Views are looked up first; calling setOnClickListener on bt_attendance or bt_dayclose
        // before this would hit null fields.
        setGui();
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        bt_attendance.setOnClickListener(this);
        bt_dayclose.setOnClickListener(this);

        calendar = Calendar.getInstance();
        calendarView = (CalendarView)findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int Year, int Month, int DayofMonth) {

                String date = "Selected date Day: " + DayofMonth + " Month : " + (Month+1) + " Year " + Year;
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity returns to the previous screen in the back stack.
                finish();
            }
        });
    }

    public void setGui(){

        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Attendance");

        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        bt_dayclose =(TextView) findViewById(R.id.bt_dayclose);
        bt_attendance =(TextView) findViewById(R.id.bt_markattendance);

        etid = (EditText)findViewById(R.id.editTextId);
        etname = (EditText)findViewById(R.id.editTextName);
        etmobile = (EditText)findViewById(R.id.editTextMobile);
        etemailid = (EditText)findViewById(R.id.editTextEmail);
        etaddress = (EditText)findViewById(R.id.editTextaddName);

        spstatus = (Spinner)findViewById(R.id.sp_status);
        // The reporting-to spinner is held in sp_title.
        sp_title = (Spinner)findViewById(R.id.spreportingto);


        bt_submitimagefile = (Button) findViewById(R.id.bt_file_image);

        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        txtimage_name = findViewById(R.id.imagename);
        imageView = findViewById(R.id.imageView);



    }

    private boolean isemailcheck(String email){
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    /**
     * Returns false only for an exact empty string; a string of spaces counts as valid.
     */
    private boolean isnamecheck(String name){
        boolean valid = true;
        if(name.equals("")) {
            valid = false;
        }
        return valid;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.bt_dayclose:
                dayclose();
                break;
            case R.id.bt_markattendance:
                markattendance();
                break;
        }
    }

    public void markattendance(){
        HashMap<String, String> parms = new HashMap<>();

        // Company, branch, year and user ids are converted to strings because the request
        // parameters form a string-to-string map.
        parms.put("compid",String.valueOf(userInfo.getCompid()));
        parms.put("branchid",String.valueOf(userInfo.getbranchid()));
        parms.put("yearid",String.valueOf(userInfo.YearId()));
        parms.put("userid",String.valueOf(userInfo.UserId()));


       Web_Json webJson = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {

                try {
                    markatten(result);

                } catch (Exception e) {
                    e.getMessage();

                }
            }


        }, parms);

        // The request goes to the ERP base path joined to the mark-attendance path; parsing errors
        // inside the callback are swallowed.
        webJson.execute(Base_url_service.Erp_path + Base_url_service.MarkAttendance);
    }
    /**
     * A null result does nothing; unparseable text shows an alert dialog. Each row's message and
     * result are read whether or not error contains "true", but only error rows are toasted inside
     * the loop.
     */
    private void markatten(String result) {
        if (result != null) {
            try {


                JSONArray jsonArr = new JSONArray(result);
                for (int i = 0; i < jsonArr.length(); i++) {
                    try {

                        JSONObject obj = jsonArr.getJSONObject(i);
                        error = obj.getString("error");
                        if (error.contains("true")) {
                            msg = obj.getString("message");
                            results = obj.getString("result");

                            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();

                        } else {
                            msg = obj.getString("message");
                            results = obj.getString("result");


                        }


                    } catch (Exception ecx) {

                        ecx.printStackTrace();
                    }
                }
                // The last message read is toasted once more after the loop, so an error row's
                // text appears twice; if no row set msg, the empty-string join makes the toast
                // read null or a message left from an earlier call.
                Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(this)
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
     * Only company and user ids are sent, unlike markattendance, which also sends branch and year.
     */
    public void dayclose(){
        HashMap<String, String> parms = new HashMap<>();

        parms.put("compid",String.valueOf(userInfo.getCompid()));
        parms.put("userid",String.valueOf(userInfo.UserId()));


        Web_Json webJson = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {

                try {
                    daycloseresponse(result);

                } catch (Exception e) {
                    e.getMessage();

                }
            }


        }, parms);

        webJson.execute(Base_url_service.Erp_path + Base_url_service.Daycloseattendance);
    }
    /**
     * Follows the same parsing and toast steps as markatten, writing to the same shared error, msg
     * and results fields.
     */
    private void daycloseresponse(String result) {
        if (result != null) {
            try {


                JSONArray jsonArr = new JSONArray(result);
                for (int i = 0; i < jsonArr.length(); i++) {
                    try {

                        JSONObject obj = jsonArr.getJSONObject(i);
                        error = obj.getString("error");
                        if (error.contains("true")) {
                            msg = obj.getString("message");
                            results = obj.getString("result");

                            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();

                        } else {
                            msg = obj.getString("message");
                            results = obj.getString("result");


                        }


                    } catch (Exception ecx) {

                        ecx.printStackTrace();
                    }
                }
                // The toast shows whichever message was read last, including one carried over from
                // an earlier mark-attendance call if no row here set msg.
                Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(this)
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
}

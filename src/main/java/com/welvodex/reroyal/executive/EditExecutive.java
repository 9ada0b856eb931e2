/*
 * Shows one executive's record, lets an admin edit and save it, and offers shortcuts to that
 * executive's contact apps, tasks, images and attendance. The record arrives as Intent extras and
 * fills the form, while the reporting-person, state and designation spinners are filled by a chain
 * of three server requests: title(), then stateid(), then designation(), each started only after
 * the previous response parsed. The id fields titleid, stateid, designationid and status are
 * seeded from the extras, overwritten by the spinner listeners, and read by save(), which posts
 * the form and then reloads the executive list. The task, image and attendance buttons each fetch
 * rows for this executive and hand them to another screen as parallel string lists. Attendance
 * first writes daily rows and a monthly summary into the local database and then opens the
 * calendar view.
 */
package com.welvodex.reroyal.executive;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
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

import com.welvodex.reroyal.Database.DatabaseHelperNew;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.imagedata.ImageList;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.mcalanderview.MCalanderView;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.TaskList;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are shared between onCreate, the click listeners and the anonymous response
 * callbacks, so a value written by a spinner listener is the one a later save() sends.
 */
public class   EditExecutive extends AppCompatActivity {
    ImageButton button_back,bt_school_logo;
    Button bt_add,bt_addimage,bt_save,bt_submitimagefile,bt_submitpdffile;
    EditText etid,etname,etmobile,etemailid,etaddress,etreporingto;
    Spinner sp_title,spstatus,sp_designation,sp_state;
    /**
     * Values copied from the launching Intent in onCreate; status, stateid and designationid are
     * also rewritten whenever their spinner selection changes.
     */
    String applicationid,excutivename,address,mobilenolist,emailidlist,status,reportinid,stateid,designationid;
    LinearLayout linearlayout;
    /**
     * Set to 1 when an attendance row parses without error and to 2 when the summary reports an
     * error; the calendar screen receives it only in the error case.
     */
    int listresponse;
    /**
     * error, msg and results hold the last values read by parsecustomer; titleid is the reporting
     * person's id, seeded from the "reportinid" extra and updated by the reporting spinner.
     */
    String error,msg,results,exeid,sr_pos,strstatus,strtitleid,titlename,titleid;
    /**
     * titlelist holds reporting-person names in spinner order and titlelistid their ids at the
     * same indexes, so position i in one matches position i in the other.
     */
    ArrayList<String> titlelist, titlelistid;
    /**
     * SectionModal copies of the three server lists, with '~' replaced by ',' in each name.
     */
    ArrayList<SectionModal> add_title_list,add_state_list,add_designation_list;
    UserInfo userInfo;
    String filename;
    ScaleGestureDetector scaleGestureDetector;
    ArrayList statuslist;
    TextView activity_name,user_name_ac,txtimage_name,txtmessage,txtcalling,txtwhatsapp,bt_attendance,bt_task,bt_image;
    DatabaseHelperNew db;
    String path,designationname,statename,image_id,image_name,imagefilename,uploadImage="";
    /**
     * Parallel name and id lists for the state and designation spinners, kept aligned index by
     * index like titlelist and titlelistid.
     */
    ArrayList<String> statelist, statelistid,designationlistid, designationlist;
    private Uri filePath;
    /**
     * Request codes for picking an image, taking a photo and picking a PDF.
     */
    private int PICK_IMAGE_REQUEST = 1,REQUEST_CAMERA=2,PICK_Pdf_REQUEST=3;
    ImageView imageView;
    AlertDialog alertD;
    String mCurrentPhotoPath,uploadpdfimage="";
    int ALL_PERMISSIONS=101;
    File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editexecutive);
        // Must run before any field below is used, because it looks up every view and creates
        // userInfo and db.
        setGui();
        Intent intent=getIntent();
        sr_pos=intent.getStringExtra("arraysrno");
        applicationid=intent.getStringExtra("applicationid");
        excutivename=intent.getStringExtra("excutivename");
        // The reporting person's id comes from the "reportinid" extra and lands in titleid, which
        // both preselects the reporting spinner and is sent as "reportingid" by save().
        titleid=intent.getStringExtra("reportinid");
        status=intent.getStringExtra("status");
        address=intent.getStringExtra("address");
        mobilenolist=intent.getStringExtra("mobilenolist");
        emailidlist=intent.getStringExtra("emailidlist");
        exeid=intent.getStringExtra("eid");
        stateid=intent.getStringExtra("stateid");
        designationid=intent.getStringExtra("designationid");

        // The form is filled before the spinner data arrives, so the text fields show the record
        // while the three requests are still pending.
        etid.setText(applicationid);
        etname.setText(excutivename);
        etmobile.setText(mobilenolist);
        etemailid.setText(emailidlist);
        etaddress.setText(address);
        // The header reads "View (name)" until editable() replaces it with the edit title.
        activity_name.setText("View ("+excutivename+")");

        // All list fields are created here, before title() is called, because the response parsers
        // append into them and would fail on a null list.
        titlelist=new ArrayList<String>();
        titlelist.clear();
        titlelistid=new ArrayList<String>();
        titlelistid.clear();
        add_title_list = new ArrayList<SectionModal>();
        add_title_list.clear();
        statelist=new ArrayList<String>();
        statelist.clear();
        statelistid=new ArrayList<String>();
        statelistid.clear();
        add_state_list = new ArrayList<SectionModal>();
        add_state_list.clear();
        designationlist=new ArrayList<String>();
        designationlist.clear();
        designationlistid=new ArrayList<String>();
        designationlistid.clear();
        add_designation_list = new ArrayList<SectionModal>();
        add_designation_list.clear();
        // Starts the request chain; the state and designation spinners are filled only if this
        // request's JSON parses.
        title();
        // The status choices are fixed locally, so this spinner needs no request; an incoming
        // status matches one of them by case-insensitive comparison.
        statuslist = new ArrayList();
        statuslist.clear();
        statuslist.add("Active");
        statuslist.add("Inactive");
        // Disabled in view mode; editable() is the only place shown that turns it back on.
        spstatus.setEnabled(false);
        spstatus.setClickable(false);
        spstatus.setAdapter(new ArrayAdapter(EditExecutive.this, android.R.layout.simple_spinner_dropdown_item,statuslist));
        // Selects the entry equal to the incoming status ignoring case; for "inactive" the loop
        // selects index 1, and with no match the spinner keeps index 0, "Active". The status extra
        // must be present, since equalsIgnoreCase is called on it.
        for (int i=0;i<statuslist.size();i++) {
            if ((status.equalsIgnoreCase(String.valueOf(statuslist.get(i))))) {
                spstatus.setSelection(i);
            }
        }

        // Android reports the initial selection through onItemSelected as well, so status is
        // rewritten to the list's own spelling, e.g. "ACTIVE" becomes "Active", before any save.
        spstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("status",spstatus.getSelectedItem().toString());
                status=spstatus.getSelectedItem().toString();
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black_text));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Back does not simply finish; it reloads the full executive list from the server and
        // loadquerylist() opens that screen and finishes this one.
        button_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadquerylist();
            }
        });

        bt_school_logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a user type equal to "admin", ignoring case, can unlock the form; every
                // other type gets a toast and the fields stay disabled.
                if(userInfo.getuserType().equalsIgnoreCase("admin")) {
                    editable();
                }
                else{
                    Toast.makeText(EditExecutive.this, "you are not autorized for this", Toast.LENGTH_SHORT).show();

                }
            }
        });

        txtcalling.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String mobileno=etmobile.getText().toString();
                // Rejects the literal "NA", a single space, or anything shorter than 10
                // characters; "98765" shows the toast, while "9876543210" and longer strings pass
                // unchanged.
                if(mobileno.equals("NA") ||mobileno.equals(" ") ||mobileno.length() < 10){
                    Toast.makeText(EditExecutive.this, "Contact No not valid", Toast.LENGTH_SHORT).show();
                }
                else {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call,
                    // so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                            "tel", mobileno, null));
                    startActivity(intent);
                }
            }
        });

        txtwhatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String mobileno=etmobile.getText().toString();
                // Same number check as the call shortcut, so both buttons accept and reject the
                // same inputs.
                if(mobileno.equals("NA") ||mobileno.equals(" ") ||mobileno.length() < 10 ){
                    Toast.makeText(EditExecutive.this, "Contact No not valid", Toast.LENGTH_SHORT).show();
                }
                else {
                    openWhatsApp();
                }
            }
        });
        txtmessage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email;
                // the subject and body are fixed strings.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",etemailid.getText().toString(), null));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Body");
                try {
                    // ActivityNotFoundException is thrown when no app can handle the intent, and
                    // the catch turns that into a toast instead of a crash.
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(EditExecutive.this, "There are no email clients installed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The task, image and attendance buttons each start a request for this executive's exeid;
        // the screen they open depends on the response.
        bt_task.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadtasklist();
            }
        });
        bt_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadimagedata();
            }
        });

        bt_attendance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Load_student_attendance();
            }
        });
        // Checks run in a fixed order and the first failure shows one snackbar and stops: empty
        // name, empty mobile, mobile shorter than 10 characters, a non-empty invalid email, empty
        // address, then the reporting placeholder. save() runs only when none fails.
        bt_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String name = etname.getText().toString();
                String email = etemailid.getText().toString();

                if ((!isnamecheck(name))) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please enter your name", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(EditExecutive.this.getResources().getColor(R.color.black_text));
                    TextView snackmsg = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }
                else if (etmobile.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(EditExecutive.this.getResources().getColor(R.color.black_text));
                    TextView snackmsg = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else  if (etmobile.getText().toString().length() < 10) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(EditExecutive.this.getResources().getColor(R.color.black_text));
                    TextView snackmsg = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }
                else if (!email.equals("") && !isemailcheck(email)) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please provide valid Email", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(EditExecutive.this.getResources().getColor(R.color.black_text));
                    TextView snackmsg = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }

                 else if (etaddress.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Address", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(EditExecutive.this.getResources().getColor(R.color.black_text));
                    TextView snackmsg = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }
                else if (sp_title.getSelectedItem().toString().trim().equals("--Select--")){
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Select Reporting person", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(EditExecutive.this.getResources().getColor(R.color.black_text));
                    TextView snackmsg = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else {
                    save();
                }
            }
        });
    }
    /**
     * Opens a WhatsApp web link for the typed number with "91" prefixed, e.g. 9876543210 becomes
     * phone=919876543210, and a fixed message text.
     */
    public void openWhatsApp(){
        String smsNumber = etmobile.getText().toString();

        // Any exception from building or starting the intent, including a missing handler, is only
        // printed and the user sees nothing.
        try {
            Intent sendIntent =new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+"91"+smsNumber+"&text=" + "hugel app - +" + "\n"));
            Log.d("phone",smsNumber);
            startActivity(sendIntent);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds every view used elsewhere and creates the UserInfo and DatabaseHelperNew instances; it
     * depends on setContentView having already run.
     */
    public void setGui(){
        userInfo = new UserInfo(this);
        db=new DatabaseHelperNew(this);
        activity_name=findViewById(R.id.activity_name);
        button_back=findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac=findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        // The save button is the layout's bt_send view; it becomes visible in editable().
        bt_save=findViewById(R.id.bt_send);
         etid=findViewById(R.id.editTextId);
        etname=findViewById(R.id.editTextName);
        etmobile=findViewById(R.id.editTextMobile);
        etemailid=findViewById(R.id.editTextEmail);
        etaddress=findViewById(R.id.editTextaddName);
        spstatus=findViewById(R.id.sp_status);
        sp_title=findViewById(R.id.spreportingto);
        bt_submitimagefile=findViewById(R.id.bt_file_image);
         linearlayout=findViewById(R.id.linearlayout);
        txtimage_name=findViewById(R.id.imagename);
        imageView=findViewById(R.id.imageView);
        // The header edit button is made visible with the edit icon; its click handler in onCreate
        // decides whether editable() runs.
        bt_school_logo=findViewById(R.id.bt_school_logo);
        bt_school_logo.setVisibility(View.VISIBLE);
        bt_school_logo.setImageDrawable(getResources().getDrawable(R.drawable.ic_editbuttons));
        txtmessage=findViewById(R.id.message);
        txtcalling=findViewById(R.id.calling);
        txtwhatsapp=findViewById(R.id.whatsapp_call);
        bt_task=findViewById(R.id.bt_task);
        bt_image=findViewById(R.id.bt_image);
        bt_attendance=findViewById(R.id.bt_attendance);
        sp_designation=findViewById(R.id.sp_designation);
        sp_state=findViewById(R.id.sp_state);

    }





    /**
     * Sends the form to the update endpoint with the ids held in the fields, so a spinner change
     * made after editable() is what gets saved.
     */
    public void save() {
        HashMap<String, String> params = new HashMap<>();
        // The record key is exeid from the "eid" extra, while employeeid is whatever is typed in
        // the id field.
        params.put("Executiveid", exeid);
        params.put("employeeid", etid.getText().toString());
        params.put("Name", etname.getText().toString());
        params.put("mobileno", etmobile.getText().toString());
        params.put("emailid", etemailid.getText().toString());
        params.put("address", etaddress.getText().toString());
        // reportingid, status, stateid and designationid are the field values last written by the
        // spinner listeners or, if none fired, the values from the Intent.
        params.put("reportingid", titleid);
        params.put("status", status);
        params.put("type", "");
        // Company, branch and user ids come from the stored login data in UserInfo, converted to
        // strings.
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("stateid", stateid);
        params.put("designationid", designationid);
        // Only success is handled here; any exception thrown while parsing the response is caught
        // and discarded.
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {

                    parsecustomer(response);
                } catch (Exception e) {
                    e.getMessage();

                }

            }
        }, params);
        // The request URL is the base path concatenated with the update endpoint name.
        obj.execute(Base_url_service.Erp_path + Base_url_service.updateEXECUTIVE);
    }


    /**
     * Expects a JSON array of objects with error, message and result; every object's message is
     * toasted, whether or not it reports an error.
     */
    private void parsecustomer(String response) {
        if (response != null) {
            JSONArray array = null;
            try {
                array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        // error is an activity field, so after the loop it holds the value from
                        // the last object that had an error key.
                        error = object.getString("error");
                        if (error.contains("true")) {
                            msg = object.getString("message");
                            results = object.getString("result");
                            Toast.makeText(EditExecutive.this, "" + msg, Toast.LENGTH_SHORT).show();

                        } else {
                            msg = object.getString("message");
                            results = object.getString("result");
                            Toast.makeText(EditExecutive.this, "" + msg, Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Navigation depends only on the last error seen: a value containing "true" keeps
                // the user here, and a null error, as with an empty array, or any other value
                // reloads the list.
                if (error == null || !error.contains("true")) {
                    loadquerylist();
                }

            } catch (JSONException e) {
                // Reached when the response is not a JSON array at all; the dialog's OK does
                // nothing, so the user stays on the edit screen.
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
     * Requests every executive for the company, with executiveid "0", and opens ExecutiveList with
     * the rows as six parallel lists, finishing this screen.
     */
    private void loadquerylist() {
        ArrayList<String> arraysrno = new ArrayList<String>();
        ArrayList<String> arrayid = new ArrayList<String>();
        ArrayList<String> arrayquery = new ArrayList<String>();
        ArrayList<String> arraydate = new ArrayList<String>();
        ArrayList<String> arraystatus = new ArrayList<String>();
        ArrayList<String> arraytitle = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userInfo.UserId());
        params.put("compid", String.valueOf(userInfo.getCompid()));
        // "0" is the executiveid sent for the full list rather than one executive.
        params.put("executiveid","0");
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }
            // These belong to the callback object and are separate from the activity's error, msg
            // and results fields.
            String error, msg, result;
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    JSONArray array = null;
                    try {
                        array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject object = array.getJSONObject(i);
                                error = object.getString("error");
                                // An object reporting an error only shows its message; the row
                                // columns are collected only from objects without an error.
                                if (error.contains("true")) {
                                    msg = object.getString("message");
                                    result = object.getString("result");
                                    Toast.makeText(EditExecutive.this, "" + msg, Toast.LENGTH_SHORT).show();

                                } else {
                                    // The six columns are appended together for each row, so index
                                    // i in every list describes the same executive.
                                    arraysrno.add(object.getString("Sno"));
                                    arrayid.add(object.getString("Executiveid"));
                                    arraytitle.add(object.getString("Name"));
                                    arrayquery.add(object.getString("mobileno"));
                                    arraydate.add(object.getString("address"));
                                    arraystatus.add(object.getString("status"));

                                   }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The last object's error decides the screen: an error opens ExecutiveList
                        // with strType "1" and no rows, otherwise strType "0" with the lists.
                        if (error.contains("true")) {
                            Intent intent = new Intent(EditExecutive.this, ExecutiveList.class);
                            intent.putExtra("strType","1");
                            startActivity(intent);
                            // finish() removes this screen, so back from the list does not return
                            // to the edit form.
                            finish();

                        } else {
                            // With no error and zero rows nothing is opened and the user stays on
                            // this screen.
                            if (arraysrno.size()> 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(EditExecutive.this, ExecutiveList.class);
                                // The custom enter and exit animations are passed as an options
                                // bundle to startActivity.
                                Bundle bndlanimation =

                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno",  arraysrno);
                                intent.putExtra("arrayid",  arrayid);
                                intent.putExtra("arrayquery", arrayquery);
                                intent.putExtra("arraydate", arraydate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("arraytitle", arraytitle);
                                intent.putExtra("strType","0");
                                startActivity(intent, bndlanimation);
                                finish();
                            }
                        }


                    } catch (JSONException e) {
                        // A response that is not a JSON array shows this dialog and leaves the
                        // user here.
                        new android.app.AlertDialog.Builder(EditExecutive.this)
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
        }, params);
        obj.execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);
    }

    /**
     * First step of the spinner chain: requests the company's reporting persons and hands the
     * response to parseres_query.
     */
    public void title() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_query(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        obj.execute(Base_url_service.Erp_path + Base_url_service.ReportingPerson);
    }

    /**
     * Fills the reporting spinner from the response, selects the entry matching titleid, and then
     * starts the state request.
     */
    private void parseres_query(String response) {
        if (response != null) {
            // Only the model list is emptied here; titlelist and titlelistid start empty because
            // onCreate created them just before title() ran.
            add_title_list.clear();
            JSONArray array = null;
            try {
                array = new JSONArray(response);
                Log.d("response", response);
                add_title_list.clear();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        // getInt and getString run before any list is touched, so a row with a
                        // missing or non-numeric Reportingid throws, is skipped by the catch, and
                        // leaves the name and id lists aligned.
                        SectionModal model = new SectionModal(object.getInt("Reportingid"), object.getString("Reportingperson"));
                        model.setId(object.optInt("Reportingid"));
                        // The '~' to ',' replacement applies only to the model name; the spinner
                        // shows the raw name from titlelist.
                        model.setName(object.optString("Reportingperson").replace("~", ","));
                        add_title_list.add(model);
                        titlelistid.add(object.optString("Reportingid"));
                        titlelist.add(object.optString("Reportingperson"));


                        // The spinner stays disabled until editable(), and a new adapter is set
                        // after every row, so the adapter set after the last row holds every
                        // parsed name.
                        sp_title.setEnabled(false);
                        sp_title.setClickable(false);
                        sp_title.setActivated(false);
                        sp_title.setAdapter(new ArrayAdapter(EditExecutive.this, R.layout.spinner_item, titlelist));
                        // Selects the position whose id equals titleid ignoring case; with ids
                        // ["4","7"] and titleid "7" position 1 is selected.
                        for (int j = 0; j < titlelist.size(); j++) {
                            if ((titleid.equalsIgnoreCase(titlelistid.get(j)))) {
                                sp_title.setSelection(j);
                            }
                        }
                        // The listener maps the chosen position back to its id through
                        // titlelistid, keeping titleid in step with what the user picks.
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("nationalCode",titleid);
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
                // Runs only when the response parsed as a JSON array; a parse failure skips the
                // state and designation requests.
                stateid();
            } catch (JSONException e) {
                // Not cancelable, and OK finishes the activity, so a bad reporting-person response
                // ends the screen.
                new AlertDialog.Builder(EditExecutive.this)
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
     * Second step of the chain, started from parseres_query; requests the company's states.
     */
    public void stateid() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_stateid(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        obj.execute(Base_url_service.Erp_path + Base_url_service.state);
    }

    /**
     * Same pattern as parseres_query, for states: appends aligned name and id lists, preselects
     * stateid, and starts the designation request.
     */
    private void parseres_stateid(String response) {
        if (response != null) {
            add_state_list.clear();
            JSONArray array = null;
            try {
                array = new JSONArray(response);
                Log.d("response", response);
                add_state_list.clear();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        // Both keys are read before any list grows, so a bad row is skipped
                        // without misaligning statelist and statelistid.
                        SectionModal model = new SectionModal(object.getInt("stateid"), object.getString("StateName"));
                        model.setId(object.optInt("stateid"));
                        model.setName(object.optString("StateName").replace("~", ","));
                        add_state_list.add(model);
                        statelistid.add(object.optString("stateid"));
                        statelist.add(object.optString("StateName"));


                        sp_state.setEnabled(false);
                        sp_state.setClickable(false);
                        sp_state.setActivated(false);
                        sp_state.setAdapter(new ArrayAdapter(EditExecutive.this, R.layout.spinner_item, statelist));
                        // Selects the state whose id equals the incoming stateid ignoring case;
                        // with no match the spinner keeps position 0.
                        for (int j = 0; j < statelist.size(); j++) {
                            if ((stateid.equalsIgnoreCase(statelistid.get(j)))) {
                                sp_state.setSelection(j);
                            }
                        }
                        // Keeps stateid and statename in step with the chosen position; save()
                        // sends stateid.
                        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                stateid = String.valueOf(statelistid.get(position));
                                Log.d("nationalCode",stateid);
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
                // Last request of the chain, started only after the state response parsed.
                designation();
            } catch (JSONException e) {
                // OK finishes the activity here too, but this dialog can be dismissed without OK,
                // which leaves the screen open.
                new AlertDialog.Builder(EditExecutive.this)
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
     * Third step of the chain, started from parseres_stateid; requests the company's designations.
     */
    public void designation() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_designation(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        obj.execute(Base_url_service.Erp_path + Base_url_service.designation);
    }

    /**
     * Same pattern for designations; nothing further is chained after this parser.
     */
    private void parseres_designation(String response) {
        if (response != null) {
            add_designation_list.clear();
            JSONArray array = null;
            try {
                array = new JSONArray(response);
                Log.d("response", response);
                add_designation_list.clear();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        // Both keys are read before any list grows, so a bad row adds nothing to
                        // designationlist or designationlistid.
                        SectionModal model = new SectionModal(object.getInt("designationid"), object.getString("designationname"));
                        model.setId(object.optInt("designationid"));
                        model.setName(object.optString("designationname").replace("~", ","));
                        add_designation_list.add(model);
                        designationlistid.add(object.optString("designationid"));
                        designationlist.add(object.optString("designationname"));


                        sp_designation.setEnabled(false);
                        sp_designation.setClickable(false);
                        sp_designation.setActivated(false);
                        sp_designation.setAdapter(new ArrayAdapter(EditExecutive.this, R.layout.spinner_item, designationlist));
                        // Preselects the designation whose id equals the incoming designationid
                        // ignoring case.
                        for (int j = 0; j < designationlist.size(); j++) {
                            if ((designationid.equalsIgnoreCase(designationlistid.get(j)))) {
                                sp_designation.setSelection(j);
                            }
                        }
                        // Keeps designationid in step with the chosen position so save() sends the
                        // current choice.
                        sp_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                designationid = String.valueOf(designationlistid.get(position));
                                Log.d("designationid",designationid);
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
                // Unlike the two earlier parsers, OK here leaves the activity open, with the
                // reporting and state spinners already filled.
                new AlertDialog.Builder(EditExecutive.this)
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
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }




    /**
     * Only the exact empty string fails; a name of just spaces passes this check.
     */
    private boolean isnamecheck(String name) {
        boolean checkname = true;
        if (name.equals("")) {
            checkname = false;
        }
        return checkname;
    }

    /**
     * Enables the editable fields and spinners, shows the save button and hides the call, message
     * and WhatsApp shortcuts; the mobile field is not among those enabled here.
     */
    public void editable() {
        etid.setEnabled(true);
        etname.setEnabled(true);
        etaddress.setEnabled(true);
        etemailid.setEnabled(true);
        spstatus.setEnabled(true);
        sp_title.setEnabled(true);
        sp_designation.setEnabled(true);
        sp_state.setEnabled(true);
        bt_save.setVisibility(View.VISIBLE);
        activity_name.setText("Edit Executive ("+excutivename+")");
        txtmessage.setVisibility(View.GONE);
        txtcalling.setVisibility(View.GONE);
        txtwhatsapp.setVisibility(View.GONE);
    }

    /**
     * Requests this executive's tasks and opens TaskList with eight parallel column lists.
     */
    private void loadtasklist() {
        ArrayList<String> arraysrno = new ArrayList<String>();
        ArrayList<String> arrayid = new ArrayList<String>();
        ArrayList<String> arraytaskname = new ArrayList<String>();
        ArrayList<String> arraydateofassing = new ArrayList<String>();
        ArrayList<String> arraystatus = new ArrayList<String>();
        ArrayList<String> arrayduedate = new ArrayList<String>();
        ArrayList<String> arrayassingby = new ArrayList<String>();
        ArrayList<String> arrayassignto = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassignto.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());
        params.put("executiveid",exeid);
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    JSONArray array = null;
                    try {
                        array = new JSONArray(response);
                        // Starts as an empty string, so an empty array takes the no-error branch
                        // and, with no rows, opens nothing.
                        String error = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject object = array.getJSONObject(i);
                                error = object.getString("error");
                                // message and result are read only so that a missing key throws;
                                // the catch then skips that object.
                                object.getString("message");
                                object.getString("result");
                                // Rows are collected only from objects whose error does not
                                // contain "true", with all eight columns appended together.
                                if (!error.contains("true")) {
                                    arraysrno.add(object.getString("Sno"));
                                    arrayid.add(object.getString("taskid"));
                                    arraytaskname.add(object.getString("Task"));
                                    arraydateofassing.add(object.getString("Assigndate"));
                                    arrayduedate.add(object.getString("DueDate"));
                                    arraystatus.add(object.getString("Status"));
                                    arrayassingby.add(object.getString("TaskGivenBy"));
                                    arrayassignto.add(object.getString("Assignto"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An error opens TaskList with strType "1" and finishes this screen; rows
                        // open it with strType "0" and this screen stays on the back stack.
                        if (error.contains("true")) {
                            Intent intent = new Intent(EditExecutive.this, TaskList.class);
                            intent.putExtra("strType","1");
                            startActivity(intent);
                            finish();

                        } else {
                            if (arraysrno.size()> 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(EditExecutive.this, TaskList.class);
                                Bundle bndlanimation =

                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno",  arraysrno);
                                intent.putExtra("arrayid",  arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing", arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("arrayassingby", arrayassingby);
                                intent.putExtra("arrayassignto", arrayassignto);
                                intent.putExtra("strType","0");
                                startActivity(intent, bndlanimation);
                            }
                        }


                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(EditExecutive.this)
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
        }, params);
        obj.execute(Base_url_service.Erp_path + Base_url_service.Listoftask);
    }

    /**
     * Requests this executive's images and opens ImageList with the columns as parallel lists.
     */
    private void loadimagedata() {
        ArrayList<String> arraysrno = new ArrayList<String>();
        ArrayList<String> arrayid = new ArrayList<String>();
        ArrayList<String> arraytaskname = new ArrayList<String>();
        ArrayList<String> arraydateofassing = new ArrayList<String>();
        ArrayList<String> arrayextra = new ArrayList<String>();
        ArrayList<String> arrayduedate = new ArrayList<String>();
        ArrayList<String> arrayassingby = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arrayextra.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());
        params.put("executiveid",exeid);
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    JSONArray array = null;
                    try {
                        array = new JSONArray(response);
                        // Empty string start means an empty array leads to the no-error branch
                        // and, with no rows, no screen change.
                        String error = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject object = array.getJSONObject(i);
                                error = object.getString("error");
                                object.getString("message");
                                object.getString("result");
                                // imageid, Imagepath, posteddate, time and postedby are appended
                                // together, so index i is one image in every list passed on.
                                if (!error.contains("true")) {
                                    arraysrno.add(object.getString("Sno"));
                                    arrayid.add(object.getString("imageid"));
                                    arraytaskname.add(object.getString("Imagepath"));
                                    arraydateofassing.add(object.getString("posteddate"));
                                    arrayduedate.add(object.getString("time"));
                                    arrayassingby.add(object.getString("postedby"));


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An error opens ImageList with strType "1" and finishes; rows open it
                        // with strType "0" and keep this screen underneath.
                        if (error.contains("true")) {
                            Intent intent = new Intent(EditExecutive.this, ImageList.class);
                            intent.putExtra("strType","1");
                            startActivity(intent);
                            finish();

                        } else {
                            if (arraysrno.size()> 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(EditExecutive.this, ImageList.class);
                                Bundle bndlanimation =

                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno",  arraysrno);
                                intent.putExtra("arrayid",  arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing", arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("arrayassingby", arrayassingby);
                                intent.putExtra("strType","0");
                                startActivity(intent, bndlanimation);
                            }
                        }


                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(EditExecutive.this)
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
        }, params);
        obj.execute(Base_url_service.Erp_path + Base_url_service.ListofImage);
    }


    /**
     * Fetches this executive's attendance for the current month, stores each day in the local
     * database, then calls Load_attendance_summary.
     */
    private void Load_student_attendance(){
        // One-element arrays let the anonymous callback write these values, since captured locals
        // must be effectively final.
        String[] status=new String[1];
        String[] attandancedate=new String[1];
        String[] holiday=new String[1];
        Calendar mCal = Calendar.getInstance();
        mCal.get(Calendar.MONTH);
        mCal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added; March gives 2 + 1 = 3, which is sent as
        // the month.
        int month = mCal.get(Calendar.MONTH) + 1;
        int yr = mCal.get(Calendar.YEAR);
        // A fresh UserInfo replaces the field before the request values are read.
        userInfo=new UserInfo(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());
        params.put("month", String.valueOf(month));
        params.put("year", String.valueOf(yr));
        params.put("yearid", userInfo.YearId());
        params.put("executiveid",exeid);
        // The month and exeid are written into UserInfo, where the calendar screen opened later
        // can read them.
        userInfo.setmCurrentCalandermonth(String.valueOf(month));
        userInfo.setidno(exeid);
        Log.d("exeid",exeid);
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefortransport(response);
            }

            private void parseResponsefortransport(String response) {
                if (response != null) {
                    JSONArray array = null;
                    try {

                        array = new JSONArray(response);
                        String error = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject object = array.getJSONObject(i);
                                error = object.getString("error");

                                // An error object only has its message read; nothing is stored for
                                // it.
                                if (error.contains("true")) {

                                    object.getString("message");
                                }

                                else {
                                    listresponse = 1;

                                    status[0] =object.getString("flag");
                                    attandancedate[0] = object.getString("attendancedate");
                                    // Every stored day gets the fixed holiday value "h".
                                    holiday[0] = "h";

                                    // Each day is stored under the logged-in user's id parsed as
                                    // an int, not the executive's; a non-numeric id throws and
                                    // skips that row.
                                    db.CalanderAttandance(Integer.parseInt(userInfo.UserId()), attandancedate[0],
                                            status[0], holiday[0]);

                                }

                            }  catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The summary is loaded either way; an error also sets listresponse to 2.
                        if (error.contains("true")) {
                            listresponse=2;

                            Load_attendance_summary();
                        }
                        else{

                            Load_attendance_summary();
                        }

                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(EditExecutive.this)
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
        }, params);
        obj.execute(Base_url_service.Erp_path + Base_url_service.w_getattandance_status);

    }

    /**
     * Clears the stored summary, requests this month's totals for the executive, stores them, and
     * opens the calendar view.
     */
    private void Load_attendance_summary(){
        String[] header=new String[1];
        String[] workingday=new String[1];
        String[] present=new String[1];
        String[] absent=new String[1];
        String[] leave=new String[1];
        String[] persantage=new String[1];
        Calendar mCal = Calendar.getInstance();
        mCal.get(Calendar.MONTH);
        mCal.get(Calendar.YEAR);
        // Same zero-based month correction as in Load_student_attendance.
        int month = mCal.get(Calendar.MONTH) + 1;
        int yr = mCal.get(Calendar.YEAR);
        userInfo=new UserInfo(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());
        params.put("month", String.valueOf(month));
        params.put("year", String.valueOf(yr));
        params.put("yearid", userInfo.YearId());
        params.put("executiveid",exeid);
        userInfo.setmCurrentCalandermonth(String.valueOf(month));
        // The old summary is deleted before the request, so a failed or error response leaves no
        // previous summary in the database.
        db.deletcalanderSummary();
        Web_Json obj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefortransport(response);
            }
            // Fields of the callback object, not the activity's fields of the same names.
            String error, msg,result;
            private void parseResponsefortransport(String response) {
                if (response != null) {
                    JSONArray array = null;
                    try {

                        array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject object = array.getJSONObject(i);
                                error = object.getString("error");

                                if (error.contains("true")) {
                                    msg = object.getString("message");
                                }

                                else {
                                    listresponse = 1;

                                    // The header is the fixed value "2" and the percentage the
                                    // fixed value "0"; the counts come from the response.
                                    header[0] = "2";
                                    workingday[0] =object.getString("totalattendance");
                                    present[0] = object.getString("totalprsent");
                                    absent[0] = object.getString("totalabsent");
                                    leave[0] = object.getString("totalholiday");
                                    persantage[0] = "0";

                                    // Stored under the logged-in user's id, like the daily rows; a
                                    // non-numeric id or a missing total key skips the row.
                                    db.CalanderAttandanceSummary(Integer.parseInt(userInfo.UserId()), header[0],
                                            workingday[0], present[0], absent[0], leave[0], persantage[0]);

                                }

                            }  catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The last object's error decides: an error opens the calendar with
                        // listresponse 2, otherwise it opens with no extra; this screen stays open
                        // in both cases.
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent intent = new Intent(EditExecutive.this, MCalanderView.class);
                            intent.putExtra("listresponse", listresponse);
                            startActivity(intent);
                        }
                        else{
                            Intent intent = new Intent(EditExecutive.this, MCalanderView.class);
                            startActivity(intent);

                        }


                    } catch (JSONException e) {
                        // A response that is not a JSON array shows this dialog and opens no
                        // calendar.
                        new android.app.AlertDialog.Builder(EditExecutive.this)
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
        }, params);
        obj.execute(Base_url_service.Erp_path + Base_url_service.AttendanceSummary);

    }



}

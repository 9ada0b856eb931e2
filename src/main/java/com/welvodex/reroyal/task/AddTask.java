package com.welvodex.reroyal.task;

import android.app.ActivityOptions;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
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

/** Adds a task: its text, due date and the executive it is assigned to. */
public class AddTask extends AppCompatActivity {
    TextView activity_name, user_name_ac, etassigndate;
    ImageButton button_back;
    EditText ettask;
    Button bt_save;
    Spinner sp_title;
    LinearLayout linearlayout;
    UserInfo userInfo;
    ArrayList<String> titlelist = new ArrayList<>();
    ArrayList<String> titlelistid = new ArrayList<>();
    String titleid, titlename;
    private int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtask);
        setGui();
        title();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadtasklist();
            }
        });
        etassigndate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(AddTask.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        etassigndate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(newDate.getTime()));
                    }
                }, mYear, mMonth, mDay).show();
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ettask.getText().toString().equals("")) {
                    snack("Please enter Task");
                } else if (etassigndate.getText().toString().equals("")) {
                    snack("Please Enter Due Date");
                } else if (sp_title.getSelectedItem() == null || sp_title.getSelectedItem().toString().trim().equals("--Select--")) {
                    snack("Please Select Assign person");
                } else {
                    save();
                }
            }
        });
    }

    private void snack(String text) {
        Snackbar snackbar = Snackbar.make(linearlayout, text, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.black_text));
        snackbar.show();
    }

    public void setGui() {
        userInfo = new UserInfo(AddTask.this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Add Task");
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        bt_save = findViewById(R.id.bt_send);
        ettask = findViewById(R.id.EditText_message);
        etassigndate = findViewById(R.id.etassigndate);
        sp_title = findViewById(R.id.spreportingto);
        linearlayout = findViewById(R.id.linearlayout);
    }

    public void save() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TaskName", ettask.getText().toString());
        map.put("Duedate", etassigndate.getText().toString());
        map.put("Assigntoid", titleid);
        map.put("Assigntoname", titlename);
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(AddTask.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parsesave(result);
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.ADDtask);
    }

    private void parsesave(String result) {
        if (result != null) {
            try {
                JSONArray jarry = new JSONArray(result);
                for (int i = 0; i < jarry.length(); i++) {
                    JSONObject jobj = jarry.getJSONObject(i);
                    Toast.makeText(AddTask.this, "" + jobj.getString("message"), Toast.LENGTH_SHORT).show();
                }
                loadtasklist();
            } catch (JSONException e) {
                oops();
                e.printStackTrace();
            }
        }
    }

    private void oops() {
        new android.app.AlertDialog.Builder(AddTask.this)
                .setTitle("")
                .setMessage("OOpss something went wrong, please try again later")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    private void loadtasklist() {
        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arraytaskname = new ArrayList<>();
        final ArrayList<String> arraydateofassing = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arrayduedate = new ArrayList<>();
        final ArrayList<String> arrayassingby = new ArrayList<>();
        final ArrayList<String> arrayassignto = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("executiveid", "0");
        new Web_Json(AddTask.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                if (result == null) {
                    finish();
                    return;
                }
                try {
                    JSONArray jarry = new JSONArray(result);
                    String error = "";
                    for (int i = 0; i < jarry.length(); i++) {
                        try {
                            JSONObject jobj = jarry.getJSONObject(i);
                            error = jobj.getString("error");
                            jobj.getString("message");
                            jobj.getString("result");
                            if (!error.contains("true")) {
                                arraysrno.add(jobj.getString("Sno"));
                                arrayid.add(jobj.getString("taskid"));
                                arraytaskname.add(jobj.getString("Task"));
                                arraydateofassing.add(jobj.getString("Assigndate"));
                                arrayduedate.add(jobj.getString("DueDate"));
                                arraystatus.add(jobj.getString("Status"));
                                arrayassingby.add(jobj.getString("TaskGivenBy"));
                                arrayassignto.add(jobj.getString("Assignto"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Intent ia = new Intent(AddTask.this, TaskList.class);
                    if (error.contains("true")) {
                        ia.putExtra("strType", "1");
                        startActivity(ia);
                        finish();
                    } else if (arraysrno.size() > 0) {
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                        ia.putExtra("arraysrno", arraysrno);
                        ia.putExtra("arrayid", arrayid);
                        ia.putExtra("arraytaskname", arraytaskname);
                        ia.putExtra("arraydateofassing", arraydateofassing);
                        ia.putExtra("arrayduedate", arrayduedate);
                        ia.putExtra("arraystatus", arraystatus);
                        ia.putExtra("arrayassingby", arrayassingby);
                        ia.putExtra("arrayassignto", arrayassignto);
                        ia.putExtra("strType", "0");
                        startActivity(ia, bndlanimation);
                        finish();
                    }
                } catch (JSONException e) {
                    oops();
                    e.printStackTrace();
                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.Listoftask);
    }

    public void title() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(AddTask.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseres_query(result);
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);
    }

    private void parseres_query(String result) {
        if (result != null) {
            try {
                JSONArray jarry = new JSONArray(result);
                for (int i = 0; i < jarry.length(); i++) {
                    JSONObject jobj = jarry.getJSONObject(i);
                    titlelistid.add(String.valueOf(jobj.getInt("Executiveid")));
                    titlelist.add(jobj.getString("Executivename"));
                }
                sp_title.setAdapter(new ArrayAdapter<String>(AddTask.this, R.layout.spinner_item, titlelist));
                sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        titleid = titlelistid.get(position);
                        Log.d("executiveid", titleid);
                        titlename = sp_title.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            } catch (JSONException e) {
                oops();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        loadtasklist();
    }
}

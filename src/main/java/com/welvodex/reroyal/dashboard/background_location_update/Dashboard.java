package com.welvodex.reroyal.dashboard.background_location_update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.imagedata.ImageList;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.loginsection.ResetPassword;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.TaskList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/** The hub that login lands on: its menu opens each part of the app. */
public class Dashboard extends AppCompatActivity {

    static final String[] MENU = {
            "Change password",
            "Logout",
            "Tasks",
            "Images",
            // each part of the app adds its menu entries above this line
    };

    UserInfo userInfo;
    TextView activity_name, user_name_ac;
    ImageButton button_back;
    ListView list_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Dashboard");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.GONE);

        list_menu = findViewById(R.id.list_menu);
        list_menu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MENU));
        list_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMenu(MENU[position]);
            }
        });
    }

    void openMenu(String title) {
        switch (title) {
            case "Change password":
                startActivity(new Intent(this, ResetPassword.class));
                break;
            case "Logout":
                userInfo.clearAll();
                userInfo.setLogoutstate("Logout");
                Intent intent = new Intent(this, Login_new1.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case "Tasks":
                openList(Base_url_service.Listoftask, TaskList.class,
                        new String[]{"Sno", "taskid", "Task", "Assigndate", "DueDate", "Status", "TaskGivenBy", "Assignto"},
                        new String[]{"arraysrno", "arrayid", "arraytaskname", "arraydateofassing", "arrayduedate", "arraystatus", "arrayassingby", "arrayassignto"});
                break;
            case "Images":
                openList(Base_url_service.ListofImage, ImageList.class,
                        new String[]{"Sno", "imageid", "Imagepath", "posteddate", "time", "postedby"},
                        new String[]{"arraysrno", "arrayid", "arraytaskname", "arraydateofassing", "arrayduedate", "arrayassingby"});
                break;
            // each part of the app adds its menu cases above this line
        }
    }

    /** Fetches a list (the user's rows, executiveid "0") and opens its screen with "strType" and one list extra per key. */
    private void openList(String method, final Class<?> screen, final String[] keys, final String[] extras) {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("executiveid", "0");
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                ArrayList<ArrayList<String>> lists = new ArrayList<>();
                for (int k = 0; k < keys.length; k++) {
                    lists.add(new ArrayList<String>());
                }
                try {
                    JSONArray rows = new JSONArray(result);
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        if (!row.getString("error").contains("true")) {
                            for (int k = 0; k < keys.length; k++) {
                                lists.get(k).add(row.getString(keys[k]));
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(Dashboard.this, "OOpss something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Dashboard.this, screen);
                intent.putExtra("strType", lists.get(0).isEmpty() ? "1" : "0");
                for (int k = 0; k < keys.length; k++) {
                    intent.putExtra(extras[k], lists.get(k));
                }
                startActivity(intent);
            }
        }, map).execute(Base_url_service.Erp_path + method);
    }
}

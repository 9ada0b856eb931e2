package com.welvodex.reroyal.dashboard.background_location_update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.download.DownloadList;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.loginsection.ResetPassword;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.upload.UploadFile;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The hub that login lands on: its menu opens each part of the app. */
public class Dashboard extends AppCompatActivity {

    static final String[] MENU = {
            "Change password",
            "Logout",
            "Upload",
            "Downloads",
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
            case "Upload":
                startActivity(new Intent(this, UploadFile.class));
                break;
            case "Downloads":
                loadjobdocumentlist();
                break;
            // each part of the app adds its menu cases above this line
        }
    }

    // The applied jobs with documents, opened as DownloadData's back opens them.
    private void loadjobdocumentlist() {
        final ArrayList<String> arraydownsrno = new ArrayList<>();
        final ArrayList<String> arraydownid = new ArrayList<>();
        final ArrayList<String> arraydowntitle = new ArrayList<>();
        final ArrayList<String> arraydowndate = new ArrayList<>();
        HashMap<String, String> dataitem = new HashMap<>();
        dataitem.put("compid", String.valueOf(userInfo.getCompid()));
        dataitem.put("userid", userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject objitem = array.getJSONObject(i);
                            if (objitem.getString("error").contains("true")) {
                                new AlertDialog.Builder(Dashboard.this).setMessage(objitem.getString("message"))
                                        .setPositiveButton(android.R.string.ok, null).show();
                            } else {
                                arraydownsrno.add(objitem.getString("sno"));
                                arraydownid.add(objitem.getString("rid"));
                                arraydowntitle.add(objitem.getString("jobtitle"));
                                arraydowndate.add(objitem.getString("applydate"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (arraydownsrno.size() > 0) {
                    Intent intent = new Intent(Dashboard.this, DownloadList.class);
                    intent.putExtra("arraysrno", arraydownsrno);
                    intent.putExtra("arrayid", arraydownid);
                    intent.putExtra("arrayquery", arraydowntitle);
                    intent.putExtra("arraydate", arraydowndate);
                    startActivity(intent);
                }
            }
        }, dataitem).execute(Base_url_service.Success_Neet + Base_url_service.w_jobfordocument);
    }
}

package com.welvodex.reroyal.dashboard.background_location_update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.education.EducationList;
import com.welvodex.reroyal.experience.ExperienceList;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.job.JobActivity;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.loginsection.ResetPassword;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.successneetiprofile.BothProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/** The hub that login lands on: its menu opens each part of the app. */
public class Dashboard extends AppCompatActivity {

    static final String[] MENU = {
            "Change password",
            "Logout",
            "Profile",
            "Education",
            "Experience",
            "Jobs",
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
            case "Profile":
                startActivity(new Intent(this, BothProfile.class));
                break;
            case "Education":
                openList(EducationList.class, Base_url_service.w_loadEducation, EDUCATION_EXTRAS);
                break;
            case "Experience":
                openList(ExperienceList.class, Base_url_service.w_loadexperience, EXPERIENCE_EXTRAS);
                break;
            case "Jobs":
                startActivity(new Intent(this, JobActivity.class));
                break;
            // each part of the app adds its menu cases above this line
        }
    }

    // list extra -> key of the loaded rows, as AddEducation.loaddocument() / AddExperience.loadexp() pass them
    static final String[] EDUCATION_EXTRAS = {"arrayeduId", "educationid", "arrayeduName", "educationname",
            "arrayedustreamId", "streamid", "arrayedustream", "stream", "arrayeduboard", "board",
            "arrayedupercentage", "percentage", "arraypassingyear", "passingyear", "arrayeduyearId", "yearid",
            "arrayeducollege", "college", "arrayedusub", "subject", "arrayedutotal", "Total", "arrayedumarks", "marks"};
    static final String[] EXPERIENCE_EXTRAS = {"arraycompSrno", "sno", "arraycompName", "company",
            "arraycomptitle", "jobtitle", "arraycompindrustry", "industry", "arraycompexp", "experience",
            "arrayfromdate", "fromdate", "arraytodate", "todate", "arraycompsalary", "salary"};

    /** Loads a list and opens its screen with "strType" ("1" = none) and one list extra per key, as the screen's children do. */
    private void openList(final Class<?> screen, String method, final String[] extras) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                if (response == null) {
                    return;
                }
                Intent intent = new Intent(Dashboard.this, screen);
                intent.putExtra("strType", "1");
                try {
                    JSONArray rows = new JSONArray(response);
                    for (int k = 0; k < extras.length; k += 2) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            if (!row.getString("error").contains("true")) {
                                list.add(row.getString(extras[k + 1]));
                                intent.putExtra("strType", "0");
                            }
                        }
                        intent.putExtra(extras[k], list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(intent);
            }
        }, map).execute(Base_url_service.Success_Neet + method);
    }
}

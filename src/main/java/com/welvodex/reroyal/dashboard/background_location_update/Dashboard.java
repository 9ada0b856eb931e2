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
import com.welvodex.reroyal.attendance.EnterAttendance;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.loginsection.ResetPassword;
import com.welvodex.reroyal.preferences.UserInfo;

/** The hub that login lands on: its menu opens each part of the app. */
public class Dashboard extends AppCompatActivity {

    static final String[] MENU = {
            "Change password",
            "Logout",
            "Attendance",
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
            case "Attendance":
                startActivity(new Intent(this, EnterAttendance.class));
                break;
            // each part of the app adds its menu cases above this line
        }
    }
}

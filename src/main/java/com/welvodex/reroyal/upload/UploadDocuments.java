/*
 * Shows a header screen titled "Upload Documents" with the signed-in user's name from UserInfo and
 * a visible back button that closes it.
 */
package com.welvodex.reroyal.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

public class UploadDocuments extends AppCompatActivity {
    LinearLayout lay_parent, lay_personal;
    UserInfo userInfo;
    ImageButton button_back;
    TextView user_name_ac, activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_doucments);
        // Must run before the listener is set, because it is what assigns button_back.
        setGui();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Upload Documents");
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
    }
}

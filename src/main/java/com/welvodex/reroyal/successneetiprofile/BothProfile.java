/*
 * Profile menu screen that shows the stored user name and sends the user on to either the parent
 * details screen or the personal information screen. onCreate binds the views through setGui and
 * then attaches the click handlers. Both menu rows start their screen with the same custom enter
 * and exit animations, and the back button closes this screen.
 */
package com.welvodex.reroyal.successneetiprofile;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

public class BothProfile extends AppCompatActivity
{
    LinearLayout lay_parent, lay_personal;
    UserInfo userInfo;
    TextView activity_name, user_name_ac;
    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_both);

        // Must run before the listeners below because it assigns lay_parent, lay_personal and
        // button_back; calling setOnClickListener before that would hit null fields.
        setGui();

        lay_parent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent parentdetails = new Intent(BothProfile.this, ParentDetails.class);
                // makeCustomAnimation takes the enter animation for the new screen first and the
                // exit animation for this one second; the personal row below uses the same pair.
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                startActivity(parentdetails, bndlanimation);
            }
        });

        lay_personal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent personal = new Intent(BothProfile.this, PersonalInformation.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                startActivity(personal, bndlanimation);
            }
        });

        button_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // finish closes only this screen, returning to the activity beneath it on the back
                // stack.
                finish();
            }
        });


    }

    public void  setGui()
    {
        // UserInfo must exist before the user name is read from it a few lines below.
        userInfo = new UserInfo(this);

        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Profile");
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        lay_parent = (LinearLayout) findViewById(R.id.lay_parent);
        lay_personal = (LinearLayout) findViewById(R.id.lay_personal);

    }
}

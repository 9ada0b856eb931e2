/*
 * Shows the details of one notification. onCreate reads four string extras from the launching
 * intent and writes them into text views; the notiftext extra fills both signature fields. The
 * back button and any options menu item both leave through onBackPressed.
 */
package com.welvodex.reroyal.notification_receiver;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

public class NotificationActivity extends AppCompatActivity
{

    Button btnnotifclose;
    ImageButton button_back;
    String notiftext,notifsignaturename,notifdate,notiftitle,strusertype,strschoolname,displayactivity,regmobileno;
    int notifid;
    TextView signname,textsignname,txtshowndate,txttoolbarschoolname,txtshowntext,txtshowntitle,txtshowntime,lblnotificationview;
    String stryearid="2015-16";
    int strstudentid=1;
    int strschoolid=579;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        signname = findViewById(R.id.signname);
        textsignname = findViewById(R.id.textsignname);
        txtshowndate = findViewById(R.id.txtshowndate);
        txtshowntitle = findViewById(R.id.txtshowntitle);
        txtshowntext = findViewById(R.id.txtshowntext);

        userInfo = new UserInfo(this);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        // Calling toString on each extra means the launcher must supply notiftext, notiftitle,
        // notifmsg and notifdate. A missing one returns null, and the call throws
        // NullPointerException before the screen is filled.
        notifsignaturename = getIntent().getStringExtra("notiftext").toString();
        notiftitle = getIntent().getStringExtra("notiftitle").toString();
        notiftext = getIntent().getStringExtra("notifmsg").toString();
        notifdate = getIntent().getStringExtra("notifdate").toString();

        txttoolbarschoolname = findViewById(R.id.user_name_ac);

        button_back = findViewById(R.id.button_back);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        txttoolbarschoolname.setText(strschoolname);

        // The value read from the notiftext extra is shown as the signature name in both signname
        // and textsignname.
        signname.setText(notifsignaturename);
        textsignname.setText(notifsignaturename);
        txtshowndate.setText(notifdate);
        txtshowntitle.setText(""+notiftitle);
        txtshowntext.setText(notiftext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the toolbar up arrow, goes back; returning true marks the
        // selection as handled.
        onBackPressed();
        return true;
    }
}

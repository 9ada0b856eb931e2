/*
 * Shows the attendance screen. It reads the year, school and user ids and the user type from
 * UserInfo, titles the toolbar Attendance and adds a MaterialCalendarFragment into main_container.
 * When started with the int extra listresponse set to 1, it also reads the serializable status and
 * attandancedate lists from the intent. It hands the status list to UserInfo.calanderattandance
 * and pairs the two lists index by index into CalanderModel objects.
 */
package com.welvodex.reroyal.mcalanderview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;

public class MCalanderView extends Activity {
    String strstudentid,strusertype;
    ArrayList<String> status;
    ArrayList<String> day;
    ArrayList<String> month;
    ArrayList<String> year;
    ArrayList<String> attandancedate;
    String stryearid,strschoolname,strschoolid;
    TextView txttoolbarschoolname;
    UserInfo userInfo;
    int listresopnse;

    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_cal_activity_main);
        userInfo=new UserInfo(this);
        txttoolbarschoolname=(TextView)findViewById(R.id.activity_name);
        button_back=(ImageButton)findViewById(R.id.button_back);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid=userInfo.YearId();
        strschoolname=userInfo.UserId();
        strschoolid=userInfo.SchoolID();
        strusertype=userInfo.getuserType();
        ((TextView)findViewById(R.id.user_name_ac)).setText("Attendance");



        // Both user types take strstudentid from UserId.
        if(strusertype.contains("Parent")){

            strstudentid=String.valueOf(userInfo.UserId());
        }else{

            strstudentid=String.valueOf(userInfo.UserId());
        }
        // A missing extra reads as 0, so the lists are read only when the caller passes exactly 1.
        listresopnse=getIntent().getIntExtra("listresponse",0);
        if(listresopnse==1){
            status=(ArrayList<String>)getIntent().getSerializableExtra("status");
            attandancedate=(ArrayList<String>)getIntent().getSerializableExtra("attandancedate");
            String yearidlist=userInfo.UserId();



            userInfo.calanderattandance(status);
            ArrayList<CalanderModel> calanderModels = new ArrayList<>();
            calanderModels.clear();
            // The loop is bounded by status, so attandancedate needs at least as many entries or
            // get throws; the i-th status is paired with the i-th date.
            for(int i=0;i<status.size();i++){
                CalanderModel calanderModel = new CalanderModel();
                calanderModel.setStatus(status.get(i));
                calanderModel.setAttandancedate(attandancedate.get(i));
                calanderModels.add(calanderModel);
                Log.d("callist",calanderModels.toString());

            }
        }

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button reuses the system Back handling.
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText("Attendance");
        // Adding only on a fresh start avoids a second fragment on recreation, since the
        // FragmentManager restores the first one itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.main_container, new MaterialCalendarFragment())
                    .commit();
        }


        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

            }
        }, 5000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here with no action taken.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

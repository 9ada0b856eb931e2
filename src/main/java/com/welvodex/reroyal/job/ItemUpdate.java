package com.welvodex.reroyal.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.search.track_and_paymentgatway.Payment_gatway;

/**
 * A job's details and charges (from Job_List's Jobchargedetail answer); applying pays the total
 * amount through Payment_gatway, which then records the fee as paid (feepaid).
 */
public class ItemUpdate extends AppCompatActivity {

    TextView activity_name, user_name_ac;
    ImageButton button_back;
    UserInfo userInfo;
    Button bt_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_item_update);
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Job Details");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        final Intent extras = getIntent();
        show(R.id.txtjobtitle, extras.getStringExtra("title"));
        show(R.id.txtcategory, "Category : " + extras.getStringExtra("category"));
        show(R.id.txteduname, "Education : " + extras.getStringExtra("education"));
        show(R.id.txtstatename, "State : " + extras.getStringExtra("state"));
        show(R.id.txtlastdate, "Last date : " + extras.getStringExtra("lastdate"));
        show(R.id.txtminage, "Age : " + extras.getStringExtra("minage") + " - " + extras.getStringExtra("maxage")
                + " Year (as on " + extras.getStringExtra("tilldate") + ")");
        show(R.id.txtpercentage, "Min percentage : " + extras.getStringExtra("percentage"));
        show(R.id.txtdisp, extras.getStringExtra("job_disp"));
        show(R.id.txtfee, "Fee : " + extras.getStringExtra("fee"));
        show(R.id.txtservicecharge, "Service charge : " + extras.getStringExtra("Servicecharge"));
        show(R.id.txttotal, "Total amount : " + extras.getStringExtra("Totalamount"));

        bt_apply = findViewById(R.id.bt_apply);
        bt_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gatway = new Intent(ItemUpdate.this, Payment_gatway.class);
                gatway.putExtra("amt", extras.getStringExtra("Totalamount"));
                gatway.putExtra("jobid", extras.getStringExtra("id"));
                gatway.putExtra("status", extras.getStringExtra("membershipstatus"));
                startActivity(gatway);
                finish();
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ItemUpdate.this, JobActivity.class));
                finish();
            }
        });
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}

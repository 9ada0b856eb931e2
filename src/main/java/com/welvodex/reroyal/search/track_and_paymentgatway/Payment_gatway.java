package com.welvodex.reroyal.search.track_and_paymentgatway;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.billing.Billing;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.job.JobActivity;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Payment of an amount ("amt") for a job ("jobid"): the membership charge when the membership
 * "status" is "0" (Job_List's subscribe), else the job's fee (ItemUpdate's apply). The billing
 * service charges it; only a paid answer is recorded (Membershipcharge / feepaid), then back to the jobs.
 */
public class Payment_gatway extends AppCompatActivity {

    TextView activity_name, user_name_ac, txtamount;
    ImageButton button_back;
    Button bt_pay;
    UserInfo userInfo;
    String amt, jobid, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gatway);
        userInfo = new UserInfo(this);
        amt = getIntent().getStringExtra("amt");
        jobid = getIntent().getStringExtra("jobid");
        status = getIntent().getStringExtra("status");

        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("0".equals(status) ? "Membership Payment" : "Fee Payment");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        txtamount = findViewById(R.id.txtamount);
        txtamount.setText("Amount : \u20B9 " + amt);
        bt_pay = findViewById(R.id.bt_pay);

        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Billing.charge(amt, "job " + jobid)) {
                    record();
                } else {
                    new AlertDialog.Builder(Payment_gatway.this).setTitle("")
                            .setMessage("Payment failed, nothing was charged. Please try again.")
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToJobs();
            }
        });
    }

    private void record() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("jobid", jobid);
        map.put("amount", amt);
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parserecord(response);
            }
        }, map).execute(Base_url_service.Success_Neet + ("0".equals(status) ? Base_url_service.w_Membershipcharge : Base_url_service.w_feepaid));
    }

    private void parserecord(String response) {
        if (response != null) {
            try {
                JSONArray jr = new JSONArray(response);
                JSONObject j = jr.getJSONObject(0);
                if (j.getString("error").contains("true")) {
                    new AlertDialog.Builder(this).setTitle("").setMessage(j.getString("message"))
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    Toast.makeText(this, j.getString("message"), Toast.LENGTH_SHORT).show();
                    backToJobs();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void backToJobs() {
        startActivity(new Intent(this, JobActivity.class));
        finish();
    }
}

package com.welvodex.reroyal.account_details.editvoucher;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.account_details.AccountDetailModel;
import com.welvodex.reroyal.account_details.Account_View;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The company's vouchers (Voucherlist); a row's edit button opens EditPayment or EditReceipt. */
public class EditVoucher extends AppCompatActivity {
    TextView activity_name, user_name_ac, no_details;
    ImageButton button_back;
    RecyclerView recyclerView;
    UserInfo userInfo;
    ArrayList<AccountDetailModel> voucherList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_voucher);
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Edit Voucher");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        no_details = findViewById(R.id.no_details);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        voucherList = new ArrayList<>();

        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("yearid", userInfo.YearId());
        params.put("userid", userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parsevouchers(result);
            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Voucherlist);
    }

    private void parsevouchers(String result) {
        if (result == null) {
            return;
        }
        try {
            JSONArray jarry = new JSONArray(result);
            for (int i = 0; i < jarry.length(); i++) {
                try {
                    JSONObject obj1 = jarry.getJSONObject(i);
                    if (!obj1.getString("error").contains("true")) {
                        AccountDetailModel model = new AccountDetailModel();
                        model.setVoucherno(obj1.getString("vno"));
                        model.setVoucherType(obj1.getString("vtype"));
                        model.setVoucherDate(obj1.getString("vdate"));
                        model.setLedgername(obj1.getString("ledgername"));
                        model.setDebit(obj1.getString("dramount"));
                        model.setInt_id(obj1.getString("intid"));
                        voucherList.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            no_details.setVisibility(voucherList.isEmpty() ? View.VISIBLE : View.GONE);
            recyclerView.setAdapter(new EditvoucherListAdapter(this, voucherList));
        } catch (JSONException e) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Account_View.class));
        finish();
    }
}

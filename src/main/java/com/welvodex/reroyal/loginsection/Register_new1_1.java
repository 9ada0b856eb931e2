package com.welvodex.reroyal.loginsection;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.terms_condition.Signup_TermsAndCondition;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class Register_new1_1 extends AppCompatActivity {
    EditText et_name, et_mobile, et_password;
    CheckBox chk_terms;
    TextView txt_terms, register_bn;
    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new1_1);

        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_password = findViewById(R.id.et_password);
        chk_terms = findViewById(R.id.chk_terms);
        txt_terms = findViewById(R.id.txt_terms);
        register_bn = findViewById(R.id.signin_bn_tv);
        button_back = findViewById(R.id.button_back);

        txt_terms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Register_new1_1.this, Signup_TermsAndCondition.class));
                finish();
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        register_bn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        if (et_name.getText().toString().trim().equals("")) {
            showMsgSnack("Enter your name");
        } else if (et_mobile.getText().toString().length() < 10) {
            showMsgSnack("Please provide 10 digit Mobile Number");
        } else if (et_password.getText().toString().equals("")) {
            showMsgSnack("Enter your password");
        } else if (!chk_terms.isChecked()) {
            showMsgSnack("Please accept the terms");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", et_name.getText().toString().trim());
            map.put("mobileno", et_mobile.getText().toString());
            map.put("Password", et_password.getText().toString());

            new Web_Json(Register_new1_1.this, new RequestCallbacks() {
                @Override
                public void success(String response) {
                    parseRegister(response);
                }
            }, map).execute(Base_url_service.Erp_path + Base_url_service.registration);
        }
    }

    private void parseRegister(String response) {
        if (response != null) {
            try {
                JSONArray jarray = new JSONArray(response);
                String error = "", message = "", result = "";
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jobject = jarray.getJSONObject(i);
                    error = jobject.getString("error");
                    message = jobject.getString("message");
                    result = jobject.getString("result");
                }
                if (error.contains("true")) {
                    new AlertDialog.Builder(this)
                            .setTitle(message)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(Register_new1_1.this, Login_new1.class));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Login_new1.class));
        finish();
    }

    public void showMsgSnack(String text) {
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }
}

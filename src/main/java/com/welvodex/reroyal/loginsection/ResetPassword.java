/*
 * Lets a signed-in user set a new password. onCreate builds the views through setGui, then wires
 * the submit button to LoginData. LoginData posts the new password, with the company and user ids
 * from UserInfo, to the reset-password endpoint. The response comes back through the Web_Json
 * callback into parseLogin, which either shows the server's error in a dialog or clears the stored
 * session, marks it logged out and opens Login_new1. Side links lead to registration or the
 * forgot-password screen, and onBackPressed needs two presses within two seconds before AppExit
 * closes the app.
 */
package com.welvodex.reroyal.loginsection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassword extends AppCompatActivity {
    TextView txtforgotpass, help_text, activity_name,txtRegister,txtRegisternew;
    TextView login_bn;
    String str_aboutme;
    /**
     * Set by the first Back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is true exits.
     */
    boolean doubleBackToExitPressedOnce=false;
    ImageButton button_back;
    int str_accountcode;
    EditText username, phone_no;
    EditText mpin;
    String strdoctype, strprofileimage,str_user_type, str_distance, str_area, str_qulification, str_username, str_lanknown, Schoolnamelist, schoolidlist, yearidlist, studentidlist, namelist, isadminlist, isparentlist, isteacherlist, classlist, sectionlist, category, gender, mode, service;
    UserInfo userInfo;
    Snackbar snackbar;
    RelativeLayout relativelayout,rellay1,rellay2;
    String str_mobileno, str_dob, str_exp, str_gender, strflag, str_qual, str_enq, str_idproofname, strIdimage, token, strusername, stremail, strpassword, strclassteach, strparentid, str_coin;
    String str_latitude = "", str_longitude = "";
    ImageView menu_name;
    String str_classteach;
    int str_user_id;
    int compid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        // Must run before the click listener below is attached, because setGui is where login_bn
        // is looked up; attaching first would hit a null login_bn.
        setGui();
        // A failure to fetch the messaging token is only logged and leaves token null, so the
        // screen still opens.
        try {

            token = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            Log.e("token_throwes_exception", String.valueOf(e));

        }

        login_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoginData();
            }
        });
    }

    public void setGui() {
        userInfo=new UserInfo(this);
        button_back=(ImageButton)findViewById(R.id.button_back);
        txtRegister = (TextView) findViewById(R.id.txtRegister);
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(ResetPassword.this, Register_new1_1.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from registration
                // does not come back here; the forgot-password link below does the same.
                finish();
            }
        });
        // The password field is R.id.textpassword, while the phone field is the R.id.username
        // view.
        mpin = (EditText) findViewById(R.id.textpassword);
        phone_no = (EditText) findViewById(R.id.username);
        login_bn = (TextView) findViewById(R.id.signin_bn_tv);
        txtforgotpass = (TextView) findViewById(R.id.text_forgot_password);
        txtforgotpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(ResetPassword.this,ForgotPassword.class);
                // Whatever is typed in the phone field, including nothing, is passed on under the
                // extra key mno.
                intent.putExtra("mno",phone_no.getText().toString());
                Log.d("mobileno", phone_no.getText().toString());
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Only the new password is checked: an empty field shows a snackbar and sends nothing, while
     * any other text, even spaces, goes to the server.
     */
    private void LoginData() {

        String str_phone_no = phone_no.getText().toString();
        String str_mpin = mpin.getText().toString();

        if(mpin.getText().toString().equals("")){
            showMsgSnack("Enter your password");
        } else {


            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            HashMap mUrlParams = new HashMap();

            // compid and userid come from the stored UserInfo session, not from the form, so the
            // reset targets the logged-in account; the new password travels under the key
            // nepassword.
            mUrlParams.put("compid", String.valueOf(userInfo.getcompid()));
            mUrlParams.put("userid", userInfo.UserId());
            mUrlParams.put("nepassword", String.valueOf(str_mpin));
            Web_Json login = new Web_Json(this, new RequestCallbacks() {
                @Override
                public void success(String response) {

                    parseLogin(response);
                }
            }, mUrlParams);
            // The endpoint is Erp_path with the resetpassword path appended; the callback's
            // success hands the raw body to parseLogin.
            String URL = Base_url_service.Erp_path + Base_url_service.resetpassword;
            login.execute(URL);
        }

    }


    /**
     * True only for exactly 10 characters; the characters themselves are not checked.
     */
    private boolean ismobilecheck(String s) {

        return s.length()==10;
    }

    /**
     * Counts the characters of the int's decimal form, so 1234 passes, 0123 arrives as 123 and
     * fails, and -123 passes because the minus sign counts.
     */
    private boolean ismpincheck(int mpin) {
        String mobileno = String.valueOf(mpin).trim();
        return mobileno.length()==4;
    }


    /**
     * A null response is ignored and the user sees nothing.
     */
    private void parseLogin(String response) {

        if (response != null) {
            String message = "";
            String result = "";
            String str_errors = "";
            try {

                // The body must be a JSON array of objects holding error, message and result; text
                // that is not an array lands in the JSONException handler with its generic dialog.
                JSONArray jsonArray = new JSONArray(response);

                // Each object overwrites the three strings, so the last object decides the
                // outcome; a missing key is printed by the inner catch and leaves whatever was
                // read before it.
                for (int i = 0; i < jsonArray.length(); i++) {


                    try {
                        JSONObject object = jsonArray.getJSONObject(i);
                        str_errors = object.getString("error");

                        if (str_errors.contains("true")) {

                            message = object.getString("message");
                            result = object.getString("result");

                        } else {

                            message = object.getString("message");
                            result = object.getString("result");
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                // The flag is matched with contains, so any value holding true counts as failure.
                // An empty array leaves str_errors empty and takes the success branch with a blank
                // toast.
                if (str_errors.contains("true")) {
                    new AlertDialog.Builder(this).setTitle(message).setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {

                    Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                    // On success the session is cleared and marked Logout before Login_new1 opens,
                    // and finish drops this screen so Back cannot return to it.
                    userInfo.clearAll();
                    userInfo.setLogoutstate("Logout");
                    Intent intent=new Intent(this, Login_new1.class);
                    startActivity(intent);
                    finish();
                }


            } catch (JSONException e) {

                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) { }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();

            }

        }


    }






    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Apps", Toast.LENGTH_SHORT).show();

        // The Handler resets the flag after 2000 ms, so presses further apart than that each just
        // show the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    public void AppExit() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity();
        super.finish();


    }
    public void showMsgSnack(String msg) {
        snackbar = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }




}

/*
 * Signs a user in. onCreate fetches a Firebase instance token, and the sign-in button sends the
 * user id, password and that token to the loginnew endpoint through Web_Json. parseLogin reads the
 * JSON array reply: on success it copies the name, ids, company, branch, year and account code
 * into UserInfo, marks the state "LogIn" and opens Dashboard; on error it shows an alert with the
 * server's message and result. Two text links open registration or ForgotPassword, and the back
 * key needs two presses within two seconds to exit.
 */
package com.welvodex.reroyal.loginsection;

import android.app.ActivityOptions;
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
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login_new1 extends AppCompatActivity {
    TextView login_bn, txtforgotpass;
    UserInfo userInfo;

    EditText mpin,phone_no,username;

    String strusername,strdoctype, strpassword, stremail,strflag,namelist,category,gender,service,mode,token;
    String str_user_type, str_username, str_mobileno, str_classteach,strclassteach,strprofileimage,strIdimage;
    String str_qulification, str_gender, str_dob, str_distance,str_enq,str_idproofname,str_lanknown;
    String  str_area,str_aboutme, str_coin, str_exp, str_qual;
    String str_latitude="", str_longitude="";

    int compid,str_user_id, str_accountcode;
    int ALL_PERMISSIONS = 101;
    boolean doubleBackToExitPressedOnce = false;
    ImageButton button_back;
    TextView  activity_name, help_text,txtRegister,txtRegisternew;

    String strparentid,classlist,sectionlist,schoolidlist,yearidlist,studentidlist;
    String isadminlist,isparentlist,isteacherlist,Schoolnamelist;
    Snackbar snackbar;

    ImageView menu_name;
    RelativeLayout relativelayout, rellay1, rellay2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new1);

         setGui();

        // If the call throws, token stays null, and that null is what LoginData puts into the
        // request map.
        try {
            token = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            Log.e("token_throwes_exception", String.valueOf(e));
        }

        // setGui must run first, because it is what finds login_bn.
        login_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginData();
            }
        });

    }

    public void setGui() {
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txtRegister = (TextView) findViewById(R.id.txtRegister);
        // Finishes this screen after starting registration, so backing out of registration does
        // not return here.
        txtRegister.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i=new Intent(Login_new1.this, Register_new1_1.class);
                startActivity(i);
                finish();
            }
        });

        mpin =findViewById(R.id.textpassword);
        phone_no = (EditText) findViewById(R.id.username);
        login_bn = (TextView) findViewById(R.id.signin_bn_tv);
        txtforgotpass=findViewById(R.id.text_forgot_password);
        // Passes the current username text as the "mno" extra, whether it is a phone number or a
        // user id; ForgotPassword puts it into its own field, and this screen is finished.
        txtforgotpass.setOnClickListener(new View.OnClickListener() {

                         public void onClick(View v) {
                            Intent i=new Intent(Login_new1.this, ForgotPassword.class);
                            i.putExtra("mno",phone_no.getText().toString());
                            Log.d("mobileno",phone_no.getText().toString());
                            startActivity(i);
                            finish();
                        }
                    });
    }

    private void LoginData() {
        String mobileno="",password="";
        mobileno = phone_no.getText().toString();
        password=mpin.getText().toString();
            // Only emptiness is checked here, since the field also accepts a user id; no length
            // rule applies.
            if (phone_no.getText().toString().equals("")) {
                showMsgSnack("Please provide Mobile Number or UserId");
            }
            else  if (mpin.getText().toString().equals("")) {
                showMsgSnack("Enter your password");
            }


        else {

                String imeino = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // The typed id is stored as the mobile number before the server replies, so it is
                // kept even when the login fails.
                userInfo.setmobileno(mobileno);


                HashMap<String, String> map = new HashMap<>();
                map.put("userid", mobileno);
                map.put("Password",String.valueOf(password));
                map.put("token",token);


                new Web_Json(Login_new1.this, new RequestCallbacks() {

                    @Override
                    public void success(String response) {
                        parseLogin(response);
                    }
                }, map).execute(Base_url_service.Erp_path + Base_url_service.loginnew);
            }
        }



    /**
     * True only for exactly 10 characters.
     */
    private boolean ismobilecheck(String mobile) {
        if (mobile.length() == 10) {
            return true;
        }
        return false;
    }

    /**
     * Converts the int to text, so leading zeros are lost: 1234 passes, but 0123 is the int 123,
     * three digits, and fails; -123 becomes "-123", four characters, and passes.
     */
    private boolean ismpincheck(int mpin) {
        if (String.valueOf(mpin).trim().length() == 4) {
            return true;
        }
        return false;
    }

    /**
     * A null response returns without any message.
     */
    private void parseLogin(String response) {
        if (response != null) {
            try {
                JSONArray jarray = new JSONArray(response);
                String error = "",message = "",result = "";

                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jobject;
                    // Each element overwrites error, message and result; for an element whose
                    // error is not "true", the getString and getInt reads throw when a key is
                    // absent.
                    try {
                        jobject = jarray.getJSONObject(i);
                        error = jobject.getString("error");
                        if (error.contains("true")) {
                            message = jobject.getString("message");
                            result = jobject.getString("result");
                        }
                        else {
                            message = jobject.getString("message");
                            result = jobject.getString("result");
                            String usertype = jobject.getString("usertype");
                            strusername = jobject.optString("name");
                            str_mobileno = jobject.optString("username");
                            compid = jobject.getInt("compid");
                            str_user_id = jobject.getInt("userid");
                            str_accountcode = jobject.getInt("accountcode");
                            yearidlist = jobject.getString("yearid");


                            // The UserInfo writes run in order, so a missing BranchId throws after
                            // the type, names, ids and compid are saved but before the login
                            // state, account code and year; the exception is only printed.
                            userInfo.setuserType(usertype);
                            userInfo.setUsernmae(strusername);
                            userInfo.Username(strusername);
                            userInfo.EmpId(str_user_id);
                            userInfo.UserId(String.valueOf(str_user_id));
                            userInfo.setCompid(compid);
                            userInfo.setbranchid(jobject.getInt("BranchId"));
                            userInfo.setLogoutstate("LogIn");

                            userInfo.setaccountcode(str_accountcode);
                            userInfo.YearId(yearidlist);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The last element's error value decides the outcome; any text containing "true"
                // opens an alert with message as the title and result as the body, and OK only
                // dismisses it.
                if (error.contains("true")) {
                    new AlertDialog.Builder(this)
                    .setTitle(message)
                    .setMessage(result)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    // This branch also runs when the array is empty, or when no element could be
                    // read, because error then stays an empty string.
                    userInfo.setLogoutstate("LogIn");

                    String user=userInfo.getuserType();

                    Intent mIntent = new Intent(Login_new1.this, Dashboard.class);
                    // Starts Dashboard with the custom enter and exit animations; this activity is
                    // not finished, so it stays below Dashboard.
                    startActivity(mIntent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle());
                }
            } catch (JSONException e) {
                // Shown when the reply cannot be parsed as a JSON array.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * The first press shows a toast and sets the flag, which a new Handler clears 2000 ms later; a
     * second press within that time calls super and AppExit.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Apps", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }

    /**
     * Anchored to the content root, and the field always holds the most recent snackbar.
     */
    public void showMsgSnack(String text) {
        snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}

/*
 * Lets a user ask for a password reset by mobile number. The number arrives prefilled from the
 * launching intent, and the reset button checks it before posting the company id and the number to
 * the ForgotPassword endpoint through Web_Json. The reply string goes to parseLogin, which reads a
 * JSON array and either shows the server's message or, on "Success", starts Login_new1 in a new
 * task. The back key needs two presses within two seconds before the app's activities are closed.
 */
package com.welvodex.reroyal.loginsection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    EditText phone_no;
    ImageButton button_back;
    LinearLayout linearlayout;
    Button bt_login;
    TextView layout_loginText;

    LinearLayout layout_otp;

    UserInfo userInfo;

    String token;
    Snackbar snackbar;


    TextView txtRegister, txtforgotpass,txt_forgot,txtRegisternew,login_bn,activity_name,help_text;

    TextInputLayout textInputPassword;
    EditText username,mpin,pass_et,email_et;

    int compid;
    String strparentid,classlist,sectionlist,schoolidlist,yearidlist,studentidlist,str_branchid;
    String isadminlist,isparentlist,isteacherlist,Schoolnamelist;
    String strusername, strpassword,stremail,strflag, namelist;
    String str_mobileno,str_qualification,str_username, str_pass,str_compid,str_user_type,str_email,str_reason,str_address;

    String str_fathername;
    int str_coinamt,str_mid;
    int str_user_id, str_accountcode;
    boolean doubleBackToExitPressedOnce = false;
    Handler handler;
    Runnable runnable;
    ImageView menu_name;
    RelativeLayout rellay1, rellay2,relativelayout;

    /**
     * The Handler is created in the constructor so setGui can post to it; the runnable it posts
     * has an empty body.
     */
    public ForgotPassword() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        setGui();
        Intent in = getIntent();
      // Login_new1 supplies "mno" from its username field; if the extra is absent the value is
      // null, and setText shows that as an empty field.
      String mno=  in.getStringExtra("mno");
        phone_no.setText(mno);
    }

    public void setGui() {
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        phone_no = (EditText) findViewById(R.id.editTextMobile);
        bt_login = (Button) findViewById(R.id.etotp);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        SpannableString content = new SpannableString("Forgot Password");
        content.setSpan(new UnderlineSpan(), 1, 15, 0);
        handler.postDelayed(runnable, 2000);
        layout_loginText=findViewById(R.id.layout_loginText);

              // Starts registration and finishes this screen, so backing out of registration does
              // not return here.
              layout_loginText.setOnClickListener(new View.OnClickListener() {

                   public void onClick(View v) {
                       Intent i=new Intent(ForgotPassword.this, Register_new1_1.class);
                       startActivity(i);
                       finish();                    }
               });

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotpass();
            }
        });
       


    }


    /**
     * Only empty input and input shorter than 10 characters are rejected, both with the same
     * message; 10 or more characters, for example 12 digits, are sent unchanged.
     */
    private void forgotpass() {
        String mobileno = phone_no.getText().toString();
        if(phone_no.getText().toString().equals(""))
        {
            showMsgSnack("Please provide 10 digit Mobile Number");
        }

        else  if (!phone_no.getText().toString().equals("")  && phone_no.getText().toString().length()<10) {
            showMsgSnack("Please provide 10 digit Mobile Number");
        }
        else {
            String imeino = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The number is saved to UserInfo before the request is sent, so it stays stored even
            // if the server rejects it.
            userInfo.setmobileno(mobileno);


            HashMap<String, String> map = new HashMap<>();
            // compid is read from UserInfo, which Login_new1 fills from its login reply.
            map.put("compid", String.valueOf(userInfo.getCompid()));
            map.put("Mobileno",phone_no.getText().toString());

            // Only the success callback is implemented, and it passes the raw reply string
            // straight to parseLogin.
            new Web_Json(ForgotPassword.this, new RequestCallbacks() {

                @Override
                public void success(String response) {
                    parseLogin(response);
                }
            }, map).execute(Base_url_service.Erp_path + Base_url_service.ForgotPassword);
        }
    }

    /**
     * True only for exactly 10 characters: "0123456789" passes, while "01234" and "01234567890"
     * fail.
     */
    private boolean ismobilecheck(String mobile) {
        if (mobile.length() == 10) {
            return true;
        }
        return false;
    }

    /**
     * Returns false once the trimmed text is longer than 8 characters: " 1234 " gives true and
     * "123456789" gives false; a null argument becomes the text "null", 4 characters long, so it
     * gives true.
     */
    private boolean ismpincheck(String mpin) {
        if (String.valueOf(mpin).trim().length() > 8) {
            return false;
        }
        return true;
    }

    /**
     * A null response is ignored and no message is shown.
     */
    private void parseLogin(String response) {
        if (response != null) {
            try {
                JSONArray jarray = new JSONArray(response);
                String error = "", result = "", message = "";

                // Each element overwrites error, message and result, so the last element decides
                // the outcome; if an element lacks a key, the stack trace is printed and the
                // fields read before that key keep their new values.
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jobject;
                    try {
                        jobject = jarray.getJSONObject(i);
                        error = jobject.getString("error");
                        message = jobject.getString("message");
                        result = jobject.getString("result");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // contains is used here, so any error text that includes "true" counts as a
                // failure and the message value is shown.
                if (error.contains("true")) {
                    showMsgSnack(message);
                }

                  else if (result.equalsIgnoreCase("Invalid Mobile or Password...")) {
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                }

                else if (result.equalsIgnoreCase("Success")) {
                    Toast.makeText(this,"" + message, Toast.LENGTH_SHORT).show();
                    Intent mainIntent = new Intent(ForgotPassword.this, Login_new1.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // setFlags replaces the two flags added just before, so the intent carries
                    // only FLAG_ACTIVITY_NEW_TASK; this activity is not finished here.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                }
            } catch (JSONException e) {
                // Reached when the reply is not a JSON array; the snackbar is anchored to
                // linearlayout and recoloured through its snackbar_text view.
                Snackbar snackbar = Snackbar
                        .make(linearlayout, "Somthing went wrong, please try again later", Snackbar.LENGTH_SHORT);
                // Changing message background and text color
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));

                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.white_textcolor));
                snackbar.show();
                e.printStackTrace();
            }
        }
    }

    /**
     * The first press sets doubleBackToExitPressedOnce and shows a toast, and a new Handler clears
     * the flag after 2000 ms; only a second press inside that window calls super and then AppExit.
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

    public void showMsgSnack(String text) {
        snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}

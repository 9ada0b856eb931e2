/*
 * Shows, checks and saves a user's parent details against a remote service. On creation the views
 * are bound, then loaddata posts the company and user ids, and parseload copies the five returned
 * values into UserInfo and from there into the edit boxes. The save button checks the boxes in a
 * fixed order; once all pass, updatedata posts them with the same ids. parsecustomer then stores
 * the echoed values, shows the server message and closes the screen. UserInfo is the shared store
 * between the two requests, so the boxes are filled from what it holds rather than straight from
 * the response.
 */
package com.welvodex.reroyal.successneetiprofile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentDetails extends AppCompatActivity
{

    /**
     * Bound in setGui; their text is the payload that updatedata sends and the target that
     * parseload fills.
     */
    private EditText fathermname,fatheroccupdate,etmothername,motheroccupdate,parenteditmobile;
    /**
     * Created in setGui; supplies the ids sent with both requests and holds the parent values that
     * parseload and parsecustomer write.
     */
    UserInfo userInfo;
    /**
     * Anchor view for the validation snackbars shown by the save button.
     */
    LinearLayout linearlayout;
    Button btn;
    TextView activity_name, user_name_ac;
    ImageButton button_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_parent);

        // setGui must run first: loaddata reads userInfo, its response writes into the edit boxes,
        // and the listener below needs btn, so any earlier call would hit null fields.
        setGui();
        loaddata();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and only the first failing box gets a snackbar. For
                // example, with father name filled and father occupation empty, only "Please Enter
                // Father Occupation" appears. A box holding only spaces is not equal to "" and
                // passes.
                if (fathermname.getText().toString().equals(""))
                {
                    final Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Father Name", Snackbar.LENGTH_SHORT);
                    View sbView=snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);

                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();
                }
                else if (fatheroccupdate.getText().toString().equals(""))
                {
                    final Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Father Occupation", Snackbar.LENGTH_SHORT);
                    View sbView=snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }
                else if (etmothername.getText().toString().equals(""))
                {
                    final Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Mother Name", Snackbar.LENGTH_SHORT);
                    View sbView=snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }
                else if (motheroccupdate.getText().toString().equals(""))
                {
                    final Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Mother Occupation", Snackbar.LENGTH_SHORT);
                    View sbView=snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }
                else if (parenteditmobile.getText().toString().equals(""))
                {
                    final Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
                    View sbView=snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }
                else if (parenteditmobile.getText().toString().length()<10)
                {
                    final Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
                    View sbView=snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }

                else
                {
                    // Reached only when all five boxes are non-empty and the mobile has at least
                    // ten characters.
                    updatedata();
                }
    }
});
        button_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
//load parent details

    public void loaddata()
    {
        // Both ids go as strings; concatenating with "" turns whatever getCompid returns into a
        // String for the map.
        HashMap<String, String> nameValuePair = new HashMap<String, String>();
        nameValuePair.put("compid", ""+userInfo.getCompid());
        nameValuePair.put("userid", userInfo.UserId());
        new Web_Json(ParentDetails.this, new RequestCallbacks() {
            @Override
            public void success(String responseString) {
                try {

                    // Any exception that escapes parseload is caught here and dropped, so a failed
                    // load leaves the boxes as they were.
                    parseload(responseString);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, nameValuePair).execute(Base_url_service.Success_Neet + Base_url_service.w_updateload);

    }
    private void parseload(String responseString)
    {
        // A null response is ignored and the user sees no message.
        if (responseString != null)
        {
            try {

                // The response must be a JSON array of objects; anything else, such as a single
                // object or plain text, throws JSONException and leads to the alert below.
                JSONArray jsonArray = new JSONArray(responseString);
                for (int i=0; i<jsonArray.length(); i++)
                {
                    try
                    {
                        JSONObject object = jsonArray.getJSONObject(i);

                        String error = object.getString("error");
                        // This is a substring test, so any error value containing "true" takes
                        // this branch, which reads message and result and changes nothing stored.
                        if (error.contains("true"))
                        {
                            String message = object.getString("message");
                            String result = object.getString("result");
                        }
                        else
                        {
                            // getString throws if any of these seven keys is missing; the inner
                            // catch then skips the remaining saves for this element.
                            String message = object.getString("message");
                            String result = object.getString("result");
                            String fathername = object.getString("fathername");
                            String fatheroccupation = object.getString("fatheroccupation");
                            String mothername = object.getString("mothername");
                            String motheroccupation = object.getString("motheroccupation");
                            String parentmobile = object.getString("parentmobile");

                            // Values go into UserInfo first and the boxes are filled from it
                            // below, so the stored copy and the form stay in step.
                            userInfo.setfathername(fathername);
                            userInfo.setmothername(mothername);
                            userInfo.setfatheroccupation(fatheroccupation);
                            userInfo.setmotheroccupation(motheroccupation);
                            userInfo.setparentmobile(parentmobile);
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Runs after every element, including an error element or one that threw, so
                    // the boxes show whatever UserInfo last held. With several elements the last
                    // one's values win, and an empty array leaves the boxes untouched.
                    fathermname.setText(userInfo.getfathername());
                    fatheroccupdate.setText(userInfo.getfatheroccupation());
                    etmothername.setText(userInfo.getmothername());
                    motheroccupdate.setText(userInfo.getmotheroccupation());
                    parenteditmobile.setText(userInfo.getparentmobile());
                }
            }
            catch (JSONException e)
            {
                // Shown when the response is not a JSON array; OK only dismisses the dialog and
                // the user stays on the form.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    public void  setGui()
    {
        // Created before the views are read because user_name_ac is filled from it right away.
        userInfo = new UserInfo(this);

        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Parents Details");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        linearlayout=findViewById(R.id.linearlayout);
        btn=findViewById(R.id.updateparentdetails);

        // Field names and layout ids differ; for example, fathermname binds to fathereditupdate
        // and etmothername binds to mothernameupdate.
        fathermname  =findViewById(R.id.fathereditupdate);
        fatheroccupdate =findViewById(R.id.fatheroccupation);
        etmothername =findViewById(R.id.mothernameupdate);
        motheroccupdate =findViewById(R.id.motheroccupation);
        parenteditmobile =findViewById(R.id.parenteditmobile);

    }

    //update parent details
    public void updatedata()
    {
        // Sends the same ids as loaddata plus the five box values exactly as typed, untrimmed; the
        // keys match those that parseload and parsecustomer read back.
        HashMap<String, String> nameValuePair = new HashMap<String, String>();
        nameValuePair.put("compid", ""+userInfo.getCompid());
        nameValuePair.put("userid", userInfo.UserId());
        nameValuePair.put("fathername",  fathermname.getText().toString());
        nameValuePair.put("fatheroccupation", fatheroccupdate.getText().toString());
        nameValuePair.put("mothername", etmothername.getText().toString());
        nameValuePair.put("motheroccupation", motheroccupdate.getText().toString());
        nameValuePair.put("parentmobile", parenteditmobile.getText().toString());
        new Web_Json(ParentDetails.this, new RequestCallbacks() {
            @Override
            public void success(String responseString) {
                try {

                    // As in loaddata, any exception from parsing is caught here and dropped.
                    parsecustomer(responseString);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, nameValuePair).execute(Base_url_service.Success_Neet + Base_url_service.updateParentdetails);

    }
    private void parsecustomer(String responseString)
    {
        if (responseString != null)
        {
            try {

                JSONArray jsonArray = new JSONArray(responseString);
                for (int i=0; i<jsonArray.length(); i++)
                {
                    try
                    {
                        JSONObject object = jsonArray.getJSONObject(i);

                        String error = object.getString("error");
                        // On an error element nothing is shown and the screen stays open, so the
                        // user can still edit and resubmit.
                        if (error.contains("true"))
                        {
                            String message = object.getString("message");
                            String result = object.getString("result");
                        }
                        else
                        {
                            // The service is expected to echo the saved values; if any key is
                            // missing, the exception skips the save, the toast and finish for this
                            // element.
                            String message = object.getString("message");
                            String result = object.getString("result");
                            String fathername = object.getString("fathername");
                            String fatheroccupation = object.getString("fatheroccupation");
                            String mothername = object.getString("mothername");
                            String motheroccupation = object.getString("motheroccupation");
                            String parentmobile = object.getString("parentmobile");

                            userInfo.setfathername(fathername);
                            userInfo.setmothername(mothername);
                            userInfo.setfatheroccupation(fatheroccupation);
                            userInfo.setmotheroccupation(motheroccupation);
                            userInfo.setparentmobile(parentmobile);
                            // The toast shows the service's own message; finish is then called,
                            // but the loop still goes on through any remaining elements.
                            Toast.makeText(ParentDetails.this, ""+message, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (JSONException e)
            {
                // Unlike the load alert, pressing OK here closes the screen.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }
}

/*
 * Displays the terms and privacy entries by posting a fixed user and company id to the terms web
 * service. It parses the JSON array reply into TermsModel rows and shows them in a single-column
 * list through TermsconditionAdapter. onCreate calls setGui before creating termsModelList and
 * loading, because parseterms fills that list and then attaches a fresh adapter to
 * list_menu_items. Both the back arrow and the back key simply close the screen.
 */
package com.welvodex.reroyal.terms_condition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.education.CartListAdapter;
import com.welvodex.reroyal.education.Item;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermsAndCondition extends AppCompatActivity {

    TextView activity_name,user_name_ac;
    ImageButton button_back;
    UserInfo userInfo;
    LinearLayout lay_personal;
    FrameLayout coordinatorLayout;
    RecyclerView recyclerView;
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_item_name_list;
    ArrayList<String> menu_id_list;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter recyclerViewadapter;
    String strType;
    private CartListAdapter mAdapter;
    LinearLayout emptyview,lay_parent;
    private List<Item> cartList;
    private RecyclerView list_menu_items;

    TermsModel termsModel;
    /**
     * Shared by reference with the adapter built in parseterms, so the rows added there are what
     * the list displays.
     */
    List<TermsModel> termsModelList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_terms);
        setGui();
        // Must be created before loadquerylist so the reply has a list to clear and fill.
        termsModelList=new ArrayList<>();
        termsModelList.clear();
        loadquerylist();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen directly, without going through onBackPressed.
                finish();
            }
        });
    }

    public void setGui() {

        userInfo = new UserInfo(this);
        activity_name=findViewById(R.id.activity_name);
        activity_name.setText("Privacy And Terms");
        user_name_ac=findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back=findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = findViewById(R.id.linearlayout);

        emptyview=findViewById(R.id.empty_view);
        list_menu_items = findViewById(R.id.list_menu_items);
        list_menu_items.setHasFixedSize(true);
        // A span count of 1 turns the grid into a single vertical column of rows.
        list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
    }



    /**
     * Sends userid "0" and compid "21" to Base_url_service.Success_Neet joined with
     * w_TERMSANDCONDITION. On success, it passes the reply text straight to parseterms.
     */
    private void loadquerylist() {
        HashMap<String, String> postParam = new HashMap<String, String>();
        postParam.put("userid", "0");
        postParam.put("compid", "21");


        new Web_Json(TermsAndCondition.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseterms(response);

                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, postParam).execute(Base_url_service.Success_Neet + Base_url_service.w_TERMSANDCONDITION);
    }

    /**
     * Clears the list, then reads the reply as a JSON array. Elements whose "error" string
     * contains "true" add nothing. Any other element adds a row only when "message", "result",
     * "sn", "Servicetype" and "Description" are all present, because a missing key throws and that
     * element is skipped. For instance, an element with error "false", sn "2", Servicetype
     * "Refunds" and the other keys present becomes a row showing serial 2 and title Refunds.
     */
    private void parseterms(String studentList) {

        termsModelList.clear();
        if (studentList != null) {
            try {
                JSONArray jsonArray = new JSONArray(studentList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length", "length" + jsonArray.length());
                    JSONObject jsonObject = null;
                    Boolean isError = false;
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        // An element that is not an object, or lacks "error", throws here and is
                        // passed over by the continue.
                        isError = jsonObject.getString("error").contains("true");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                    try {
                        if (isError) {
                            jsonObject.getString("message");
                            jsonObject.getString("result");
                        } else {
                            jsonObject.getString("message");
                            jsonObject.getString("result");
                            termsModel = new TermsModel();

                            termsModel.setSrno(jsonObject.getString("sn"));
                            termsModel.setTitle(jsonObject.getString("Servicetype"));
                            termsModel.setDiscription(jsonObject.getString("Description"));
                            termsModelList.add(termsModel);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Only reached when the whole reply is not a JSON array. The dialog cannot be
                // cancelled, and tapping OK closes the activity.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
        // Runs even for a null reply, so the list is always attached, possibly with no rows.
        recyclerViewadapter = new TermsconditionAdapter(this, termsModelList);
        list_menu_items.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

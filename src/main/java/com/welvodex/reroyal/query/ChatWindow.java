package com.welvodex.reroyal.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The chat of one query (GalleryLinearQueryAdapter opens it): its messages, and a reply to the admin.
public class ChatWindow extends AppCompatActivity {

    TextView activity_name, user_name_ac, txtempty;
    ImageButton button_back;
    RecyclerView list_chat;
    EditText etmessage;
    Button bt_send;
    LinearLayout linearlayout;
    UserInfo userInfo;
    String strType, arrSenderid, error, msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_window);
        setGui();
        strType = getIntent().getStringExtra("strType");
        arrSenderid = getIntent().getStringExtra("arrSenderid");
        list_chat.setLayoutManager(new LinearLayoutManager(this));
        if ("1".equals(strType)) {
            txtempty.setVisibility(View.VISIBLE);
        } else {
            list_chat.setAdapter(new ChatWindowBaseAdapter(this,
                    (ArrayList<String>) getIntent().getSerializableExtra("senderid"),
                    (ArrayList<String>) getIntent().getSerializableExtra("chatdetails"),
                    (ArrayList<String>) getIntent().getSerializableExtra("entrydate"),
                    (ArrayList<String>) getIntent().getSerializableExtra("userid"),
                    (ArrayList<String>) getIntent().getSerializableExtra("usertype"),
                    (ArrayList<String>) getIntent().getSerializableExtra("imageData")));
        }
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etmessage.getText().toString().trim().equals("")) {
                    Snackbar.make(linearlayout, "Please Enter Message", Snackbar.LENGTH_SHORT).show();
                } else {
                    sendreply();
                }
            }
        });
    }

    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Query Chat");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        linearlayout = findViewById(R.id.linearlayout);
        list_chat = findViewById(R.id.list_chat);
        txtempty = findViewById(R.id.txtempty);
        etmessage = findViewById(R.id.EditText_message);
        bt_send = findViewById(R.id.bt_send);
    }

    private void sendreply() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", arrSenderid);
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());
        params.put("chatdetails", etmessage.getText().toString());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(result);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            error = jsonobject.getString("error");
                            msg = jsonobject.getString("message");
                            Toast.makeText(ChatWindow.this, "" + msg, Toast.LENGTH_SHORT).show();
                        }
                        if (error != null && error.contains("false")) {
                            loadchat();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.Success_Neet + Base_url_service.w_insertchat);
    }

    // Reloads the chat as GalleryLinearQueryAdapter opens it, so that the reply shows.
    private void loadchat() {
        final ArrayList<String> senderid = new ArrayList<>();
        final ArrayList<String> chatdetails = new ArrayList<>();
        final ArrayList<String> entrydate = new ArrayList<>();
        final ArrayList<String> user_id = new ArrayList<>();
        final ArrayList<String> usertype = new ArrayList<>();
        final ArrayList<String> imageData = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", arrSenderid);
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(result);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            error = jsonobject.getString("error");
                            if (!error.contains("true")) {
                                senderid.add(jsonobject.getString("id"));
                                entrydate.add(jsonobject.getString("entrydate"));
                                chatdetails.add(jsonobject.getString("chatdetails"));
                                user_id.add(jsonobject.getString("userid"));
                                usertype.add(jsonobject.getString("usertype"));
                                imageData.add(jsonobject.getString("replyphoto"));
                            }
                        }
                        Intent inew = new Intent(ChatWindow.this, ChatWindow.class);
                        inew.putExtra("strType", senderid.isEmpty() ? "1" : "0");
                        inew.putExtra("arrSenderid", arrSenderid);
                        inew.putExtra("senderid", senderid);
                        inew.putExtra("chatdetails", chatdetails);
                        inew.putExtra("entrydate", entrydate);
                        inew.putExtra("userid", user_id);
                        inew.putExtra("usertype", usertype);
                        inew.putExtra("imageData", imageData);
                        startActivity(inew);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, map).execute(Base_url_service.Success_Neet + Base_url_service.w_showchate);
    }
}

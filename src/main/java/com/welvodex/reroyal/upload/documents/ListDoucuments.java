package com.welvodex.reroyal.upload.documents;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.profile.ImageFilePath;
import com.welvodex.reroyal.upload.AddPhotos;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The uploaded documents (UploadFile and GalleryLinearDocAdapter open it with "strType" and the lists), and adding one.
public class ListDoucuments extends AppCompatActivity {
    TextView activity_name, user_name_ac;
    ImageButton button_back;
    RecyclerView list_menu_items;
    LinearLayout emptyview, linearlayout;
    EditText etdocname;
    Button bt_submitimagefile, bt_save;
    ImageView imageView;
    UserInfo userInfo;
    String strType, error, msg, filename;
    String uploadImage = "";
    private int PICK_FILE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_documents);
        setGui();
        strType = getIntent().getStringExtra("strType");
        list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
        if ("1".equals(strType)) {
            emptyview.setVisibility(View.VISIBLE);
        } else {
            list_menu_items.setAdapter(new GalleryLinearDocAdapter(this,
                    (ArrayList<String>) getIntent().getSerializableExtra("arraydocId"),
                    (ArrayList<String>) getIntent().getSerializableExtra("arraydocName"),
                    (ArrayList<String>) getIntent().getSerializableExtra("arraydocImages"),
                    (ArrayList<String>) getIntent().getSerializableExtra("arraydocdate"),
                    (ArrayList<String>) getIntent().getSerializableExtra("arrayimgfile")));
        }
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_submitimagefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "application/pdf"});
                startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_FILE_REQUEST);
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etdocname.getText().toString().trim().equals("")) {
                    Snackbar.make(linearlayout, "Please Enter Document Name", Snackbar.LENGTH_SHORT).show();
                } else if (uploadImage.equals("")) {
                    Snackbar.make(linearlayout, "Please Select File", Snackbar.LENGTH_SHORT).show();
                } else {
                    save();
                }
            }
        });
    }

    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Documents");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        linearlayout = findViewById(R.id.linearlayout);
        list_menu_items = findViewById(R.id.list_menu_items);
        emptyview = findViewById(R.id.empty_view);
        etdocname = findViewById(R.id.etdocname);
        bt_submitimagefile = findViewById(R.id.bt_file_image);
        bt_save = findViewById(R.id.bt_send);
        imageView = findViewById(R.id.imageView);
    }

    // A picked image or PDF: its bytes in Base64, as AddQuery sends a PDF.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = new File(ImageFilePath.getPath(this, data.getData()));
                byte[] bytes = new byte[(int) file.length()];
                InputStream is = new FileInputStream(file);
                int offset = 0, numRead;
                while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                    offset += numRead;
                }
                is.close();
                uploadImage = Base64.encodeToString(bytes, Base64.DEFAULT);
                filename = file.getName();
                bt_submitimagefile.setText(filename);
                imageView.setVisibility(View.VISIBLE);
                if (filename.toLowerCase().endsWith(".pdf")) {
                    imageView.setImageResource(R.drawable.pdf_file);
                } else {
                    imageView.setImageBitmap(AddPhotos.decodeSampled(file.getAbsolutePath()));
                }
            } catch (Exception e) {
                Toast.makeText(this, "Please move your file \n to Internal storage and retry", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void save() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userInfo.UserId());
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("documenttype", etdocname.getText().toString());
        params.put("filename", filename);
        params.put("document", uploadImage);
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String results) {
                if (results != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(results);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj2 = jsonArray.getJSONObject(i);
                            error = jsonObj2.getString("error");
                            msg = jsonObj2.getString("message");
                            Toast.makeText(ListDoucuments.this, "" + msg, Toast.LENGTH_SHORT).show();
                        }
                        if (error != null && error.contains("false")) {
                            loaddocument();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.Success_Neet + Base_url_service.w_Adddocument);
    }

    // Shows the list again, as GalleryLinearDocAdapter does after a delete.
    private void loaddocument() {
        final ArrayList<String> arraydocId = new ArrayList<>();
        final ArrayList<String> arraydocName = new ArrayList<>();
        final ArrayList<String> arraydocImage = new ArrayList<>();
        final ArrayList<String> arraydocdate = new ArrayList<>();
        final ArrayList<String> arrayimgfile = new ArrayList<>();
        HashMap<String, String> datares = new HashMap<>();
        datares.put("userid", userInfo.UserId());
        datares.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        JSONArray resultObjectArray = new JSONArray(response);
                        for (int index = 0; index < resultObjectArray.length(); index++) {
                            JSONObject objectNode = resultObjectArray.getJSONObject(index);
                            if (!objectNode.getString("error").contains("true")) {
                                arraydocId.add(objectNode.getString("sno"));
                                arraydocName.add(objectNode.getString("documenttype"));
                                arraydocImage.add(objectNode.getString("documentname"));
                                arraydocdate.add(objectNode.getString("documentdate"));
                                arrayimgfile.add(objectNode.getString("jpgdocument"));
                            }
                        }
                        Intent i = new Intent(ListDoucuments.this, ListDoucuments.class);
                        i.putExtra("arraydocId", arraydocId);
                        i.putExtra("arraydocName", arraydocName);
                        i.putExtra("arraydocImages", arraydocImage);
                        i.putExtra("arraydocdate", arraydocdate);
                        i.putExtra("arrayimgfile", arrayimgfile);
                        i.putExtra("strType", arraydocId.isEmpty() ? "1" : "0");
                        startActivity(i);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, datares).execute(Base_url_service.Success_Neet + Base_url_service.w_loaddocument);
    }
}

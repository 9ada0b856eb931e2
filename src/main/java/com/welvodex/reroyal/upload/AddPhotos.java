package com.welvodex.reroyal.upload;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.profile.ImageFilePath;
import com.welvodex.reroyal.profile.Profile;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Uploads one photo of a type (GalleryLinearAdapter opens it with "image_id", "image_name"), then shows the photos again.
public class AddPhotos extends AppCompatActivity {
    TextView activity_name, user_name_ac, txtimage_name;
    ImageButton button_back;
    Button bt_submitimagefile, bt_save;
    ImageView imageView;
    LinearLayout linearlayout;
    AlertDialog alertD;
    UserInfo userInfo;
    String image_id, image_name, imagefilename, mCurrentPhotoPath, error, msg;
    String uploadImage = "";
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addphotos);
        setGui();
        image_id = getIntent().getStringExtra("image_id");
        image_name = getIntent().getStringExtra("image_name");
        txtimage_name.setText(image_name);
        bt_submitimagefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomDilog();
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadphoto();
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadImage.equals("")) {
                    Snackbar.make(linearlayout, "Please Select Photo", Snackbar.LENGTH_SHORT).show();
                } else {
                    save();
                }
            }
        });
    }

    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Upload Photo");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        linearlayout = findViewById(R.id.linearlayout);
        txtimage_name = findViewById(R.id.imagename);
        imageView = findViewById(R.id.imageView);
        bt_submitimagefile = findViewById(R.id.bt_file_image);
        bt_save = findViewById(R.id.bt_send);
    }

    // The camera / gallery chooser of AddQuery, without its PDF choice.
    public void createCustomDilog() {
        View vieww = LayoutInflater.from(this).inflate(R.layout.fragment_chose_image, null);
        alertD = new AlertDialog.Builder(this).create();
        FrameLayout fl_camera = vieww.findViewById(R.id.fl_camera);
        FrameLayout fl_gallery = vieww.findViewById(R.id.fl_gallery);
        vieww.findViewById(R.id.f1_pdf).setVisibility(View.GONE);
        fl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                } else {
                    ActivityCompat.requestPermissions(AddPhotos.this, new String[]{Manifest.permission.CAMERA}, ALL_PERMISSIONS);
                }
                alertD.dismiss();
            }
        });
        fl_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST);
                } else {
                    ActivityCompat.requestPermissions(AddPhotos.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ALL_PERMISSIONS);
                }
                alertD.dismiss();
            }
        });
        alertD.setView(vieww);
        alertD.show();
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                File photoFile = File.createTempFile(image_name + "_JPEG_" + timeStamp + "_", ".jpg", storageDir);
                mCurrentPhotoPath = "file:" + photoFile.getAbsolutePath();
                Uri photoURI = FileProvider.getUriForFile(this, "com.welvodex.reroyal.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            File file = null;
            Bitmap bitmap = null;
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                Uri uri = Uri.parse(mCurrentPhotoPath);
                file = new File(uri.getPath());
                bitmap = Profile.crupAndScale(MediaStore.Images.Media.getBitmap(getContentResolver(), uri), 1500);
            }
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                file = new File(ImageFilePath.getPath(this, data.getData()));
                bitmap = decodeSampled(file.getAbsolutePath());
            }
            if (bitmap != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
                uploadImage = getStringImage(bitmap);
                imagefilename = file.getName();
                bt_submitimagefile.setText(imagefilename);
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e));
            Toast.makeText(this, "Please move your file \n to Internal storage and retry", Toast.LENGTH_LONG).show();
        }
    }

    // A picked picture, halved while both sides stay at least 1500 px, so that a large photo fits in memory.
    public static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= 1500 && options.outHeight / (options.inSampleSize * 2) >= 1500) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public void save() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());
        params.put("typeid", image_id);
        params.put("type", image_name);
        params.put("photo", uploadImage);
        params.put("filename", imagefilename);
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
                            Toast.makeText(AddPhotos.this, "" + msg, Toast.LENGTH_SHORT).show();
                        }
                        if (error != null && error.contains("false")) {
                            loadphoto();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.Success_Neet + Base_url_service.w_Uploadphoto);
    }

    // Shows the photos by type again, as UploadFile opens them.
    private void loadphoto() {
        final ArrayList<String> arryImages = new ArrayList<>();
        final ArrayList<String> arrayName = new ArrayList<>();
        final ArrayList<String> arrayId = new ArrayList<>();
        HashMap<String, String> prams = new HashMap<>();
        prams.put("compid", String.valueOf(userInfo.getCompid()));
        prams.put("userid", userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonObjectArry = new JSONArray(response);
                        for (int i = 0; i < jsonObjectArry.length(); i++) {
                            JSONObject aaData = jsonObjectArry.getJSONObject(i);
                            if (aaData.getString("error").contains("false")) {
                                arryImages.add(aaData.getString("photo"));
                                arrayName.add(aaData.getString("type"));
                                arrayId.add(aaData.getString("typeid"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (arryImages.size() > 0) {
                    Intent intent = new Intent(AddPhotos.this, UploadPhotos.class);
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                    intent.putExtra("arryImages", arryImages);
                    intent.putExtra("arrayName", arrayName);
                    intent.putExtra("arrayId", arrayId);
                    startActivity(intent, bndlanimation);
                }
                finish();
            }
        }, prams).execute(Base_url_service.Success_Neet + Base_url_service.w_Photoloaddetail);
    }
}

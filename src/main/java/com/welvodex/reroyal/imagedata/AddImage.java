/*
 * Lets a user take a photo with the camera, attach it to a task with a due date and an assignee,
 * post it to a web service, and then open the image list. onCreate wires the views, fetches the
 * assignee list into the spinner and sets the click handlers. The camera path runs
 * dispatchTakePictureIntent, createImageFile and onActivityResult, which crops, scales and
 * Base64-encodes the photo into uploadImage. The save button validates the form and calls save.
 * The save response goes through parsecustomer to loadtasklist, which fetches the image list and
 * starts ImageList. Shared fields carry state between these steps: mCurrentPhotoPath from capture
 * to result, and uploadImage, titleid and titlename into save.
 */
package com.welvodex.reroyal.imagedata;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.TaskList;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared between click handlers, activity callbacks and network callbacks, so
 * their values depend on which of those steps have already run.
 */
public class AddImage extends AppCompatActivity {
    TextView activity_name;
    ImageButton button_back;
    ScaleGestureDetector scaleGestureDetector;
    TextView user_name_ac,txtimage_name;
    EditText etname, etemailid,etreporingto,etaddress, etmobile,etid,ettask;
    String status;
    String msg,error,results;
    TextView etassigndate;
    Button bt_upload, bt_save,bt_add,bt_addimage,bt_submitpdffile,bt_submitimagefile;
    AlertDialog alertD;
    Spinner spstatus;
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * titlelist and titlelistid are appended to together in parseres_query, so index i of one
     * matches index i of the other; the spinner position is used to look up the id.
     */
    ArrayList<String> titlelist;
    ArrayList<String> titlelistid;
    ArrayList statuslist;
    ArrayList<SectionModal> add_title_list;
    /**
     * Set only by the spinner's selection listener, so they stay null until the spinner reports a
     * selection.
     */
    String titleid,titlename;
    Spinner sp_title;

    String image_name, image_id;
    /**
     * uploadImage starts empty and holds the Base64 JPEG once a photo has been taken; save sends
     * it as it stands, so a save without a photo posts an empty string.
     */
    String uploadImage = "",uploadpdfimage="";
    String imagefilename;
    UserInfo userInfo;
    File file;
    String filename,path;
    /**
     * Path of the file the camera writes to, kept with a "file:" prefix so that Uri.parse yields a
     * file URI; it survives activity recreation through onSaveInstanceState and onCreate.
     */
    String mCurrentPhotoPath;
    LinearLayout linearlayout;
    ImageView imageView;
    /**
     * Request codes for startActivityForResult; only REQUEST_CAMERA is checked in
     * onActivityResult.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    /**
     * Request code passed with the camera permission request.
     */
    int ALL_PERMISSIONS = 101;
    private Uri filePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addimage);
        // The camera app may stay in front long enough for this activity to be destroyed;
        // restoring the path here lets onActivityResult find the captured file after recreation.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        // setGui must run before title, because title reads userInfo, which setGui creates, and
        // its response handler fills sp_title.
        setGui();
        title();

        titlelist = new ArrayList<>();
        titlelist.clear();

        titlelistid = new ArrayList<>();
        titlelistid.clear();

        add_title_list = new ArrayList<>();
        add_title_list.clear();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button does not just finish; it reloads the image list from the server
                // and opens ImageList.
                loadtasklist();

            }
        });
        etassigndate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each click starts the dialog from today's date, because the stored mYear, mMonth
                // and mDay are overwritten here before they are used.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddImage.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Months from the picker are zero-based and Calendar.set expects
                                // the same, so month index 2 is formatted as "03"; this yyyy-MM-dd
                                // text is what save sends as Duedate.
                                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                Calendar newDate = Calendar.getInstance();
                                newDate.set(year, monthOfYear, dayOfMonth);

                                String formattedDate2 = myFormat.format(newDate.getTime());

                                etassigndate.setText(formattedDate2);
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        bt_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked on each tap: when it is granted the capture intent starts,
                // otherwise the permission is requested and nothing else happens on this tap.
                if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // An IOException from capture setup is swallowed, and the tap does
                        // nothing.
                        dispatchTakePictureIntent();
                    } catch (IOException e) {
                        return;
                    }


                } else {
                    ask_permisons();
                }
            }

        });

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Task = ettask.getText().toString();
                String AssignDate = etassigndate.getText().toString();
                // The checks run in order and only the first failure is shown: an empty task, then
                // an empty due date, then no assignee or the placeholder "--Select--" still
                // selected.
                if (isnamecheck(Task) == false) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please enter Task", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if(etassigndate.getText().toString().equals("")){
                    Snackbar snackbar = Snackbar.make(linearlayout , "Please Enter Due Date", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else if (sp_title.getSelectedItem() == null || sp_title.getSelectedItem().toString().trim().equals("--Select--")) {
                    Snackbar snackbar = Snackbar.make(linearlayout,"Please Select Assign person", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else {
                    save();
                }
            }

        });



    }

    /**
     * Asks only for CAMERA; the answer comes back with request code ALL_PERMISSIONS.
     */
    private void ask_permisons() {
        Log.e("permission_ask", "check");
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                ALL_PERMISSIONS);
    }


    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider turns the file into a content URI that the camera app may write to;
                // the authority string has to match the provider declared for the app.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.welvodex.reroyal.provider",
                        photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The photo is written to photoFile rather than returned in the intent, so
                // onActivityResult reads it back through mCurrentPhotoPath.
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);

            }
        }
    }


    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "Acme Co_" + "JPEG_" + timeStamp + "_";
        // Photos go to the shared DCIM/Camera folder. createTempFile adds a random part between
        // the prefix and the suffix, so each capture gets a new name, and it throws IOException if
        // the file cannot be created.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be read in onActivityResult
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();

        return image;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the path outlives activity recreation while the camera app is in front.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only successful camera results are handled; a cancelled capture leaves the previous
         // image and uploadImage unchanged.
         if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {

            // Uri.parse followed by getPath strips the "file:" scheme and gives back the plain
            // absolute path for the File.
            Uri iri = Uri.parse(mCurrentPhotoPath);
            file = new File(iri.getPath());
            try {
                imageView.setVisibility(View.VISIBLE);

                InputStream ims = new FileInputStream(file);
                // The bitmap is read through the content resolver from the file URI, then cropped
                // and scaled to 1500 by 1500 before it is displayed and encoded.
                Bitmap scaledBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), iri);
                Bitmap bitmapimage = crupAndScale(scaledBitmap, 1500);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmapimage);
                // The encoded text is what save posts as "image"; the file name and path are only
                // shown and logged.
                uploadImage = getStringImage(bitmapimage);
               filename = file.getName();
               path = file.getAbsolutePath();
               txtimage_name.setText(filename);
               Log.e("file name===", filename);
               Log.e("file path===", path);
            } catch (FileNotFoundException e) {
                // If the file is missing, the method returns before the media scan.
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Tells the media scanner about the new file so gallery apps can list it; the
            // completion callback ignores its result.
            MediaScannerConnection.scanFile(this,
                    new String[]{iri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }


    }


    // Crops the bitmap to a centred square and scales it to scale x scale pixels
    public static Bitmap crupAndScale(Bitmap source, int scale) {
        // factor is the shorter side and longer the longer one, and the offset is applied only
        // along the longer axis to centre the square. For a bitmap 4000 wide and 3000 high, factor
        // is 3000, x is (4000 - 3000) / 2 = 500 and y is 0, so a 3000 square at (500, 0) is cut
        // out. A square source gets offsets of 0 on both axes.
        int factor = source.getHeight() <= source.getWidth() ? source.getHeight() : source.getWidth();
        int longer = source.getHeight() >= source.getWidth() ? source.getHeight() : source.getWidth();
        int x = source.getHeight() >= source.getWidth() ? 0 : (longer - factor) / 2;
        int y = source.getHeight() <= source.getWidth() ? 0 : (longer - factor) / 2;
        source = Bitmap.createBitmap(source, x, y, factor, factor);
        // The final false turns off filtering, so scaling samples pixels without smoothing. The
        // output is always scale by scale whatever the input size, so a photo smaller than that is
        // enlarged.
        source = Bitmap.createScaledBitmap(source, scale, scale, false);
        return source;
    }

    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality, and Base64.DEFAULT wraps the output with line
        // breaks; the encoded string is about a third larger than the bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    public void setGui() {
        // UserInfo supplies the user name shown here and the company, branch and user ids that the
        // requests send.
        userInfo = new UserInfo(AddImage.this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Add Image");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        // bt_send in the layout is the save button, and EditText_message holds the task text.
        bt_save = (Button) findViewById(R.id.bt_send);
        bt_upload = (Button) findViewById(R.id.bt_upload);
        ettask = (EditText) findViewById(R.id.EditText_message);
        etassigndate = (TextView) findViewById(R.id.etassigndate);
        bt_submitimagefile = (Button) findViewById(R.id.bt_file_image);
        sp_title = (Spinner) findViewById(R.id.spreportingto);
        txtimage_name = (TextView)findViewById(R.id.txtimage_name);

        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        imageView = (ImageView) findViewById(R.id.imageView);


    }




    /**
     * Builds the form body from the current fields: titleid and titlename come from the last
     * spinner selection, and uploadImage from the last photo.
     */
    public void save(){
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("TaskName", ettask.getText().toString());
        map.put("Duedate", etassigndate.getText().toString());
        map.put("Assigntoid", titleid);
        map.put("Assigntoname", titlename);
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("image", uploadImage);

        Web_Json jasonservice = new Web_Json(AddImage.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {

                    // Exceptions thrown while parsing are swallowed here, so a failure ends
                    // silently.
                    parsecustomer(result);

                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, map);
        // The request goes to Erp_path joined with saveimage, and the callback hands the response
        // body to parsecustomer.
        jasonservice.execute(Base_url_service.Erp_path + Base_url_service.saveimage);
    }

    private void parsecustomer(String result) {
        // A null response does nothing. A body that is not a JSON array shows an alert and skips
        // loading the list.
        if (result != null ) {
            try {
                JSONArray jarry = new JSONArray(result);
                for (int i = 0; i < jarry.length(); i++) {
                    try {
                        JSONObject jobj = jarry.getJSONObject(i);
                        error = jobj.getString("error");
                        // Both branches read the same keys and show the server message; a row
                        // missing one of those keys only skips that row.
                        if (error.contains("true")) {
                            msg = jobj.getString("message");
                            results = jobj.getString("result");
                            Toast.makeText(AddImage.this,
                                    ""+msg, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jobj.getString("message");
                            results = jobj.getString("result");
                            Toast.makeText(AddImage.this,
                                    ""+msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

           // Reached after any array that parses, including an empty one, so the list screen
           // follows every successful parse whatever the error flags say.
           loadtasklist();

            } catch (JSONException e) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AddImage.this);
                builder.setTitle("");
                builder.setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            // do nothing– it will close on its own
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
    private void loadtasklist() {
        // Parallel lists, one entry per image row, all indexed the same way when they are passed
        // to ImageList.
        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arraytaskname = new ArrayList<>();
        ArrayList<String> arraydateofassing = new ArrayList<>();

        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arrayduedate = new ArrayList<>();
        ArrayList<String> arrayassingby = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        // executiveid is always sent as "0" from this screen.
        map.put("executiveid", "0");
        Web_Json jasonservice = new Web_Json(AddImage.this, new RequestCallbacks() {
            @Override
            public void success(String result) {


                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String result) {
                if (result != null) {
                    try {
                        JSONArray jarry = new JSONArray(result);
                        String Ename = "";
                        for (int i = 0; i < jarry.length(); i++) {
                            try {
                                JSONObject jobj = jarry.getJSONObject(i);
                                // Ename keeps only the last row's error flag, and that flag
                                // decides the branch after the loop.
                                Ename = jobj.getString("error");
                                String msg = jobj.getString("message");
                                String error = jobj.getString("result");
                                // Rows flagged as errors add nothing; every other row adds one
                                // entry to each list.
                                if (Ename.contains("true")) {

                                } else {
                                    arraysrno.add(jobj.getString("Sno"));
                                    arrayid.add(jobj.getString("imageid"));
                                    arraytaskname.add(jobj.getString("Imagepath"));
                                    arraydateofassing.add(jobj.getString("posteddate"));
                                    arrayduedate.add(jobj.getString("time"));
                                    arrayassingby.add(jobj.getString("postedby"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // When the last row is an error, ImageList opens with strType "1" and no
                        // lists, and this activity finishes. Otherwise ImageList opens with the
                        // lists and strType "0", but only if at least one row was added, and this
                        // activity is not finished.
                        if (Ename.contains("true")) {
                            Intent ia = new Intent(AddImage.this, ImageList.class);
                            ia.putExtra("strType", "1");
                            startActivity(ia);
                            finish();

                        } else {
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent ia = new Intent(AddImage.this, ImageList.class);
                                // The custom enter and exit animations are applied through the
                                // options bundle passed to startActivity.
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2);
                                Bundle bndlanimation = options.toBundle();
                                ia.putExtra("arraysrno", arraysrno);
                                ia.putExtra("arrayid", arrayid);
                                ia.putExtra("arraytaskname", arraytaskname);
                                ia.putExtra("arraydateofassing", arraydateofassing);

                                ia.putExtra("arrayduedate", arrayduedate);
                                ia.putExtra("arraystatus", arraystatus);
                                ia.putExtra("arrayassingby", arrayassingby);
                                ia.putExtra("strType", "0");

                                startActivity(ia, bndlanimation);
                            }

                        }
                    } catch (JSONException e) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AddImage.this);
                        builder.setTitle("");
                        builder.setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    // do nothing– it will close on its own
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }


        } ,map);
        jasonservice.execute(Base_url_service.Erp_path + Base_url_service.ListofImage);
    }

    /**
     * Fetches the executives for the assignee spinner, keyed by company id; the response goes to
     * parseres_query.
     */
    public void title() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));

        Web_Json jasonservice = new Web_Json(AddImage.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {

                    parseres_query(result);

                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, map);
        jasonservice.execute(Base_url_service.Erp_path + Base_url_service.ExecutiveName);

    }

    private void parseres_query(String result) {
        if (result != null) {

            add_title_list.clear();
            try {
                JSONArray jarry = new JSONArray(result);
                Log.d("response", result);
                add_title_list.clear();
                // For each row a SectionModal is built and stored, and the row's id and name are
                // appended to the parallel spinner lists. The adapter and listener are set again
                // on every row, so the spinner ends up showing every row read.
                for (int i = 0; i < jarry.length(); i++) {
                    try {

                        JSONObject jobj = jarry.getJSONObject(i);
                        int Executiveid = jobj.getInt("Executiveid");
                        String Executivename = jobj.getString("Executivename");
                        SectionModal entity = new SectionModal(Executiveid,Executivename);
                        entity.setId(jobj.optInt("Executiveid"));
                        // In the model "~" becomes ",", but titlelist keeps the raw name, so the
                        // spinner shows it unchanged.
                        entity.setName(jobj.optString("Executivename").replace("~", ","));
                        add_title_list.add(entity);

                        // Unlike add_title_list, these lists are not cleared in this method, so
                        // new entries are appended after whatever they already hold.
                        titlelistid.add(jobj.optString("Executiveid"));
                        titlelist.add(jobj.optString("Executivename"));

                        sp_title.setAdapter(new ArrayAdapter<String>(AddImage.this,R.layout.spinner_item, titlelist ));

                        sp_title
                                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent,
                                                               View view, int position, long id) {
                                        // position indexes titlelistid, so the first row in the
                                        // response maps to position 0.
                                        titleid = String.valueOf(titlelistid.get(position));
                                        Log.d("executiveid", titleid);
                                        titlename = sp_title.getSelectedItem().toString();
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {

                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddImage.this);
                builder.setTitle("");
                builder.setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            // do nothing– it will close on its own
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    private boolean isemailcheck(String email) {
        String zPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(zPattern).matcher(email).matches();

    }

    private boolean isnamecheck(String Name) {
        // Returns false only for the exact empty string, so a task made only of spaces passes.
        boolean flag = true;
        if (Name.equals("")) {
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }


    public static int getBatteryPercentage(Context context) {

        // From Lollipop on, the capacity property gives the percentage directly. Older versions
        // read the sticky battery broadcast, which registerReceiver returns without registering
        // anything when the receiver is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            BatteryManager bm = (BatteryManager) context.getSystemService(BATTERY_SERVICE);

            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        } else {

            IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

            Intent batteryStatus = context.registerReceiver(null, iFilter);

            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;

            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

            // level divided by scale gives a fraction: level 45 with scale 100 gives 0.45, and the
            // method returns 45, with the int cast truncating toward zero.
            double batteryPct = level / (double) scale;
            Log.d("battery", String.valueOf(batteryPct));
            return (int) (batteryPct * 100);

        }


    }
}

/*
 * Lets the user pick a title from a list loaded from the server, type a message, optionally attach
 * a camera photo, gallery image or PDF, and post it all to a query-insert endpoint. onCreate wires
 * the views through setGui and then calls title(), whose response fills the spinner and installs
 * the listener that sets titleid and titlename. The attachment dialog from createCustomDilog
 * launches one of three intents. onActivityResult turns the returned file into Base64 text in
 * uploadImage and its name in imagefilename, and save() sends both. After a save response, or when
 * back is pressed, loadquerylist fetches the query list for the stored user and company ids, opens
 * QueryList and finishes this activity.
 */
package com.welvodex.reroyal.query;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.RealPathUtil;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.profile.ImageFilePath;
import com.welvodex.reroyal.profile.Profile;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddQuery extends AppCompatActivity {
    TextView activity_name;
    ImageButton button_back;
    String path;
    TextView user_name_ac;
    UserInfo userInfo;
    Button bt_add, bt_save, bt_submitimagefile, bt_addimage, bt_submitpdffile;
    String msg, error;
    String image_name, image_id;
    LinearLayout linearlayout;
    EditText etmessage;
    ImageView imageView;
    AlertDialog alertD;
    private Uri filePath;
    /**
     * These request codes tell onActivityResult which intent returned, so the three values must
     * stay distinct.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    /**
     * Holds "file:" plus the absolute path of the temp camera file. createImageFile sets it before
     * the camera starts, and it is saved and restored across recreation, because the camera result
     * carries no data and the REQUEST_CAMERA branch can only find the photo through this field.
     */
    String mCurrentPhotoPath;
    File file;
    String filename;
    /**
     * The camera, gallery and PDF permission requests all use this one request code, so their
     * results cannot be told apart by code.
     */
    int ALL_PERMISSIONS = 101;
    /**
     * uploadImage holds the Base64 text of the chosen attachment. save() treats the empty string
     * as "nothing attached" and sends a placeholder file name instead.
     */
    String uploadImage = "", uploadpdfimage = "";
    ScaleGestureDetector scaleGestureDetector;
    TextView txtimage_name;
    /**
     * titleid and titlename stay null until the spinner listener installed in parseres_query first
     * fires.
     */
    String imagefilename, titlename, titleid, results;
    Spinner sp_title;
    /**
     * titlelist and titlelistid are parallel lists: entry i of one belongs with entry i of the
     * other, and the spinner listener reads the id at the selected position.
     */
    ArrayList<String> titlelist, titlelistid;
    ArrayList<SectionModal> add_title_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Restores the camera file path if the activity was recreated, for example while the
        // camera app was in front.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setContentView(R.layout.activity_addquery);
        setGui();
        // The lists must exist before title() runs, because parseres_query appends into them.
        // Clearing a freshly created list has no effect.
        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list = new ArrayList<>();
        add_title_list.clear();
        // The request is asynchronous through Web_Json, so the spinner stays empty until the
        // response is parsed.
        title();
        bt_submitimagefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomDilog();
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               loadquerylist();
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a spinner with no selected item (titles not loaded yet, or none
                // returned) as well as an entry whose text is "--Select--".
                if (sp_title.getSelectedItem() == null || sp_title.getSelectedItem().toString().trim().equals("--Select--")) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Select Title", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else if (etmessage.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Message", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else {
                    // The title and message checks must pass before save() runs, which posts
                    // whatever titleid, titlename and uploadImage currently hold.
                    save();
                }

            }
        });
    }

    // Method for create a Custom Dialog Box for chose images .....
    public void createCustomDilog() {
        final View vieww = LayoutInflater.from(this).inflate(R.layout.fragment_chose_image, null);
        alertD = new AlertDialog.Builder(this).create();
        FrameLayout fl_camera = vieww.findViewById(R.id.fl_camera);
        FrameLayout fl_gallery = vieww.findViewById(R.id.fl_gallery);
        FrameLayout fl_pdfchoser = vieww.findViewById(R.id.f1_pdf);
        // Permissions are checked once, when the dialog is built. If access is granted after the
        // dialog opens, these captured values still read denied until the dialog is created again.
        final int camera_res = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        final int gallery_res = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        final int pdf_res = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        fl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, the click only requests it; the camera is not started
                // afterwards, so the user has to tap again.
                if (camera_res == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                } else {
                    ask_permisons();
                }
            }
        });
        fl_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gallery_res == PackageManager.PERMISSION_GRANTED) {
                    showFileChooser();
                } else {
                    ask_gallarypermisons();
                }
            }
        });
        fl_pdfchoser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdf_res == PackageManager.PERMISSION_GRANTED) {
                    show_Pdf_Chooser();
                } else {
                    ask_pdfpermisons();
                }
            }
        });
        alertD.setView(vieww);
        alertD.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file path across recreation. onCreate reads it back under the
        // same key.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // The camera writes to the EXTRA_OUTPUT uri and returns no data, so the file is
            // located through mCurrentPhotoPath. Because of its "file:" prefix, Uri.parse yields a
            // uri whose getPath is the plain absolute path.
            if ((requestCode == REQUEST_CAMERA) && (resultCode == RESULT_OK)) {

                Uri uri = Uri.parse(mCurrentPhotoPath);
                file = new File(uri.getPath());
                try {
                    // Opening a stream acts as an existence check: if the photo file is absent,
                    // the method returns before decoding, preview or media scan.
                    new FileInputStream(file);
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // The decoded photo is passed with 1500 to Profile.crupAndScale, and that
                    // result is what gets previewed and encoded.
                    Bitmap bitmap = Profile.crupAndScale(bm, 1500);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmap);
                    // The attachment text is a JPEG at quality 30 (see getStringImage), not the
                    // original file bytes.
                    uploadImage = getStringImage(bitmap);
                    imagefilename = file.getName();
                    String nameimg = file.getAbsolutePath();
                    bt_submitimagefile.setText(imagefilename);
                    Log.e("file name===", imagefilename);
                    Log.e("file path===", nameimg);
                } catch (FileNotFoundException e) {
                    return;
                }
                // Registers the new photo with the media store so gallery apps can list it; the
                // completion listener does nothing.
                MediaScannerConnection.scanFile(this, new String[]{uri.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
            // The gallery branch resolves the content uri to a file path with
            // ImageFilePath.getPath and decodes it at full size, with no scaling as in the camera
            // branch. If the file cannot be decoded as a bitmap, decodeFile returns null, compress
            // then throws, and the outer catch shows the storage toast.
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                    && data != null && data.getData() != null) {
                filePath = data.getData();
                if (null != filePath) {
                    String path = ImageFilePath.getPath(this, filePath);
                    file = new File(path);
                    imagefilename = file.getName();
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    Bitmap bitmaps = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmaps);
                    uploadImage = getStringImage(bitmaps);
                    bt_submitimagefile.setText(imagefilename);

                }
            }
            // The PDF branch turns the picked uri into a file path, wraps that file in a
            // FileProvider uri under the authority package name plus ".provider", and reads the
            // size column through it.
            if (requestCode == PICK_Pdf_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                Log.d("filepath1", uri.toString());
                if (null != uri) {
                    String path = RealPathUtil.getRealPathFromURI_API19(this, uri);
                    Log.d("filepath2", path);
                    File file = new File(path);
                    Log.d("filepath3", file.toString());
                    Uri pdfuri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
                    Log.d("filepath4", file.toString());
                    filename = file.getName();
                    String name = file.getAbsolutePath();
                    // Encoding and preview happen only when the picked uri uses the content
                    // scheme; any other scheme leaves the previous attachment untouched.
                    if (data.getData().getScheme().equals("content")) {
                        Cursor returnCursor = getContentResolver().query(pdfuri, null, null, null, null);
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        returnCursor.moveToFirst();
                        Double.parseDouble(returnCursor.getString(sizeIndex));
                        // The whole PDF is read into memory and Base64-encoded. It shares
                        // uploadImage with the image branches, so picking a new file replaces the
                        // previous attachment.
                        uploadImage = encodeFileToBase64Binary1(name);
                        bt_submitimagefile.setText(filename);
                        imagefilename = filename;
                        Log.d("pdffile", uploadImage);
                        Log.d("filename", filename);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(R.drawable.pdf_file);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e));
            Toast.makeText(this, "Please move your file \n to Internal storage and retry", Toast.LENGTH_LONG).show();
        }
    }

    // Encodes the bitmap as a Base64 JPEG string.
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 30 on the 0 to 100 JPEG scale keeps the posted text small. Base64.DEFAULT output
        // contains line breaks every 76 characters.
        bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Sizes the buffer from file.length() cast to int. A file longer than Integer.MAX_VALUE bytes
     * wraps the cast and fails when the array is allocated.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] pdf_bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        // A single read may return fewer bytes than requested, so the loop keeps advancing offset
        // until the buffer is full or read returns -1 at end of stream. A 10000-byte file might
        // arrive as 8192 and then 1808 bytes.
        while (offset < pdf_bytes.length
                && (numRead = is.read(pdf_bytes, offset, pdf_bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // A stream that ended early leaves offset short of the length, which is reported as an
        // IOException rather than sending a truncated file.
        if (offset < pdf_bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        is.close();
        return pdf_bytes;
    }

    private String encodeFileToBase64Binary1(String fileName)
            throws IOException {
        File file = new File(fileName);
        byte[] bytes = loadFile(file);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    // Camera Intent...
    private void cameraIntent() {
        // A failure to create the photo file is ignored here, and the dialog is dismissed whether
        // or not the camera started.
        try {
            dispatchTakePictureIntent();
        } catch (IOException e) {
        }
        alertD.dismiss();
    }

    // Gallary Intent
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        String[] mimetypes = {"image/jpeg", "image/png", "application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST);
        alertD.dismiss();
    }

    public void show_Pdf_Chooser() {
        try {
            Intent intent = new Intent();
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE asks for documents that can be opened as
            // a stream, and EXTRA_LOCAL_ONLY limits the choice to files on the device.
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("application/pdf");
            startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_Pdf_REQUEST);
            alertD.dismiss();

        } catch (ActivityNotFoundException anfe) {
            // The dialog is dismissed only after a successful launch; when no app can handle the
            // intent it stays open behind the toast.
            Toast.makeText(this, "No application found which can open the file", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    // Permission Method...
    private void ask_permisons() {
        Log.e("permission_ask", "check");
        // Only requests the permission; the result is not handled in this class.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ALL_PERMISSIONS);
    }

    // Permission for Gallery.....
    private void ask_gallarypermisons() {
        Log.e("permission_askgallary", "check");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ALL_PERMISSIONS);
    }

    private void ask_pdfpermisons() {
        Log.e("permission_askpdf", "check");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ALL_PERMISSIONS);
    }

    /**
     * If no activity can handle ACTION_IMAGE_CAPTURE, or the photo file cannot be created, the
     * method returns without any message to the user.
     */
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
                // The camera app receives a content uri from FileProvider rather than a raw file
                // path, and writes the photo to that uri.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.welvodex.reroyal.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * File.createTempFile adds random characters between the prefix and ".jpg", so two photos
     * taken within the same second still get distinct names. It throws IOException if the
     * DCIM/Camera directory does not exist.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix combines image_name with a timestamp in yyyyMMdd_HHmmss form.
        String imageFileName = image_name + "_JPEG_" + timeStamp + "_";
        File image;
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

        // Save a file: path for use with ACTION_VIEW intents
        image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The "file:" prefix lets onActivityResult parse this string as a file uri.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    // Method for define id in XML.......
    public void setGui() {
        // Must run before title() and save(), which both read ids from userInfo.
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Add Query");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        linearlayout = findViewById(R.id.linearlayout);
        bt_save = findViewById(R.id.bt_send);
        etmessage = findViewById(R.id.EditText_message);
        sp_title = findViewById(R.id.sp_nationalname);
        bt_submitimagefile = findViewById(R.id.bt_file_image);
        linearlayout = findViewById(R.id.linearlayout);
        txtimage_name = findViewById(R.id.imagename);
        imageView = findViewById(R.id.imageView);

    }

    /**
     * Builds the form fields from the company id, user id, message, the spinner's titleid and
     * titlename, and the attachment. The response goes to parsecustomer, and any exception thrown
     * there is swallowed.
     */
    public void save() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("query", etmessage.getText().toString());
        params.put("titleid", titleid);
        params.put("titlename", titlename);
        // With no attachment, an empty photo field and the text "no file attached" are sent as the
        // file name.
        if (uploadImage.equals("")) {
            params.put("queryphoto", "");
            params.put("queryfile", "no file attached");
        } else {
            params.put("queryphoto", uploadImage);
            params.put("queryfile", imagefilename);
        }
        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String results) {
                try {
                    parsecustomer(results);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, params);
        // The endpoint URL is the service base constant joined with the query-insert path.
        web_json.execute(Base_url_service.Success_Neet + Base_url_service.w_Queryinsert);
    }

    /**
     * Expects a JSON array of objects with error, message and result fields. Each message is
     * toasted, and only a non-error element clears the message box. loadquerylist runs after the
     * loop whatever the outcome, so the screen moves on even after an error. A response that is
     * not a JSON array shows an alert instead.
     */
    private void parsecustomer(String results) {
        if (results != null) {
            try {
                JSONArray jsonArray = new JSONArray(results);

                // Each element has its own try, so an element missing a field is logged and the
                // rest are still handled.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObj2 = jsonArray.getJSONObject(i);
                        error = jsonObj2.getString("error");
                        if (error.contains("true")) {
                            msg = jsonObj2.getString("message");
                            this.results = jsonObj2.getString("result");
                            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonObj2.getString("message");
                            this.results = jsonObj2.getString("result");
                            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                            etmessage.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                loadquerylist();

            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }
    /**
     * The six lists are local and filled by the callback below. Each row adds one entry to every
     * list, so index i across them describes one query.
     */
    private void loadquerylist() {
        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arrayquery = new ArrayList<>();
        ArrayList<String> arraydate = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arraytitle = new ArrayList<>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", userInfo.UserId());
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            // These callback fields keep only the last element's values, so after the loop error1
            // reflects the final array element.
            String result1, error1, msg1;
            @Override
            public void success(String results) {
                parseResponsefordoc(results);
            }
            private void parseResponsefordoc(String results) {
                if (results != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(results);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObj2 = jsonArray.getJSONObject(i);
                                error1 = jsonObj2.getString("error");
                                // Error elements only toast their message; other elements add
                                // their serial number, id, title, query text, date and status as
                                // one row.
                                if (error1.contains("true")) {
                                    msg1 = jsonObj2.getString("message");
                                    result1 = jsonObj2.getString("result");
                                    Toast.makeText(AddQuery.this, "" + msg1, Toast.LENGTH_SHORT).show();
                                } else {
                                    arraysrno.add(jsonObj2.getString("sno"));
                                    arrayid.add(jsonObj2.getString("id"));
                                    arraytitle.add(jsonObj2.getString("titlename"));
                                    arrayquery.add(jsonObj2.getString("Query"));
                                    arraydate.add(jsonObj2.getString("postdate"));
                                    arraystatus.add(jsonObj2.getString("userstatus"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error1 is null when the array is empty, so an empty list and a last
                        // element flagged "true" both open QueryList with strType "1" and no rows.
                        // For example [{"error":"false",...},{"error":"true",...}] takes this
                        // branch even though one row was collected.
                        if (error1 == null || error1.contains("true")) {
                            Intent next = new Intent(AddQuery.this, QueryList.class);
                            next.putExtra("strType", "1");
                            startActivity(next);
                            finish();

                        } else if (arraysrno.size() > 0) {
                            Log.e("srnolist", String.valueOf(arraysrno));
                            Intent next = new Intent(AddQuery.this, QueryList.class);
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2);
                            Bundle bundle = options.toBundle();
                            next.putExtra("arraysrno", arraysrno);
                            next.putExtra("arrayid", arrayid );
                            next.putExtra("arrayquery", arrayquery);
                            next.putExtra("arraydate", arraydate);
                            next.putExtra("arraystatus", arraystatus);
                            next.putExtra("arraytitle", arraytitle);
                            next.putExtra("strType", "0");
                            startActivity(next,bundle);
                            finish();

                        }

                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(AddQuery.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        web_json.execute(Base_url_service.Success_Neet + Base_url_service.w_loadQuerylist);
    }

    /**
     * Requests the titles for the company id; parseres_query handles the response.
     */
    public void title() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String results) {
                try {
                    parseres_query(results);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, params);
        web_json.execute(Base_url_service.Success_Neet + Base_url_service.w_Querytitle);
    }

    /**
     * Only add_title_list is cleared before parsing; titlelist and titlelistid keep earlier
     * entries, so a second response would add its titles again after them.
     */
    private void parseres_query(String results) {

        if (results != null) {
            add_title_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(results);
                Log.d("response", results);

                add_title_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObj2 = jsonArray.getJSONObject(i);

                        // getInt throws when titleid is missing or not numeric. That skips the
                        // element before anything is appended, which keeps the two spinner lists
                        // parallel.
                        SectionModal model11 = new SectionModal(jsonObj2.getInt("titleid"), jsonObj2.getString("titlename"));
                        model11.setId(jsonObj2.optInt("titleid"));
                        // The "~" to "," replacement applies only to the model; the spinner shows
                        // the raw text stored in titlelist.
                        model11.setName(jsonObj2.optString("titlename").replace("~", ","));
                        add_title_list.add(model11);
                        titlelistid.add(jsonObj2.optString("titleid"));
                        titlelist.add(jsonObj2.optString("titlename"));
                        // The adapter and listener are replaced for every element; the ones set on
                        // the last pass list every title parsed so far.
                        sp_title.setAdapter(new ArrayAdapter(AddQuery.this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The spinner position indexes titlelistid directly, which depends
                                // on both lists being appended together in the loop above.
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("nationalCode", titleid);
                                titlename = sp_title.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    private boolean isemailcheck(String target) {
        boolean rettt = true;
        Pattern EMAIL_ADDRESS
                = Pattern.compile(
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        );
        if (!EMAIL_ADDRESS.matcher(target).matches()) {
            rettt = false;
        }
        return rettt;
    }

    private boolean isnamecheck(String target) {
        boolean ret1;
        // Only the exact empty string fails; a string of spaces counts as present.
        if (target.equals("")) {
            ret1 = false;
        } else {
            ret1 = true;
        }
        return ret1;
    }

    private boolean isaadharcheck(String target) {
        boolean rettt = true;
        // The length is taken after trimming, so "12345678901" (11 digits) fails and any 12 or
        // more characters pass, digits or not. A null target becomes the text "null" and fails.
        if (String.valueOf(target).trim().length() < 12) {
            rettt = false;
        }
        return rettt;
    }

    private boolean ismpincodecheck(String target) {
        boolean rettt = true;
        // Same trimmed-length rule with a minimum of 6 characters; for example "56001" fails and
        // "560001" passes.
        if (String.valueOf(target).trim().length() < 6) {
            rettt = false;
        }
        return rettt;
    }

    /**
     * Both numbers go through doubleValue first, so longs above 2^53 lose precision:
     * 9007199254740993L and 9007199254740992L compare as equal and return 0.
     */
    public int compareTo(final Number a, final Number b) {
        return new BigDecimal(a.doubleValue()).compareTo(new BigDecimal(b.doubleValue()));
    }

    /**
     * An EditText filter that accepts an edit only when the existing text followed by the new
     * input parses as an int inside the range.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Throws NumberFormatException if either bound is not an integer string.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is dest followed by source, which matches the real result only
                // when typing at the end. For example dest "5" and source "0" gives 50. Returning
                // null keeps the edit, and returning "" drops it, as does any text that does not
                // parse as an int.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // Accepts the bounds in either order, so isInRange(10, 1, 5) and isInRange(1, 10, 5)
            // are both true, and the bounds themselves are included.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}

/*
 * Acts as the upload menu, with one tile for photos and one for documents, each posting the user
 * id and company id to a web service through Web_Json. The success callback receives the response
 * text, which is parsed as a JSON array of entries that each carry error, message and result
 * fields. The photo flow gathers photo, type and typeid into parallel lists and opens UploadPhotos
 * with them. The document flow gathers five fields and opens ListDoucuments with strType "0", or
 * opens it with strType "1" when an entry reports an error. The back button starts Dashboard and
 * closes this screen.
 */
package com.welvodex.reroyal.upload;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.upload.documents.ListDoucuments;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFile extends AppCompatActivity {
    LinearLayout lay_parent, lay_personal;
    UserInfo userInfo;
    ImageButton button_back;
    TextView user_name_ac, activity_name;
    /**
     * Overwritten for each parsed entry, so after a loop they hold the last entry's values; the
     * photo flow uses the plain names and the document flow the names ending in 1.
     */
    String error, error1, msg, msg1, results, results1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_upload);
        setGui();
        // lay_parent leads to the photo flow and lay_personal to the document flow.
        lay_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadphoto();
            }
        });
        lay_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loaddocument();
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back starts Dashboard explicitly and finishes, rather than only finishing.
                Intent i = new Intent(UploadFile.this, Dashboard.class);
                startActivity(i);
                finish();

            }
        });


    }

    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Upload");
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        lay_parent = (LinearLayout) findViewById(R.id.lay_parent);
        lay_personal = (LinearLayout) findViewById(R.id.lay_personal);
    }

    private void loadphoto() {
        // New lists on every tap, so repeated taps do not pile up entries; they are final so the
        // callback can add to them.
        final ArrayList<String> arryImages = new ArrayList<>();
        final ArrayList<String> arrayName = new ArrayList<>();
        final ArrayList<String> arrayId = new ArrayList<>();
        arryImages.clear();
        arrayName.clear();
        arrayId.clear();
        HashMap<String, String> prams = new HashMap<String, String>();
        prams.put("compid", String.valueOf(userInfo.getCompid()));
        prams.put("userid", userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefortransport(result);
            }

            private void parseResponsefortransport(String response) {
                if (response != null) {
                    try {
                        // A response that is not a JSON array throws JSONException and ends in the
                        // generic dialog below; an empty array adds nothing and opens nothing.
                        JSONArray jsonObjectArry = new JSONArray(response);
                        for (int i = 0; i < jsonObjectArry.length(); i++) {
                            try {
                                JSONObject aaData = jsonObjectArry.getJSONObject(i);
                                error = aaData.getString("error");
                                msg = aaData.getString("message");
                                results = aaData.getString("result");
                                // Any error value containing "true" counts as an error. That entry
                                // shows its result text in a dialog and adds nothing, while the
                                // other entries append photo, type and typeid so that one index
                                // refers to one item in all three lists.
                                if (error.contains("true")) {
                                    new AlertDialog.Builder(UploadFile.this)
                                            .setTitle("")
                                            .setMessage(results)
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                } else {
                                    String photo = aaData.getString("photo");
                                    arryImages.add(photo);
                                    String type = aaData.getString("type");
                                    arrayName.add(type);
                                    String typeid = aaData.getString("typeid");
                                    arrayId.add(typeid);
                                }

                            } catch (Exception ex) {
                                // A failure inside one entry, such as a missing key, skips the
                                // rest of that entry and the loop goes on.
                                ex.printStackTrace();
                            }
                        }
                        // UploadPhotos opens only if at least one entry was added; otherwise the
                        // error dialogs are the only feedback.
                        if (arryImages.size() > 0) {
                            Log.e("homeworkimagelist", String.valueOf(arryImages));
                            Intent intent = new Intent(UploadFile.this, UploadPhotos.class);
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            // The lists are sent as Serializable extras, so the receiving screen
                            // must read them under these exact keys.
                            intent.putExtra("arryImages", arryImages);
                            intent.putExtra("arrayName", arrayName);
                            intent.putExtra("arrayId", arrayId);
                            startActivity(intent, bndlanimation);
                        }
                    } catch (JSONException e) {
                        // Reached when the whole response fails to parse as an array, or an array
                        // element is not an object.
                        new AlertDialog.Builder(UploadFile.this)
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
        }, prams).execute(Base_url_service.Success_Neet + Base_url_service.w_Photoloaddetail);

    }

    /**
     * Same request pattern as loadphoto, with five result lists filled in parallel for the
     * document service; arraydocimage is created and cleared here but is not filled.
     */
    private void loaddocument() {
        final ArrayList<String> arraydocImage = new ArrayList<>();
        final ArrayList<String> arraydocName = new ArrayList<>();
        final ArrayList<String> arraydocId = new ArrayList<>();
        final ArrayList<String> arraydocdate = new ArrayList<>();
        final ArrayList<String> arraydocimage = new ArrayList<>();
        final ArrayList<String> arrayimgfile = new ArrayList<>();
        arraydocImage.clear();
        arraydocName.clear();
        arraydocId.clear();
        arraydocdate.clear();
        arraydocimage.clear();
        arrayimgfile.clear();
        HashMap<String, String> prams = new HashMap<String, String>();
        prams.put("userid", userInfo.UserId());
        prams.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonObjectArry = new JSONArray(response);
                        for (int i = 0; i < jsonObjectArry.length(); i++) {
                            try {
                                JSONObject aaData = jsonObjectArry.getJSONObject(i);
                                error1 = aaData.getString("error");
                                msg1 = aaData.getString("message");
                                results1 = aaData.getString("result");
                                // An error entry opens the list screen in mode "1" with no lists
                                // and finishes this screen; this runs for each such entry in the
                                // loop.
                                if (error1.contains("true")) {
                                    Intent i1 = new Intent(UploadFile.this, ListDoucuments.class);
                                    i1.putExtra("strType", "1");
                                    startActivity(i1);
                                    finish();
                                } else {
                                    // The five fields are appended in this order at the same
                                    // index; documentname goes into arraydocImage, which is sent
                                    // under the key "arraydocImages".
                                    String sno = aaData.getString("sno");
                                    arraydocId.add(sno);
                                    String documenttype = aaData.getString("documenttype");
                                    arraydocName.add(documenttype);
                                    String documentname = aaData.getString("documentname");
                                    arraydocImage.add(documentname);
                                    String documentdate = aaData.getString("documentdate");
                                    arraydocdate.add(documentdate);
                                    String jpgdocument = aaData.getString("jpgdocument");
                                    arrayimgfile.add(jpgdocument);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Whether the list screen opens with data depends on arraydocId alone,
                        // which gets one entry for each entry that reached sno.
                        if (arraydocId.size() > 0) {
                            Log.e("arraydocId", String.valueOf(arraydocId));
                            Intent intent2 = new Intent(UploadFile.this, ListDoucuments.class);
                            Bundle bndlanimation2 = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                            intent2.putExtra("arraydocId", arraydocId);
                            intent2.putExtra("arraydocName", arraydocName);
                            intent2.putExtra("arraydocImages", arraydocImage);
                            intent2.putExtra("arraydocdate", arraydocdate);
                            intent2.putExtra("arrayimgfile", arrayimgfile);
                            // "0" marks the launch that carries document lists, as opposed to "1"
                            // for the error launch above.
                            intent2.putExtra("strType", "0");
                            startActivity(intent2, bndlanimation2);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(UploadFile.this)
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
        }, prams).execute(Base_url_service.Success_Neet + Base_url_service.w_loaddocument);
    }


}

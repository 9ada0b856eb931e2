/*
 * Shows one posted image with the date, time, location and coordinates that the launching Intent
 * passes in, and lets the user save or share it. Picasso loads the picture into myImageView. The
 * download button and the download menu item both render that view to a bitmap and pass it to
 * saveImageToExternalStorage, which sets the imageSaved flag the caller reads right after. Sharing
 * writes the bitmap to a fixed file and offers it through a FileProvider URI, with a mail chooser
 * as the fallback. Back navigation calls loadimagedata, which asks the server for the image list
 * and opens ImageList with the parsed columns.
 */
package com.welvodex.reroyal.imagedata;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.FollowHistoryListModel;
import com.welvodex.reroyal.task.TaskList;
import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are views bound in setGui or strings read from the Intent in onCreate. The lists and
 * the msg/results/error strings are written only by the parsing paths further down.
 */
public class Viewimages extends AppCompatActivity implements View.OnClickListener {

    TextView edit;
    TextView taskname;
    TextView dateofassign;
    LinearLayout sharelayout;
    String status;
    String title;
    TextView duedate;
    TextView txtassignby;
    ImageView myImageView;
    String DueDate;
    TextView txtmaintitle;
    TextView txtstatus;
    String Assignto;
    String TaskGivenBy;
    String asigndate;
    String compname;
    String excutivename;
    String spec;

    ImageButton  button_back,btnShareImageWhatsapp;
    TextView activity_name;
    ImageButton bt_upload;
    TextView et_rquirement;
    Spinner itemlist;
    Button bt_add;
    ArrayList<String> itemlist_id;
    ArrayList<String> itemlist_Name;
    ArrayList<SectionModal> add_itemlist;
    ArrayList<SectionModal> add_compList;
    ScrollView scrollview;
    boolean doubleBackToExitPressedOnce = false;
    String strItemName, strItemCode;
    String taskid;
    ArrayList<FollowHistoryListModel> followHistoryListModels;
    FollowHistoryListModel followHistoryListModel;
    ListView followup_listview;
    ImageButton bt_school_logo;
    TextView txtlatitude;
    TextView txtlongitude;
    TextView txtpostdate;
    TextView txtposttime;
    TextView txtlocation;
    TextView txttitle;
    FloatingActionButton floatingActionButton;
    ListView listView;
    String imagepath;
    String postdate;
    String posttime;
    String location;
    String longitude;
    String latitude;
    TextView txtaddress;
    String postedby;
    TextView nodetails;
    String error;
    String msg;
    String results;
    UserInfo userInfo;
    String data;
    /**
     * Holds the result of the latest saveImageToExternalStorage call. Callers read it on the same
     * thread straight after the call, so it always describes that one attempt.
     */
    boolean imageSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setGui must run after setContentView, because it looks up views in this layout, and
        // before the Intent values below are written into those views.
        setContentView(R.layout.activity_viewimage);

        userInfo=new UserInfo(this);
        setGui();


        // getStringExtra returns null for a missing extra; string concatenation then shows the
        // text "null" after each label below.
        imagepath=getIntent().getStringExtra("imagepath");
        postdate=getIntent().getStringExtra("postdate");
        posttime=getIntent().getStringExtra("posttime");
        location=getIntent().getStringExtra("location");
        title=getIntent().getStringExtra("title");
        postedby=getIntent().getStringExtra("postedby");
        latitude=getIntent().getStringExtra("latitude");
        longitude=getIntent().getStringExtra("longitude");

        // Picasso loads the image asynchronously. Until it finishes, the view shows no picture,
        // and any save or share renders whatever the view currently holds.
        if (imagepath!=null){
            Picasso.with(this).load(imagepath).into(myImageView);
            Log.d("imageurl",imagepath);
        }else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }

        txtlatitude.setText("Long : "+longitude);
        txtlongitude.setText("Lat : "+latitude);
        txtpostdate.setText("Date : "+postdate);
        txtposttime.setText("Time : "+posttime);
        txtlocation.setText("Address  : "+location);
        txttitle.setText(title);
        activity_name.setText("View");
        itemlist_id=new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name=new ArrayList<>();
        itemlist_Name.clear();
        add_itemlist=new ArrayList<>();
        add_itemlist.clear();

        // This is the backing list that parsefollowup appends to and that FollowpupListAdapter
        // reads by reference.
        followHistoryListModels=new ArrayList<>();
        followHistoryListModels.clear();



        // Sends the header back button through onBackPressed, which here starts the image-list
        // reload instead of closing the screen.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Download button; it runs the same steps as the action_download menu item in
        // onOptionsItemSelected.
        bt_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image_url=imagepath;

                // A null path does nothing and shows no message. A path equal to the fixed URL
                // below is treated as having no file to save.
                if (imagepath!=null) {
                    if (image_url.equals("http://203.0.113.10/webservice/Profileimage/nf.jpg")) {
                        Toast.makeText(Viewimages.this, "file not available", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("image_url=", String.valueOf(image_url));

                        // The drawing cache is a bitmap of the view as drawn on screen, at the
                        // view's size, not the downloaded source image.
                        myImageView.buildDrawingCache();
                        Bitmap bm=myImageView.getDrawingCache();
                        saveImageToExternalStorage(bm);

                        // Only success is reported here; the failure toast is shown inside
                        // saveImageToExternalStorage.
                        if (imageSaved)
                        Toast.makeText(Viewimages.this, "Your File saved successfully in Re Royal folder ",Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
        //Whats app share
        btnShareImageWhatsapp.setOnClickListener(new View.OnClickListener() {
            // Renders the image view to a bitmap, writes it under a fixed file name in external
            // storage (so each share replaces the previous file), then sends it with ACTION_SEND
            // through the app's FileProvider authority.
            @Override
            public void onClick(View view) {

                // view.building drawing cache
                ImageView networkImage=(ImageView)findViewById(R.id.networkimage);
                networkImage.buildDrawingCache();
                Bitmap bm=networkImage.getDrawingCache();

                OutputStream fout = null;

                try {
                    // The target is "Re Royal/whatappimage" under the external storage root.
                    // mkdirs returns false when the folder already exists, and that result is
                    // ignored.
                    File path = new File(Environment.getExternalStorageDirectory() + File.separator+"Re Royal/" + "whatappimage/" + File.separator);

                    path.mkdirs();
                    File file = new File(path,"myPicName.jpg");

                    Uri.fromFile(file);
                    fout = new FileOutputStream(file);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error occured. Please try again later.",
                            Toast.LENGTH_SHORT).show();
                }

                try {
                    // The file ends in .jpg but holds PNG bytes; PNG is lossless and ignores the
                    // quality value of 100. Any exception here is swallowed, so the share step
                    // below always runs.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                    fout.close();

                } catch (Exception e) {
                }

                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // and that exception is how the code chooses between the targeted share and the
                // mail fallback. The toast above it shows in both cases.
                PackageManager pm = getPackageManager();
                try {
                    Toast.makeText(getApplicationContext(), "Sharing Via Whats app !", Toast.LENGTH_LONG).show();
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("image/*");

                    // Lets the receiving app read the content URI produced by FileProvider.
                    // Without this flag the receiver cannot open the stream.
                    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    pm.getPackageInfo(
                            "com.whatsapp",
                            PackageManager.GET_META_DATA);
                    //Check if package exists or not. If not then code
                    //in catch block will be called
                    waIntent.setPackage("com.whatsapp");
                    // This path must match the file written above exactly, and the authority must
                    // match a provider declared in the manifest. If either differs, the URI points
                    // elsewhere or getUriForFile throws.
                    waIntent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(Viewimages.this, "com.welvodex.reroyal.provider", new File(Environment.getExternalStorageDirectory()
                                    + File.separator+"Re Royal/" + "whatappimage/" + File.separator + "myPicName.jpg")));
                    waIntent.putExtra(Intent.EXTRA_TEXT, "Re Royal image");

                    // Because setPackage limits the Intent to one package, the chooser offers only
                    // that app's matching activities.
                    startActivity(Intent.createChooser(waIntent, "Share with"));

                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(Viewimages.this, "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();

                    // The fallback attaches no image. setType clears the data set just before it,
                    // and the second EXTRA_TEXT replaces the first because extras are stored by
                    // key.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.setType("text/html");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your image is here");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Please find the details attached....");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\nRe Royal image");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                        // Closes this screen once the chooser starts, so returning from the mail
                        // app lands on the previous activity.
                        finish();
                        Log.i("Finished Data", "");
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Viewimages.this, "No way you can share Reciepies,enjoy alone :-P", Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });






    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_homework, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // action_download leaves the switch and falls into the save code below. action_share is
        // consumed without any action. Every other item goes to the superclass.
        switch (id) {
            case R.id.action_download:
                break;
            case R.id.action_share:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Same steps as the bt_upload click handler: skip a null path and the fixed no-file URL,
        // otherwise render the view and save it.
        String image_url=imagepath;
        if(imagepath!=null) {
            if (image_url.equals("http://203.0.113.10/webservice/Profileimage/nf.jpg")) {
                Toast.makeText(this, "file not available", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("image_url=", String.valueOf(image_url));

                // view.building drawing cache
                myImageView.buildDrawingCache();

                Bitmap bm=myImageView.getDrawingCache();
                saveImageToExternalStorage(bm);

                if (imageSaved)
                Toast.makeText(this, "Your File saved successfully in Re Royal folder ",Toast.LENGTH_LONG).show();

            }
        }


        return true;
    }


    /**
     * Posts the taskid field, the company id and the user id to the task follow-up endpoint. On
     * success the response goes to parsefollowup; any exception thrown while parsing is caught and
     * dropped.
     */
    public void followup_history(){
        HashMap<String, String > data = new HashMap<>();

        String compid= String.valueOf(userInfo.getCompid());
        data.put("taskid", taskid);
        data.put("compid", compid);
        data.put("userid", userInfo.UserId());

        Web_Json wj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String responseobj) {
                try {
                    parsefollowup(responseobj);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, data);
        wj.execute(Base_url_service.Erp_path + Base_url_service.taskFollow);
    }

    /**
     * Expects a JSON array. Each element whose "error" value lacks "true" adds one
     * FollowHistoryListModel built from Updatedate, Description and Status. Rows are appended to
     * the existing list, so a second call adds the same rows again.
     */
    private void parsefollowup(String json) {
        if (json != null) {
            try {

                JSONArray jArr = new JSONArray(json);
                for (int i = 0; i < jArr.length(); i++) {
                    try {
                        JSONObject jobj = jArr.getJSONObject(i);
                        error =jobj.getString("error");
                        // contains("true") matches any value with that substring, not only the
                        // exact word.
                        if (error.contains("true")) {
                            msg=jobj.getString("message");
                            results=jobj.getString("result");

                        }else {
                            msg=jobj.getString("message");
                            results=jobj.getString("result");
                            String Assingdate=jobj.getString("Updatedate");
                            String Duedate=jobj.getString("Description");
                            String Status=jobj.getString("Status");

                            followHistoryListModel=new FollowHistoryListModel();
                            followHistoryListModel.setAssingdate("Date -"+Assingdate);
                            followHistoryListModel.setDuedate("Discription -"+"\n"+Duedate);
                            followHistoryListModel.setStatus(Status);

                            // Every getString above runs before this add, so an element with a
                            // missing key throws into the inner catch and adds no half-built row.
                            followHistoryListModels.add(followHistoryListModel);

                        }
                        // Runs after each element, so the adapter is rebuilt once per element. For
                        // a two-element success array the list is set twice and ends with two
                        // rows. If the first element is an error and the list is still empty, the
                        // no-details view is shown.
                        if (followHistoryListModels.size()==0) {
                            nodetails.setVisibility(View.VISIBLE);
                        }else {
                            scrollview.setVisibility(View.VISIBLE);
                            FollowpupListAdapter adapter = new FollowpupListAdapter(this, followHistoryListModels);
                            followup_listview.setAdapter(adapter);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e1) {

                // Reached only when the whole response is not a JSON array. A bad element is
                // handled by the inner catch and produces no dialog.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e1.printStackTrace();
            }
        }
    }


    /**
     * Logs each call-state change. When the state returns to IDLE after an OFFHOOK, it starts the
     * app's launch Intent with CLEAR_TOP. The IDLE event delivered at registration does nothing,
     * because isPhoneCalling starts false.
     */
    private class PhoneCallListener extends PhoneStateListener {
        private boolean isPhoneCalling = false;

        String LOG_TAG = "LOGGING 123";


        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // phone ringing
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);

            }

            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // active
                Log.i(LOG_TAG, "OFFHOOK");

                // Remembers that a call was active, so the next IDLE can be told apart from the
                // initial one.
                isPhoneCalling = true;
            }

            if (TelephonyManager.CALL_STATE_IDLE == state) {
                // run when class initial and phone call ended, need detect flag
                // from CALL_STATE_OFFHOOK
                Log.i(LOG_TAG, "IDLE");

                if (isPhoneCalling) {

                    Log.i(LOG_TAG, "restart app");

                    // restart app
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(
                                    getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(i);

                    // Reset so that later IDLE events do not relaunch the app again without a new
                    // call.
                    isPhoneCalling = false;
                }

            }
        }
    }

    /**
     * Binds the views the rest of the activity uses. An id missing from activity_viewimage returns
     * null here and fails at the first use in onCreate.
     */
    public void setGui(){
        activity_name=findViewById(R.id.activity_name);
        button_back=findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        nodetails=(TextView)findViewById(R.id.no_details);
        bt_upload=findViewById(R.id.bt_upload);
        sharelayout=(LinearLayout)findViewById(R.id.sharelayout);
        btnShareImageWhatsapp=(ImageButton)findViewById(R.id.bt_share);
        txtlatitude=(TextView)findViewById(R.id.latitude_text);
        txtlongitude=(TextView)findViewById(R.id.longitude_text);
        txtpostdate=(TextView)findViewById(R.id.txtpostdate);
        txtposttime=(TextView)findViewById(R.id.txtposttime);
        txtlocation=(TextView)findViewById(R.id.txtlocation);
        txttitle=(TextView)findViewById(R.id.txttitle);
        bt_school_logo=(ImageButton)findViewById(R.id.bt_school_logo);
        scrollview=findViewById(R.id.scrollview);
        // The share handler looks this same networkimage view up again by id rather than using
        // this field.
        myImageView = (ImageView)findViewById(R.id.networkimage);
        followup_listview=(ListView)findViewById(R.id.listviewfollowup);



    }

    @Override
    public void onClick(View v) {
        // Only the default case exists, so no view id leads to any action here.
        switch (v.getId()){

            default:
                break;
        }

    }
    /**
     * Posts the company id, the user id and executiveid "0" to the task-list endpoint. The
     * response is split into seven parallel lists, one entry per successful element, which are
     * handed to TaskList as extras.
     */
    private void loadtasklist() {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassingby = new ArrayList<String>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        HashMap<String, String> data = new HashMap<>();
        data.put("compid", String.valueOf(userInfo.getCompid()));
        data.put("userid", userInfo.UserId());
        data.put("executiveid", "0");
        Web_Json wj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String responseobj) {
                parseResponsefordoc(responseobj);
            }

            private void parseResponsefordoc(String json) {
                if (json != null) {
                    try {

                        JSONArray jArr = new JSONArray(json);
                        String error="";

                        for (int i = 0; i < jArr.length(); i++) {
                            try {
                                JSONObject jobj = jArr.getJSONObject(i);
                                error = jobj.getString("error");
                                String msg = jobj.getString("message");
                                String result = jobj.getString("result");

                                // All seven reads come before any add, so an element missing a key
                                // is skipped entirely and the parallel lists stay the same length.
                                if (!error.contains("true")) {
                                    String srno = jobj.getString("Sno");
                                    String id = jobj.getString("taskid");
                                    String taskname = jobj.getString("Task");
                                    String dateofassing = jobj.getString("Assigndate");
                                    String duedate = jobj.getString("DueDate");
                                    String status = jobj.getString("Status");
                                    String assingby=jobj.getString("TaskGivenBy");

                                    arraysrno.add(srno);
                                    arrayid.add(id);
                                    arraytaskname.add(taskname);
                                    arraydateofassing.add(dateofassing);
                                    arrayduedate.add(duedate);
                                    arraystatus.add(status);
                                    arrayassingby.add(assingby);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error holds only the last element's value. For
                        // [{error:"false",…},{error:"true"}] the result is TaskList with strType
                        // "1", and this screen finishes even though one row was parsed. With no
                        // error and no rows, nothing happens.
                        if (error.contains("true")) {
                            Intent fresh_entry = new Intent(Viewimages.this, TaskList.class);
                            fresh_entry.putExtra("strType", "1");
                            startActivity(fresh_entry);
                            Viewimages.this.finish();
                        } else {
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent fresh_entry = new Intent(Viewimages.this, TaskList.class);
                                // Custom enter and exit animations for the TaskList transition;
                                // they apply only on the row-list path.
                                Bundle options1 = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();

                                fresh_entry.putExtra("arraysrno", arraysrno);
                                fresh_entry.putExtra("arrayid", arrayid);
                                fresh_entry.putExtra("arraytaskname", arraytaskname);
                                fresh_entry.putExtra("arraydateofassing", arraydateofassing);
                                fresh_entry.putExtra("arrayduedate", arrayduedate);
                                fresh_entry.putExtra("arraystatus", arraystatus);
                                fresh_entry.putExtra("arrayassingby", arrayassingby);
                                fresh_entry.putExtra("strType", "0");
                                startActivity(fresh_entry, options1);
                            }
                        }
                    } catch (JSONException e1) {

                        new AlertDialog.Builder(Viewimages.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e1.printStackTrace();
                    }
                }
            }
        }, data);
        wj.execute(Base_url_service.Erp_path+ Base_url_service.Listoftask);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back only leaves this screen once the server reply leads to
        // ImageList being started. An empty, error-free reply leaves the user here.
        loadimagedata();
    }

    public void AppExit() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity; super.finish then finishes this one directly.
        finishAffinity();
        super.finish();
    }

    /**
     * Adapts the follow-up history list for the list view. It keeps a reference to the caller's
     * list rather than a copy, and uses the row position as the item id.
     */
    public class FollowpupListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<FollowHistoryListModel> itemlist1;

        public FollowpupListAdapter(Context c, ArrayList<FollowHistoryListModel> testType) {
            mContext = c;
            this.itemlist1 = testType;
        }

        @Override
        public int getCount() {
            return itemlist1.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View grid;

            // if no recycled view is available
            if (convertView == null) {

                //inflates total_itemlist.xml into View object
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the layout params of total_itemlist's root
                // are ignored. A recycled convertView is reused as is, and every field is
                // rewritten below.
                grid = inflater.inflate(R.layout.total_itemlist, null);

            } else {
                grid = (View) convertView;
            }

            final FollowHistoryListModel data = itemlist1.get(position);

            TextView srno = (TextView) grid.findViewById(R.id.txtsrno);
            // The serial number is hidden but still filled with the 1-based position, so position
            // 0 shows "1".
            srno.setVisibility(View.GONE);
            String str_position=String.valueOf(position+1);
            srno.setText(""+str_position);

            TextView assigndate = (TextView) grid.findViewById(R.id.txtassigndate);
            // Log.d rejects a null message, so these model getters must return non-null strings.
            Log.d("assigndate", data.getAssingdate());
            assigndate.setVisibility(View.VISIBLE);
            assigndate.setText(data.getAssingdate());

            TextView duedate = (TextView) grid.findViewById(R.id.txtduedate);
            duedate.setVisibility(View.VISIBLE);
            Log.d("duedate", data.getDuedate());
            duedate.setText(data.getDuedate());

            TextView status = (TextView) grid.findViewById(R.id.txtstatus);
            status.setVisibility(View.VISIBLE);
            status.setText(data.getStatus());

            return grid;
        }
    }

    /**
     * Same flow as loadtasklist but against the image-list endpoint. The image fields are stored
     * under the task-style extra names that ImageList reads: Imagepath goes into arraytaskname,
     * posteddate into arraydateofassing, and time into arrayduedate.
     */
    private void loadimagedata() {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassingby = new ArrayList<String>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();

        HashMap<String, String> data = new HashMap<>();
        data.put("compid",String.valueOf(userInfo.getCompid()));
        data.put("userid",userInfo.UserId());
        data.put("executiveid","0");

        Web_Json wj = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String responseobj) {
                parseResponsefordoc(responseobj);
            }

            // These fields live on the callback object. After the loop, error keeps the value from
            // the last element, and that value picks the branch below.
            private String error,msg,result;

            private void parseResponsefordoc(String json) {
                if (json != null) {
                    try {

                        JSONArray jArr = new JSONArray(json);
                        for (int i = 0; i < jArr.length(); i++) {
                            try {
                                JSONObject jobj = jArr.getJSONObject(i);
                                error = jobj.getString("error");
                                msg = jobj.getString("message");
                                result =jobj.getString("result");

                                // As in loadtasklist, all six reads come before any add, so a
                                // failed element leaves the lists aligned.
                                if (!error.contains("true")) {
                                    String srno = jobj.getString("Sno");
                                    String id = jobj.getString("imageid");
                                    String taskname = jobj.getString("Imagepath");
                                    String dateofassing = jobj.getString("posteddate");

                                    String duedate = jobj.getString("time");
                                    String assingby=jobj.getString("postedby");

                                    arraysrno.add(srno);
                                    arrayid.add(id);
                                    arraytaskname.add(taskname);
                                    arraydateofassing.add(dateofassing);
                                    arrayduedate.add(duedate);
                                    arrayassingby.add(assingby);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // With strType "1", ImageList is opened without lists and this screen
                        // finishes. With strType "0", the six lists are sent and this screen stays
                        // in the back stack.
                        if (error.contains("true")) {
                            Intent fresh_entry = new Intent(Viewimages.this, ImageList.class);
                            fresh_entry.putExtra("strType", "1");
                            startActivity(fresh_entry);
                            Viewimages.this.finish();
                        } else {
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent fresh_entry = new Intent(Viewimages.this, ImageList.class);
                                Bundle options1 = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();

                                fresh_entry.putExtra("arraysrno", arraysrno);
                                fresh_entry.putExtra("arrayid", arrayid);
                                fresh_entry.putExtra("arraytaskname", arraytaskname);
                                fresh_entry.putExtra("arraydateofassing", arraydateofassing);
                                fresh_entry.putExtra("arrayduedate", arrayduedate);
                                fresh_entry.putExtra("arrayassingby", arrayassingby);
                                fresh_entry.putExtra("strType", "0");
                                startActivity(fresh_entry, options1);
                            }
                        }
                    } catch (JSONException e1) {

                        new AlertDialog.Builder(Viewimages.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e1.printStackTrace();
                    }
                }
            }
        }, data);
        wj.execute(Base_url_service.Erp_path+ Base_url_service.ListofImage);
    }
    /**
     * Writes the bitmap as a JPEG at quality 90 into "Re Royal/image" under the external storage
     * root, sets imageSaved, and then asks the media scanner to index the file.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap) {

        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(Environment.getExternalStorageDirectory() + "/Re Royal/" + "image/");
        myDir.mkdirs();
        // nextInt(10000) returns 0 to 9999, so a draw of 42 gives "Photo42.jpg". If the same
        // number comes up again, the earlier file is deleted and replaced.
        String n = (new Random()).nextInt(10000)+"";
        n = "Photo" + n + ".jpg";
        File file = new File(myDir, n);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            imageSaved = true;

        } catch (Exception e) {
            imageSaved = false;
            Toast.makeText(this, "Unable to save file", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }


}

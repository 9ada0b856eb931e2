/*
 * Shows assigned tasks as RecyclerView rows built from parallel string lists, and turns a row tap
 * into a task-detail request. On a tap it checks the fine-location permission and reads the
 * position from GpsTracker. It saves latitude, longitude, battery level and a background-geocoded
 * address in UserInfo, then posts the row's task id with company and user ids through Web_Json.
 * parseResponsefordoc copies the reply into instance fields and forwards them to ViewTask, or
 * shows a toast when the reply reports an error. Because those fields are shared by every row,
 * each reply overwrites the last; Load_newsdetails does a similar fetch-and-open for NoticeEvents.
 */
package com.welvodex.reroyal.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.eventandnews.NoticeEvents;
import com.welvodex.reroyal.imagedata.GpsTracker;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.ViewTask;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDashboadFeedsAdapter extends RecyclerView.Adapter<NewDashboadFeedsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The feed lists are parallel: index i of every list describes row i. getItemCount uses
     * feeds_date's size, so every other list read in onBindViewHolder must be at least that long
     * or ArrayList.get throws IndexOutOfBoundsException.
     */
    ArrayList<String> feeds_date;
    ArrayList<String> feeds_heading;
    ArrayList<String> feeds_discription;
    ArrayList<String> feeds_title;
    ArrayList<String> flaglist;
    ArrayList<String> feeds_duedate;

    ArrayList<String> feeds_logo;
    Activity context;
    UserInfo userInfo;
     GpsTracker gpsTracker;
    /**
     * Request code handed to requestPermissions in ask_permisons; it has the same value, 101, as
     * REQUEST_CODE_PERMISSIONS.
     */
    int ALL_PERMISSIONS = 101;
    public static final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Written by the row click handler: coordinates as decimal strings from GpsTracker, time and
     * date as locale-formatted text, and mAddress from the background geocoding thread.
     */
    String latitude, longitude, mLastUpdateTime,mLastUpdateDate,mAddress;
    /**
     * Filled by parseResponsefordoc from the last non-error object in a reply and passed on as
     * ViewTask extras; a later reply overwrites them.
     */
    String srno,applicationid,excutivename,asigndate,DueDate,status,Assignto,TaskGivenBy;
    /**
     * These three are written only by the parser inside Load_newsdetails.
     */
    String error;
    String msg;
    String results;
    int listresponse;



    /**
     * The lists are kept by reference, not copied, so changes the caller makes show up at the next
     * bind. The inflater is taken from the activity once and reused for every row.
     */
    public NewDashboadFeedsAdapter(ArrayList<String> feeds_date, ArrayList<String> feeds_heading, ArrayList<String> feeds_discription, ArrayList<String> feeds_title, ArrayList<String> flaglist, ArrayList<String> feeds_duedate, Activity context) {
        this.feeds_date = feeds_date;
        this.feeds_heading = feeds_heading;
        this.feeds_discription = feeds_discription;
        this.feeds_title = feeds_title;
        this.flaglist = flaglist;
        this.feeds_duedate = feeds_duedate;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params apply, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.feedslayout_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A new UserInfo is made on every bind, and the click handler reads this field when
        // tapped, so it uses whichever instance was made most recently.
        userInfo = new UserInfo(context);
        holder.txtmaintitle.setText("Task Given By : " + feeds_title.get(position));
        holder.txtdiscription.setText(feeds_discription.get(position));
        holder.txtdate.setText("Assign Date : "+feeds_date.get(position));
        holder.txtduedate.setText("Due Date : "+feeds_duedate.get(position));
        // Square brackets are stripped before comparing, so "[1]" becomes "1". "0" gives the mail
        // icon with a red title and "1" the open-envelope icon with a gray title. Any other value
        // leaves the icon and colours a recycled view already had.
        if (flaglist.get(position).replace("[","").replace("]","").equalsIgnoreCase("0")){
            holder.imgnotifclick.setImageResource(R.drawable.mail);
            holder.txtmaintitle.setTextColor(Color.RED);
            holder.txtdate.setTextColor(Color.BLACK);
        }else if (flaglist.get(position).replace("[","").replace("]","").equalsIgnoreCase("1")){
            holder.imgnotifclick.setImageResource(R.drawable.open_env);
            holder.txtmaintitle.setTextColor(Color.GRAY);
            holder.txtdate.setTextColor(Color.BLACK);
        }

        // Each bind sets a fresh listener, replacing the one a recycled row had; position is the
        // value captured at bind time.
        holder.ln_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only fine location is checked. Without it, the tap just asks for permissions and
                // sends nothing, so the user must tap again after granting.
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    gpsTracker = new GpsTracker(context);

                    // When no location can be read, the settings alert is shown and no request is
                    // sent.
                    if (gpsTracker.canGetLocation()) {

                        latitude = String.valueOf(gpsTracker.getLatitude());
                        longitude = String.valueOf(gpsTracker.getLongitude());
                        Log.d("currlat", latitude);
                        Log.d("currlon", longitude);
                        // Converted back to double so the geocoder gets numbers. These locals are
                        // effectively final, which lets the Runnable below capture them.
                        double latitud = Double.parseDouble(latitude);
                        double longitud = Double.parseDouble(longitude);
                        // the address lookup may go over the network: off the main thread
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The address arrives whenever the geocoder returns, possibly
                                // after the request below has been sent; the request map does not
                                // carry it.
                                mAddress = getCompleteAddressString(latitud, longitud);
                                userInfo.setaddress(mAddress);
                            }
                        });
                        //-------get update time---------------------------------------------------
                        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                        //-------get update date---------------------------------------------------
                        mLastUpdateDate = DateFormat.getDateInstance().format(new Date());
                        //---------------- Battery persentage -----------------------------------
                        int battery = getBatteryPercentage(context);

                        // UserInfo is updated before the request is sent, so the stored location
                        // and battery reflect this tap even if the request fails.
                        userInfo.setLatitude(latitude);
                        userInfo.setLongitude(longitude);
                        userInfo.setcoinamt(battery);

                        // The request body is the task id taken from feeds_heading at this row,
                        // plus the company id and user id from UserInfo.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("taskid", feeds_heading.get(position));
                        map.put("compid", String.valueOf(userInfo.getCompid()));
                        map.put("userid", userInfo.UserId());

                        Web_Json para = new Web_Json(context, new RequestCallbacks() {
                            @Override
                            public void success(String result) {
                                try {
                                    // Any exception while parsing is caught and its message
                                    // dropped, so a failed parse leaves the screen unchanged.
                                    parseResponsefordoc(result);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        }, map);
                        para.execute(Base_url_service.Erp_path + Base_url_service.taskdetail);


                    } else {

                        gpsTracker.showSettingsAlert();

                    }

                } else {

                    ask_permisons();

                }
            }
        });

    }
    /**
     * Expects a JSON array of objects, each with error, message and result keys. A missing key
     * throws inside the per-element try, so that element is skipped and the rest are still read.
     * Only the last element's error and message decide the outcome. For example,
     * [{"error":"false",...task fields}] opens ViewTask, while
     * [{"error":"true","message":"X",...}] shows the toast "X". A null result does nothing.
     */
    private void parseResponsefordoc(String result) {
        if (result != null) {
            try {
                String result_mail="";
                String result_msg="";
                JSONArray jArray = new JSONArray(result);
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject calendardata = jArray.getJSONObject(i);
                        result_mail = calendardata.getString("error");
                        result_msg= calendardata.getString("message");
                        // The value is not kept; the read only makes an object without a result
                        // key throw and be skipped.
                        calendardata.getString("result");
                        // contains is used, so any error text that includes "true" counts as an
                        // error, and that object's task fields are not read.
                        if (result_mail.contains("true")) {
                        } else {
                            srno = calendardata.getString("Sno");
                            applicationid = calendardata.getString("taskid");
                            excutivename = calendardata.getString("Task");
                            asigndate = calendardata.getString("Assigndate");
                            DueDate = calendardata.getString("DueDate");
                            status = calendardata.getString("Status");
                            Assignto = calendardata.getString("Assignto");
                            TaskGivenBy = calendardata.getString("TaskGivenBy");


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty array leaves result_mail as "", which takes the else branch and opens
                // ViewTask with whatever the fields held before, null on the first reply.
                if (result_mail.contains("true")){
                    Toast.makeText(context,""+result_msg,Toast.LENGTH_SHORT).show();
                }else {


                    Intent intent = new Intent(context, ViewTask.class);
                    // Custom enter and exit animations for the transition into ViewTask.
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                    intent.putExtra("arraysrno", srno);
                    intent.putExtra("applicationid", applicationid);
                    intent.putExtra("excutivename", excutivename);
                    intent.putExtra("TaskGivenBy", TaskGivenBy);
                    intent.putExtra("status", status);
                    intent.putExtra("asigndate", asigndate);
                    intent.putExtra("DueDate", DueDate);
                    intent.putExtra("Assignto", Assignto);
                    intent.putExtra("strType","0");
                    context.startActivity(intent, bndlanimation);

                }

            } catch (JSONException e) {

                // Reached only when the reply is not a JSON array; the dialog's OK button just
                // closes it.
                new AlertDialog.Builder(context)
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


    @Override
    public int getItemCount() {
        return feeds_date.size();

    }


    /**
     * Caches the row's views once per created holder. Taps are handled by the listener that
     * onBindViewHolder sets on ln_layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView myImageView,imgnotifclick;
        TextView txtmaintitle;
        TextView txtdiscription;
        TextView txtdate;
        TextView txtduedate;
        TextView notifycount;
        LinearLayout ln_layout;
        View v;

        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            txtmaintitle = (TextView) itemView.findViewById(R.id.txtmaintitle);
            txtdiscription = (TextView) itemView.findViewById(R.id.txtdiscription);
            txtdate = (TextView) itemView.findViewById(R.id.txtdate);
            txtduedate = (TextView) itemView.findViewById(R.id.txtduedate);
            ln_layout = (LinearLayout) itemView.findViewById(R.id.ln_layout);
            imgnotifclick = (ImageView) itemView.findViewById(R.id.imgnotifclick);
            // Hidden when the holder is created. onBindViewHolder changes its image but never its
            // visibility, so the icon stays hidden.
            imgnotifclick.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
        }
    }
    /**
     * Posts the company id to the notification-list endpoint and parses the reply into five
     * parallel lists, one entry per non-error object. If the last object is not an error, it opens
     * NoticeEvents with the lists as extras. The lists are locals captured by the anonymous
     * callback, so each call starts empty.
     */
    private void Load_newsdetails() {

        //-----arraaylist initilization---------

        ArrayList<String> entrydatelist = new ArrayList<String>();
        ArrayList<String> subjectlist= new ArrayList<String>();
        ArrayList<String> descriptionlist= new ArrayList<String>();
        // This local shadows the flaglist field; the field is not touched here.
        ArrayList<String> flaglist= new ArrayList<String>();
        ArrayList<String> idlist= new ArrayList<String>();

        entrydatelist.clear();
        flaglist.clear();
        idlist.clear();
        entrydatelist.clear();
        subjectlist.clear();
        descriptionlist.clear();
        userInfo = new UserInfo(context);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json para = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefortransport(result);
            }

            private void parseResponsefortransport(String result) {
                if (result != null) {
                    try {
                        JSONArray jArray = new JSONArray(result);
                        for (int i = 0; i < jArray.length(); i++) {
                            try {
                                JSONObject calendardata = jArray.getJSONObject(i);
                                // error is a field, so after the loop it holds the last element's
                                // value. For an error element, message and result go into the msg
                                // and results fields.
                                error = calendardata.getString("error");
                                if (error.contains("true")) {

                                    msg = calendardata.getString("message");
                                    results = calendardata.getString("result");

                                } else {

                                    // The "sno" value is stored in subjectlist, and each list
                                    // gains one entry per non-error object, which keeps the lists
                                    // aligned.
                                    subjectlist.add(calendardata.getString("sno"));
                                    descriptionlist.add(calendardata.getString("notification"));
                                    entrydatelist.add(calendardata.getString("postdate"));
                                    flaglist.add(calendardata.getString("flag"));
                                    idlist.add(calendardata.getString("id"));

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        if (error.contains("true")) {

                        } else {
                            Intent intent = new Intent(context, NoticeEvents.class);
                            // ArrayList<String> is Serializable, so these calls use the
                            // Serializable putExtra overload.
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("descriptionlist", descriptionlist);
                            intent.putExtra("flaglist", flaglist);
                            intent.putExtra("idlist", idlist);
                            context.startActivity(intent);
                        }

                    } catch (JSONException e) {

                        new AlertDialog.Builder(context)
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
        }, map);
        para.execute(Base_url_service.Success_Neet + Base_url_service.w_notificationlist);

    }

    //---------- Battery Persentage --------------
    public static int getBatteryPercentage(Context context) {

        // From API 21, capacity is read directly as a percentage. Older versions read the sticky
        // ACTION_BATTERY_CHANGED broadcast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        } else {

            IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver registers nothing and returns the last sticky battery
            // broadcast, or null if there is none.
            Intent batteryStatus = context.registerReceiver(null, iFilter);

            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

            // level over scale gives the fraction; for example, level 45 and scale 100 gives 0.45,
            // which becomes 45. The int cast truncates, so 0.457 gives 45.
            double batteryPct = level / (double) scale;

            return (int) (batteryPct * 100);
        }
    }

    //-------------for get complete address----------------------------------
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);

                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                Log.w("My Current loction", strReturnedAddress.toString());
            } else {
                Log.w("My Current loctio", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current loction", "Canont get Address!");
        }
        return strAdd;
    }
    //-------------------------------ask_permissions--------------------------------------
    private void ask_permisons() {
        Log.e("permission_ask", "check");
        String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityCompat.requestPermissions(context, PERMISSIONS, ALL_PERMISSIONS);
    }
}

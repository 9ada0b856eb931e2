package com.welvodex.reroyal.dashboard.background_location_update;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.Leadentry.LeadEntryList;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.account_details.Account_View;
import com.welvodex.reroyal.imagedata.ImageList;
import com.welvodex.reroyal.dashboard.NewDashboadFeedsAdapter;
import com.welvodex.reroyal.dashboard.eventandnews.NoticeEvents;
import com.welvodex.reroyal.imagedata.GpsTracker;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.attendance.EnterAttendance;
import com.welvodex.reroyal.education.EducationList;
import com.welvodex.reroyal.executive.ExecutiveList;
import com.welvodex.reroyal.experience.ExperienceList;
import com.welvodex.reroyal.job.JobActivity;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.loginsection.ResetPassword;
import com.welvodex.reroyal.mis.Executive_Mis;
import com.welvodex.reroyal.notification_receiver.SearchNotification;
import com.welvodex.reroyal.order.OrderList;
import com.welvodex.reroyal.reroyal_order.Reryoal_OrderList;
import com.welvodex.reroyal.reroyal_order.inward.Reryoal_InwardList;
import com.welvodex.reroyal.reroyal_order.outward.Reryoal_OutwardList;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.reroyal_order.production.Reryoal_productionList;
import com.welvodex.reroyal.reroyal_order.stock.Reryoal_StockList;
import com.welvodex.reroyal.download.DownloadList;
import com.welvodex.reroyal.query.QueryList;
import com.welvodex.reroyal.upload.UploadFile;
import com.welvodex.reroyal.task.TaskList;

import org.json.JSONArray;
import com.welvodex.reroyal.terms_condition.TermsAndCondition;
import com.welvodex.reroyal.successneetiprofile.BothProfile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/** The hub that login lands on: its menu opens each part of the app. */
public class Dashboard extends AppCompatActivity {

    static final String[] MENU = {
            "Change password",
            "Logout",
            "Tasks",
            "Images",
            "News",
            "Notifications",
            "Terms",
            "Attendance",
            "Profile",
            "Education",
            "Experience",
            "Jobs",
            "Leads",
            "Orders",
            "Order entry",
            "Inward",
            "Outward",
            "Executives",
            "MIS",
            "Production",
            "Stock",
            "Accounts",
            "Queries",
            "Upload",
            "Downloads",
    };

    UserInfo userInfo;
    TextView activity_name, user_name_ac;
    ImageButton button_back;
    ListView list_menu;
    RecyclerView feed_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Dashboard");
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.GONE);

        list_menu = findViewById(R.id.list_menu);
        list_menu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MENU));
        list_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMenu(MENU[position]);
            }
        });

        feed_list = findViewById(R.id.feed_list);
        feed_list.setLayoutManager(new LinearLayoutManager(this));

        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            postLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFeed();
    }

    /** The pending-task feed: the user's open tasks, each opened through /taskdetail. */
    private void loadFeed() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                ArrayList<String> date = new ArrayList<>(), heading = new ArrayList<>(), description = new ArrayList<>(),
                        title = new ArrayList<>(), flag = new ArrayList<>(), duedate = new ArrayList<>();
                if (response == null) {
                    return;
                }
                try {
                    JSONArray rows = new JSONArray(response);
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        if (!row.getString("error").contains("true")) {
                            date.add(row.getString("Assigndate"));
                            heading.add(row.getString("taskid"));
                            description.add(row.getString("Task"));
                            title.add(row.getString("TaskGivenBy"));
                            flag.add(row.getString("Status"));
                            duedate.add(row.getString("DueDate"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                feed_list.setAdapter(new NewDashboadFeedsAdapter(date, heading, description, title, flag, duedate, Dashboard.this));
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.pendingTaskFill);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            postLocation();
        }
    }

    /** Posts the user's position, address and battery level once, when a location is to be had. */
    private void postLocation() {
        GpsTracker gpsTracker = new GpsTracker(this);
        if (!gpsTracker.canGetLocation()) {
            return;
        }
        // the address lookup may go over the network: off the main thread
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String address = "";
                try {
                    List<Address> addresses = new Geocoder(Dashboard.this, Locale.getDefault()).getFromLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        address = addresses.get(0).getAddressLine(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return address;
            }

            @Override
            protected void onPostExecute(String address) {
                int battery = ((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                HashMap<String, String> map = new HashMap<>();
                map.put("compid", String.valueOf(userInfo.getCompid()));
                map.put("userid", userInfo.UserId());
                map.put("latitude", String.valueOf(gpsTracker.getLatitude()));
                map.put("logitude", String.valueOf(gpsTracker.getLongitude()));
                map.put("location", address);
                map.put("batterypossition", String.valueOf(battery));
                new Web_Json(Dashboard.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                    }
                }, map).execute(Base_url_service.Erp_path + Base_url_service.UserLocationTracking);
            }
        }.execute();
    }

    void openMenu(String title) {
        switch (title) {
            case "Change password":
                startActivity(new Intent(this, ResetPassword.class));
                break;
            case "Logout":
                userInfo.clearAll();
                userInfo.setLogoutstate("Logout");
                Intent intent = new Intent(this, Login_new1.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case "Tasks":
                openList(Base_url_service.Erp_path + Base_url_service.Listoftask, TaskList.class,
                        new String[]{"Sno", "taskid", "Task", "Assigndate", "DueDate", "Status", "TaskGivenBy", "Assignto"},
                        new String[]{"arraysrno", "arrayid", "arraytaskname", "arraydateofassing", "arrayduedate", "arraystatus", "arrayassingby", "arrayassignto"});
                break;
            case "Images":
                openList(Base_url_service.Erp_path + Base_url_service.ListofImage, ImageList.class,
                        new String[]{"Sno", "imageid", "Imagepath", "posteddate", "time", "postedby"},
                        new String[]{"arraysrno", "arrayid", "arraytaskname", "arraydateofassing", "arrayduedate", "arrayassingby"});
                break;
            case "News":
                openList(Base_url_service.Success_Neet + Base_url_service.w_notificationlist, NoticeEvents.class,
                        new String[]{"title", "notification", "postdate", "flag", "id"},
                        new String[]{"subjectlist", "descriptionlist", "entrydatelist", "flaglist", "idlist"});
                break;
            case "Notifications":
                startActivity(new Intent(this, SearchNotification.class));
                break;
            case "Terms":
                startActivity(new Intent(this, TermsAndCondition.class));
                break;
            case "Attendance":
                startActivity(new Intent(this, EnterAttendance.class));
                break;
            case "Profile":
                startActivity(new Intent(this, BothProfile.class));
                break;
            case "Education":
                openList(Base_url_service.Success_Neet + Base_url_service.w_loadEducation, EducationList.class, EDUCATION_KEYS, EDUCATION_EXTRAS);
                break;
            case "Experience":
                openList(Base_url_service.Success_Neet + Base_url_service.w_loadexperience, ExperienceList.class, EXPERIENCE_KEYS, EXPERIENCE_EXTRAS);
                break;
            case "Jobs":
                startActivity(new Intent(this, JobActivity.class));
                break;
            case "Leads":
                openList(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDetails, LeadEntryList.class,
                        new String[]{"LeadEntryId", "LeadEntryId", "companyname", "FollowUp_date", "Lastupdate", "contactperson", "Specification", "mobileno"},
                        new String[]{"arraysrno", "arrayid", "arraytaskname", "arraydateofassing", "arrayduedate", "arraystatus", "arrayassingby", "arrayassignto"});
                break;
            case "Orders":
                openList(Base_url_service.Erp_path_welvodex + Base_url_service.OrdernewitemsDetails, OrderList.class,
                        new String[]{"orderid", "orderno", "orederdate", "companyname", "mobileno", "status"}, ORDER_EXTRAS);
                break;
            case "Order entry":
                openList(Base_url_service.Erp_path_welvodex + Base_url_service.OrderEntryDetail, Reryoal_OrderList.class,
                        new String[]{"orderid", "OrderNo", "Orderdate", "ClientName", "TotalQuntity"}, ORDER_EXTRAS);
                break;
            case "Inward":
                openList(Base_url_service.Erp_path_welvodex + Base_url_service.InwardEntryDetail, Reryoal_InwardList.class,
                        new String[]{"inwardid", "InwardNo", "date", "ClientName", "TotalQuntity"}, ORDER_EXTRAS);
                break;
            case "Outward":
                openList(Base_url_service.Erp_path_welvodex + Base_url_service.OutwardEntryDetail, Reryoal_OutwardList.class,
                        new String[]{"inwardid", "InwardNo", "date", "ClientName", "TotalQuntity"}, ORDER_EXTRAS);
                break;
            case "Executives":
                openList(Base_url_service.Erp_path + Base_url_service.Listofexecutive, ExecutiveList.class,
                        new String[]{"Sno", "Executiveid", "Name", "mobileno", "address", "status"},
                        new String[]{"arraysrno", "arrayid", "arraytitle", "arrayquery", "arraydate", "arraystatus"});
                break;
            case "MIS":
                startActivity(new Intent(this, Executive_Mis.class));
                break;
            case "Production":
                openList(Base_url_service.Erp_path_welvodex + Base_url_service.StageName, Reryoal_productionList.class,
                        new String[]{"stageid", "stagename"}, new String[]{"arrayid", "arraytaskname"});
                break;
            case "Stock":
                startActivity(new Intent(this, Reryoal_StockList.class));
                break;
            case "Accounts":
                startActivity(new Intent(this, Account_View.class));
                break;
            case "Queries":
                openList(Base_url_service.Success_Neet + Base_url_service.w_loadQuerylist, QueryList.class, QUERY_KEYS, QUERY_EXTRAS);
                break;
            case "Upload":
                startActivity(new Intent(this, UploadFile.class));
                break;
            case "Downloads":
                openList(Base_url_service.Success_Neet + Base_url_service.w_jobfordocument, DownloadList.class, DOWNLOAD_KEYS, DOWNLOAD_EXTRAS);
                break;
        }
    }

    /** Fetches a list (the user's rows, executiveid "0") and opens its screen with "strType" and one list extra per key. */
    private void openList(String url, final Class<?> screen, final String[] keys, final String[] extras) {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("executiveid", "0");
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                ArrayList<ArrayList<String>> lists = new ArrayList<>();
                for (int k = 0; k < keys.length; k++) {
                    lists.add(new ArrayList<String>());
                }
                try {
                    JSONArray rows = new JSONArray(result);
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        if (!row.getString("error").contains("true")) {
                            for (int k = 0; k < keys.length; k++) {
                                lists.get(k).add(row.getString(keys[k]));
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(Dashboard.this, "OOpss something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Dashboard.this, screen);
                intent.putExtra("strType", lists.get(0).isEmpty() ? "1" : "0");
                for (int k = 0; k < keys.length; k++) {
                    intent.putExtra(extras[k], lists.get(k));
                }
                startActivity(intent);
            }
        }, map).execute(url);
    }

    // the list extras of the order, inward and outward lists (arraystatus only for the orders), as their entry screens pass them
    static final String[] ORDER_EXTRAS = {"arrayid", "arraysrno", "arrayduedate", "arraytaskname", "arraydateofassing", "arraystatus"};

    // the keys of the loaded rows and their list extras, as AddEducation.loaddocument() / AddExperience.loadexp() pass them
    static final String[] EDUCATION_KEYS = {"educationid", "educationname", "streamid", "stream", "board", "percentage", "passingyear", "yearid", "college", "subject", "Total", "marks"};
    static final String[] EDUCATION_EXTRAS = {"arrayeduId", "arrayeduName", "arrayedustreamId", "arrayedustream", "arrayeduboard", "arrayedupercentage", "arraypassingyear", "arrayeduyearId", "arrayeducollege", "arrayedusub", "arrayedutotal", "arrayedumarks"};
    // as AddQuery.loadquerylist() passes them
    static final String[] QUERY_KEYS = {"sno", "id", "Query", "postdate", "userstatus", "titlename"};
    static final String[] QUERY_EXTRAS = {"arraysrno", "arrayid", "arrayquery", "arraydate", "arraystatus", "arraytitle"};
    // as DownloadData.loadjobdocumentlist() passes them
    static final String[] DOWNLOAD_KEYS = {"sno", "rid", "jobtitle", "applydate"};
    static final String[] DOWNLOAD_EXTRAS = {"arraysrno", "arrayid", "arrayquery", "arraydate"};
    static final String[] EXPERIENCE_KEYS = {"sno", "company", "jobtitle", "industry", "experience", "fromdate", "todate", "salary"};
    static final String[] EXPERIENCE_EXTRAS = {"arraycompSrno", "arraycompName", "arraycomptitle", "arraycompindrustry", "arraycompexp", "arrayfromdate", "arraytodate", "arraycompsalary"};
}

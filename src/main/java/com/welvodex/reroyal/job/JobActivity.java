/*
 * Shows a three-tab screen of jobs for the signed-in user: new jobs open for applying, jobs
 * already applied for, and expired jobs. On creation the activity binds its views and then sends
 * three requests, each posting the stored user id and company id to its own endpoint. Each
 * response is a JSON array. Every non-error entry is split field by field into parallel string
 * lists, which are then zipped into model objects and appended to one of three activity-level
 * lists. After each response the pager adapter is rebuilt, so the tabs' fragments receive those
 * lists, as they stand at that moment, as parcelable arguments.
 */
package com.welvodex.reroyal.job;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.job.jobapplied.AppliedJobDetail_model;
import com.welvodex.reroyal.job.jobapplied.AppliedJob_List;
import com.welvodex.reroyal.job.jobenq.JobDetail_model;
import com.welvodex.reroyal.job.jobenq.Job_List;
import com.welvodex.reroyal.job.jobexp.ExpJobDetail_model;
import com.welvodex.reroyal.job.jobexp.ExpJob_List;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the three model lists as state shared between the request callbacks and the pager adapter;
 * the callbacks fill them and the adapter reads them whenever it builds a tab's fragment.
 */
public class JobActivity extends AppCompatActivity {

    /**
     * Header texts, set in setGui to the screen title and the user name from UserInfo.
     */
    TextView user_name_ac,activity_name;

    /**
     * Source of the user id, company id and user name; it is created in setGui, so every request
     * method must run after that call.
     */
    UserInfo userInfo;

    /**
     * Made visible in setGui; onCreate gives it the handler that leaves for the dashboard.
     */
    ImageButton button_back;

    /**
     * Models for the New tab, appended by the job_detail callback and handed to page 0 under the
     * key job_list.
     */
    ArrayList<JobDetail_model> job_list;

    /**
     * Models for the Expired tab, appended by the expjob_detail callback and handed to page 2.
     */
    ArrayList<ExpJobDetail_model> expjob_list;

    /**
     * Models for the Applied tab, appended by the appjob_detail callback and handed to page 1.
     */
    ArrayList<AppliedJobDetail_model> appjob_list;

    /**
     * Holds the model being filled in job_detail's build loop; a fresh instance is made on each
     * pass, so each list entry is its own object.
     */
    JobDetail_model jobDetail_model;

    /**
     * Same role as jobDetail_model, for expjob_detail's build loop.
     */
    ExpJobDetail_model expJobDetail_model;

    /**
     * Same role as jobDetail_model, for appjob_detail's build loop.
     */
    AppliedJobDetail_model appJobDetail_model;

    /**
     * Parallel per-field lists for applied jobs, recreated by appjob_detail; index i of each list
     * holds the matching field of the same JSON entry.
     */
    ArrayList<String> app_arrayjobid,app_arrayjobtitle,app_arraystatename,app_arrayeducationname,app_arraycategaryname,app_arrayfee,app_arrayflag,app_arraylastdate,
            app_arrayminpercentage,app_arrayminage,app_arraymaxage,app_arraytilldate,app_arraydocfile,app_arrayjobdisp,app_arratjobdisp;

    /**
     * Parallel per-field lists for expired jobs, recreated by expjob_detail and indexed the same
     * way as the app_ lists.
     */
    ArrayList<String> exp_arrayfee,exp_arrayflag,exp_arraylastdate,exp_arrayminpercentage,exp_arrayminage,exp_arraymaxage,exp_arraytilldate,
            exp_arraydocfile,exp_arrayeducationname,exp_arraycategaryname,exp_arrayjobid,exp_arrayjobtitle,exp_arraystatename,exp_arrayjobdis,exp_arrayjobdisp;


    /**
     * Replaced by a new instance after each parsed response, so the ViewPager builds its pages
     * from the lists as they are at that time.
     */
    private JobActivity.SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Pager and tab strip, both found in setGui; setupWithViewPager takes the tab titles from the
     * adapter's getPageTitle.
     */
    private ViewPager mViewPager;

    TabLayout tabLayout;

    /**
     * Binds the views and starts the three requests, then attaches a first adapter at once, so the
     * pager has its three tabs even if no response is ever parsed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_job);
        // setGui must run first, because it creates userInfo and finds button_back, mViewPager and
        // tabLayout, all of which are used below.
        setGui();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes explicitly to the dashboard, and finish() then closes this screen so
                // it is not left underneath it.
                Intent intent = new Intent(JobActivity.this, Dashboard.class);
                startActivity(intent);
                finish();
            }
        });

        // The lists must exist before the requests start, since the callbacks append to them and
        // the adapter passes them to the fragments.
        job_list=new ArrayList<>();
        job_list.clear();
        expjob_list=new ArrayList<>();
        expjob_list.clear();
        appjob_list=new ArrayList<>();
        appjob_list.clear();

        // The three requests are independent; each callback fills only its own lists, then
        // rebuilds the adapter from all three.
        job_detail();
        appjob_detail();
        expjob_detail();


        mSectionsPagerAdapter = new JobActivity.SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Fetches jobs open for applying. Its per-field lists are local and final so the anonymous
     * callback can use them, and they are raw ArrayLists, which is why the build loop casts each
     * element to String. Unlike the other two parses, this one also records category id, state id
     * and subscription charge.
     */
    private void job_detail(){
        final ArrayList arrayjobid,arrayjobtitle,arraystatename,arraycategoryid,arraystateid,arrayeducationname,arraycategaryname,arrayfee,arrayflag,arraylastdate,
                arrayminpercentage,arraymCharge,arrayminage,arraymaxage,arraytilldate,arraydocfile,arrayjobdisp;
        arrayjobid=new ArrayList<>();arrayjobtitle=new ArrayList<>();arraystatename=new ArrayList<>();arraycategoryid=new ArrayList<>();arraystateid=new ArrayList<>();
        arrayeducationname=new ArrayList<>();arraycategaryname=new ArrayList<>();arrayfee=new ArrayList<>();arrayflag=new ArrayList<>();
        arraylastdate=new ArrayList<>();arrayminpercentage=new ArrayList<>();
        arrayminage=new ArrayList<>();arraymaxage=new ArrayList<>();arraymCharge=new ArrayList<>();arraytilldate=new ArrayList<>();arraydocfile=new ArrayList<>();arrayjobdisp=new ArrayList<>();
        arrayjobid.clear();arrayjobtitle.clear();arraystatename.clear();arraycategoryid.clear();arraystateid.clear();
        arrayeducationname.clear();arraycategaryname.clear();arrayfee.clear();arrayflag.clear();
        arraylastdate.clear();arrayminpercentage.clear();
        arrayminage.clear();arraymaxage.clear();arraymCharge.clear();arraytilldate.clear();arraydocfile.clear();arrayjobdisp.clear();
        // Both request parameters come from UserInfo; compid is turned into a string because the
        // map holds only strings.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("userid", userInfo.UserId());
        parameters.put("compid", String.valueOf(userInfo.getCompid()));
        // Web_Json gets the context, this callback and the parameters; parsing starts from
        // success, which receives the response body.
        Web_Json web_json = new Web_Json(JobActivity.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefortransport(result);
            }

            private void parseResponsefortransport(String result) {
                // A null result is ignored entirely: no list changes, no adapter is rebuilt and no
                // alert is shown.
                if (result != null) {
                    try {

                        // Only a body that is not a JSON array reaches the outer catch and its
                        // alert; problems inside single entries are handled by the inner catch
                        // below.
                        JSONArray ja = new JSONArray(result);
                        Log.d("resoponse",result);
                        int i;
                        // Each array element is checked on its own. For example, a response of
                        // three objects whose first has error "true" leaves two entries in every
                        // list.
                        for (i = 0; i< ja.length(); i++) {
                            // Any exception on one entry, such as a missing error key or field, is
                            // printed and the loop moves on to the next element.
                            try {
                                // creating new JSON Object
                                JSONObject jsonObject = ja.getJSONObject(i);
                                // error entries only carry a message and a result
                                if (jsonObject.getString("error").contains("true")) {
                                    // An error entry adds nothing to the lists; the test above is
                                    // a substring match, so any error value containing true is
                                    // treated as an error.
                                    String message = jsonObject.getString("message");
                                    String resultString = jsonObject.getString("result");

                                } else {

                                    Log.d("size", String.valueOf(arrayjobid.size()));

                                    // Every field is read with getString, which throws if the key
                                    // is absent and returns a number's text form, so each listed
                                    // key must be present in a non-error entry.
                                    arrayjobid.add(jsonObject.getString("jobid"));
                                    arrayjobtitle.add(jsonObject.getString("jobtitle"));
                                    arraystatename.add(jsonObject.getString("statename"));
                                    arrayeducationname.add(jsonObject.getString("educationname"));
                                    arraycategaryname.add(jsonObject.getString("categaryname"));
                                    arraycategoryid.add(jsonObject.getString("categaryid"));
                                    arraystateid.add(jsonObject.getString("stateid"));
                                    arraylastdate.add(jsonObject.getString("lastdate"));
                                    arrayminage.add(jsonObject.getString("minage"));
                                    arraymaxage.add(jsonObject.getString("maxage"));
                                    arraytilldate.add(jsonObject.getString("agetilldate"));
                                    arrayminpercentage.add(jsonObject.getString("minpercentage"));
                                    // The membership status becomes the model's flag.
                                    arrayflag.add(jsonObject.getString("membershipstatus"));
                                    arrayfee.add(jsonObject.getString("fee"));
                                    // Subscription charge is kept only for this tab's models.
                                    arraymCharge.add(jsonObject.getString("subcriptioncharge"));
                                    arraydocfile.add(jsonObject.getString("JobDocument"));
                                    arrayjobdisp.add(jsonObject.getString("JobDetails"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        Log.d("jobidsize",String.valueOf(arrayjobid.size()));

                        // The build loop runs to arrayjobid's size and reads index i from every
                        // other list, so it relies on all of them having the same length.
                        for (i=0;i<arrayjobid.size();i++){

                            Log.d("listsize", String.valueOf(arrayjobid.size()));

                            Log.d("size", String.valueOf(arrayjobid.toString().length()));

                            jobDetail_model=new JobDetail_model();

                            jobDetail_model.setJobid((String) arrayjobid.get(i));
                            jobDetail_model.setJobtitle((String) arrayjobtitle.get(i));
                            jobDetail_model.setCategaryname((String) arraycategaryname.get(i));
                            jobDetail_model.setCategoryId((String) arraycategoryid.get(i));
                            jobDetail_model.setStateid((String) arraystateid.get(i));
                            jobDetail_model.setEducationname((String) arrayeducationname.get(i));
                            jobDetail_model.setStatename((String) arraystatename.get(i));
                            jobDetail_model.setLastdate((String) arraylastdate.get(i));
                            jobDetail_model.setMaxage((String) arraymaxage.get(i));
                            jobDetail_model.setMinage((String) arrayminage.get(i));
                            jobDetail_model.setTilldate((String) arraytilldate.get(i));
                            jobDetail_model.setMinpercentage((String) arrayminpercentage.get(i));
                            jobDetail_model.setFee((String) arrayfee.get(i));
                            jobDetail_model.setFlag((String) arrayflag.get(i));
                            jobDetail_model.setArraymCharge((String) arraymCharge.get(i));
                            jobDetail_model.setJobdoc((String) arraydocfile.get(i));
                            jobDetail_model.setJobdisp((String) arrayjobdisp.get(i));

                            // Models are appended to the activity's list, which is created once in
                            // onCreate.
                            job_list.add(jobDetail_model);
                            int s= job_list.size();
                            int s1= arrayjobid.size();
                        }
                        Log.d("joblistvalue", job_list.toString());

                        // Rebuilding the adapter and reattaching the tabs is how the new list
                        // contents reach the pager; setupWithViewPager also reloads the titles
                        // from getPageTitle.
                        mSectionsPagerAdapter = new JobActivity.SectionsPagerAdapter(getSupportFragmentManager());
                        mViewPager.setAdapter(mSectionsPagerAdapter);
                        tabLayout.setupWithViewPager(mViewPager);


                    } catch (JSONException e) {
                        // Shown only when the whole body fails to parse as a JSON array; the OK
                        // button does nothing beyond closing the dialog.
                        AlertDialog.Builder alert;
                        alert = new AlertDialog.Builder(JobActivity.this);

                        alert.setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, parameters);
        // The endpoint URL is the base address joined with the new-jobs path constant.
        String url_main = Base_url_service.Success_Neet + Base_url_service.w_Jobforapply;
        web_json.execute(url_main);
    }

    /**
     * Fetches jobs the user has already applied for. Its per-field lists are typed fields,
     * recreated on each call, so the build loop needs no casts. It reads fourteen fields, without
     * the category id, state id and subscription charge used in job_detail.
     */
    private void appjob_detail(){
        app_arrayjobid=new ArrayList<>();app_arrayjobtitle=new ArrayList<>();app_arraystatename=new ArrayList<>();
                app_arrayeducationname=new ArrayList<>();app_arraycategaryname=new ArrayList<>();app_arrayfee=new ArrayList<>();
                app_arrayflag=new ArrayList<>();
                app_arraylastdate=new ArrayList<>();app_arrayminpercentage=new ArrayList<>();
                app_arrayminage=new ArrayList<>();app_arraymaxage=new ArrayList<>();app_arraytilldate=new ArrayList<>();app_arraydocfile=new ArrayList<>();
                app_arrayjobdisp=new ArrayList<>();
                app_arrayjobid.clear();app_arrayjobtitle.clear();app_arraystatename.clear();
                app_arrayeducationname.clear();app_arraycategaryname.clear();app_arrayfee.clear();
                app_arrayflag.clear();
                app_arraylastdate.clear();app_arrayminpercentage.clear();
                app_arrayminage.clear();app_arraymaxage.clear();app_arraytilldate.clear();app_arraydocfile.clear();
                app_arrayjobdisp.clear();
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("userid", userInfo.UserId());
                parameters.put("compid", String.valueOf(userInfo.getCompid()));

                Web_Json web_json = new Web_Json(JobActivity.this, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponseforapplied(result);
                    }

                    private void parseResponseforapplied(String result) {

                        // As in job_detail, a null result leaves every list and the adapter as
                        // they were.
                        if (result != null) {
                            try {

                                JSONArray ja = new JSONArray(result);
                                int i;
                                // Same per-entry rule as in job_detail: one bad element is printed
                                // and skipped while the rest are still read.
                                for (i = 0; i< ja.length(); i++) {
                                    try {
                                        // creating new JSON Object
                                        JSONObject jsonObject = ja.getJSONObject(i);
                                        // error entries only carry a message and a result
                                        if (jsonObject.getString("error").contains("true")) {
                                            String message = jsonObject.getString("message");
                                            String resultString = jsonObject.getString("result");

                                        } else {

                                            Log.d("size", String.valueOf(app_arrayjobid.size()));

                                            // Keys match job_detail's; the values go to the app_
                                            // lists instead.
                                            app_arrayjobid.add(jsonObject.getString("jobid"));
                                            app_arrayjobtitle.add(jsonObject.getString("jobtitle"));
                                            app_arraystatename.add(jsonObject.getString("statename"));
                                            app_arrayeducationname.add(jsonObject.getString("educationname"));
                                            app_arraycategaryname.add(jsonObject.getString("categaryname"));
                                            app_arraylastdate.add(jsonObject.getString("lastdate"));
                                            app_arrayminage.add(jsonObject.getString("minage"));
                                            app_arraymaxage.add(jsonObject.getString("maxage"));
                                            app_arraytilldate.add(jsonObject.getString("agetilldate"));
                                            app_arrayminpercentage.add(jsonObject.getString("minpercentage"));
                                            app_arrayflag.add(jsonObject.getString("membershipstatus"));
                                            app_arrayfee.add(jsonObject.getString("fee"));
                                            app_arraydocfile.add(jsonObject.getString("JobDocument"));
                                            app_arrayjobdisp.add(jsonObject.getString("JobDetails"));

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                // Each model takes index i from all fourteen app_ lists, driven by
                                // app_arrayjobid's size.
                                for (i=0;i<app_arrayjobid.size();i++){

                                    appJobDetail_model=new AppliedJobDetail_model();

                                    appJobDetail_model.setJobid(app_arrayjobid.get(i));
                                    appJobDetail_model.setJobtitle(app_arrayjobtitle.get(i));
                                    appJobDetail_model.setCategaryname(app_arraycategaryname.get(i));
                                    appJobDetail_model.setEducationname(app_arrayeducationname.get(i));
                                    appJobDetail_model.setStatename(app_arraystatename.get(i));
                                    appJobDetail_model.setLastdate(app_arraylastdate.get(i));
                                    appJobDetail_model.setMaxage(app_arraymaxage.get(i));
                                    appJobDetail_model.setMinage(app_arrayminage.get(i));
                                    appJobDetail_model.setTilldate(app_arraytilldate.get(i));
                                    appJobDetail_model.setMinpercentage(app_arrayminpercentage.get(i));
                                    appJobDetail_model.setFee(app_arrayfee.get(i));
                                    appJobDetail_model.setFlag(app_arrayflag.get(i));
                                    appJobDetail_model.setJobdoc(app_arraydocfile.get(i));
                                    appJobDetail_model.setJobdisp(app_arrayjobdisp.get(i));

                                    // Appended to appjob_list, which page 1 receives under the key
                                    // app_job_list.
                                    appjob_list.add(appJobDetail_model);

                                    int s= appjob_list.size();
                                    int s1= app_arrayjobid.size();

                                }

                                // Rebuilt here too, so the Applied tab gets these models along
                                // with whatever the other two lists hold now.
                                mSectionsPagerAdapter = new JobActivity.SectionsPagerAdapter(getSupportFragmentManager());
                                mViewPager.setAdapter(mSectionsPagerAdapter);
                                tabLayout.setupWithViewPager(mViewPager);


                            } catch (JSONException e) {
                                // Same alert as in job_detail, shown when the body is not a JSON
                                // array.
                                AlertDialog.Builder alert;
                                alert = new AlertDialog.Builder(JobActivity.this);

                                alert.setTitle("")
                                        .setMessage("OOpss something went wrong, please try again later")
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                e.printStackTrace();
                            }
                        }
                    }
                }, parameters);
                // Applied-jobs path, joined to the same base address.
                String url_main = Base_url_service.Success_Neet + Base_url_service.w_AppliedJob;
                web_json.execute(url_main);
    }

    /**
     * Fetches expired jobs with the same fourteen fields as appjob_detail; the filled models go to
     * expjob_list for the Expired tab.
     */
    private void expjob_detail(){
        exp_arrayjobid=new ArrayList<>();exp_arrayjobtitle=new ArrayList<>();exp_arraystatename=new ArrayList<>();exp_arrayeducationname=new ArrayList<>();
                exp_arraycategaryname=new ArrayList<>();exp_arrayfee=new ArrayList<>();exp_arrayflag=new ArrayList<>();exp_arraylastdate=new ArrayList<>();
                exp_arrayminpercentage=new ArrayList<>();exp_arrayminage=new ArrayList<>();exp_arraymaxage=new ArrayList<>();exp_arraytilldate=new ArrayList<>();
                exp_arraydocfile=new ArrayList<>();exp_arrayjobdis=new ArrayList<>();
                exp_arrayjobid.clear();exp_arrayjobtitle.clear();exp_arraystatename.clear();exp_arrayeducationname.clear();exp_arraycategaryname.clear();exp_arrayfee.clear();
                exp_arrayflag.clear();exp_arraylastdate.clear();exp_arrayminpercentage.clear();exp_arrayminage.clear();exp_arraymaxage.clear();exp_arraytilldate.clear();
                exp_arraydocfile.clear();
                exp_arrayjobdis.clear();
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("userid", userInfo.UserId());
                parameters.put("compid", String.valueOf(userInfo.getCompid()));

                Web_Json web_json = new Web_Json(JobActivity.this, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponsefortransport(result);
                    }

                    private void parseResponsefortransport(String result) {

                        // A null result changes nothing here either.
                        if (result != null) {
                            try {

                                JSONArray ja = new JSONArray(result);
                                int i;
                                // Same per-entry handling: error entries and entries that throw
                                // add nothing to the exp_ lists.
                                for (i = 0; i< ja.length(); i++) {
                                    try {
                                        // creating new JSON Object
                                        JSONObject jsonObject = ja.getJSONObject(i);
                                        // error entries only carry a message and a result
                                        if (jsonObject.getString("error").contains("true")) {
                                            String message = jsonObject.getString("message");
                                            String resultString = jsonObject.getString("result");

                                        } else {

                                            Log.d("size", String.valueOf(exp_arrayjobid.size()));

                                            exp_arrayjobid.add(jsonObject.getString("jobid"));
                                            exp_arrayjobtitle.add(jsonObject.getString("jobtitle"));
                                            exp_arraystatename.add(jsonObject.getString("statename"));
                                            exp_arrayeducationname.add(jsonObject.getString("educationname"));
                                            exp_arraycategaryname.add(jsonObject.getString("categaryname"));
                                            exp_arraylastdate.add(jsonObject.getString("lastdate"));
                                            exp_arrayminage.add(jsonObject.getString("minage"));
                                            exp_arraymaxage.add(jsonObject.getString("maxage"));
                                            exp_arraytilldate.add(jsonObject.getString("agetilldate"));
                                            exp_arrayminpercentage.add(jsonObject.getString("minpercentage"));
                                            exp_arrayflag.add(jsonObject.getString("membershipstatus"));
                                            exp_arrayfee.add(jsonObject.getString("fee"));
                                            exp_arraydocfile.add(jsonObject.getString("JobDocument"));
                                            // JobDetails is stored in exp_arrayjobdis, the list
                                            // the build loop reads for setJobdisp.
                                            exp_arrayjobdis.add(jsonObject.getString("JobDetails"));

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                // Each model takes index i from the fourteen exp_ lists, driven by
                                // exp_arrayjobid's size.
                                for (i=0;i<exp_arrayjobid.size();i++){

                                    expJobDetail_model=new ExpJobDetail_model();

                                    expJobDetail_model.setJobid(exp_arrayjobid.get(i));
                                    expJobDetail_model.setJobtitle(exp_arrayjobtitle.get(i));
                                    expJobDetail_model.setCategaryname(exp_arraycategaryname.get(i));
                                    expJobDetail_model.setEducationname(exp_arrayeducationname.get(i));
                                    expJobDetail_model.setStatename(exp_arraystatename.get(i));
                                    expJobDetail_model.setLastdate(exp_arraylastdate.get(i));
                                    expJobDetail_model.setMaxage(exp_arraymaxage.get(i));
                                    expJobDetail_model.setMinage(exp_arrayminage.get(i));
                                    expJobDetail_model.setTilldate(exp_arraytilldate.get(i));
                                    expJobDetail_model.setMinpercentage(exp_arrayminpercentage.get(i));
                                    expJobDetail_model.setFee(exp_arrayfee.get(i));
                                    expJobDetail_model.setFlag(exp_arrayflag.get(i));
                                    expJobDetail_model.setJobdoc(exp_arraydocfile.get(i));
                                    expJobDetail_model.setJobdisp(exp_arrayjobdis.get(i));

                                    // Page 2 receives this list under the key exp_job_list.
                                    expjob_list.add(expJobDetail_model);

                                    int s= expjob_list.size();
                                    int s1= exp_arrayjobid.size();

                                }

                                // Rebuilt so the Expired tab gets these models along with the
                                // other two lists' current contents.
                                mSectionsPagerAdapter = new JobActivity.SectionsPagerAdapter(getSupportFragmentManager());
                                mViewPager.setAdapter(mSectionsPagerAdapter);
                                tabLayout.setupWithViewPager(mViewPager);


                            } catch (JSONException e) {
                                AlertDialog.Builder alert;
                                alert = new AlertDialog.Builder(JobActivity.this);

                                alert.setTitle("")
                                        .setMessage("OOpss something went wrong, please try again later")
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                e.printStackTrace();
                            }
                        }
                    }
                }, parameters);
                // Expired-jobs path, joined to the same base address.
                String url_main = Base_url_service.Success_Neet + Base_url_service.w_ExpireJob;
                web_json.execute(url_main);
    }

    /**
     * Creates userInfo and looks up the header, back button, pager and tab views. It is public,
     * but onCreate depends on calling it before anything else reads these fields.
     */
    public void setGui(){

        userInfo = new UserInfo(JobActivity.this);

        activity_name = findViewById(R.id.activity_name);
        // The screen title is fixed text; the user name comes from UserInfo.
        activity_name.setText("Jobs");

        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        mViewPager = (ViewPager) findViewById(R.id.container);

        tabLayout = (TabLayout) findViewById(R.id.tabs);

    }

    /**
     * Builds each tab's fragment on request from the activity's current lists; because the lists
     * are read inside getItem, a fragment gets the list contents present when the pager asks for
     * that page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each fragment gets its list through a Bundle; putParcelableArrayList needs the model
            // classes to be Parcelable, and each fragment must read the same key used here.
            switch (position){

                case 0:
                    Job_List user_say = new Job_List();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("job_list", job_list);
                    user_say.setArguments(bundle);
                    return user_say;

                case 1:
                    AppliedJob_List msg = new AppliedJob_List();
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelableArrayList("app_job_list", appjob_list);
                    msg.setArguments(bundle1);
                    return msg;

                case 2:
                    ExpJob_List contact = new ExpJob_List();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelableArrayList("exp_job_list", expjob_list);
                    contact.setArguments(bundle2);
                    return contact;

            }
            // Positions outside 0 to 2 return null; getCount keeps the pager within that range.
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at three to match the cases in getItem and getPageTitle, so adding a tab means
            // changing all three.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles shown on the tabs by setupWithViewPager, in the same order as getItem's
            // fragments.
            switch (position) {
                case 0:
                    return "New";
                case 1:
                    return "Applied";
                case 2:
                    return "Expired";
            }
            // An unknown position gets no title.
            return null;
        }


    }

}

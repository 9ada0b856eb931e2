/*
 * Shows the jobs passed in the fragment arguments under "job_list" and, for each job, lets the
 * user subscribe, apply or open its document. onCreateView attaches ListAdapterEnq to the list.
 * Each row's apply and view buttons send the user and job IDs through Web_Json, whose success
 * callback passes the response to parsejobdetails (which opens ItemUpdate) or to parsejobpdf
 * (which opens PdfReadActivity). The subscribe button opens a popup that hands the job's charge to
 * Payment_gatway. The parse methods write into fields of the fragment, so the last response parsed
 * decides what the next activity receives.
 */
package com.welvodex.reroyal.job.jobenq;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.job.ItemUpdate;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.search.track_and_paymentgatway.Payment_gatway;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Job_List extends Fragment {

    ListView listViewEqudetail;
    TextView txt_emptylist, desciption;
    UserInfo userInfo;
    /**
     * These are filled by parsejobdetails and parsejobpdf from the response, and price is set by
     * the subscribe click. They are read back only when the next activity's intent is built.
     */
    String id,title,state,education,category,tilldate,lastdate,stateid,
            categoryId,minage,maxage,fee,percentage,job_disp,
            pdffile,price,Servicecharge,Totalamount,membershipstatus;



    EditText titlequery;
    /**
     * Holds the most recent subscribe popup; each subscribe click replaces it.
     */
    AlertDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.jobdetail, container, false);


        userInfo = new UserInfo(getContext());
        txt_emptylist = v.findViewById(R.id.no_details);
        txt_emptylist.setText("No Jobs");


      // The fragment must be created with arguments holding a parcelable ArrayList under
      // "job_list"; the same list is shared with the adapter and is not copied.
      final  ArrayList<JobDetail_model> jobDetailModels = getArguments().getParcelableArrayList("job_list");

        // With an empty list, the "No Jobs" text is shown, and since the adapter is only set when
        // there is at least one job, the list view stays without an adapter.
        if(jobDetailModels.size()==0){
            txt_emptylist.setVisibility(View.VISIBLE);
        }
        for(int i=0;i<jobDetailModels.size();i++){
            JobDetail_model jobDetail_model=jobDetailModels.get(i);
        }



        SharedPreferences myPreferences
                = getActivity().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);




        listViewEqudetail = (ListView) v.findViewById(R.id.listViewPaidDetail);
        if (jobDetailModels.size() >= 1) {


            // The adapter is given the application context, not the activity, so any activity it
            // starts from mContext needs FLAG_ACTIVITY_NEW_TASK, as the subscribe path adds.
            ListAdapterEnq adapterEnq = new ListAdapterEnq(getActivity().
                    getApplicationContext(),jobDetailModels);
            listViewEqudetail.setAdapter(adapterEnq);

            ListAdapterEnq m1= new ListAdapterEnq(this.getActivity().
                    getApplicationContext(), jobDetailModels);

        }


        // Both storage permissions are requested every time the view is created. The result code
        // 112 goes to the host activity's permission callback.
        ActivityCompat.requestPermissions(this.getActivity(), PERMISSIONS, REQUEST_EXTERNAL_STORAGE);






        return v;
    }


    /**
     * Its View parameter fits an XML onClick handler; it repeats the same permission request as
     * onCreateView.
     */
    public void request(View view){


        ActivityCompat.requestPermissions(this.getActivity(), PERMISSIONS, REQUEST_EXTERNAL_STORAGE);



    }

    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 112;




    /**
     * view() checks this same pair of permissions before opening the downloaded file.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };




    /**
     * Returns true below API 23, where permissions are granted at install, and also when context
     * or permissions is null. Otherwise it returns false as soon as one permission is not granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }



    //                    Parsing job details here
    public void parsejobdetails (String response){

        // Both start empty, so if no element supplies "error", the check after the loop falls
        // through to the success branch.
        String message = "",errror="";
        if (response != null) {
            try {
                JSONArray jsonArray= new JSONArray(response);

                // Each element overwrites the same fragment fields, so with several elements the
                // last one wins. An element missing a key throws inside the inner try, which only
                // prints the trace; fields read before that key have already been overwritten.
                for (int i = 0; i < jsonArray.length(); i++) {

                    try{
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        errror= jsonObject.getString("error");
                        message = jsonObject.getString("message");
                        String result = jsonObject.getString("result");
                        id = jsonObject.getString("jobid");
                        title= jsonObject.getString("jobtitle");
                        state= jsonObject.getString("statename");
                        education= jsonObject.getString("educationname");
                        job_disp= jsonObject.getString("JobDetails");
                        categoryId= jsonObject.getString("categaryid");
                        stateid= jsonObject.getString("stateid");
                        category= jsonObject.getString("categaryname");
                        lastdate= jsonObject.getString("lastdate");
                        tilldate= jsonObject.getString("agetilldate");
                        minage= jsonObject.getString("minage");
                        maxage= jsonObject.getString("maxage");
                        fee= jsonObject.getString("fee");
                        percentage= jsonObject.getString("minpercentage");
                        Servicecharge= jsonObject.getString("Servicecharge");
                        Totalamount= jsonObject.getString("Totalamount");
                        membershipstatus= jsonObject.getString("membershipstatus");

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // contains() is used, so any error value holding "true" counts as an error. The
                // server message is shown, and OK only dismisses the dialog.
                if (errror.contains("true")){
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(""
                    ).setMessage(message).setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                }

              else {

                  // Passes every parsed value to ItemUpdate as a string extra, then finishes the
                  // host activity so Back does not return to this list.
                  Intent intent=new Intent(getActivity(),ItemUpdate.class);
                  intent.putExtra("id",id);
                  intent.putExtra("title",title);
                  intent.putExtra("state",state);
                  intent.putExtra("education",education);
                  intent.putExtra("job_disp",job_disp);
                  intent.putExtra("categoryId",categoryId);
                  intent.putExtra("stateid",stateid);
                  intent.putExtra("category",category);
                  intent.putExtra("lastdate",lastdate);
                  intent.putExtra("tilldate",tilldate);
                  intent.putExtra("minage",minage);
                  intent.putExtra("maxage",maxage);
                  intent.putExtra("fee",fee);
                  intent.putExtra("percentage",percentage);
                  intent.putExtra("Servicecharge",Servicecharge);
                  intent.putExtra("Totalamount",Totalamount);
                  intent.putExtra("membershipstatus",membershipstatus);
                  startActivity(intent);


                  getActivity().finish();
              }



            }
            catch (JSONException e){
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(""
                ).setMessage("OOpss somthing went wrong, please try again later").setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        }


    }




                        //Parsing pdf file

    public void parsejobpdf (String response){

        String message = "",errror="";
        if (response != null) {
            try {
                JSONArray jsonArray= new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {

                    try{
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        errror= jsonObject.getString("error");
                        message = jsonObject.getString("message");
                        String result = jsonObject.getString("result");
                        // Only "JobDocument" is kept from each element; the last element that
                        // parses supplies the document path.
                        pdffile = jsonObject.getString("JobDocument");

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (errror.contains("true")){
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(""
                    ).setMessage(message).setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                }

                else {

                        Log.d("pdffile",pdffile);

                        // The extension is taken from the last path segment. For example,
                        // "docs/notice.PDF" gives "PDF", which matches ignoring case and opens
                        // PdfReadActivity, while "docs/notice" gives "" and shows the toast.
                        String extention=getFileExtension(new File(pdffile));
                        Log.d("extention", extention);
                        if (extention.equalsIgnoreCase("pdf") || extention.equalsIgnoreCase("Pdf")){
                            Intent intent = new Intent(getActivity(), PdfReadActivity.class);
                            intent.putExtra("pdffile", pdffile);
                            startActivity(intent);

                        }
                        else {
                            Toast.makeText(getActivity(), "Pdf file Not found", Toast.LENGTH_SHORT).show();
                        }

                }



            }
            catch (JSONException e){
                // Shows the same generic dialog as parsejobdetails when the response is not a JSON
                // array.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(""
                ).setMessage("OOpss somthing went wrong, please try again later").setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        }


    }

    /**
     * Returns the text after the last dot. For example, "a.b.pdf" gives "pdf" and "file." gives
     * "". A name with no dot, or whose only dot is the first character (".pdf"), gives "".
     */
    private static String getFileExtension(File file) {
        String name = file.getName();
        if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0)
            return name.substring(name.lastIndexOf(".") + 1);
        else return "";
    }



                //   View pdf file

    public void view(View view) {

         Log.v("","view() Method invoked ");
        // Without both storage permissions, only a toast is shown and nothing is opened.
        if (!hasPermissions(this.getActivity() , PERMISSIONS)) {
            Log.v("","download() Method DON'T HAVE PERMISSIONS ");
            Toast.makeText(getActivity(), "You don't have read access !", Toast.LENGTH_LONG).show();
        }
        else {
            File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Always opens the fixed file maven.pdf in the public Downloads folder, not the path
            // parsed by parsejobpdf.
            File pdfFile = new File(downloadsFolder, "maven.pdf");
            Log.v("","view() Method pdfFile " + pdfFile.getAbsolutePath());

            // The authority must match one declared for a FileProvider in the manifest; otherwise
            // getUriForFile throws IllegalArgumentException. The file must also lie under a path
            // that provider exposes.
            Uri path = FileProvider.getUriForFile(getActivity(),
                    "com.welvodex.reroyal.fileprovider",
                    pdfFile);

            Log.v("","view() Method path " + path);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(path,
                    "application/pdf");

            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Grants the receiving viewer app temporary read access to the content URI; without it
            // that app could not open the file.
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // If no installed app handles "application/pdf", startActivity throws
            // ActivityNotFoundException, which is turned into a toast.
            try {
                startActivity(pdfIntent);

            }
            catch(ActivityNotFoundException e){
                Toast.makeText(getActivity(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }
        }
        Log.v("","view() Method completed ");

    }






    /**
     * Displays the shared job list directly, without a copy, and uses each row's position as its
     * item ID.
     */
    public class ListAdapterEnq extends BaseAdapter {

        private ArrayList<JobDetail_model> enqlist;

        private Context mContext;


        public ListAdapterEnq(Context c, ArrayList<JobDetail_model> list) {
            this.mContext = c;
            this.enqlist = list;

        }

        @Override
        public int getCount() {
            return enqlist.size();
        }

        @Override
        public Object getItem(int position) {
            return enqlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View convertview = new View(mContext);
            // A recycled row is reused as it is, and a new one is inflated only when none is
            // given. Inflating with a null parent means layout params from the row's root are not
            // applied.
            if (convertView == null) {
                LayoutInflater inflated = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflated.inflate(R.layout.lead_item_lists, null);

            }

            JobDetail_model employe = (JobDetail_model) getItem(position);

            LinearLayout linearLayout = convertView.findViewById(R.id.linear_click);



            TextView texview_frist = convertView.findViewById(R.id.textview_first);
            // Each channel is drawn from 0 to 255 on every bind, so a row's circle can change
            // colour when it is rebound while scrolling.
            Random rnd = new Random();
            int red = rnd.nextInt(256) + 0;
            int green = rnd.nextInt(256) + 0;
            int blue = rnd.nextInt(256) + 0;

            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(Color.rgb(red, green, blue));
            texview_frist.setBackground(gd);


            TextView tv_reference = convertView.findViewById(R.id.txtjobtitle);
            tv_reference.setText(String.valueOf(employe.getJobtitle()));
            // Takes the first character of the title for the circle; an empty title throws
            // StringIndexOutOfBoundsException.
            String frist_letter = employe.getJobtitle().substring(0, 1);
            texview_frist.setText(frist_letter);

            TextView txtcategory = convertView.findViewById(R.id.txtcategory);
            // The category text is filled in but the view is hidden, so it never shows.
            txtcategory.setVisibility(View.GONE);
            txtcategory.setText(employe.getCategaryname());


            TextView txteduname= convertView.findViewById(R.id.txteduname);
            txteduname.setText(employe.getEducationname());

            TextView txtstatename= convertView.findViewById(R.id.txtstatename);
            txtstatename.setText(employe.getStatename());


            TextView txtlastdate= convertView.findViewById(R.id.txtlastdate);
            txtlastdate.setText("Last date-"+employe.getLastdate());
            txtlastdate.setVisibility(View.VISIBLE);

            TextView txtmaxage= convertView.findViewById(R.id.txtmaxage);
            txtmaxage.setText("Max-"+employe.getMaxage()+"Year");
            txtmaxage.setVisibility(View.VISIBLE);

            TextView txtminage= convertView.findViewById(R.id.txtminage);
            txtminage.setText("Min-"+employe.getMinage()+"Year");
            txtminage.setVisibility(View.VISIBLE);

            TextView txtdesc= convertView.findViewById(R.id.txtdisp);
            txtdesc.setText("Job Disp : "+employe.getJobdisp()+" ");
            txtdesc.setVisibility(View.VISIBLE);



            Button bt_subscribe = convertView.findViewById(R.id.bt_subscribe);
            Button bt_view = convertView.findViewById(R.id.bt_view);
            Button bt_apply = convertView.findViewById(R.id.bt_apply);


            String flag = employe.getFlag();
            // Only "0" shows subscribe alone; any other flag shows apply and view. Because every
            // branch sets all three visibilities, a recycled row cannot keep buttons from its
            // previous job.
            if (flag.equalsIgnoreCase("0")) {

                bt_subscribe.setVisibility(View.VISIBLE);
                bt_apply.setVisibility(View.GONE);
                bt_view.setVisibility(View.GONE);

            } else {

                bt_apply.setVisibility(View.VISIBLE);
                bt_subscribe.setVisibility(View.GONE);
                bt_view.setVisibility(View.VISIBLE);
            }


            // Listeners are replaced on each bind, so a recycled row always acts on the job now at
            // its position. Apply posts the user, company, job, state and category IDs to the job
            // charge detail endpoint, and the response goes to parsejobdetails.
            bt_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //                   Redirect to Item update

                    HashMap<String, String> data = new HashMap<>();
                    data.put("userid", userInfo.UserId());
                    data.put("compid", String.valueOf(userInfo.getCompid()));
                    data.put("jobid", employe.getJobid());
                    data.put("stateid", employe.getStateid());
                    data.put("categoryid", employe.getCategoryId());


                    Web_Json web_json = new Web_Json(getContext(), new RequestCallbacks() {
                        @Override
                        public void success(String s) {
                            parsejobdetails(s);

                        }
                    }, data);
                    web_json.execute(Base_url_service.Success_Neet + Base_url_service.w_Jobchargedetail);

                }
            });

            // Stores the job's charge in the fragment's price field, which the popup text and the
            // payment intent both read.
            bt_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

         //..............................           Calling payment gatway

                    price=employe.getArraymCharge();


                    View view = getLayoutInflater().inflate(R.layout.designpopup, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    // set popup layout to alert dialog builder
                    builder.setView(view);
                    // create alert dialog
                    builder.setCancelable(false);
                    dialog = builder.create();

                    desciption = view.findViewById(R.id.discription);
                    desciption.setText(price+"(Inclusive GST)");

                    ImageView cancel = view.findViewById(R.id.cancel);
                    Button pay_subscription = view.findViewById(R.id.pay_subscription);

                    pay_subscription.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only the exact string "0" shows this dialog. Any other value, such
                            // as "0.00" or "150", goes on to the payment screen.
                            if (price.equals("0")) {
                                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(""
                                ).setMessage("  Amount should be greater 0 and  less than 1000000.00").setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                            }else {
                                // The amount, job ID and flag go to Payment_gatway. NEW_TASK is
                                // needed because mContext is the application context, and the host
                                // activity is finished after launch.
                                Intent gatway = new Intent(mContext, Payment_gatway.class);
                                gatway.putExtra("amt", price);
                                gatway.putExtra("jobid", employe.getJobid());
                                gatway.putExtra("status", employe.getFlag());
                                gatway.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                Bundle bndlanimation =
                                        ActivityOptions.makeCustomAnimation(mContext, R.anim.animation,
                                                R.anim.animation2).toBundle();
                                mContext.startActivity(gatway, bndlanimation);
                                getActivity().finish();
                            }



                        }
                    });

                    // This overrides the builder's non-cancelable setting, so Back or a touch
                    // outside the popup dismisses it. The transparent window background lets the
                    // popup layout's own background show.
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            });




            // Posts the user, company and job IDs to the job document endpoint; the response goes
            // to parsejobpdf, which decides whether a PDF can be opened.
            bt_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String, String> data = new HashMap<>();
                    data.put("userid", userInfo.UserId());
                    data.put("compid", String.valueOf(userInfo.getCompid()));
                    data.put("jobid",employe.getJobid());

                    Web_Json web_json = new Web_Json(getContext(), new RequestCallbacks() {
                        @Override
                        public void success(String s) {

                            parsejobpdf(s);
                        }
                    }, data);
                    web_json.execute(Base_url_service.Success_Neet + Base_url_service.w_Jobpdffile);

                }
            });





            return convertView;

        }

    }


}

/*
 * Lists job records passed in through the fragment arguments and, on request, fetches and opens a
 * job's document. onCreateView reads the parcelled list under "exp_job_list", shows the "No Jobs"
 * text when the list is empty, and otherwise attaches ListAdapterEnq. Each row's view button sends
 * the user id, company id and job id to the web service. The response goes to parsejobpdf, which
 * either shows the service's error message or, when the returned document name ends in a pdf
 * extension, starts PdfReadActivity with that address.
 */
package com.welvodex.reroyal.job.jobexp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.job.jobenq.PdfReadActivity;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpJob_List extends Fragment {

    ListView listViewEqudetail;
    TextView txt_emptylist;
    UserInfo userInfo;
    /**
     * pdffile carries the document address from parsejobpdf to the intent that opens the viewer,
     * and it keeps the last value parsed across clicks.
     */
    String pdffile,flag="2";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.jobdetail, container, false);
        userInfo=new UserInfo(getContext());
        txt_emptylist=root.findViewById(R.id.no_details);
        txt_emptylist.setText("No Jobs");

        ArrayList<ExpJobDetail_model> enqdetaillist=new ArrayList<>();
        Bundle bundle = this.getArguments();
        // The arguments must contain a list under "exp_job_list"; it replaces the empty ArrayList
        // created above.
        enqdetaillist = bundle.getParcelableArrayList("exp_job_list");
        // The empty-list text is only ever made visible here, so its hidden state must come from
        // the layout.
        if(enqdetaillist.size()==0){
            txt_emptylist.setVisibility(View.VISIBLE);
        }
        Iterator<ExpJobDetail_model> iterator= enqdetaillist.listIterator();
        for (int i = 0; i < enqdetaillist.size(); i++) {
            ExpJobDetail_model expJobDetail_model = iterator.next();
        }

        getActivity().getSharedPreferences("MyPref", getActivity().MODE_PRIVATE);
        listViewEqudetail=root.findViewById(R.id.listViewPaidDetail);

        // The adapter is attached only when at least one job exists, so an empty list leaves the
        // ListView with no adapter.
        if(enqdetaillist.size()>=1) {
            ListAdapterEnq listAdapterEnq = new ListAdapterEnq(getActivity().getApplicationContext(), enqdetaillist);
            listViewEqudetail.setAdapter(listAdapterEnq);
            ListAdapterEnq listAdapter = new ListAdapterEnq(getActivity().getApplicationContext(), enqdetaillist);
        }
        return root;
    }

    /**
     * Adapter over the job list. Positions are plain indexes into enqlist, so getItemId returns
     * the position itself.
     */
    public class ListAdapterEnq extends BaseAdapter{

        private ArrayList<ExpJobDetail_model> enqlist;
        private Context mContext;

        public ListAdapterEnq(Context mContext,ArrayList<ExpJobDetail_model> list) {
            this.mContext = mContext;
            this.enqlist = list;
        }

        @Override
        public int getCount() {
            return enqlist.size();
        }

        @Override
        public Object getItem(int i) {
            return enqlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View rowView = new View(mContext);
            View listItem = view;
            // The ListView's recycled row is reused when one is supplied, and a new row is
            // inflated only otherwise. Every view below is therefore set again for each position
            // so a reused row shows no values from an earlier job.
            if(listItem == null)
                listItem = LayoutInflater.from(mContext).inflate(R.layout.lead_item_lists,null);

            final ExpJobDetail_model employe=(ExpJobDetail_model) getItem(position);

            final TextView txtstatename=(TextView)listItem.findViewById(R.id.txtstatename);
            final TextView txtjobtitle=(TextView)listItem.findViewById(R.id.txtjobtitle);
            final TextView txteduname=(TextView)listItem.findViewById(R.id.txteduname);
            final TextView txtcategory=(TextView)listItem.findViewById(R.id.txtcategory);
            final TextView txtlastdate=(TextView)listItem.findViewById(R.id.txtlastdate);
            final TextView txtfirstname=(TextView)listItem.findViewById(R.id.textview_first);
            final TextView txtmaxage=(TextView)listItem.findViewById(R.id.txtmaxage);
            final TextView txtminage=(TextView)listItem.findViewById(R.id.txtminage);
            final TextView txtdisp=(TextView)listItem.findViewById(R.id.txtdisp);
            final LinearLayout linear_click=(LinearLayout)listItem.findViewById(R.id.linear_click);

            Random rnd = new Random();
            // Builds the avatar circle colour from three random channels. The zero alpha has no
            // effect, because only the low 24 bits are read back and Color.rgb makes the result
            // opaque: 0x00AB12CD gives r=0xAB, g=0x12, b=0xCD. A new colour is drawn each time a
            // row is bound, including rebinds while scrolling.
            int color = Color.argb(0, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = (color >> 0) & 0xFF;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.rgb(r, g, b));
            txtfirstname.setBackground(shape);

            txtjobtitle.setText(String.valueOf(employe.getJobtitle()));
            // Uses the title's first character as the avatar letter, so the title must hold at
            // least one character.
            txtfirstname.setText(employe.getJobtitle().substring(0,1));
            // Category and description are still filled in while hidden, so showing them only
            // needs a visibility change.
            txtcategory.setVisibility(View.GONE);
            txtcategory.setText(employe.getCategaryname());
            txteduname.setText(employe.getEducationname());
            txtstatename.setText(employe.getStatename());
            txtlastdate.setText("Last date-"+employe.getLastdate());
            txtlastdate.setVisibility(View.VISIBLE);
            txtmaxage.setText("Max-"+employe.maxage+"Year");
            txtmaxage.setVisibility(View.VISIBLE);
            txtminage.setText("Min-"+employe.getMinage()+"Year");
            txtminage.setVisibility(View.VISIBLE);
            txtdisp.setText("Job Disp : " + employe.getJobdisp());
            txtdisp.setVisibility(View.GONE);

            Button bt_view=(Button)listItem.findViewById(R.id.bt_view);
            Button bt_apply=(Button)listItem.findViewById(R.id.bt_apply);
            Button bt_subscribe=(Button)listItem.findViewById(R.id.bt_subscribe);

            // Both flag branches end with only the view button visible, so apply and subscribe
            // never appear in this list. getFlag must not return null here.
            if(employe.getFlag().equalsIgnoreCase("0")){
                bt_subscribe.setVisibility(View.GONE);
                bt_apply.setVisibility(View.GONE);
                bt_view.setVisibility(View.VISIBLE);
            }else {
                bt_apply.setVisibility(View.GONE);
                bt_subscribe.setVisibility(View.GONE);
                bt_view.setVisibility(View.VISIBLE);
            }

            // The listener captures this row's final employe, so a click sends the job id of the
            // row it was bound for. A recycled row gets a new listener on every bind.
            bt_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HashMap<String,String> args=new HashMap<>();
                    args.put("userid",userInfo.UserId());
                    args.put("compid",String.valueOf(userInfo.getCompid()));
                    args.put("jobid",employe.getJobid());

                    // The success callback passes the raw response text to parsejobpdf. The
                    // request goes to the service base URL joined with the job-document path.
                    Web_Json json=new Web_Json(getContext(), new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parsejobpdf(response);
                        }
                    },args);
                    json.execute(Base_url_service.Success_Neet+Base_url_service.w_Jobpdffile);
                }
            });

            return listItem;
        }
    }

    /**
     * Expects a JSON array of objects with the keys error, message, result and JobDocument. A null
     * response does nothing, and text that does not parse as a JSON array shows the generic error
     * dialog.
     */
    public void parsejobpdf(String jobdetaillist){
        if (jobdetaillist!=null) {
            try {
                JSONArray array = new JSONArray(jobdetaillist);
                String error="",message="";
                // When several objects come back, the last one's values win. A missing key throws
                // inside the inner try, which is printed and skipped, and any values already
                // assigned from that object are kept. An empty array leaves error empty, so the
                // else branch runs with whatever pdffile already held.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        error  = object.getString("error");
                        message  = object.getString("message");
                        String result  = object.getString("result");
                        pdffile  = object.getString("JobDocument");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // contains is case-sensitive and matches any error value that includes the text
                // "true"; only then is the service's message shown in a dialog.
                if (error.contains("true")) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("")
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    Log.d("pdffile",pdffile);
                        // File is used only to take the last path segment. For an address ending
                        // in docs/offer.pdf, getName gives offer.pdf and the extension is pdf.
                        final File pdffile1 = new File(pdffile);
                        String extention = getFileExtension(pdffile1);
                        Log.d("extention",extention);

                        // equalsIgnoreCase already accepts pdf in any letter case. Any other
                        // extension, or none, shows a toast instead of opening the viewer.
                        if(extention.equalsIgnoreCase("pdf")||extention.equalsIgnoreCase("Pdf")) {
                            Intent intent = new Intent(getActivity(), PdfReadActivity.class);
                            intent.putExtra("pdffile", pdffile);
                            startActivity(intent);
                        }
                        else{
                            Toast.makeText(getActivity(),"Pdf file Not found",Toast.LENGTH_SHORT).show();
                        }
                }
            } catch (JSONException jsonEx) {
                new AlertDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }
    }

    /**
     * Returns the text after the last dot of the name, or an empty string when there is no dot or
     * the dot is first or last. For example, "offer.pdf" gives "pdf" (i=5), ".pdf" gives "" (i=0),
     * "offer." gives "" (i=5 equals length-1), and "a.tar.gz" gives "gz".
     */
    private static String getFileExtension(File file) {
        String extension = "";
        String fileName = file.getName();
        int i = fileName.lastIndexOf('.');
        if (i > 0 && i < fileName.length() - 1) {
            extension = fileName.substring(i + 1);
        }
        return extension;
    }
}

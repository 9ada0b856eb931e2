package com.welvodex.reroyal.job.jobapplied;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/** The "Applied" tab of JobActivity: the jobs the user applied for, each with its PDF (as ExpJob_List). */
public class AppliedJob_List extends Fragment {
    ListView listViewEqudetail;
    TextView txt_emptylist;
    UserInfo userInfo;
    String pdffile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.jobdetail, container, false);
        userInfo = new UserInfo(getContext());
        txt_emptylist = root.findViewById(R.id.no_details);
        txt_emptylist.setText("No Jobs");
        ArrayList<AppliedJobDetail_model> applist = getArguments().getParcelableArrayList("app_job_list");
        if (applist.size() == 0) {
            txt_emptylist.setVisibility(View.VISIBLE);
        }
        listViewEqudetail = root.findViewById(R.id.listViewPaidDetail);
        if (applist.size() >= 1) {
            listViewEqudetail.setAdapter(new ListAdapterEnq(getActivity().getApplicationContext(), applist));
        }
        return root;
    }

    public class ListAdapterEnq extends BaseAdapter {
        private ArrayList<AppliedJobDetail_model> enqlist;
        private Context mContext;

        public ListAdapterEnq(Context mContext, ArrayList<AppliedJobDetail_model> list) {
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
            View listItem = view;
            if (listItem == null)
                listItem = LayoutInflater.from(mContext).inflate(R.layout.lead_item_lists, null);
            final AppliedJobDetail_model employe = (AppliedJobDetail_model) getItem(position);
            TextView txtfirstname = listItem.findViewById(R.id.textview_first);
            Random rnd = new Random();
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.rgb(rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
            txtfirstname.setBackground(shape);
            txtfirstname.setText(employe.getJobtitle().substring(0, 1));
            ((TextView) listItem.findViewById(R.id.txtjobtitle)).setText(employe.getJobtitle());
            TextView txtcategory = listItem.findViewById(R.id.txtcategory);
            txtcategory.setVisibility(View.GONE);
            txtcategory.setText(employe.getCategaryname());
            ((TextView) listItem.findViewById(R.id.txteduname)).setText(employe.getEducationname());
            ((TextView) listItem.findViewById(R.id.txtstatename)).setText(employe.getStatename());
            ((TextView) listItem.findViewById(R.id.txtlastdate)).setText("Last date-" + employe.getLastdate());
            ((TextView) listItem.findViewById(R.id.txtmaxage)).setText("Max-" + employe.getMaxage() + "Year");
            ((TextView) listItem.findViewById(R.id.txtminage)).setText("Min-" + employe.getMinage() + "Year");
            TextView txtdisp = listItem.findViewById(R.id.txtdisp);
            txtdisp.setText("Job Disp : " + employe.getJobdisp());
            txtdisp.setVisibility(View.GONE);
            listItem.findViewById(R.id.bt_subscribe).setVisibility(View.GONE);
            listItem.findViewById(R.id.bt_apply).setVisibility(View.GONE);
            Button bt_view = listItem.findViewById(R.id.bt_view);
            bt_view.setVisibility(View.VISIBLE);
            bt_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> args = new HashMap<>();
                    args.put("userid", userInfo.UserId());
                    args.put("compid", String.valueOf(userInfo.getCompid()));
                    args.put("jobid", employe.getJobid());
                    new Web_Json(getContext(), new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parsejobpdf(response);
                        }
                    }, args).execute(Base_url_service.Success_Neet + Base_url_service.w_Jobpdffile);
                }
            });
            return listItem;
        }
    }

    public void parsejobpdf(String response) {
        if (response != null) {
            try {
                JSONArray array = new JSONArray(response);
                String error = "", message = "";
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        error = object.getString("error");
                        message = object.getString("message");
                        pdffile = object.getString("JobDocument");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (error.contains("true")) {
                    new AlertDialog.Builder(getContext()).setTitle("").setMessage(message)
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else if (pdffile.toLowerCase().endsWith(".pdf")) {
                    Intent intent = new Intent(getActivity(), PdfReadActivity.class);
                    intent.putExtra("pdffile", pdffile);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Pdf file Not found", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(getContext()).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        }
    }
}

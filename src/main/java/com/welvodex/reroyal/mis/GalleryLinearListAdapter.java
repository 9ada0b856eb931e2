/*
 * Shows device readings per row in a RecyclerView using battery_layout, reusing TaskModel getters
 * under other labels: name, latitude, longitude, battery percentage, location and last date. The
 * list given to the constructor serves as both albumList and movieListFiltered. editexelist builds
 * request parameters from the executive id at a position and from UserInfo, then sends them
 * through Web_Json to the executive detail address. When Web_Json invokes success, the nested
 * parser copies the executive's fields into instance fields. It then opens EditExecutive with
 * them, or shows the server message as a toast.
 */
package com.welvodex.reroyal.mis;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.executive.EditExecutive;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.TaskModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryLinearListAdapter extends RecyclerView.Adapter<GalleryLinearListAdapter.ViewHolder>{
    ArrayList<String> arraysrno,arrayid,arraytitle,arraydate,arrayquery,arraypos,arraystatus,arraytime;
    private LayoutInflater inflater;
    private List<TaskModel> movieListFiltered;
    private List<TaskModel> albumList;
    UserInfo userInfo;
    Context mContext;
    /**
     * Filled by the callback's parser and read back into the EditExecutive intent, so these fields
     * are shared between the parse step and the launch.
     */
    String applicationid,reportinid;
    String srno;
    String excutivename;
    String status;
    String address, mobilenolist, emailidlist;
    String msg;
    String error;
    String results;


    /**
     * Both list fields refer to the same list, so the row count and the bound items stay in step
     * unless one field is reassigned.
     */
    public GalleryLinearListAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }
    @NonNull
    @Override
    public GalleryLinearListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = inflater.inflate(R.layout.battery_layout, parent, false);
        return new GalleryLinearListAdapter.ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull GalleryLinearListAdapter.ViewHolder holder, final int position) {
        final TaskModel album = movieListFiltered.get(position);
        holder.txtsrno.setText(album.getArraysrno());
        holder.txtmaintitle.setText("Name : " + album.getArraytaskname());
        // The assignto getter supplies latitude and the assignby getter supplies longitude;
        // whatever fills the TaskModel must put values in those slots for the labels to match.
        holder.query.setText("Lat : " + album.getArrayassignto());
        holder.querydate.setText("Long : " + album.getArrayassignby());
        // The value is wrapped with a label and a percent sign, so 80 shows as "Battery pos : 80
        // %".
        holder.txtpos.setText("Battery pos : " + album.getArraydateofassing() + " %");
        holder.txtlocation.setText("Location : " + album.getArraystatus());
        holder.txttime.setText("Last Date : " + album.getArrayduedate());
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // The count comes from albumList, while binding indexes movieListFiltered; the two must
        // stay the same length.
        return albumList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout viewBackground, viewForeground;
        ImageButton btedit, btdelete;
        ImageView imgnotifclick;
        RelativeLayout layout_content;
        LinearLayout lay_image;
        ImageView myImageView;
        TextView txtsrno,txtpos,query,querydate,txtlocation,txttime;
        LinearLayout mainlinearlayout;
        TextView txtmaintitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Unlike the task-list row, the icon is looked up but left visible.
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            txtmaintitle = itemView.findViewById(R.id.txtmaintitle);
            txtpos = itemView.findViewById(R.id.txtpos);
            query = itemView.findViewById(R.id.txtdiscription);
            querydate = itemView.findViewById(R.id.txtdate);
            txtsrno = itemView.findViewById(R.id.txtsrno);
            txtlocation = itemView.findViewById(R.id.txtaddress);
            txttime = itemView.findViewById(R.id.txttime);

            mainlinearlayout = itemView.findViewById(R.id.ln_layout);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * arrayid must hold an entry at position, or get throws before any request is sent. The same
     * index is read again in the callback to fill the "eid" extra.
     */
    private void editexelist(int position) {

        HashMap<String, String> params = new HashMap<>();
        params.put("executiveid", arrayid.get(position));
        // getCompid is converted with String.valueOf because the parameter map takes only strings.
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", userInfo.UserId());

        // The anonymous RequestCallbacks captures position and this adapter's fields. Its success
        // method is the only path from the response to the parser.
        Web_Json service = new Web_Json(mContext, new RequestCallbacks() {

            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            // The array shape is the same as in the task adapter: every element carries error,
            // message and result. The values of the last element decide between the toast and the
            // launch.
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        String error = "";
                        String msg = "";

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                msg = jsonObject.getString("message");
                                // The value is discarded, but a missing "result" key throws. The
                                // inner catch then skips this element's executive fields, while
                                // error and msg keep the values already read.
                                jsonObject.getString("result");
                                if (!error.contains("true")) {
                                    // The employee id is stored in applicationid and sent under
                                    // that extra name.
                                    applicationid = jsonObject.getString("employeeid");
                                    excutivename = jsonObject.getString("Name");
                                    reportinid = jsonObject.getString("ReportingPersonid");
                                    status = jsonObject.getString("status");
                                    address = jsonObject.getString("address");
                                    mobilenolist = jsonObject.getString("mobileno");
                                    emailidlist = jsonObject.getString("emailid");


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An empty array leaves error as "", so EditExecutive opens with whatever
                        // the fields held from an earlier response.
                        if (error.contains("true")) {
                            Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("srnolist",String.valueOf(arraysrno));
                            Intent intent = new Intent(mContext,
                              EditExecutive.class);
                            ActivityOptions options =
                              ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2);
                            Bundle bndlanimation =
                              options.toBundle();
                            // The whole arraysrno list is passed; an ArrayList resolves to
                            // putExtra(String, Serializable), so the receiver must read it back as
                            // a serializable extra.
                            intent.putExtra("arraysrno", arraysrno);
                            intent.putExtra("applicationid", applicationid);
                            intent.putExtra("excutivename", excutivename);
                            intent.putExtra("reportinid", reportinid);
                            intent.putExtra("status", status);
                            intent.putExtra("address", address);
                            intent.putExtra("mobilenolist", mobilenolist);
                            intent.putExtra("emailidlist", emailidlist);
                            // Reads arrayid at the position captured when the request was made, at
                            // the moment the response arrives.
                            intent.putExtra("eid", arrayid.get(position));
                            intent.putExtra("strType", "0");
                            mContext.startActivity(intent, bndlanimation);
                        }
                    } catch (JSONException e) {
                        // Reached only when the response text is not a JSON array, because errors
                        // inside each element are caught in the loop; OK just closes the dialog.
                        new AlertDialog.Builder(mContext).setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }

        }, params);
        // The address is built by concatenating the two Base_url_service constants, and execute
        // starts the request with the parameters given above.
        service.execute(Base_url_service.Erp_path + Base_url_service.ExecutiveDetail);
    }
}

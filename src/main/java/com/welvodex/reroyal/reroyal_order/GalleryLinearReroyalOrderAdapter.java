/*
 * Adapts a list of TaskModel orders to a RecyclerView: each row inflates royal_order_layout, shows
 * the order's name, id, date and item count, and starts Royal_Item_Details for that order when
 * tapped. One constructor zips eight parallel string lists into models through TaskModel.list, the
 * other takes ready-made models; sizing and binding both read albumList. A private helper parses a
 * JSON array response into the adapter's String fields, then either toasts the error message or
 * starts ViewTask with those fields as extras, so the fields carry state from the parse loop to
 * the launch.
 */
package com.welvodex.reroyal.reroyal_order;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.TaskModel;
import com.welvodex.reroyal.task.ViewTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryLinearReroyalOrderAdapter  extends RecyclerView.Adapter<GalleryLinearReroyalOrderAdapter.ViewHolder>  {

    /**
     * Filled by parseResponsefordoc from the last entry whose error code lacks "true", then sent
     * to ViewTask.
     */
    String srno, applicationid, error,msg,results,excutivename;
    ArrayList<String> arraysrno, arrayid, arraytaskname,arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto;
    /**
     * asigndate and DueDate are set while parsing; TaskGivenBy, status and Assignto are only read,
     * as ViewTask extras.
     */
    String TaskGivenBy, executiveid, DueDate, status, asigndate, Assignto;
    Context mContext;
    UserInfo userInfo;
    /**
     * The list that getItemCount and onBindViewHolder index, so both must see the same contents.
     */
    private List<TaskModel> albumList;
    private List<TaskModel> movieListFiltered;
    private LayoutInflater inflater;


    /**
     * The eight lists are parallel: position i of each describes one order, and TaskModel.list
     * combines them into the models. mContext must be non-null, since the inflater is fetched from
     * it.
     */
    public GalleryLinearReroyalOrderAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate, ArrayList<String> arraystatus, ArrayList<String> arrayassignby, ArrayList<String> arrayassignto, Activity mContext) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arraytaskname = arraytaskname;
        this.arraydateofassing = arraydateofassing;
        this.arrayduedate = arrayduedate;
        this.arraystatus = arraystatus;
        this.arrayassignby = arrayassignby;
        this.arrayassignto = arrayassignto;
        this.albumList = TaskModel.list(arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto);
        // Same reference as albumList, not a copy.
        this.movieListFiltered = albumList;
        this.mContext = mContext;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.userInfo = new UserInfo(mContext);
    }



    /**
     * Builds the adapter from prepared models; the parallel list fields stay null here.
     */
    public GalleryLinearReroyalOrderAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.userInfo = new UserInfo(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = this.inflater.inflate(R.layout.royal_order_layout, parent, false);
        return new ViewHolder(v);

    }



    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener can capture it; each bind installs a new listener, so a
        // recycled row opens its current order, not an earlier one.
        final TaskModel album = this.albumList.get(position);
        holder.taskname.setText(album.getArraytaskname());
        // Captions differ from getter names: the dateofassign view shows the srno as "Order Id",
        // and txtstatus shows the dateofassing value as "Total Item", e.g. "Total Item : 3".
        holder.dateofassign.setText("Order Id : " + album.getArraysrno());
        holder.duedate.setText("Order Date : " + album.getArrayduedate());
        holder.txtstatus.setText("Total Item : " + album.getArraydateofassing());
        // Set even though the ViewHolder hides these two views, so the text is not visible.
        holder.txtassignby.setText("Assigned By : " + album.getArrayassignby());
        holder.txttassignto.setText("Assigned To : " + album.getArrayassignto());

        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent batch = new Intent(mContext, Royal_Item_Details.class);
                // Passes the id under "orderid" and the task name under "partyname".
                batch.putExtra("orderid", album.getArrayid());
                batch.putExtra("partyname", album.getArraytaskname());
                Log.d("clientname",album.getArraytaskname());
                Log.d("orderid",album.getArrayid());
                mContext.startActivity(batch);
            }
        });
    }



    @Override
    public int getItemCount() {
        // Counted from albumList, matching the list onBindViewHolder reads.
        return this.albumList.size();
    }

    /**
     * Caches the row's views so binding skips repeated findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageButton btedit, btdelete;
        LinearLayout lay_image;
        TextView txtmaintitle, taskname, dateofassign, duedate, txtstatus, txtassignby, txttassignto;
        ImageView myImageView, imgnotifclick;

        RelativeLayout layout_content;
        public RelativeLayout viewBackground, viewForeground;
        LinearLayout  mainlinearlayout;

        public ViewHolder(View itemView) {
            super(itemView);

            this.myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            this.taskname=(TextView) itemView.findViewById(R.id.txtmaintitle);
            this.txttassignto=(TextView) itemView.findViewById(R.id.txttassignto);
            // Hidden at creation, so every row omits the assigned-to line.
            txttassignto.setVisibility(View.GONE);
            this.dateofassign=(TextView) itemView.findViewById(R.id.txtdateofassign);
            this.duedate=(TextView) itemView.findViewById(R.id.txtduedate);
            this.txtstatus=(TextView) itemView.findViewById(R.id.txtstatus);
            this.txtassignby=(TextView) itemView.findViewById(R.id.txtassignedby);
            // Likewise hides the assigned-by line for every row.
            txtassignby.setVisibility(View.GONE);


            // The whole-row layout that onBindViewHolder makes clickable.
            this.mainlinearlayout = (LinearLayout) itemView.findViewById(R.id.ln_layout);
        }

        @Override
        public void onClick(View v) {

        }
    }


    // Reads the item entries of a response and opens ViewTask with the last one, or toasts the error message.
    private void parseResponsefordoc(String mResponse) {

        // A null response does nothing: no toast, dialog or launch.
        if (mResponse != null) {
            try {
                // The response must be a top-level JSON array; anything else throws JSONException
                // and shows the alert below.
                JSONArray jsonArrayRate = new JSONArray(mResponse);
                // Declared outside the loop, so after it they hold the values from the last entry
                // whose error and message were read.
                String mErrorCode = "",merror_msg="";
                for (int i = 0; i < jsonArrayRate.length(); i++) {
                    try {

                        JSONObject jsonObjLead = jsonArrayRate.getJSONObject(i);

                        // getString throws on a missing key; the inner catch skips just that
                        // entry's remaining fields and continues, so a missing "result" also skips
                        // its order fields.
                        mErrorCode = jsonObjLead.getString("error");
                        merror_msg = jsonObjLead.getString("message");
                        String Resultarray=jsonObjLead.getString("result");
                        // Case-sensitive substring test: "false" copies the fields, "true" skips
                        // them, and "True" would copy them.
                        if (!mErrorCode.contains("true")) {
                            // srno and applicationid both receive the orderid value.
                            srno = jsonObjLead.getString("orderid");
                            applicationid = jsonObjLead.getString("orderid");
                            excutivename = jsonObjLead.getString("ItemName");
                            asigndate  = jsonObjLead.getString("salesPrice");
                            DueDate  = jsonObjLead.getString("Quantity");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the last entry's code decides. An empty array leaves mErrorCode as "", so
                // ViewTask starts with whatever the fields already held.
                if (mErrorCode.contains("true")) {

                    Toast.makeText(mContext, merror_msg + "", Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent = new Intent(mContext, ViewTask.class);
                    // Bundles custom enter and exit animations for the ViewTask transition.
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2).toBundle();
                    intent.putExtra("arraysrno", srno);
                    intent.putExtra("applicationid", applicationid);
                    intent.putExtra("excutivename", excutivename);
                    intent.putExtra("TaskGivenBy", TaskGivenBy);
                    intent.putExtra("status", status);
                    intent.putExtra("asigndate", asigndate);
                    intent.putExtra("DueDate", DueDate);
                    intent.putExtra("Assignto", Assignto);
                    // strType is always sent as "0".
                    intent.putExtra("strType", "0");
                    mContext.startActivity(intent,bndlanimation);

                }
            } catch (JSONException e) {
                // The OK button's handler is empty, so tapping it just closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("OOpss something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }



}

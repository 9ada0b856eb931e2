/*
 * Shows a list of TaskModel rows in a RecyclerView, each inflated from royal_order_layout with an
 * entry id, date and item total, and opens Royal_Outward_Details for the tapped row. Rows come
 * either from eight parallel string lists that TaskModel.list combines, or from a ready list. The
 * Activity or Context passed in supplies the inflater and UserInfo, and starts every screen this
 * adapter opens. A private helper reads a JSON array response and either shows its message in a
 * toast or opens ViewTask with fields taken from that response.
 */
package com.welvodex.reroyal.reroyal_order.outward;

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

public class GalleryLinearReroyalOutwardAdapter extends RecyclerView.Adapter<GalleryLinearReroyalOutwardAdapter.ViewHolder> {
    /**
     * Kept from the first constructor; within this class they are only used there, to build
     * albumList.
     */
    ArrayList<String> arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto;

    /**
     * Rows are bound by position from this list, and getItemCount reports its size.
     */
    private List<TaskModel> albumList;
    /**
     * Both constructors point this at the same list object as albumList, so changes through either
     * reference show in both.
     */
    private List<TaskModel> movieListFiltered;
    private LayoutInflater inflater;
    Context mContext;
    UserInfo userInfo;
    String msg;
    String results;
    String error;

    /**
     * Looks up each row's views once per inflated layout and hides the assign-to and assigned-by
     * views, so the texts onBindViewHolder puts in them stay hidden.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView taskname, dateofassign,txttassignto,duedate, txtstatus, txtassignby;
        public RelativeLayout viewBackground,viewForeground;
        ImageView myImageView, imgnotifclick; LinearLayout mainlinearlayout;
        ImageButton btdelete;ImageButton btedit; TextView txtmaintitle;
        LinearLayout lay_image;RelativeLayout layout_content;


        public ViewHolder(View itemView) {

            super(itemView);

            myImageView = itemView.findViewById(R.id.imgicon);
            taskname = itemView.findViewById(R.id.txtmaintitle);
            txttassignto = itemView.findViewById(R.id.txttassignto);
            txttassignto.setVisibility(View.GONE);
            dateofassign = itemView.findViewById(R.id.txtdateofassign);
            duedate = itemView.findViewById(R.id.txtduedate);
            txtstatus = itemView.findViewById(R.id.txtstatus);
            txtassignby = itemView.findViewById(R.id.txtassignedby);
            txtassignby.setVisibility(View.GONE);
            mainlinearlayout = itemView.findViewById(R.id.ln_layout);

        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * The Activity serves as the context for the inflater, for UserInfo and for the startActivity
     * call in each row's click listener.
     */
    public GalleryLinearReroyalOutwardAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate, ArrayList<String> arraystatus, ArrayList<String> arrayassignby, ArrayList<String> arrayassignto, Activity mContext) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arraytaskname = arraytaskname;
        this.arraydateofassing = arraydateofassing;
        this.arrayduedate = arrayduedate;
        this.arraystatus = arraystatus;
        this.arrayassignby = arrayassignby;
        this.arrayassignto = arrayassignto;
        this.albumList = TaskModel.list(arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto);
        this.movieListFiltered = albumList;
        this.mContext = mContext;
        // Fetched once here and reused by every onCreateViewHolder call.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }


    /**
     * Fields that parseResponsefordoc fills from a response and passes on as ViewTask extras; they
     * keep their values between calls.
     */
    String executiveid,srno,excutivename,applicationid,asigndate,DueDate,TaskGivenBy,status,Assignto;

    /**
     * Stores the given list by reference, so the caller's later changes to it change what the
     * adapter shows once it is notified.
     */
    public GalleryLinearReroyalOutwardAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent gives the row its layout params, and false leaves adding the view to
        // the RecyclerView.
        View view = inflater.inflate(R.layout.royal_order_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Final so the click listener below can capture it; the listener is replaced on every
        // bind, so a recycled holder opens the order of the row it now shows.
        final TaskModel album = albumList.get(position);
        viewHolder.taskname.setText(album.getArraytaskname());
        viewHolder.dateofassign.setText("Entry Id : " +album.getArraysrno());
        viewHolder.duedate.setText("Date : " +album.getArrayduedate());
        // The Total Item label shows the value held in the model's dateofassing field.
        viewHolder.txtstatus.setText("Total Item : " +album.getArraydateofassing());
        viewHolder.txtassignby.setText("Assigned By : " +album.getArrayassignby());
        viewHolder.txttassignto.setText("Assigned To : " +album.getArrayassignto());

        viewHolder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives the order id under "orderid" and the party name
                // under "partyname".
                Intent intent = new Intent(mContext, Royal_Outward_Details.class);
                intent.putExtra("orderid", album.getArrayid());
                intent.putExtra("partyname", album.getArraytaskname());
                Log.d("clientname", album.getArraytaskname());
                Log.d("orderid", album.getArrayid());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Does nothing for a null string. Each object must carry error, message and result keys; a
     * missing key throws, the loop prints it and moves on, and the fields keep their earlier
     * values. For example, with objects {error:"false", orderid:"7"} and then {error:"true",
     * message:"m"}, the order fields hold 7, but the last error wins, so only the toast "m"
     * appears. An empty array leaves error1 empty, so ViewTask opens with whatever the fields
     * already held.
     */
    private void parseResponsefordoc(String string) {
        if (string != null) {
            try {
                JSONArray jsonarray = new JSONArray(string);
                String error1 = "";
                String message = "";
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsondata = jsonarray.getJSONObject(i);
                        error1 = jsondata.getString("error");
                        message = jsondata.getString("message");
                        // Read only to require the key; if it is missing, the order fields of that
                        // object are not read.
                        jsondata.getString("result");

                        // A substring test, so any error value containing "true" counts as an
                        // error.
                        if (!error1.contains("true")) {
                            // Both srno and applicationid take the orderid value.
                            srno = jsondata.getString("orderid");
                            applicationid = jsondata.getString("orderid");
                            excutivename = jsondata.getString("ItemName");
                            asigndate = jsondata.getString("salesPrice");
                            DueDate = jsondata.getString("Quantity");

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // error1 and message hold the values from the last object that had them, not the
                // first.
                if (error1.contains("true")) {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();

                } else {
                    Intent ViewTask = new Intent(mContext, ViewTask.class);
                    // Applies the custom enter and exit animations when ViewTask starts.
                    Bundle bndlanimationNext = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2).toBundle();
                    ViewTask.putExtra("arraysrno", srno);
                    ViewTask.putExtra("applicationid", applicationid);
                    ViewTask.putExtra("excutivename", excutivename);
                    ViewTask.putExtra("TaskGivenBy", TaskGivenBy);
                    ViewTask.putExtra("status", status);
                    ViewTask.putExtra("asigndate", asigndate);
                    ViewTask.putExtra("DueDate", DueDate);
                    ViewTask.putExtra("Assignto", Assignto);
                    ViewTask.putExtra("strType","0");
                    mContext.startActivity(ViewTask, bndlanimationNext);
                }


            } catch (JSONException e) {
                // Only text that is not a JSON array lands here; the alert's OK button just closes
                // it.
                new AlertDialog.Builder(mContext)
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


}

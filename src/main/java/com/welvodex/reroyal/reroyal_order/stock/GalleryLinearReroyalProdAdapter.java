/*
 * Shows each TaskModel as a row of royal_order_layout and reuses the task model's fields for order
 * data: the date-of-assignment field appears as the item name, the due date as the production date
 * and the status as the quantity. Rows come from albumList, which is either a given list or built
 * by TaskModel.list from eight string lists, and both binding and counting read it. A private
 * parser turns a JSON array response into shared fields. It then either shows the server message
 * as a toast or opens ViewTask with those fields as extras.
 */
package com.welvodex.reroyal.reroyal_order.stock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class GalleryLinearReroyalProdAdapter extends RecyclerView.Adapter<GalleryLinearReroyalProdAdapter.ViewHolder> {
    Context mContext;
    private LayoutInflater inflater;
    private List<TaskModel> movieListFiltered;
    private List<TaskModel> albumList;
    UserInfo userInfo;
    /**
     * Keeps the caller's list object itself, and movieListFiltered shares it. The inflater and
     * UserInfo are made once from the context here.
     */
    public GalleryLinearReroyalProdAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);

    }
    ArrayList<String> arraysrno;
    ArrayList<String> arrayid;
    ArrayList<String> arraytaskname;
    ArrayList<String> arraydateofassing;
    ArrayList<String> arrayduedate;
    ArrayList<String> arraystatus;
    ArrayList<String> arrayassignby;
    ArrayList<String> arrayassignto;
    /**
     * Rows come from TaskModel.list over the eight string lists. The activity serves as the
     * context for inflating, for the parser's toasts and dialogs, and for starting ViewTask.
     */
    public GalleryLinearReroyalProdAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate, ArrayList<String> arraystatus, ArrayList<String> arrayassignby, ArrayList<String> arrayassignto, Activity mContext) {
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
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes attachToRoot as false so RecyclerView attaches the row itself. Every view type
        // gets the same layout.
        View view = inflater.inflate(R.layout.royal_order_layout, viewGroup, false);
        return new GalleryLinearReroyalProdAdapter.ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The labels are prefixed in code, so a model whose dateofassing is "Tea" and status is
        // "5" shows "Item Name : Tea" and "Quantity : 5".
        final TaskModel album = albumList.get(position);
        viewHolder.dateofassign.setText("Item Name : " + album.getArraydateofassing());
        viewHolder.duedate.setText("Production Date : " + album.getArrayduedate());
        viewHolder.txtstatus.setText("Quantity : " + album.getArraystatus());
        viewHolder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Holds state shared between the parser and the intent it builds. TaskGivenBy, status and
     * Assignto are not set by the parser, so their extras carry whatever those fields hold, null
     * by default.
     */
    String msg,error,results,Assignto,status,TaskGivenBy,DueDate,asigndate,excutivename,applicationid,srno,executiveid;
    /**
     * Expects a JSON array of objects, each with error, message and result keys. A null response
     * does nothing.
     */
    private void parseResponsefordoc(String response) {
        if (response != null) {
            try {
                JSONArray jsonObject1 = new JSONArray(response);
                String errorFlag = "";
                String message = "";
                // Overwrites errorFlag and message for every element, so the decision after the
                // loop uses the last values read. For two elements where the second has error
                // "true", a toast is shown even though the first succeeded.
                for (int x = 0; x < jsonObject1.length(); x++) {
                    try {
                        JSONObject jsonObject = jsonObject1.getJSONObject(x);
                        errorFlag = jsonObject.getString("error");
                        message = jsonObject.getString("message");
                        // Reads result only so that an element without it throws and lands in the
                        // inner catch. The value itself is discarded.
                        jsonObject.getString("result");
                        // Uses contains, so any flag text that includes "true" counts as an error.
                        if(errorFlag.contains("true")){
                        }else{
                            // Fills srno and applicationid from the same orderid. The item name,
                            // sales price and quantity go into fields named for task data, and
                            // ViewTask later receives them as excutivename, asigndate and DueDate.
                            srno = jsonObject.getString("orderid");
                            applicationid = jsonObject.getString("orderid");
                            excutivename = jsonObject.getString("ItemName");
                            asigndate = jsonObject.getString("salesPrice");
                            DueDate = jsonObject.getString("Quantity");
                        }

                    } catch (Exception e) {
                        // Logs a failure in a single element and moves on to the next one, keeping
                        // whatever fields were already set.
                        e.printStackTrace();

                    }
                }
                // An empty array leaves errorFlag empty, so this takes the else branch and opens
                // ViewTask with the fields as they stood.
                if(errorFlag.contains("true")){
                    Toast.makeText(mContext,""+message,Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent mInent = new Intent(mContext, ViewTask.class);
                    // Supplies custom enter and exit animations as the options bundle for
                    // startActivity.
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2).toBundle();
                    mInent.putExtra("arraysrno", srno);
                    mInent.putExtra("applicationid", applicationid);
                    mInent.putExtra("excutivename", excutivename);
                    mInent.putExtra("TaskGivenBy", TaskGivenBy);
                    mInent.putExtra("status", status);
                    mInent.putExtra("asigndate", asigndate);
                    mInent.putExtra("DueDate", DueDate);
                    mInent.putExtra("Assignto", Assignto);
                    mInent.putExtra("strType", "0");
                    mContext.startActivity(mInent, bndlanimation);
                }
            } catch (JSONException e) {
                // Only reached when the response is not a valid JSON array, because errors inside
                // each element are caught in the loop. The OK button just closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("OOpss something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();

            }
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout viewBackground;
        public RelativeLayout viewForeground;

        ImageView imgnotifclick;
        ImageButton btedit;
        ImageButton btdelete;
        android.widget.LinearLayout lay_image;
        TextView txtmaintitle,txttassignto,txtstatus,txtassignby,dateofassign,duedate,taskname;
        LinearLayout mainlinearlayout;
        ImageView myImageView;
        RelativeLayout layout_content;

        public ViewHolder(View itemView) {
            super(itemView);
            // Hides the title, assigned-to and assigned-by texts, which leaves visible the three
            // texts that onBindViewHolder fills. Fields that are not looked up here stay null.
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            taskname = (TextView) itemView.findViewById(R.id.txtmaintitle);
            taskname.setVisibility(View.GONE);
            txttassignto = (TextView) itemView.findViewById(R.id.txttassignto);
            txttassignto.setVisibility(View.GONE);
            dateofassign = (TextView) itemView.findViewById(R.id.txtdateofassign);
            duedate = (TextView) itemView.findViewById(R.id.txtduedate);
            txtstatus = (TextView) itemView.findViewById(R.id.txtstatus);
            txtassignby = (TextView) itemView.findViewById(R.id.txtassignedby);
            txtassignby.setVisibility(View.GONE);
            mainlinearlayout = (LinearLayout) itemView.findViewById(R.id.ln_layout);
        }


        public void onClick(View v) {
        }


        }

}

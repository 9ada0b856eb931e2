/*
 * Shows inward order entries in a RecyclerView and opens a detail screen when a row is tapped.
 * Entries come either as parallel string lists, which TaskModel.list combines into one TaskModel
 * per row, or as a ready-made TaskModel list. onCreateViewHolder inflates royal_order_layout, and
 * ViewHolder looks up the row's views and hides the assigned-by and assigned-to lines.
 * onBindViewHolder fills the labels and starts Royal_Inward_Details with the row's order id and
 * party name. parseResponsefordoc reads a JSON array response into the adapter's string fields,
 * then either shows the error message or starts ViewTask with those fields as extras.
 */
package com.welvodex.reroyal.reroyal_order.inward;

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

public class GalleryLinearReroyalInwardAdapter extends RecyclerView.Adapter<GalleryLinearReroyalInwardAdapter.ViewHolder> {

    /**
     * Binding and getItemCount both read albumList, and movieListFiltered holds the same list
     * reference.
     */
    private List<TaskModel> albumList;
    private List<TaskModel> movieListFiltered;
    private LayoutInflater inflater;

    /**
     * Raw columns from the first constructor, where index i of each list describes one entry;
     * TaskModel.list turns them into albumList.
     */
    ArrayList<String> arraysrno;
    ArrayList<String> arrayid;
    ArrayList<String> arraytaskname;
    ArrayList<String> arraydateofassing;
    ArrayList<String> arrayduedate;
    ArrayList<String> arraystatus;
    ArrayList<String> arrayassignby;
    ArrayList<String> arrayassignto;

    Context mContext;

    String results, msg, error;


    /**
     * Shared state that parseResponsefordoc fills and then forwards as ViewTask extras; because
     * these fields live on the adapter, a value from an earlier parse stays unless a later one
     * overwrites it.
     */
    String srno;
    String applicationid;
    String excutivename;
    String TaskGivenBy;
    String status;
    String asigndate;
    String DueDate;
    String Assignto;
    String executiveid;
    UserInfo userInfo;


    public GalleryLinearReroyalInwardAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate, ArrayList<String> arraystatus, ArrayList<String> arrayassignby, ArrayList<String> arrayassignto, Activity mContext) {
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

        // Cached once here so that onCreateViewHolder can inflate rows without looking up the
        // service each time.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        userInfo = new UserInfo(mContext);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so changes the caller makes to
     * that list show up here.
     */
    public GalleryLinearReroyalInwardAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.royal_order_layout, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final TaskModel album = albumList.get(position);

        holder.taskname.setText(album.getArraytaskname());

        // Labels do not follow the getter names: "Entery Id" shows the srno value, and "Total
        // Item" below shows the dateofassing value.
        holder.dateofassign.setText("Entery Id : "+album.getArraysrno());

        holder.duedate.setText("Date : " + album.getArrayduedate());
        holder.txtstatus.setText("Total Item : " + album.getArraydateofassing());
        // These two texts are still set even though ViewHolder hides both views with GONE.
        holder.txtassignby.setText("Assigned By : " + album.getArrayassignby());
        holder.txttassignto.setText("Assigned To : " + album.getArrayassignto());


        // A new listener is made on every bind, and it captures this position's album, so a
        // recycled holder always opens the entry it currently shows.
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent_link = new Intent(mContext, Royal_Inward_Details.class);
                // The detail screen receives the order id under the key "orderid" and the task
                // name under the key "partyname".
                intent_link.putExtra("orderid", album.getArrayid());
                intent_link.putExtra("partyname", album.getArraytaskname());
                Log.d("clientname", album.getArraytaskname());
                Log.d("orderid", album.getArrayid());
                mContext.startActivity(intent_link);

            }
        });


    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * A null result does nothing, and only text that is not a JSON array reaches the alert in the
     * outer catch.
     */
    private void parseResponsefordoc(String result) {
        if (result != null) {
            try {
                // Parse the string to a object
                JSONArray jresults = new JSONArray(result);
                String errorFlag = "";
                String message = "";
                // Loop through the array elements
                for (int t = 0; t < jresults.length(); t++) {
                    try {
                        // Get current json object
                        JSONObject jobject = jresults.getJSONObject(t);
                        // Each element overwrites errorFlag and message, so only the last element
                        // decides the outcome. For example, with
                        // [{error:"false",...},{error:"true",message:"X"}] the toast shows "X". A
                        // missing key makes getString throw, and the inner catch then skips the
                        // rest of that element.
                        errorFlag = jobject.getString("error");
                        message = jobject.getString("message");
                        jobject.getString("result");

                        // Any flag text containing "true" counts as an error. Otherwise the fields
                        // are taken from this element, so the last error-free element that is read
                        // fully supplies the values.
                        if (!errorFlag.contains("true")) {

                            srno = jobject.getString("orderid");
                            applicationid = jobject.getString("orderid");
                            excutivename = jobject.getString("ItemName");
                            // The keys are stored under mismatched names: salesPrice goes into
                            // asigndate and Quantity goes into DueDate.
                            asigndate = jobject.getString("salesPrice");
                            DueDate = jobject.getString("Quantity");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // An empty array leaves errorFlag as "", so this branch is skipped and ViewTask
                // starts with whatever the fields already hold.
                if (errorFlag.contains("true")) {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();

                } else {

                    Intent intent = new Intent(mContext, ViewTask.class);
                    // The custom enter and exit animations travel as an options bundle and are
                    // passed with startActivity.
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(mContext, R.anim.animation,
                                            R.anim.animation2)
                                    .toBundle();

                    intent.putExtra("arraysrno", srno);
                    intent.putExtra("applicationid", applicationid);
                    intent.putExtra("excutivename", excutivename);
                    intent.putExtra("TaskGivenBy", TaskGivenBy);
                    intent.putExtra("status", status);
                    intent.putExtra("asigndate", asigndate);
                    intent.putExtra("DueDate", DueDate);
                    intent.putExtra("Assignto", Assignto);
                    // strType is always sent as "0" from this path.
                    intent.putExtra("strType", "0");
                    mContext.startActivity(intent, bndlanimation);
                }
            } catch (JSONException e) {
                /* Display alert for exception */
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // The OK button's listener does nothing, and the dialog closes on the click.
                builder.setTitle("").setMessage("OOpss something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public RelativeLayout viewBackground, viewForeground;
        ImageView myImageView, imgnotifclick;
        TextView taskname, txtassignby, dateofassign, duedate, txtstatus, txtmaintitle, txttassignto;
        ImageButton btedit, btdelete;
        RelativeLayout layout_content;
        LinearLayout lay_image, mainlinearlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = itemView.findViewById(R.id.imgicon);
            taskname = itemView.findViewById(R.id.txtmaintitle);
            txttassignto = itemView.findViewById(R.id.txttassignto);
            // Both assignment lines are hidden when the holder is created, so the texts bound to
            // them are never visible.
            txttassignto.setVisibility(View.GONE);
            dateofassign = itemView.findViewById(R.id.txtdateofassign);
            duedate = itemView.findViewById(R.id.txtduedate);
            txtstatus = itemView.findViewById(R.id.txtstatus);
            txtassignby = itemView.findViewById(R.id.txtassignedby);
            txtassignby.setVisibility(View.GONE);
            mainlinearlayout = itemView.findViewById(R.id.ln_layout);
        }

        @Override
        public void onClick(View v) {
        }
    }

}

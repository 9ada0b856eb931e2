/*
 * Binds a list of TaskModel rows to the task_layout item view of a RecyclerView. Each row shows
 * the name, assign date, due date, status, assigner and assignee, each with a fixed label prefix.
 * The rows come either from eight parallel string lists combined through TaskModel.list or from a
 * ready-made list. In both cases movieListFiltered and albumList refer to the same list, so
 * getItemCount and onBindViewHolder read the same data. A private parser turns a JSON array reply
 * into task fields held on the adapter, then either shows the reply's message as a toast or opens
 * ViewTask with those fields as extras.
 */
package com.welvodex.reroyal.mis;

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

public class GalleryLinearCloseTaskAdapter extends RecyclerView.Adapter<GalleryLinearCloseTaskAdapter.ViewHolder> {
    /**
     * Only the first constructor sets these lists; the second leaves them null, so code that reads
     * them must not assume they are set.
     */
    ArrayList<String> arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto;
    private LayoutInflater inflater;
    /**
     * onBindViewHolder reads this list, and both constructors point it at the same object as
     * albumList, so a change made through one is seen by the other and by getItemCount.
     */
    private List<TaskModel> movieListFiltered;
    private List<TaskModel> albumList;
    UserInfo userInfo;
    Context mContext;
    /**
     * These fields hold the task most recently accepted by parseResponsefordoc. Each object
     * without an error overwrites them, and they persist across calls, so a reply that sets none
     * of them forwards values from an earlier reply, or nulls before any.
     */
    String applicationid, TaskGivenBy;
    String srno;
    String excutivename;
    String executiveid;
    String asigndate;
    String DueDate;
    String status;
    String Assignto;
    String msg;
    String error;
    String results;

    public GalleryLinearCloseTaskAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing
           , ArrayList<String> arrayduedate, ArrayList<String> arraystatus, ArrayList<String> arrayassignby, ArrayList<String> arrayassignto , Activity mContext) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arraytaskname = arraytaskname;
        this.arraydateofassing = arraydateofassing;
        this.arrayduedate = arrayduedate;
        this.arraystatus = arraystatus;
        this.arrayassignby = arrayassignby;
        this.arrayassignto = arrayassignto;
        // TaskModel.list builds the rows from the eight lists, while the raw lists are still kept
        // in the fields above.
        this.albumList = TaskModel.list(arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto);
        this.movieListFiltered = albumList;
        this.mContext = mContext;
        // The inflater is taken from the context once and reused by onCreateViewHolder for every
        // item.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }

    public GalleryLinearCloseTaskAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }
    @NonNull
    @Override
    public GalleryLinearCloseTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still lets the layout parameters be resolved.
        View v = inflater.inflate(R.layout.task_layout, parent, false);
        return new GalleryLinearCloseTaskAdapter.ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull GalleryLinearCloseTaskAdapter.ViewHolder holder, final int position) {
        // position indexes movieListFiltered and stays in range because getItemCount reports the
        // size of the same list.
        final TaskModel album = movieListFiltered.get(position);
        holder.taskname.setText(album.getArraytaskname());
        holder.dateofassign.setText("Assign date : " + album.getArraydateofassing());
        holder.duedate.setText("Due date : " + album.getArrayduedate());
        holder.txtstatus.setText("Status : " + album.getArraystatus());
        holder.txtassignby.setText("Assigned By : " + album.getArrayassignby());
        holder.txttassignto.setText("Assigned To : " + album.getArrayassignto());
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // This count matches movieListFiltered only while both fields refer to the same list,
        // which both constructors arrange.
        return albumList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout viewBackground, viewForeground;
        ImageButton btedit, btdelete;
        ImageView imgnotifclick;
        RelativeLayout layout_content;
        LinearLayout lay_image;
        ImageView myImageView;
        TextView taskname,txttassignto,dateofassign,duedate,txtstatus,txtassignby;
        LinearLayout mainlinearlayout;
        TextView txtmaintitle;

        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            // The icon is hidden as soon as each holder is built, so binding never needs to touch
            // it.
            myImageView.setVisibility(View.GONE);
            taskname = itemView.findViewById(R.id.txtmaintitle);
            txttassignto = itemView.findViewById(R.id.txttassignto);

            dateofassign = itemView.findViewById(R.id.txtdateofassign);
            duedate = itemView.findViewById(R.id.txtduedate);
            txtstatus = itemView.findViewById(R.id.txtstatus);
            txtassignby = itemView.findViewById(R.id.txtassignedby);
            mainlinearlayout = itemView.findViewById(R.id.ln_layout);
        }

        @Override
        public void onClick(View v) {
        }
    }
    /**
     * Does nothing for a null response. Otherwise it expects a JSON array of objects that each
     * have error, message and result keys, and it reads the task keys only when error does not
     * contain "true".
     */
    private void parseResponsefordoc(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // These locals shadow the fields of the same names. After the loop they hold the
                // error and message of the last object whose reads got that far, and that pair
                // decides the branch below.
                String error = "";
                String msg = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        msg = jsonObject.getString("message");
                        // The value is discarded, but a missing result key throws and sends this
                        // object to the catch after error and msg were already updated. The object
                        // then counts for the decision yet sets no task fields. Example:
                        // {"error":"false","message":"ok"} with no result opens ViewTask with
                        // whatever fields were stored earlier.
                        jsonObject.getString("result");
                        if (!error.contains("true")) {
                            this.srno = jsonObject.getString("Sno");
                            this.applicationid = jsonObject.getString("taskid");
                            this.excutivename = jsonObject.getString("Task");
                            this.asigndate = jsonObject.getString("Assigndate");
                            this.DueDate = jsonObject.getString("DueDate");
                            this.status = jsonObject.getString("Status");
                            this.Assignto = jsonObject.getString("Assignto");
                            this.TaskGivenBy = jsonObject.getString("TaskGivenBy");
                        }
                    } catch (Exception e) {
                        // Catching per element lets one malformed object be skipped without ending
                        // the loop over the rest.
                        e.printStackTrace();
                    }
                }
                // Only the last object's error is tested. For
                // [{"error":"true",…},{"error":"false",…}] the screen opens, and an empty array
                // leaves error without "true", so it opens too.
                if (error.contains("true")) {
                    Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(mContext, ViewTask.class);
                    // The custom enter and exit animations travel as the options Bundle passed to
                    // startActivity, not as intent extras.
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2);
                    Bundle bndlanimation = options.toBundle();
                    intent.putExtra("arraysrno", srno);
                    intent.putExtra("applicationid", applicationid);
                    intent.putExtra("excutivename", excutivename);
                    intent.putExtra("TaskGivenBy", TaskGivenBy);
                    intent.putExtra("status", status);
                    intent.putExtra("asigndate", asigndate);
                    intent.putExtra("DueDate", DueDate);
                    intent.putExtra("Assignto", Assignto);
                    intent.putExtra("strType", "0");
                    mContext.startActivity(intent, bndlanimation);
                }
            } catch (JSONException e) {
                // This is reached when the response is not a JSON array at all; the dialog's OK
                // button only dismisses it.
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
}

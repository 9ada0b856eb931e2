/*
 * Shows a list of tasks in a RecyclerView and, when a row is tapped, fetches that task's details
 * from the server and opens ViewTask with them. Rows come from TaskModel objects, which are either
 * passed in directly or built from eight parallel string lists. The tap handler posts the task id
 * and the stored company id through Web_Json. The response is parsed into instance fields, and
 * those fields then become the extras of the launch intent. Because the parsed values live in
 * fields shared by every row, each response overwrites the values from the one before.
 */
package com.welvodex.reroyal.task;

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
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryLinearTaskAdapter extends RecyclerView.Adapter<GalleryLinearTaskAdapter.ViewHolder> {
    Context mContext;
    /**
     * Hold the values read from the most recent task-detail response. parseResponsefordoc fills
     * them and then copies them into the ViewTask intent, so they keep their values between taps.
     */
    String srno,applicationid,excutivename,msg,results,error,asigndate,DueDate,status,executiveid,Assignto,TaskGivenBy;
    private LayoutInflater inflater;
    private List<TaskModel> albumList;
    private List<TaskModel> movieListFiltered;
    UserInfo mPrefs;
    /**
     * Set only by the list-based constructor; the TaskModel constructor leaves them null, and rows
     * are always read from albumList instead.
     */
    ArrayList<String> arraysrno,arrayid,arraytaskname,arraydateofassing,arraystatus,arrayassignby,arrayassignto,arrayduedate;
    public GalleryLinearTaskAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid,
                                    ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate,
                                    ArrayList<String> arraystatus, ArrayList<String> arrayassignby, ArrayList<String> arrayassignto,Activity mContext) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arraytaskname = arraytaskname;
        this.arraydateofassing = arraydateofassing;
        this.arrayduedate = arrayduedate;
        this.arraystatus = arraystatus;
        this.arrayassignby = arrayassignby;
        this.arrayassignto = arrayassignto;
        // Each list must be at least as long as arrayid, since TaskModel.list indexes all of them
        // by its positions.
        this.albumList = TaskModel.list(arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto);
        // Both fields point at the same list object, so a change through one is seen through the
        // other.
        this.movieListFiltered = albumList;
        this.mContext = mContext;
        // The inflater is fetched once here and reused for every row created in
        // onCreateViewHolder.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Supplies the company id sent with each detail request.
        mPrefs = new UserInfo(mContext);
    }

    /**
     * View holder class
     * */

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageButton btedit, btdelete;
        LinearLayout lay_image;
        TextView txtmaintitle;
        public RelativeLayout viewBackground, viewForeground;
        ImageView imgnotifclick, myImageView;
        RelativeLayout layout_content;
        TextView taskname,txttassignto,dateofassign,duedate,txtstatus,txtassignby;
        LinearLayout mainlinearlayout;

        /**
         * Looks up the row views from task_layout once, so binding only sets text and a listener.
         */
        public ViewHolder(View view) {
            super(view);
            myImageView = (ImageView) view.findViewById(R.id.imgicon);
            taskname=(TextView)view.findViewById(R.id.txtmaintitle);
            txttassignto=(TextView) view.findViewById(R.id.txttassignto);
            dateofassign=(TextView) view.findViewById(R.id.txtdateofassign);
            duedate=(TextView) view.findViewById(R.id.txtduedate);
            txtstatus=(TextView) view.findViewById(R.id.txtstatus);
            txtassignby=(TextView) view.findViewById(R.id.txtassignedby);
            mainlinearlayout=view.findViewById(R.id.ln_layout);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public GalleryLinearTaskAdapter(Context mContext, final List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPrefs = new UserInfo(mContext);
    }

    @NonNull
    @Override
    public GalleryLinearTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.task_layout, parent, false);
        return new GalleryLinearTaskAdapter.ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull final GalleryLinearTaskAdapter.ViewHolder holder, int position) {
        // Positions index albumList, the same list getItemCount measures, so they stay in range.
        final TaskModel album = albumList.get(position);
        holder.taskname.setText(album.getArraytaskname());
        holder.dateofassign.setText("Assign date : "+album.getArraydateofassing());
        holder.duedate.setText("Due date : "+album.getArrayduedate());
        holder.txtstatus.setText("Status : "+album.getArraystatus());
        holder.txtassignby.setText("Assigned By : "+album.getArrayassignby());
        holder.txttassignto.setText("Assigned To : "+album.getArrayassignto());

        // A new listener is set on each bind, so a recycled row always requests the task it
        // currently shows.
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request body carries only the task id of this row and the company id from
                // preferences.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("taskid", album.getArrayid());
                hashMap.put("compid", String.valueOf(mPrefs.getCompid()));

                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String string) {
                        // Any exception escaping the parser is caught and discarded here, so a bad
                        // response shows nothing beyond what the parser itself displays.
                        try {
                            parseResponsefordoc(string);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.taskdetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    private void parseResponsefordoc(String string) {
        // A null response does nothing: no toast, no dialog and no new screen.
        if (string != null) {
            try {
                JSONArray jsonarray = new JSONArray(string);
                String strError = "";
                String strMessage = "";
                for (int i = 0; i < jsonarray.length(); i++) {
                    // Each element has its own try, so an object missing a key is logged and
                    // skipped while the loop goes on; only a malformed top-level array reaches the
                    // JSONException handler below.
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        strError = jsonobject.getString("error");
                        strMessage = jsonobject.getString("message");
                        // The result key is read but not kept; if it is absent, getString throws
                        // and the rest of this object is skipped.
                        jsonobject.getString("result");

                        // An error value containing true skips the object; otherwise its fields
                        // overwrite the shared fields, so the last non-error object wins.
                        if (strError.contains("true")) {
                        } else {
                            srno = jsonobject.getString("Sno");
                            applicationid = jsonobject.getString("taskid");
                            excutivename = jsonobject.getString("Task");
                            asigndate = jsonobject.getString("Assigndate");
                            DueDate = jsonobject.getString("DueDate");
                            status = jsonobject.getString("Status");
                            Assignto = jsonobject.getString("Assignto");
                            TaskGivenBy = jsonobject.getString("TaskGivenBy");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The choice uses strError from the last object whose error key was read. Example:
                // with [{error:false,...},{error:true,message:"No task"}] the toast shows No task
                // and no screen opens. An empty array leaves strError empty, so ViewTask opens
                // with whatever the fields already hold, which is null on the first tap.
                if (strError.contains("true")) {
                    Toast.makeText(mContext, "" + strMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(mContext, ViewTask.class);
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2).toBundle();
                    intent.putExtra("arraysrno", srno);
                    intent.putExtra("applicationid", applicationid);
                    intent.putExtra("excutivename", excutivename);
                    intent.putExtra("TaskGivenBy", TaskGivenBy);
                    intent.putExtra("status", status);
                    intent.putExtra("asigndate", asigndate);
                    intent.putExtra("DueDate", DueDate);
                    intent.putExtra("Assignto", Assignto);
                    // strType is always 0 for launches from this list.
                    intent.putExtra("strType", "0");
                    // The custom enter and exit animations travel in the options bundle passed
                    // with the intent.
                    mContext.startActivity(intent, bndlanimation);
                }
            } catch (JSONException e) {
                // The alert has an empty title and its OK button only dismisses it.
                new AlertDialog.Builder(mContext).setTitle("").setMessage("OOpss something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

}

/*
 * Lists orders in a RecyclerView, binding each TaskModel's fields into labelled text rows; tapping
 * a row opens Item_Details with that order's id as an extra. One constructor builds the models
 * from parallel string lists through TaskModel.list, the other takes a ready list. albumList and
 * movieListFiltered refer to the same list, and binding and counting read albumList.
 * parseResponsefordoc reads a JSON array reply into shared fields, then either toasts the message
 * or starts ViewTask with those fields.
 */
package com.welvodex.reroyal.order;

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

public class GalleryLinearOrderAdapter extends RecyclerView.Adapter<GalleryLinearOrderAdapter.ViewHolder> {

    private List<TaskModel> albumList;
    Context mContext;
    private LayoutInflater inflater;

    private List<TaskModel> movieListFiltered;
    UserInfo userInfo;
    /**
     * Written by parseResponsefordoc for each non-error object and read when it builds the
     * ViewTask intent, so the last such object's values win.
     */
    String msg, error, results, srno, applicationid, excutivename, TaskGivenBy, status, asigndate, DueDate, Assignto;

    /**
     * Parallel lists: the same index in each list describes one order. Only the first constructor
     * keeps them.
     */
    ArrayList<String> arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto;


    public GalleryLinearOrderAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate, ArrayList<String> arraystatus, ArrayList<String> arrayassignby, ArrayList<String> arrayassignto, Activity mContext) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arraytaskname = arraytaskname;
        this.arraydateofassing = arraydateofassing;
        this.arrayduedate = arrayduedate;
        this.arraystatus = arraystatus;
        this.arrayassignby = arrayassignby;
        this.arrayassignto = arrayassignto;
        this.albumList = TaskModel.list(arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto);
        // This assigns the same list object, not a copy, so a change to one list shows in the
        // other.
        this.movieListFiltered = albumList;
        this.mContext = mContext;
        // Looked up once here and reused for every row inflation.
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo=new UserInfo(mContext);

    }

    public GalleryLinearOrderAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo=new UserInfo(mContext);


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.order_layout, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // position indexes albumList, which is also the list getItemCount sizes, so the two stay
        // in step.
        final TaskModel album = albumList.get(position);
        holder.taskname.setText(album.getArraytaskname());
        // The "Order Id" label shows the srno field and "Order Date" shows the due date, while the
        // click below sends the id field.
        holder.dateofassign.setText("Order Id : " + album.getArraysrno());
        holder.duedate.setText("Order Date : " + album.getArrayduedate());
        holder.txtstatus.setText("Status : " + album.getArraystatus());
        holder.txtassignby.setText("Assigned By : " + album.getArrayassignby());
        holder.txttassignto.setText("Assigned To : " + album.getArrayassignto());


        // A new listener is set on every bind, so a recycled holder opens the order it currently
        // shows; album is captured as final for the inner class.
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent i = new Intent(mContext, Item_Details.class);
                i.putExtra("orderid",album.getArrayid());
                Log.d("orderid",album.getArrayid());
                     mContext.startActivity(i);

            }
        });
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Does nothing for a null result. It parses the whole reply as a JSON array and walks every
     * object. Failures inside one object are caught per object, while a reply that is not a JSON
     * array falls through to the alert dialog.
     */
    private void parseResponsefordoc(String result) {
        JSONArray jsonArray11;
        if (result != null) {
            try {
                jsonArray11 = new JSONArray(result);
                String strerror = "";
                String strmsg = "";
                // strerror and strmsg survive across iterations, so the check after the loop uses
                // the last object read. For example,
                // [{"error":"false",...},{"error":"true","message":"X"}] ends in a toast of "X".
                for (int i = 0; i < jsonArray11.length(); i++) {
                    JSONObject jsonObject77 = null;
                    try {
                        jsonObject77 = jsonArray11.getJSONObject(i);
                        strerror = jsonObject77.getString("error");
                        strmsg = jsonObject77.getString("message");
                        // getString throws when a key is absent. An object lacking "result" has
                        // already set strerror and strmsg, but its order fields are skipped by the
                        // catch below.
                        jsonObject77.getString("result");

                        // This is a substring test, so any error text containing "true" counts as
                        // an error.
                        if (strerror.contains("true")) {


                        } else {

                            srno = jsonObject77.getString("orderid");
                            applicationid = jsonObject77.getString("orderid");
                            excutivename = jsonObject77.getString("ItemName");
                            asigndate = jsonObject77.getString("salesPrice");
                            DueDate = jsonObject77.getString("Quantity");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // For an empty array strerror stays "", so ViewTask still starts, carrying
                // whatever the shared fields held before (null if never set).
                if (strerror.contains("true")) {

                    Toast.makeText(mContext, "" + strmsg, Toast.LENGTH_SHORT).show();

                } else {

                    Intent i = new Intent(mContext, ViewTask.class);
                    // Custom enter and exit animations are passed as the options bundle to
                    // startActivity.
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(mContext, R.anim.animation,
                                    R.anim.animation2).toBundle();

                    i.putExtra("arraysrno", srno);
                    i.putExtra("applicationid", applicationid);
                    i.putExtra("excutivename", excutivename);
                    i.putExtra("TaskGivenBy", TaskGivenBy);
                    i.putExtra("status", status);
                    i.putExtra("asigndate", asigndate);
                    i.putExtra("DueDate", DueDate);
                    i.putExtra("Assignto", Assignto);
                    i.putExtra("strType", "0");
                    mContext.startActivity(i, bndlanimation);

                }


            } catch (JSONException e) {
                // Reached only when the outer JSONArray construction fails. The OK button just
                // dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("");
                builder.setMessage("OOpss something went wrong, please try again later");
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Each view is looked up once per holder. Fields that are never looked up here stay null.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView myImageView, imgnotifclick;
        TextView taskname, dateofassign, duedate, txtstatus, txtassignby, txttassignto;
        public RelativeLayout viewForeground;
        public RelativeLayout viewBackground;
        LinearLayout lay_image, mainlinearlayout;
        TextView txtmaintitle;
        RelativeLayout layout_content;
        ImageButton btedit, btdelete;

        public ViewHolder(View view) {
            super(view);

            myImageView = (ImageView) view.findViewById(R.id.imgicon);
            taskname = view.findViewById(R.id.txtmaintitle);
            txttassignto = view.findViewById(R.id.txttassignto);
            // Hidden at creation, so the "Assigned To" text set during binding is not visible; the
            // same applies to "Assigned By" below.
            txttassignto.setVisibility(View.GONE);
            dateofassign = view.findViewById(R.id.txtdateofassign);
            duedate = view.findViewById(R.id.txtduedate);
            txtstatus = view.findViewById(R.id.txtstatus);
            txtassignby = view.findViewById(R.id.txtassignedby);
            txtassignby.setVisibility(View.GONE);
            // This layout is the row's click target used in onBindViewHolder.
            mainlinearlayout = view.findViewById(R.id.ln_layout);

        }

        /**
         * The holder is not registered as a listener in this code; row clicks go through
         * mainlinearlayout instead.
         */
        @Override
        public void onClick(View view) {

        }


    }
}

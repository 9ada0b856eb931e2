/*
 * Lists production rows and, when a row's third text is tapped, fetches that row's production
 * details and opens ViewProductionDetails with them. onBindViewHolder fills three text views per
 * TaskModel and passes the row's id to load_royal_inwardlist on tap. That method posts compid and
 * id through Web_Json to the ProductionDetail endpoint and parses the JSON array reply into
 * parallel string lists. It then starts the details screen either in empty mode (strType "1") or
 * with the lists as extras (strType "0"). The strstage field is overwritten by each accepted row,
 * and its last value travels as the "stage" extra.
 */
package com.welvodex.reroyal.reroyal_order.stock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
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

public class ViewProCloseTaskAdapter extends RecyclerView.Adapter<ViewProCloseTaskAdapter.ViewHolder> {

    Context mContext;
    /**
     * In this declarator list only strstage has an initializer, so it starts as an empty string
     * while the other fields start as null; load_royal_inwardlist overwrites strstage with the
     * Stage of each accepted row.
     */
    String Assignto,DueDate,TaskGivenBy,applicationid,asigndate,excutivename,error,executiveid,msg,results,status,strstage="";
    String srno;
    private List<TaskModel> movieListFiltered;
    private List<TaskModel> albumList;
    private LayoutInflater inflater;
    UserInfo userInfo;
    ArrayList<String>arraysrno,arrayid,arraytaskname,arraydateofassing,arrayduedate,arraystatus,arrayassignby,arrayassignto;

    /**
     * Builds the adapter over the TaskModel list that onBindViewHolder and getItemCount read, and
     * creates the inflater and UserInfo from the given context.
     */
    public ViewProCloseTaskAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo=new UserInfo(mContext);

    }


    /**
     * Stores eight parallel string lists and an Activity as context, preparing the inflater and
     * UserInfo as the list constructor does.
     */
    public ViewProCloseTaskAdapter(ArrayList<String> arraysrno,ArrayList<String> arrayid,ArrayList<String> arraytaskname,ArrayList<String> arraydateofassing,ArrayList<String> arrayduedate
        , ArrayList<String> arraystatus ,ArrayList<String> arrayassignby ,ArrayList<String> arrayassignto,Activity mContext) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arraytaskname = arraytaskname;
        this.arraydateofassing = arraydateofassing;
        this.arrayduedate = arrayduedate;
        this.arraystatus = arraystatus;
        this.arrayassignby = arrayassignby;
        this.arrayassignto = arrayassignto;
        this.mContext = mContext;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.userInfo=new UserInfo(mContext);

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_production_list, parent, false);
        return new ViewHolder(itemView);
    }



    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // proddate_et shows the task name, stage_et the date of assignment and outstanding_et the
        // due date of the TaskModel at this position.
        final TaskModel album = albumList.get(position);
        holder.proddate_et.setText(album.getArraytaskname());
        holder.stage_et.setText(album.getArraydateofassing());
        holder.outstanding_et.setText(album.getArrayduedate());

        // Only outstanding_et reacts to taps; the final album captured here supplies the id, so
        // each row requests its own details.
        holder.outstanding_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load_royal_inwardlist(album.getArrayid());
            }
        });
    }



    /**
     * Requests the production details for one id and opens ViewProductionDetails from the reply; a
     * null reply does nothing, and a reply that is not a JSON array shows an alert.
     */
    private void load_royal_inwardlist(String mId) {
        // The lists are local and created per call, so rows from an earlier tap never reach a
        // later launch; the anonymous callback fills them after the request returns.
        ArrayList<String>arraysrno=new ArrayList<>();
        ArrayList<String>arrayid=new ArrayList<>();
        ArrayList<String>arraytaskname=new ArrayList<>();
        ArrayList<String>arraydateofassing=new ArrayList<>();
        ArrayList<String>arraystatus=new ArrayList<>();
        ArrayList<String>arrayduedate=new ArrayList<>();
        ArrayList<String>arrayassingby=new ArrayList<>();
        ArrayList<String>arrayassingto=new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassingto.clear();

        HashMap<String, String> map = new HashMap<>();
        // The company id comes from the saved UserInfo and is sent as text under the lowercase key
        // compid.
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("id", mId);

        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String responce) {
                parseResponsefordoc(responce);
            }

            private void parseResponsefordoc(String responce) {
                if (responce != null) {
                    try {
                        JSONArray mainArray = new JSONArray(responce);
                        // error starts empty, so an empty array leaves it without "true" and falls
                        // to the branch that needs rows, which then opens nothing.
                        String error = "";
                        for (int i = 0; i < mainArray.length(); i++) {
                            try {
                                JSONObject data = mainArray.getJSONObject(i);
                                error = (data.getString("error"));
                                // The message and result values are read and dropped; a row
                                // missing either key throws, and the per-row catch below skips
                                // that row while later rows are still parsed.
                                data.getString("message");
                                data.getString("result");
                                // Rows whose error flag contains "true" add nothing.
                                if (error.contains("true")) {
                                } else {

                                    // id fills both arrayid and arraysrno, so the serial number
                                    // list is a copy of the id list.
                                    arrayid.add(data.getString("id"));
                                    arraysrno.add(data.getString("id"));
                                    arrayduedate.add(data.getString("productiondate"));
                                    arraytaskname.add(data.getString("Stage"));
                                    arraydateofassing.add(data.getString("itemname"));
                                    arraystatus.add(data.getString("quantity"));
                                    arrayassingby.add(data.getString("asremarks"));
                                    strstage=data.getString("Stage");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The error flag of the last row decides which screen is opened
                        if (error.contains("true")) {

                            // For example, rows with error "false" and then "true" collect one
                            // row, yet they open the empty screen with only strType "1" and no
                            // lists.
                            Intent i = new Intent(mContext, ViewProductionDetails.class);
                            i.putExtra("strType", "1");
                            mContext.startActivity(i);

                        } else {

                            if (arraysrno.size() > 0) {

                                Log.e("srnolist",String.valueOf(arraysrno));
                                Intent i = new Intent(mContext, ViewProductionDetails.class);
                                // The custom enter animation applies only to this launch with
                                // data; the empty-mode launch uses the default transition.
                                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2).toBundle();
                                // Extra keys and their contents: excutivename carries the Stage
                                // values, asigndate the item names, DueDate the production dates,
                                // Assignto the remarks and status the quantities;
                                // ViewProductionDetails reads them back by these same keys.
                                i.putExtra("arraysrno",arraysrno);
                                i.putExtra("arrayid", arrayid);
                                i.putExtra("excutivename", arraytaskname);
                                i.putExtra("DueDate", arrayduedate);
                                i.putExtra("asigndate",arraydateofassing);
                                i.putExtra("Assignto", arrayassingby);
                                i.putExtra("status", arraystatus);
                                i.putExtra("strType", "0");
                                i.putExtra("stage",strstage);
                                // The id passed in is forwarded so the details screen can send it
                                // with its delete request.
                                i.putExtra("id",mId);
                                mContext.startActivity(i, bndlanimation);

                            }

                        }
                    } catch (JSONException e) {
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
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.ProductionDetail);
    }




    @Override
    public int getItemCount() {
        return albumList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageButton btedit, btdelete;
        ImageView myImageView,imgnotifclick;
        TextView taskname, dateofassign, duedate,txtassignby,txttassignto, txtstatus,
                proddate_et, stage_et, outstanding_et;
        LinearLayout mainlinearlayout;
        RelativeLayout layout_content;
        LinearLayout lay_image;
        public RelativeLayout viewBackground, viewForeground;

        public ViewHolder(View view) {
            super(view);
            proddate_et=view.findViewById(R.id.proddate_et);
            stage_et=view.findViewById(R.id.stage_et);
            outstanding_et=view.findViewById(R.id.outstanding_et);
            // Shown as a blue underlined link that opens the production details
            outstanding_et.setPaintFlags(outstanding_et.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            outstanding_et.setTextColor(Color.BLUE);
        }

        @Override
        public void onClick(View view) {

        }
    }
}

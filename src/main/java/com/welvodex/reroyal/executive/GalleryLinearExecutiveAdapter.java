/*
 * Shows a list of executives as rows carrying a name and a mobile number, and opens an edit screen
 * when a row is tapped. A tap sends the row's executive id, with the company and user ids from
 * UserInfo, to the executive-detail service through Web_Json. The success callback passes the JSON
 * reply to parseResponsefordoc. That method either toasts the server message or stores the
 * returned fields in adapter fields and starts EditExecutive with them as extras.
 */
package com.welvodex.reroyal.executive;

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

public class GalleryLinearExecutiveAdapter extends RecyclerView.Adapter<GalleryLinearExecutiveAdapter.ViewHolder> {

    /**
     * Backing list for binding and counting rows; each entry holds the serial number, id, name,
     * mobile number, address and status of one executive.
     */
    private List<ExecutiveModal> albumList;
    /**
     * Points at the same list object as albumList, not a copy, so changes to one show in the
     * other.
     */
    private List<ExecutiveModal> movieListFiltered;
    Context mContext;
    private LayoutInflater inflater;

    /**
     * Holds the fields of the latest detail reply; these are shared by every row and overwritten
     * on each parsed reply.
     */
    String excutivename, reportinid, status, address,mobilenolist,emailidlist, designationid, stateid, applicationid, executiveid;
    ArrayList<String> arraysrno, arrayid, arrayquery, arraydate, arraystatus,arraytitle;
    UserInfo userInfo;
    String msg,results,error,srno;

    /**
     * Zips parallel lists by index into ExecutiveModal entries. Every list must have at least
     * arrayid.size() elements, or get(k) throws IndexOutOfBoundsException. For example, index 0
     * takes arraytitle[0] as the name, arrayquery[0] as the mobile number and arraydate[0] as the
     * address.
     */
    public GalleryLinearExecutiveAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arrayquery, ArrayList<String> arraydate, ArrayList<String> arraystatus,ArrayList<String> arraytitle, Activity homeScreen) {

        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arrayquery = arrayquery;
        this.arraydate = arraydate;
        this.arraystatus = arraystatus;
        this.arraytitle=arraytitle;
        albumList = new ArrayList<>();
        for (int k = 0; k < arrayid.size(); k++) {
            ExecutiveModal exicutiveModal = new ExecutiveModal();
            exicutiveModal.setSrno(arraysrno.get(k));
            exicutiveModal.setExid(arrayid.get(k));
            exicutiveModal.setName(arraytitle.get(k));
            exicutiveModal.setMobileno(arrayquery.get(k));
            exicutiveModal.setAddress(arraydate.get(k));
            exicutiveModal.setStatus(arraystatus.get(k));
            albumList.add(exicutiveModal);
        }
        movieListFiltered = albumList;

        this.mContext = homeScreen;
        // The inflater is fetched once here and reused by onCreateViewHolder for every row.
        inflater = (LayoutInflater) homeScreen.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }

    /**
     * Caches the row views so binding does not repeat findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout viewBackground, viewForeground;
        RelativeLayout layout_content;
        TextView txtmaintitle,query, querydate;
        ImageView myImageView, imgnotifclick;
        ImageButton btdelete, btedit;
        LinearLayout mainlinearlayout,lay_image;

        public ViewHolder(View view) {
            super(view);
            myImageView = view.findViewById(R.id.imgicon);
            txtmaintitle = view.findViewById(R.id.txtmaintitle);
            query = view.findViewById(R.id.txtdiscription);
            querydate = view.findViewById(R.id.txtdate);

            mainlinearlayout = view.findViewById(R.id.ln_layout);
            imgnotifclick=view.findViewById(R.id.imgnotifclick);
            // Every row hides this image, whatever item it later shows.
            imgnotifclick.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Takes a prepared list directly and keeps the caller's list object rather than building a new
     * one.
     */
    public GalleryLinearExecutiveAdapter(Context mContext, List<ExecutiveModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // The item is captured as final so the click listener below uses the executive bound to
        // this row at bind time.
        final ExecutiveModal album = albumList.get(position);

        holder.query.setText(album.getMobileno());
        holder.txtmaintitle.setText(album.getName());

        // Setting the listener on each bind replaces the one from the row's previous item, so a
        // recycled row never requests an earlier executive.
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request body keys expected by the detail endpoint; compid is turned into a
                // string because the map holds only strings.
                HashMap<String, String> jsonDataParam = new HashMap<String, String>();
                jsonDataParam.put("executiveid", album.getExid());
                jsonDataParam.put("compid", String.valueOf(userInfo.getCompid()));
                jsonDataParam.put("userid", userInfo.UserId());
                // The request runs through Web_Json, and only the success callback is handled
                // here. Exceptions thrown while parsing are caught and dropped.
                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        try {
                            parseResponsefordoc(result);

                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }

                }, jsonDataParam).execute(Base_url_service.Erp_path + Base_url_service.ExecutiveDetail);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = inflater.inflate(R.layout.hugel_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts albumList, the same list that onBindViewHolder indexes.
        return albumList.size();
    }

    /**
     * Does nothing when the response is null. If the response is not a JSON array, it shows an
     * alert dialog.
     */
    private void parseResponsefordoc(String response) {
        String message = "";
        String error = "";
        JSONArray array = null;
        if (response != null) {
            try {
                array = new JSONArray(response);
                // Each element is parsed in its own try block. An element missing a key is logged
                // and skipped, and the loop goes on to the next element.
                for (int i = 0; i < array.length(); i++) {

                    try {
                        JSONObject object = null;
                        object = array.getJSONObject(i);
                        // error and message keep the values from the last element that had both
                        // keys, and the decision after the loop uses those values.
                        error = object.getString("error");
                        message = object.getString("message");
                        object.getString("result");

                        // The check is a case-sensitive substring match. "true" takes the error
                        // branch, while "false" or "" takes the data branch.
                        if (error.contains("true")) {

                        } else {
                            // The keys must match the server's capitalisation exactly. Any missing
                            // key throws and abandons the rest of this element.
                            executiveid = object.getString("Executiveid");
                            applicationid = object.getString("employeeid");
                            excutivename = object.getString("Name");
                            reportinid = object.getString("ReportingPersonid");
                            status = object.getString("status");
                            address = object.getString("address");
                            mobilenolist = object.getString("mobileno");
                            emailidlist = object.getString("emailid");
                            designationid = object.getString("designation");
                            stateid = object.getString("StateId");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With an empty array, error stays "", so the edit screen opens with whatever the
                // shared fields already hold.
                if (error.contains("true")) {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                } else {
                    // The custom enter and exit animations are packed into an options bundle,
                    // which is passed to startActivity with the intent.
                    Intent i = new Intent(mContext, EditExecutive.class);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2);
                    Bundle bndlanimation = options.toBundle();
                    i.putExtra("applicationid", applicationid);
                    i.putExtra("excutivename", excutivename);
                    i.putExtra("reportinid", reportinid);
                    i.putExtra("stateid", stateid);
                    i.putExtra("designationid", designationid);
                    i.putExtra("status", status);
                    i.putExtra("address", address);
                    i.putExtra("mobilenolist", mobilenolist);
                    i.putExtra("emailidlist", emailidlist);
                    i.putExtra("eid",executiveid);
                    // ""+0 sends strType as the string "0", not an int extra.
                    i.putExtra("strType",""+0);
                    mContext.startActivity(i, bndlanimation);

                }
            } catch (JSONException e) {
                    // This dialog is reached only when the reply cannot be parsed as a JSON array
                    // at all. Per-element errors are caught inside the loop and never get here.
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

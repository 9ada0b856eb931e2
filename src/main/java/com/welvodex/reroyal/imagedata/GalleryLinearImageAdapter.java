/*
 * Displays a scrolling feed of posted images, one row per TaskModel: the model's task-name field
 * carries the image URL that Picasso loads, and its assign date, due date and assigned-by fields
 * show as post date, time and poster. Tapping a row sends that image's id with the user's company
 * and user ids to the image-detail web service. The JSON reply is parsed into the adapter's detail
 * fields, which are then copied straight into an Intent that opens Viewimages with a custom
 * animation. The detail fields are shared by every row and hold whatever the latest reply wrote.
 */
package com.welvodex.reroyal.imagedata;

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
import android.widget.ProgressBar;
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
import com.welvodex.reroyal.task.TaskModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryLinearImageAdapter extends RecyclerView.Adapter<GalleryLinearImageAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    public ProgressBar progressBar;
    Context mContext;
    String results;
    UserInfo userInfo;
    ArrayList<String> arraysrno;
    ArrayList<String> arrayid;
    ArrayList<String> arraytaskname;
    ArrayList<String> arraystatus;
    ArrayList<String> arraydateofassing;
    ArrayList<String> arrayduedate;
    ArrayList<String> arrayassignby;
    String error;
    String msg;
    /**
     * Written by parseResponsefordoc and read right after, in the same call, to fill the
     * Viewimages extras; before any successful reply they are null.
     */
    String applicationid, srno, imagepath, postdate, posttime, location, postedby, title, latitude, longitude;
    private LayoutInflater inflater;
    private List<TaskModel> movieListFiltered;
    private List<TaskModel> albumList;

    /**
     * Instantiates a new gallery linear image adapter.
     *
     * @param arraysrno          the arraysrno
     * @param arrayid            the arrayid
     * @param arraytaskname      the arraytaskname
     * @param arraydateofassing  the arraydateofassing
     * @param arrayduedate       the arrayduedate
     * @param arrayassignby      the arrayassignby
     * @param applicationContext the application context
     */
    public GalleryLinearImageAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname,
                                     ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate, ArrayList<String> arrayassignby,
                                     Activity applicationContext) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arraytaskname = arraytaskname;
        this.arraydateofassing = arraydateofassing;
        this.arrayduedate = arrayduedate;
        this.arrayassignby = arrayassignby;
        this.albumList = new ArrayList<>();
        // The loop is sized by arrayid, so each of the other five lists must hold at least as many
        // entries or get(i) throws IndexOutOfBoundsException; entry i of each list becomes one
        // row, e.g. three ids give three TaskModels.
        for (int i = 0; i < arrayid.size(); i++) {
            TaskModel tm = new TaskModel();
            tm.setArraysrno(arraysrno.get(i));
            tm.setArrayid(arrayid.get(i));
            tm.setArraytaskname(arraytaskname.get(i));
            tm.setArraydateofassing(arraydateofassing.get(i));
            tm.setArrayduedate(arrayduedate.get(i));
            tm.setArrayassignby(arrayassignby.get(i));
            albumList.add(tm);
        }
        // Both fields point at the same list object, not a copy.
        movieListFiltered = albumList;
        this.mContext = applicationContext;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // UserInfo supplies the company id and user id that each row click sends with its request.
        userInfo = new UserInfo(applicationContext);

    }

    /**
     * Instantiates a new gallery linear image adapter.
     *
     * @param applicationContext the application context
     */
    public GalleryLinearImageAdapter(Context applicationContext, List<TaskModel> albumList) {
        this.mContext = applicationContext;
        // The caller's list is stored by reference, so later changes to it are seen here, and this
        // constructor leaves the six parallel lists unset.
        this.albumList = albumList;
        movieListFiltered = albumList;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(applicationContext);
    }

    @NonNull
    @Override
    public GalleryLinearImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        View v = inflater.inflate(R.layout.feedslayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull GalleryLinearImageAdapter.ViewHolder holder, final int position) {
        // Rows are read from albumList, the same list that getItemCount sizes.
        final TaskModel album = albumList.get(position);
        // Pass album images to ImageView Using Picasso library
        if (album.getArraytaskname() != null) {
            // The task-name field is treated as an image URL; the placeholder shows while it loads
            // and the error drawable if loading fails, and a null value skips loading altogether.
            String image_url = album.getArraytaskname();
            Log.e("image_url=", image_url);
            Picasso.with(mContext)
                    .load(image_url)
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_error)
                    .into(holder.myImageView);
        }

        holder.dateofassign.setText("Post date".concat(" : "
                + album.getArraydateofassing()));
        holder.duedate.setText("Time".concat(" : "
                + album.getArrayduedate()));
        holder.txtassignby.setText("Posted By".concat(" : "
                + album.getArrayassignby()));

        // A new listener is set on each bind, replacing the previous one, and it captures the
        // album for this position so the request uses that row's id.
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("imageid", album.getArrayid());
                params.put("compid", String.valueOf(userInfo.getCompid()));
                params.put("userid", userInfo.UserId());
                // The request URL is the base path joined with the image-detail path; any
                // exception thrown while parsing the reply is caught here so it does not escape
                // the callback.
                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        try {
                            parseResponsefordoc(response);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }, params).execute(Base_url_service.Erp_path + Base_url_service.ImageDetail);

            }
        });

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Expects a JSON array of objects, each with error, message and result keys. A missing key
     * makes getString throw, which skips only that element. err and msg keep the values of the
     * last element that reached them, and the detail fields keep those of the last non-error
     * element. Example: element 0 has error "false" with full data, element 1 has error "true";
     * the fields hold element 0's values, but err is "true", so a toast shows element 1's message
     * and nothing opens.
     */
    private void parseResponsefordoc(String response) {
        if (response != null) {
            try {
                JSONArray array = new JSONArray(response);
                String msg = "";
                String err = "";
                for (int j = 0; j < array.length(); j++) {
                    try {
                        JSONObject obj = array.getJSONObject(j);
                        err = obj.getString("error");
                        msg = obj.getString("message");
                        String Data = obj.getString("result");
                        // A case-sensitive substring test, so any error text containing "true"
                        // counts as an error.
                        if (!err.contains("true")) {
                            applicationid = obj.getString("imageid");
                            imagepath = obj.getString("Imagepath");
                            postdate = obj.getString("posteddate");
                            posttime = obj.getString("posttime");
                            location = obj.getString("location");
                            title = obj.getString("title");
                            postedby = obj.getString("postedby");
                            latitude = obj.getString("latitude");
                            longitude = obj.getString("longitude");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With an empty array err stays empty, so the else branch runs and the extras
                // carry whatever the detail fields last held.
                if (err.contains("true")) {
                    Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("srnolist", String.valueOf(arraysrno));
                    Intent intent = new Intent(mContext, Viewimages.class);
                    // The two animation resources are the enter and exit transitions; their bundle
                    // goes to startActivity below.
                    android.app.ActivityOptions options =
                            android.app.ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2);
                    intent.putExtra("arraysrno", arraysrno);
                    intent.putExtra("applicationid", applicationid);
                    intent.putExtra("imagepath", imagepath);
                    intent.putExtra("postdate", postdate);
                    intent.putExtra("posttime", posttime);
                    intent.putExtra("location", location);
                    intent.putExtra("title", title);
                    intent.putExtra("postedby", postedby);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("strType", "0");
                    mContext.startActivity(intent, options.toBundle());
                }
            } catch (JSONException e) {
                // Only the outer new JSONArray can reach this catch, since per-element failures
                // are caught inside the loop; the dialog has an empty title and its OK button just
                // closes it.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle("")
                        .setMessage("OOpss something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * The type View holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Only the image, the three detail texts, the task-name text and the row layout are looked
         * up in the constructor; the other view fields stay null.
         */
        ImageView myImageView;
        LinearLayout lay_image;
        TextView taskname, txtstatus;
        TextView dateofassign, duedate, txtassignby, txtmaintitle;
        LinearLayout mainlinearlayout;
        ImageButton btedit, btdelete;
        ImageView imgnotifclick;
        RelativeLayout layout_content;
        public RelativeLayout viewBackground;
        public RelativeLayout viewForeground;

        /**
         * Instantiates a new View holder.
         *
         * @param v the v
         */
        public ViewHolder(View v) {
            super(v);
            myImageView = v.findViewById(R.id.imgicon);
            taskname = v.findViewById(R.id.txtmaintitle);
            dateofassign = v.findViewById(R.id.txtdate);
            duedate = v.findViewById(R.id.txtduedate);
            txtassignby = v.findViewById(R.id.txtassignedby);
            // This layout is the tap target that onBindViewHolder wires to the detail request.
            mainlinearlayout = v.findViewById(R.id.ln_layout);


        }

        /**
         * Does nothing, and the holder is never registered as a listener; row taps are handled by
         * the listener set in onBindViewHolder.
         */
        @Override
        public void onClick(View v) {

        }
    }
}

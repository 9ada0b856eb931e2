/*
 * Binds four parallel string lists into list rows, each showing a bracket-stripped title, its
 * first character as an initial, and a date. Pressing a row's button posts the company id, user id
 * and that row's id to a web service through Web_Json. The JSON array it returns is collected into
 * photo and type lists. If at least one photo arrives, DownloadData starts with both lists and the
 * hosting activity finishes. Server-side errors show the server's result text in a dialog, and
 * unparseable replies show a generic one.
 */
package com.welvodex.reroyal.download;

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
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryLinearDownloadAdapter extends RecyclerView.Adapter<GalleryLinearDownloadAdapter.ViewHolder> {

    private LayoutInflater inflater;
    ArrayList<String> arraysrno;
    ArrayList<String> arraydate;
    ArrayList<String> arrayid;
    ArrayList<String> arrayquery;
    Activity mContext;
    UserInfo userInfo;
    /**
     * The latest response element's error, message and result are kept in shared adapter fields,
     * overwritten by each parsed object.
     */
    String error, msg, results;


    /**
     * Lists are stored by reference and indexed by the same position. arraysrno sets the count, so
     * the others must be at least as long when they are non-null.
     */
    public GalleryLinearDownloadAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arrayquery, ArrayList<String> arraydate, Activity context) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arrayquery = arrayquery;
        this.arraydate = arraydate;
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.download_item_lists, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        if (arrayquery != null) {
            // Brackets are stripped so a value such as "[Maths]" displays as "Maths".
            holder.txtjobtitle.setText("" + String.valueOf(arrayquery.get(position).toString().toString().replace("[", "").replace("]", "")));
            String cupcakeName = arrayquery.get(position).toString().toString().replace("[", "").replace("]", "");
            // substring(0, 1) needs at least one character after stripping; an empty title throws
            // here.
            String name = cupcakeName.substring(0, 1);
            holder.txttutorname_first.setText(name);
        }

        if (arraydate != null) {
            holder.txtlastdate.setText(arraydate.get(position).toString().toString().replace("[", "").replace("]", ""));
        }



        holder.bt_subsribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the one captured at bind time and selects the row's id from arrayid.
                loadphoto(position);

            }
        });
    }


    @Override
    public int getItemCount() {
        // Only arraysrno decides how many rows exist; the other lists are read at the same
        // indices.
        return arraysrno.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txttutorname_first, txtjobtitle, txtstatename, txtlastdate;
        LinearLayout mainlinearlayout, lay_image;
        RelativeLayout layout_content;
        public RelativeLayout viewBackground, viewForeground;
        ImageView myImageView, imgnotifclick;
        ImageButton btdelete, btedit;
        Button bt_subsribe;
        ImageButton bt_down;

        public ViewHolder(View itemView) {
            super(itemView);

            txttutorname_first = (TextView) itemView.findViewById(R.id.textview_first);
            txtjobtitle = (TextView) itemView.findViewById(R.id.txtjobtitle);
            txtstatename = (TextView) itemView.findViewById(R.id.txtstatename);
            // The state name view exists in the layout but is always hidden here.
            txtstatename.setVisibility(View.GONE);
            txtlastdate = (TextView) itemView.findViewById(R.id.txtlastdate);
            bt_subsribe = (Button) itemView.findViewById(R.id.bt_subscribe);
            bt_down = (ImageButton) itemView.findViewById(R.id.bt_down);
        }

        @Override
        public void onClick(View view) {

        }

    }

    /**
     * The request sends compid, userid and the row's rid, and the reply is handled in the callback
     * given to Web_Json.
     */
    private void loadphoto(int position) {

        ArrayList arryImages = new ArrayList();
        ArrayList arrayName = new ArrayList();

        arryImages.clear();
        arrayName.clear();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        map.put("rid", arrayid.get(position));


        new Web_Json(mContext, new RequestCallbacks() {

            @Override
            public void success(String response) {

                parseResponsefortransport(response);
            }

            private void parseResponsefortransport(String response) {
                if (response != null) {

                    JSONArray jArray = null;
                    try {
                        // A top-level parse failure jumps to the generic dialog; a null response
                        // is ignored entirely.
                        jArray = new JSONArray(response);
                        for (int i = 0; i < jArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jArray.getJSONObject(i);

                                // getString throws if a key is missing, and the inner catch then
                                // skips only that element. For example, an object with "photo" but
                                // no "message" adds nothing.
                                error = jsonObject.getString("error");
                                msg = jsonObject.getString("message");
                                results = jsonObject.getString("result");

                                // A substring test, so any error value containing "true" counts as
                                // a failure and shows the server's result text.
                                if (error.contains("true")) {

                                    new AlertDialog.Builder(mContext)
                                            .setTitle("")
                                            .setMessage(results)
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {


                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();

                                } else {
                                    // photo and type are appended together, keeping the two lists
                                    // index-aligned.
                                    String images = jsonObject.getString("photo");
                                    arryImages.add(images);

                                    String images_name = jsonObject.getString("type");
                                    arrayName.add(images_name);

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Navigation happens only if some element succeeded; if every element was
                        // an error or was skipped, only the dialogs remain.
                        if (arryImages.size() > 0) {
                            Log.e("homeworkimagelist", String.valueOf(arryImages));
                            Intent i = new Intent(mContext, DownloadData.class);
                            Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2).toBundle();

                            i.putExtra("arryImages", arryImages);
                            i.putExtra("arrayName", arrayName);
                            mContext.startActivity(i, bundle);
                            // Closing the host activity means back from DownloadData does not
                            // return to this list.
                            mContext.finish();

                        }

                    } catch (JSONException e) {

                        // Shown only when the response is not a JSON array at all.
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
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
        }, map).execute(Base_url_service.Success_Neet + Base_url_service.w_JobDocument);
    }

}

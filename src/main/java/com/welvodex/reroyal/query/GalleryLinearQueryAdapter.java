/*
 * Shows one row per query from six parallel string lists and, when a row is tapped, fetches that
 * query's chat messages and opens ChatWindow with them. Rows are bound by position, so every list
 * the adapter reads must line up index for index with arraysrno, whose size sets the row count. A
 * tap calls Load_ChatDeatiles, which hands the row's id and the user's company and user ids to
 * Web_Json. Its callback parses the JSON array reply and starts ChatWindow in one of two modes,
 * chosen by the error flag.
 */
package com.welvodex.reroyal.query;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryLinearQueryAdapter extends RecyclerView.Adapter<GalleryLinearQueryAdapter.ViewHolder> {

    /**
     * Parallel lists indexed by adapter position. arraysrno only supplies the row count; arrayid
     * supplies the id sent with the request and passed to ChatWindow.
     */
    ArrayList<String> arraysrno;
    ArrayList<String> arrayid;
    ArrayList<String> arrayquery;
    ArrayList<String> arraydate;
    ArrayList<String> arraystatus;
    ArrayList<String> arraytitle;
    Activity mContext;
    /**
     * Set from each reply element read in Load_ChatDeatiles. Because they are adapter fields, they
     * keep their values from one tap to the next.
     */
    String error,msg,results;
    UserInfo userInfo;
    private LayoutInflater inflater;

    public GalleryLinearQueryAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arrayquery, ArrayList<String> arraydate, ArrayList<String> arraystatus, ArrayList<String> arraytitle,Activity activity) {
        this.arraysrno=arraysrno;
        this.arrayid=arrayid;
        this.arrayquery=arrayquery;
        this.arraydate=arraydate;
        this.arraystatus=arraystatus;
        this.arraytitle=arraytitle;
        this.mContext=activity;
        // The inflater is fetched once from the activity and reused by every onCreateViewHolder
        // call.
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo=new UserInfo(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.feedslayout,parent, false);
        ViewHolder listHolder = new ViewHolder(view);
        return listHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every square bracket is removed, not only the outer ones, so "[Leave]" becomes "Leave"
        // and "a[1]b" becomes "a1b". A null list leaves that view's text unchanged.
        if(arrayquery!=null) {
            holder.query.setText(arrayquery.get(position).toString().toString().replace("[","").replace("]",""));
        }
        if(arraydate!=null) {
            holder.querydate.setText(arraydate.get(position).toString().toString().replace("[", "").replace("]", ""));
        }
        if(arraytitle!=null) {
            holder.txtmaintitle.setText(arraytitle.get(position).toString().toString().replace("[", "").replace("]", ""));
        }
        // Status is compared after the same bracket stripping and without regard to case. "0"
        // draws the title gray and "1" draws it red; any other value leaves both text colors
        // unchanged.
        if(arraystatus != null ){
            if (arraystatus.get(position).replace("[", "").replace("]", "").equalsIgnoreCase("0")) {
                holder.txtmaintitle.setTextColor(Color.GRAY);
                holder.querydate.setTextColor(R.color.black);
            }else if(arraystatus.get(position).replace("[","").replace("]","").equalsIgnoreCase("1")){
                holder.txtmaintitle.setTextColor(Color.RED);
                holder.querydate.setTextColor(R.color.black);
            }
        }

        // The listener captures the position of this bind, so a tap loads the chat for the row
        // index as it was when bound.
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Load_ChatDeatiles(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from arraysrno alone, so it must not be null, and every other
        // non-null list needs at least as many entries.
        return arraysrno.size();
    }

    /**
     * Looks up the row views from feedslayout once per holder and hides the notification image on
     * every row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout viewBackground, viewForeground;
        TextView txtmaintitle,query,querydate;
        ImageView myImageView,imgnotifclick;
        LinearLayout lay_image;

        RelativeLayout layout_content;
        LinearLayout mainlinearlayout;
        ImageButton btedit, btdelete;

        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = itemView.findViewById(R.id.imgicon);
            txtmaintitle = itemView.findViewById(R.id.txtmaintitle);
            query = itemView.findViewById(R.id.txtdiscription);
            querydate = itemView.findViewById(R.id.txtdate);
            mainlinearlayout = (LinearLayout) itemView.findViewById(R.id.ln_layout);
            imgnotifclick = itemView.findViewById(R.id.imgnotifclick);
            imgnotifclick.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Starts the chat request for the tapped row. The result arrives only in the callback, which
     * launches ChatWindow.
     */
    private void Load_ChatDeatiles(int position) {

        ArrayList senderid = new ArrayList<>();
        ArrayList chatdetails = new ArrayList<>();
        ArrayList entrydate = new ArrayList<>();
        ArrayList user_id = new ArrayList<>();
        ArrayList imageData = new ArrayList<>();
        ArrayList usertype = new ArrayList<>();

        senderid.clear();;
        chatdetails.clear();
        entrydate.clear();
        user_id.clear();
        imageData.clear();
        usertype.clear();

        // Company and user ids are read fresh from UserInfo for this request, and the map of id,
        // compid and userid is handed to Web_Json with it.
        userInfo = new UserInfo(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", arrayid.get(position));
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", String.valueOf(userInfo.UserId()));

        Web_Json jsonPars = new Web_Json
                (mContext, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponsefortransport(result);
                    }

                    // A null result does nothing; otherwise the reply must be a JSON array. If
                    // reading a key from an element throws, the error is logged and the loop moves
                    // on to the next element.
                    private void parseResponsefortransport(String result) {
                        if (result != null) {
                            try {
                                JSONArray jsonarray = new JSONArray(result);
                                int i;
                                for (i = 0; i < jsonarray.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        error = jsonobject.getString("error");
                                        msg = jsonobject.getString("message");
                                        results = jsonobject.getString("result");

                                        // An error containing "true" opens ChatWindow in mode "1"
                                        // with only the query id, once for each such element.
                                        if (error.contains("true")) {
                                            Intent inew = new Intent(mContext, ChatWindow.class);
                                            inew.putExtra("strType","1");
                                            inew.putExtra("arrSenderid", arrayid.get(position));
                                            mContext.startActivity(inew);
                                        } else {
                                            // Otherwise the message's six fields are appended in
                                            // step to the lists that are later sent as extras.
                                            senderid.add(jsonobject.getString("id"));
                                            entrydate.add(jsonobject.getString("entrydate"));
                                            chatdetails.add(jsonobject.getString("chatdetails"));
                                            user_id.add(jsonobject.getString("userid"));
                                            usertype.add(jsonobject.getString("usertype"));
                                            imageData.add(jsonobject.getString("replyphoto"));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The choice rests on the error of the last element read. When it
                                // contains "false", ChatWindow opens in mode "0" with all
                                // collected lists, which travel as Serializable extras. For an
                                // empty array, error still holds the value from an earlier tap.
                                if (error != null && error.contains("false")) {
                                    Log.e("senderid", String.valueOf(senderid));
                                    Intent inew = new Intent(mContext, ChatWindow.class);
                                    inew.putExtra("strType","0");
                                    inew.putExtra("senderid", senderid);
                                    inew.putExtra("chatdetails", chatdetails);
                                    inew.putExtra("entrydate", entrydate);
                                    inew.putExtra("userid", user_id);
                                    inew.putExtra("arrSenderid", arrayid.get(position));
                                    inew.putExtra("usertype",usertype);
                                    inew.putExtra("imageData",imageData);
                                    mContext.startActivity(inew);
                                }


                            } catch (JSONException e) {
                                // Reached when the reply is not a JSON array. The dialog's OK
                                // button only closes it.
                                new AlertDialog.Builder(mContext)
                                        .setTitle("")
                                        .setMessage("OOpss something went wrong, please try again later")
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                                e.printStackTrace();
                            }
                        }
                    }
                }, map);
        // The URL joins two Base_url_service constants. The callback above runs when Web_Json
        // reports success.
        jsonPars.execute(Base_url_service.Success_Neet + Base_url_service.w_showchate);
    }

}

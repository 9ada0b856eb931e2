package com.welvodex.reroyal.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item count and every bound value come from the caller's parallel lists; the adapter never
 * changes those lists itself.
 */
public class GalleryLinearEduAdapter extends RecyclerView.Adapter<GalleryLinearEduAdapter.ViewHolder> {
    ArrayList<EducationMarks> exammarkses;
    /**
     * listsrno, listsubname, listsubtotal and listsubobtain grow together, one entry per reply row
     * of the edit request, so index i in each describes the same subject.
     */
    ArrayList<String> listsrno, listsubname, listsubtotal, listsubobtain,listeduname,listedupassingyear;
    /**
     * Record-wide values from the edit reply; each reply row overwrites them, so the last row
     * parsed is what EditEducation receives.
     */
    String board = "", stream = "", collegename = ""
        , passingyear= "",education="";

    /**
     * Position i in every list belongs to the same education record, so each list must be at least
     * as long as arrayeduId, whose size sets the item count.
     */
    ArrayList<String> arrayeduId,arrayeduName, arrayedustreamId, arrayedustream, arrayeduboard, arrayedupercentage, arraypassingyear,
            arrayeduyearId, arrayeducollege, arrayedusubject,arrayedutotal,arrayedumarks;
    /**
     * Status fields from the latest reply row, written by both the edit and the delete callbacks.
     */
    String msg, error, results;


    Activity mContext;
    /**
     * Supplies the user id and company id sent with every request.
     */
    UserInfo userInfo;
    private LayoutInflater inflater;
    ArrayList<String> listeducollege;

    /**
     * Keeps the caller's list references rather than copies, so later changes the caller makes to
     * them are seen on the next bind.
     */
    public GalleryLinearEduAdapter(Activity context, ArrayList<String> arrayeduId,ArrayList<String> arrayeduName, ArrayList<String> arrayedustreamId,
                              ArrayList<String> arrayedustream, ArrayList<String> arrayeduboard, ArrayList<String> arrayedupercentage,
                              ArrayList<String> arraypassingyear, ArrayList<String> arrayeduyearId,
                                   ArrayList<String> arrayeducollege, ArrayList<String> arrayedusubject,
                                   ArrayList<String> arrayedutotal,
                              ArrayList<String> arrayedumarks) {
        this.arrayeduId = arrayeduId;
        this.arrayeduName = arrayeduName;
        this.arrayedustreamId = arrayedustreamId;
        this.arrayedustream = arrayedustream;
        this.arrayeduboard = arrayeduboard;
        this.arrayedupercentage = arrayedupercentage;
        this.arraypassingyear = arraypassingyear;
        this.arrayeduyearId = arrayeduyearId;
        this.arrayeducollege = arrayeducollege;
        this.arrayedusubject = arrayedusubject;
        this.arrayedutotal = arrayedutotal;
        this.arrayedumarks = arrayedumarks;

        this.mContext=context;
        // The inflater is fetched once from the activity and reused for every card.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(context);

        exammarkses = new ArrayList<>();
        exammarkses.clear();

        listsrno = new ArrayList<>();
        listsrno.clear();
        listsubname = new ArrayList<>();
        listsubname.clear();
        listsubtotal = new ArrayList<>();
        listsubtotal.clear();
        listsubobtain = new ArrayList<>();
        listsubobtain.clear();

        listeduname = new ArrayList<>();
        listeduname.clear();
        listedupassingyear = new ArrayList<>();
        listedupassingyear.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the card gets its layout parameters, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view=inflater.inflate(R.layout.cardesignedu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each text view is set only when its list was supplied; a null list leaves that view's
        // text unchanged.
        if (arrayeduName != null) {
            // Square brackets are stripped from each value, so "[Science]" is shown as "Science".
            holder.eduname.setText(arrayeduName.get(position).toString().
                    toString().replace("[", "").replace("]", ""));
        }

        if (arrayedustream != null) {
            holder.edustram.setText(arrayedustream.get(position).toString().
                    toString().replace("[", "").replace("]", ""));
        }

        if (arrayeduboard != null) {
            holder.eduboard.setText(arrayeduboard.get(position).toString().
                    toString().replace("[", "").replace("]", ""));
        }

        if (arrayedupercentage != null) {
            // The percentage gets a trailing sign, so "[78.5]" is shown as "78.5%".
            holder.edupercentage.setText(arrayedupercentage.get(position).toString().
                    toString().replace("[", "").replace("]", "")+"%");
        }

        if (arraypassingyear != null) {
            holder.edupassing.setText(arraypassingyear.get(position).toString().
                    toString().replace("[", "").replace("]", ""));
        }

        if (arrayedusubject != null) {
            holder.edusub.setText(arrayedusubject.get(position).toString().
                    toString().replace("[", "").replace("]", ""));
        }

        if (arrayeducollege != null) {
            holder.educollege.setText(arrayeducollege.get(position).toString().
                    toString().replace("[", "").replace("]", ""));
        }
        if (arrayedutotal != null) {
            holder.edutotal.setText(arrayedutotal.get(position).toString().
                    toString().replace("[", "").replace("]", ""));
        }

        if (arrayedumarks != null) {
            holder.edumarks.setText(arrayedumarks.get(position).toString().
                    replace("[", "").replace("]", ""));
        }

        // The listener keeps the position it was bound with and uses it to pick the record's keys
        // from the lists.
        holder.btedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // drop subjects collected for a previously edited record
                listsrno.clear();
                listsubname.clear();
                listsubtotal.clear();
                listsubobtain.clear();

                // The record is identified by education id, stream id and passing year, together
                // with the user and company; the delete request sends the same five keys.
                HashMap<String, String> hs = new HashMap<String, String>();
                hs.put("userid", userInfo.UserId());
                hs.put("compid", String.valueOf(userInfo.getCompid()));
                hs.put("educationid", arrayeduId.get(position));
                hs.put("streamid", arrayedustreamId.get(position));
                hs.put("passingyear", arraypassingyear.get(position));


                // Web_Json is given the callback and the key map, then executed with the endpoint
                // URL built by joining the base address and the edit path.
                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponseforeditedu(result);
                    }

                    private void parseResponseforeditedu(String result) {
                        // A null body is ignored: no dialog appears and no screen opens.
                        if (result != null) {
                            try {
                                // The reply must be a JSON array with one object per subject; any
                                // other body jumps to the outer catch and its generic alert.
                                JSONArray mainarray = new JSONArray(result);
                                for (int i = 0; i < mainarray.length(); i++) {
                                    // A row that lacks a key throws from getString, is logged, and
                                    // is skipped, while the loop goes on with the next row.
                                    try {
                                        JSONObject calldata = mainarray.getJSONObject(i);
                                        error = calldata.getString("error");
                                        msg = calldata.getString("message");
                                        results = calldata.getString("result");
                                        // Each row appends one subject to all four lists, so row 0
                                        // fills index 0 in each of them.
                                        listsrno.add(calldata.getString("sno"));
                                        listsubname.add(calldata.getString("subject"));
                                        listsubtotal.add(calldata.getString("totalmark"));
                                        listsubobtain.add(calldata.getString("obtainmark"));

                                        // These values repeat on every row and are simply
                                        // overwritten, so the last parsed row wins.
                                        education = calldata.getString("educationid");
                                        stream = calldata.getString("streamid");
                                        board = calldata.getString("board");
                                        collegename = calldata.getString("college");
                                        passingyear = calldata.getString("passingyear");

                                        // The error flag is a substring test on its text, not a
                                        // boolean parse; a matching row shows the server's result
                                        // text in an alert.
                                        if (error.contains("true")) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("")
                                                    .setMessage(results)
                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }
                                                    })
                                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                                    .show();

                                        } else if (i == mainarray.length() - 1) { // open it once, with all the subjects


                                            // With three rows, i reaches 2 only after all three
                                            // subjects have been added, so each list extra carries
                                            // three entries; if the last row reports an error, the
                                            // screen does not open.
                                            Intent intent = new Intent(mContext, EditEducation.class);
                                            // ArrayList is Serializable, so these calls resolve to
                                            // the Serializable overload; the four lists are stored
                                            // under these keys.
                                            intent.putExtra("srno", listsrno);
                                            intent.putExtra("subject", listsubname);
                                            intent.putExtra("totalmark", listsubtotal);
                                            intent.putExtra("obtainmark", listsubobtain);

                                            intent.putExtra("education", education);
                                            intent.putExtra("stream", stream);
                                            intent.putExtra("college", collegename);
                                            intent.putExtra("passingyear", passingyear);
                                            intent.putExtra("board", board);
                                            mContext.startActivity(intent);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {

                                // Reached when the body does not parse as a JSON array; the user
                                // sees a fixed message and nothing opens.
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
                }, hs).execute(new String[]{Base_url_service.Success_Neet + Base_url_service.w_EditEducation});
            }
        });

        holder.btdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same five keys as the edit request, sent to the delete endpoint.
                HashMap<String, String> hs = new HashMap<String, String>();
                hs.put("userid", userInfo.UserId());
                hs.put("compid", String.valueOf(userInfo.getCompid()));
                hs.put("educationid", arrayeduId.get(position));
                hs.put("streamid", arrayedustreamId.get(position));
                hs.put("passingyear", arraypassingyear.get(position));


                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponsefordoc(result);
                    }

                    private void parseResponsefordoc(String result) {
                        if (result != null) {
                            try {
                                JSONArray mainarray = new JSONArray(result);
                                for (int i = 0; i < mainarray.length(); i++) {
                                    try {
                                        JSONObject calldata = mainarray.getJSONObject(i);
                                        // These shared fields are overwritten on every row, so the
                                        // row currently being handled decides the branch.
                                        error = calldata.getString("error");
                                        msg = calldata.getString("message");
                                        results = calldata.getString("result");

                                        // A row flagged as an error shows the server's result
                                        // text; any other row shows its message and reloads the
                                        // list, so loadeducation runs once for each such row.
                                        if (error.contains("true")) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("")
                                                    .setMessage(results)
                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }
                                                    })
                                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                                    .show();

                                        } else {

                                            // The toast shows the message text from the row just
                                            // parsed.
                                            Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                                            // The list is fetched again so that the restarted list
                                            // screen no longer shows the deleted record.
                                            loadeducation();

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {

                                // A body that is not a JSON array gets the same generic alert as
                                // the edit flow.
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
                }, hs).execute(new String[]{Base_url_service.Success_Neet + Base_url_service.w_deleteEducation});


            }
        });

    }

    @Override
    public int getItemCount() {
        // Only arrayeduId sets the count; if any other supplied list is shorter, get throws
        // IndexOutOfBoundsException while binding.
        return arrayeduId.size();
    }

    /**
     * Looks up the card's views once, when the holder is created, so each bind only sets text and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        LinearLayout lay_image;
        ImageView myImageView;
        TextView eduname, edustram, eduboard, educollege, edusub, edutotal,
                edumarks, edupercentage, edupassing;

        public RelativeLayout viewForeground,viewBackground;
        RelativeLayout layout_content;
        ImageButton btedit,btdelete;
        /**
         * Each lookup is cast to its widget type; an id that is missing from the cardesignedu
         * layout leaves its field null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            eduname = (TextView)itemView.findViewById(R.id.txteduname);
            edustram = (TextView)itemView.findViewById(R.id.txtstream);
            eduboard = (TextView)itemView.findViewById(R.id.txtboard);
            educollege = (TextView)itemView.findViewById(R.id.txtcollege);
            edusub = (TextView)itemView.findViewById(R.id.txtsubname);
            edutotal = (TextView)itemView.findViewById(R.id.txttotalmarks);
            edumarks = (TextView)itemView.findViewById(R.id.txtmark);
            edupercentage = (TextView)itemView.findViewById(R.id.txtpercentage);
            edupassing = (TextView)itemView.findViewById(R.id.txtpassing);
            layout_content = (RelativeLayout)itemView.findViewById(R.id.layout_content);
            viewBackground = (RelativeLayout)itemView.findViewById(R.id.view_background);
            btedit=(ImageButton)itemView.findViewById(R.id.bt_edit);
            btdelete=(ImageButton)itemView.findViewById(R.id.bt_delete);

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Fetches every education record for the user and company, rebuilds the twelve parallel lists
     * from the reply, and restarts EducationList with them, finishing the current activity.
     */
    private  void loadeducation() {
        // These are new local lists, final so the callback can fill them; the adapter's own lists
        // are left as they were.
        final ArrayList<String> arrayeduId = new ArrayList<>();
        final ArrayList<String> arrayeduName = new ArrayList<>();
        final ArrayList<String> arrayedustream = new ArrayList<>();
        final ArrayList<String> arrayeduboard = new ArrayList<>();
        final ArrayList<String> arrayedupercentage = new ArrayList<>();
        final ArrayList<String> arraypassingyear = new ArrayList<>();

        final ArrayList<String> arrayedustreamId = new ArrayList<>();
        final ArrayList<String> arrayeduyearId = new ArrayList<>();
        final ArrayList<String> arrayedusubject = new ArrayList<>();
        final ArrayList<String> arrayeducollege = new ArrayList<>();

        final ArrayList<String> arrayedutotal = new ArrayList<>();
        final ArrayList<String> arrayedumarks = new ArrayList<>();

        arrayeduId.clear();
        arrayeduName.clear();
        arrayedustream.clear();
        arrayeduboard.clear();
        arrayedupercentage.clear();
        arraypassingyear.clear();
        arrayedustreamId.clear();
        arrayeduyearId.clear();
        arrayedumarks.clear();
        arrayedusubject.clear();
        arrayeducollege.clear();
        arrayedutotal.clear();



        HashMap<String, String> hs = new HashMap<String, String>();
        hs.put("userid", userInfo.UserId());
        hs.put("compid", String.valueOf(userInfo.getCompid()));
        RequestCallbacks o2;
        new Web_Json(mContext, o2 = new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }

            private void parseResponsefordoc(String result) {
                if (result != null) {
                    try {
                        JSONArray mainarray = new JSONArray(result);
                        // Holds the error text of the last row parsed, so the choice made after
                        // the loop depends on that row alone.
                        String Errmsg="";
                        for (int i = 0; i < mainarray.length(); i++) {
                            try {
                                JSONObject calldata = mainarray.getJSONObject(i);
                                 Errmsg = calldata.getString("error");
                                // The message and result values are read and discarded; because
                                // getString throws on a missing key, a row without either one is
                                // skipped before any of its values are added.
                                calldata.getString("message");
                                calldata.getString("result");



                                // A row flagged as an error adds nothing to the lists.
                                if (Errmsg.contains("true")) {

                                } else {
                                    // Each row that is not an error appends to all twelve lists in
                                    // the same order, keeping index i aligned across them.
                                    arrayeduId.add(calldata.getString("educationid"));
                                    arrayeduName.add(calldata.getString("educationname"));
                                    arrayedustreamId.add(calldata.getString("streamid"));
                                    arrayedustream.add(calldata.getString("stream"));
                                    arrayeduboard.add(calldata.getString("board"));
                                    arrayedupercentage.add(calldata.getString("percentage"));
                                    arraypassingyear.add(calldata.getString("passingyear"));
                                    arrayeduyearId.add(calldata.getString("yearid"));
                                    arrayedusubject.add(calldata.getString("subject"));
                                    arrayeducollege.add(calldata.getString("college"));
                                    arrayedumarks.add(calldata.getString("marks"));
                                    // The total is read under the capitalised key "Total".
                                    arrayedutotal.add(calldata.getString("Total"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // If the last row was an error, EducationList opens with strType "1" and
                        // no lists; an empty array leaves Errmsg empty and falls through to the
                        // else branch instead.
                        if (Errmsg.contains("true")) {
                            Intent intent = new Intent(mContext, EducationList.class);
                            intent.putExtra("strType", "1");
                            mContext.startActivity(intent);
                            mContext.finish();

                        } else {
                            // If no record was collected, for example from an empty array, nothing
                            // opens and the current activity stays.
                            if (arrayeduName.size() > 0) {
                                // Logs the collected names at error level under the tag
                                // docimagelist.
                                Log.e("docimagelist", String.valueOf(arrayeduName));
                                Intent intent = new Intent(mContext, EducationList.class);
                                intent.putExtra("arrayeduId", arrayeduId);
                                intent.putExtra("arrayeduName", arrayeduName);
                                intent.putExtra("arrayedustreamId", arrayedustreamId);
                                intent.putExtra("arrayedustream", arrayedustream);
                                intent.putExtra("arrayeduboard", arrayeduboard);
                                intent.putExtra("arrayedupercentage", arrayedupercentage);
                                intent.putExtra("arraypassingyear", arraypassingyear);
                                intent.putExtra("arrayeduyearId", arrayeduyearId);
                                intent.putExtra("arrayeducollege", arrayeducollege);
                                // The subject list is stored under "arrayedusub", not under the
                                // name of its variable.
                                intent.putExtra("arrayedusub", arrayedusubject);
                                intent.putExtra("arrayedutotal", arrayedutotal);
                                intent.putExtra("arrayedumarks", arrayedumarks);
                                // strType "0" goes with a populated set of lists, and "1" with the
                                // error case above.
                                intent.putExtra("strType", "0");

                                mContext.startActivity(intent);
                                // Finishing right after starting the new screen keeps back
                                // navigation from returning to the old list.
                                mContext.finish();
                            }
                        }

                    } catch (JSONException e) {

                        // A body that does not parse as an array shows the generic alert and
                        // leaves the screen as it is.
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
        }, hs).execute(new String[]{Base_url_service.Success_Neet + Base_url_service.w_loadEducation});
    }
}

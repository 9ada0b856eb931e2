/*
 * Binds one card per work-experience record from parallel string lists, and turns each card's edit
 * and delete buttons into server requests. Edit sends the record's sno and opens EditExperience
 * with the fields returned by the server; delete sends the same parameters and then reloads.
 * loadexp fetches the whole list again and restarts ExperienceList with fresh extras, or in its
 * empty state, finishing the current activity. Every request goes through Web_Json with a
 * RequestCallbacks whose success() parses a JSON array of objects carrying error, message and
 * result keys. The status fields error, msg and results are shared, so each parse overwrites them.
 */
package com.welvodex.reroyal.experience;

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

public class GalleryLinearExpAdapter extends RecyclerView.Adapter<GalleryLinearExpAdapter.ViewHolder> {

    private LayoutInflater inflater;

   Activity mContext;
   UserInfo userInfo;
    /**
     * These three are shared by all rows and both button callbacks; after a parse loop, the checks
     * read whatever the last array element set.
     */
    String error;
    String results;
    String msg;
    ArrayList<String> arraycompSrno,arraycompName,
            arraycomptitle,arraycompindrustry,arraycompexp,arrayfromdate,arraytodate,arraycompsalary;

    /**
     * The constructor keeps the caller's lists as given, so they must stay index-aligned: position
     * i in each describes one record, and arraycompSrno supplies the key sent to the server.
     */
    public  GalleryLinearExpAdapter(Activity mContext,ArrayList<String> arraycompSrno, ArrayList<String> arraycompName,
                                    ArrayList<String> arraycomptitle, ArrayList<String> arraycompindrustry,
                                    ArrayList<String> arraycompexp, ArrayList<String> arrayfromdate,
                                    ArrayList<String> arraytodate, ArrayList<String> arraycompsalary ) {


        this.arraycompSrno = arraycompSrno;
        this.arraycompName = arraycompName;
        this.arraycomptitle = arraycomptitle;
        this.arraycompindrustry = arraycompindrustry;
        this.arraycompexp = arraycompexp;

        this.arrayfromdate = arrayfromdate;
        this.arraytodate = arraytodate;
        this.arraycompsalary = arraycompsalary;




        this.mContext = mContext;
        // The inflater and UserInfo both come from the host activity, which is also used to start
        // activities and is finished on navigation.
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        userInfo = new UserInfo(mContext);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated without attaching it, since RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.cardesignexp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Each display list is null-checked on its own, so a missing extra leaves that TextView
        // unset; square brackets are stripped, so "[Sales]" shows as "Sales".
        if (arraycompName != null){
            holder.compname.setText(arraycompName.get(position).toString().toString().replace("[", "")
                    .replace("]", ""));
        }
        if (arraycomptitle != null){
            holder.comptitle.setText(arraycomptitle.get(position).toString().toString().replace("[", "")
                    .replace("]", ""));
        }
        if (arraycompindrustry != null) {
            holder.compindustry.setText(arraycompindrustry.get(position).toString().toString().replace("[", "")
                    .replace("]", ""));
        }
        // For experience, ']' becomes '%': "[3]" shows as "3%", but a plain "3" stays "3", because
        // no '%' is added without a bracket.
        if (arraycompexp != null){
            holder.compexp.setText(arraycompexp.get(position).toString().toString().replace("[", "")
                    .replace("]", "%"));
        }
        if (arraycompsalary != null) {
            String comsalary = arraycompsalary.get(position).toString().toString().replace("[", "")
                    .replace("]", "");

            holder.compsalary.setText("\u20B9 " + comsalary + " /Month");


        }

        if (arrayfromdate!= null) {
            holder.compfromdate.setText(arrayfromdate.get(position).toString().toString().replace("[", "")
                    .replace("]", ""));
        }
        if (arraytodate != null) {
            holder.comptodate.setText(arraytodate.get(position).toString().toString().replace("[", "")
                    .replace("]", ""));
        }





        // The listener captures the position from bind time, and that position chooses which sno
        // is sent.
        holder.btedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                // The request identifies the user, the company id from UserInfo as text, and the
                // record's sno.
                HashMap<String, String> map = new HashMap<>();
                map.put("userid", userInfo.UserId());
                map.put("compid", String.valueOf(userInfo.getCompid()));
                map.put("sno", arraycompSrno.get(position));




                // The callback is handed with the map to Web_Json and run against Success_Neet
                // joined with w_editexperience; success() receives the response text.
                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponseforeditexp(response);
                    }

                    private void parseResponseforeditexp(String jsonResponse) {

                        // The null check covers the whole try statement, so a null response does
                        // nothing at all.
                        if (jsonResponse!=null)

                            try {
                                JSONArray jsonArray = new JSONArray(jsonResponse);
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object;
                                    try {
                                        object = jsonArray.getJSONObject(i);

                                        // getString throws when a key is missing; the inner catch
                                        // of Exception logs it and moves to the next element, so
                                        // error keeps its earlier value.
                                        error = object.getString("error");
                              msg = object.getString("message");
                              results = object.getString("result");

                              // When error lacks "true", the record is stored in the adapter
                              // fields declared at the bottom, which the Intent below reads; this
                              // response uses the key industryid, while the list load uses
                              // industry.
                              if (!error.contains("true")) {

                                      company = object.getString("company");
                                      jobtitle = object.getString("jobtitle");
                                      experience  = object.getString("experience");
                                      fromdate  = object.getString("fromdate");
                                      todate  = object.getString("todate");
                                      salary   = object.getString("salary");
                                      industryid = object.getString("industryid");
                                      srno = object.getString("sno");


                              }

                            }catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // The last element decides: an error of "true" reloads the list through
                        // loadexp; anything else opens EditExperience with the stored record.
                        if (error.contains("true")) {

                            loadexp();

                        }else {
                            Intent intent =
                                    new Intent (mContext, EditExperience.class);

                            intent.putExtra("company",company);
                            intent.putExtra("jobtitle",jobtitle);
                            intent.putExtra("experience",experience);
                            intent.putExtra("fromdate",fromdate);
                            intent.putExtra("todate",todate);
                            intent.putExtra("industryid",industryid);
                            intent.putExtra("salary",salary);
                            intent.putExtra("srno",srno);

                            mContext.startActivity(intent);
                            // Finishing the host means saving in EditExperience must open a new
                            // list screen; srno is passed so the update can name the record.
                            mContext.finish();
                        }
                            } catch (JSONException e) {
                                // The per-element catch handles missing keys, so this catch is
                                // reached only when the response text is not a JSON array; the
                                // dialog's OK button just dismisses it.
                                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("")
                                        .setMessage("OOpss something went wrong, please try again later")

                                        .setPositiveButton(android.R.string.ok,  new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })

                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();

                                e.printStackTrace();
                            }
                    }

                }, map).execute(Base_url_service.Success_Neet + Base_url_service.w_editexperience);


            }
        });
        // Delete sends the same parameters as edit, but to w_deleteExperience.
        holder.btdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                HashMap<String, String> map = new HashMap<>();
                map.put("userid", userInfo.UserId());
                map.put("compid", String.valueOf(userInfo.getCompid()));
                map.put("sno", arraycompSrno.get(position));



                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponsefordoc(response);
                    }

                    private void parseResponsefordoc(String jsonResponse) {

                        if (jsonResponse!=null)

                            try {
                                JSONArray jsonArray = new JSONArray(jsonResponse);
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object;
                                    try {
                                        object = jsonArray.getJSONObject(i);

                                        error = object.getString("error");
                                        msg = object.getString("message");
                                        results = object.getString("result");

                                        if (!error.contains("true")) {


                                        }

                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                // The toast shows the last element's message, and joining it to ""
                                // turns a null msg into the text "null". The list is reloaded
                                // whatever the error flag was, so the screen matches the server
                                // after the request.
                                Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                                loadexp();
                            } catch (JSONException e) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("")
                                        .setMessage("OOpss something went wrong, please try again later")

                                        .setPositiveButton(android.R.string.ok,  new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })

                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();

                                e.printStackTrace();
                            }
                    }

                }, map).execute(Base_url_service.Success_Neet + Base_url_service.w_deleteExperience);


            }
        });


    }

    public void editeducation () {



    }

    /**
     * Each card's views are looked up once here and reused when the card is bound to another
     * position.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView compname,comptitle,compindustry,compexp,compsalary,compfromdate,comptodate;
        LinearLayout lay_image;

        ImageView  myImageView;
        ImageButton btedit, btdelete;
        public RelativeLayout viewForeground;
        public RelativeLayout viewBackground;

       RelativeLayout layout_content;

        public ViewHolder(View view) {
            super(view);

            compname = view.findViewById(R.id.txtcompname);
            comptitle = view.findViewById(R.id.txtcomptitle);
            compindustry = view.findViewById(R.id.txtcompindustry);
            compexp= view.findViewById(R.id.txtcompexp);
            compsalary= view.findViewById(R.id.txtcompsalary);
            compfromdate = view.findViewById(R.id.txtcompfromdate);
            comptodate = view.findViewById(R.id.txtcomptodate);

            layout_content = view.findViewById(R.id.layout_content);
            viewBackground =  view.findViewById(R.id.view_background);
            btedit = view.findViewById(R.id.bt_edit);

            btdelete = view.findViewById(R.id.bt_delete);




        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * The row count follows arraycompSrno only, so every non-null display list must hold at least
     * as many entries.
     */
    @Override
    public int getItemCount() {
        // the list is started without extras when there are no entries
        return arraycompSrno == null ? 0 : arraycompSrno.size();
    }



    /**
     * Reloads every record for the user and company, then replaces the host activity with a new
     * ExperienceList carrying the result.
     */
    private void loadexp() {
        // Fresh lists are made for each reload, and they are final so the callback can fill them.
        final ArrayList<String> arraycompSrno = new ArrayList<>();
        final ArrayList<String> arraycompName = new ArrayList<>();
        final ArrayList<String> arraycomptitle = new ArrayList<>();
         final ArrayList<String> arraycompindrustry = new ArrayList<>();
         final ArrayList<String> arraycompexp = new ArrayList<>();

        final ArrayList<String> arrayfromdate = new ArrayList<>();
        final ArrayList<String> arraytodate = new ArrayList<>();
        final ArrayList<String> arraycompsalary = new ArrayList<>();






        arraycompSrno.clear();
        arraycompName.clear();
        arraycomptitle.clear();
        arraycompindrustry.clear();
        arraycompexp.clear();
        arrayfromdate.clear();
        arraytodate.clear();
        arraycompsalary.clear();


        // No sno is sent, so the server is asked for all records rather than one.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        map.put("compid", String.valueOf(userInfo.getCompid()));


        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponseforexp(response);
            }

            private void parseResponseforexp(String jsonResponse) {

                if (jsonResponse!=null)

                    try {
                        JSONArray jsonArray = new JSONArray(jsonResponse);
                        // error starts as "", so an empty array reaches the else branch with no
                        // names, and nothing is launched.
                        String error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object;
                            try {
                                object = jsonArray.getJSONObject(i);

                                error = object.getString("error");
                                // message and result are read and discarded, but a missing key
                                // still throws, so that element is skipped.
                                object.getString("message");
                                object.getString("result");


                                // Each valid element appends one value to all eight lists in the
                                // same order, which keeps index i aligned across them.
                                if (!error.contains("true")) {
                                    arraycompSrno.add(object.getString("sno"));
                                    arraycompName.add(object.getString("company"));
                                    arraycomptitle.add(object.getString("jobtitle"));
                                    arraycompindrustry.add(object.getString("industry"));
                                    arraycompexp.add(object.getString("experience"));
                                    arrayfromdate.add(object.getString("fromdate"));
                                    arraytodate.add(object.getString("todate"));
                                    arraycompsalary.add(object.getString("salary"));


                                }

                            }catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // An error of "true" on the last element restarts the list in its empty
                        // state, strType "1", with no list extras.
                        if (error.contains("true")) {


                            Intent intent = new Intent(mContext, ExperienceList.class);

                            intent.putExtra("strType", "1");



                            mContext.startActivity(intent);
                            mContext.finish();
                        } else {
                            // Records are passed on only when at least one name arrived; with no
                            // names and no error flag, the current screen stays as it is.
                            if (arraycompName.size() > 0) {
                                Log.e("arraycomplist", String.valueOf(arraycompName));


                                Intent intent = new Intent(mContext, ExperienceList.class);

                                // ArrayList is Serializable, so these extras match
                                // ExperienceList's getSerializableExtra calls under the same keys.
                                intent.putExtra("arraycompSrno",  arraycompSrno);
                                intent.putExtra("arraycompName", arraycompName);
                                intent.putExtra("arraycomptitle", arraycomptitle);
                                intent.putExtra("arraycompindrustry", arraycompindrustry);
                                intent.putExtra("arraycompexp", arraycompexp);
                                intent.putExtra("arrayfromdate", arrayfromdate);
                                intent.putExtra("arraytodate", arraytodate);
                                intent.putExtra("arraycompsalary", arraycompsalary);
                                intent.putExtra("arraycompsalary", arraycompsalary);
                                intent.putExtra("strType", "0");





                                mContext.startActivity(intent);
                                mContext.finish();

                            }
                        }
                    } catch (JSONException e) {
                        // This catch is reached only when the response is not a JSON array,
                        // because per-element failures are caught inside the loop.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")

                                .setPositiveButton(android.R.string.ok,  new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        e.printStackTrace();
                    }
            }
        }, map).execute(Base_url_service.Success_Neet + Base_url_service.w_loadExp);

    }
    /**
     * These fields carry the edit response's record from the parse loop to the EditExperience
     * Intent, and all rows share them.
     */
    String company,jobtitle,experience,fromdate,todate,industryid,salary,srno;

}

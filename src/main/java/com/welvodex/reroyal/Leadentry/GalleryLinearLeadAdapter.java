/*
 * Shows a list of leads as cards in a RecyclerView and turns taps on each card into actions. Each
 * row is a TaskModel from albumList, which one constructor builds with TaskModel.list from eight
 * parallel string lists and the other takes ready-made. Tapping the card opens LeadUpdate with the
 * lead's details, while the call and WhatsApp buttons first check the contact number, then open
 * the dialer or a WhatsApp chat. parseResponsefordoc reads a JSON array into the shared string
 * fields and then either shows a toast or opens ViewTask with those fields as extras.
 */
package com.welvodex.reroyal.Leadentry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

public class GalleryLinearLeadAdapter extends RecyclerView.Adapter<GalleryLinearLeadAdapter.ViewHolder> {
    Context mContext;
    /**
     * Only parseResponsefordoc writes these fields, and it leaves them holding the values from the
     * last array element whose error is not "true"; they are then sent as extras to ViewTask.
     */
    String srno,applicationid,excutivename,asigndate,DueDate,Assignto,status,TaskGivenBy;
    /**
     * The parallel lists are only stored by the eight-list constructor; binding and counting read
     * albumList, not these lists.
     */
    ArrayList<String> arraysrno ;
    ArrayList<String> arrayid ;
    ArrayList<String> arraytaskname;
    ArrayList<String> arraydateofassing;
    ArrayList<String> arrayduedate;
    ArrayList<String> arraystatus;
    ArrayList<String> arrayassignby;
    ArrayList<String> arrayassignto;
    UserInfo userInfo;
    String error,msg,results,executiveid;


    public GalleryLinearLeadAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate, ArrayList<String> arraystatus,ArrayList<String> arrayassignby, ArrayList<String> arrayassignto,Activity context) {
        this.arraysrno=arraysrno;
        this.arrayid=arrayid;
        this.arraytaskname=arraytaskname;
        this.arraydateofassing=arraydateofassing;
        this.arrayduedate=arrayduedate;
        this.arraystatus=arraystatus;
        this.arrayassignby=arrayassignby;
        this.arrayassignto=arrayassignto;
        // movieListFiltered refers to the same list object as albumList, so a change made through
        // either one is seen through both.
        this.albumList = TaskModel.list(arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto);
        this.movieListFiltered = albumList;
        this.mContext=context;
        // Both constructors must set the inflater, because onCreateViewHolder uses this field
        // rather than the parent's context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(context);
    }


    private LayoutInflater inflater;
    private List<TaskModel> albumList;
    private List<TaskModel> movieListFiltered;


    /**
     * With this constructor the eight parallel-list fields stay null, and only albumList and
     * movieListFiltered are set.
     */
    public GalleryLinearLeadAdapter(Context context, List<TaskModel> albumList) {
        this.mContext = context;
        this.albumList = albumList;
        this.movieListFiltered = albumList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {// infalte the item Layout
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent still supplies layout params.
        final View v = inflater.inflate(R.layout.lead_layout, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The model is captured as final so the three listeners act on the row bound now; they are
        // set again on every bind, so a recycled holder never keeps another row's lead.
        final TaskModel album = albumList.get(position);
        holder.taskname.setText(album.getArraytaskname());
        holder.dateofassign.setText("FollowUp Date : "+album.getArraydateofassing());
        holder.duedate.setText("Last Update : "+album.getArrayduedate());
        holder.txtstatus.setText(album.getArraystatus());
        holder.txtassignby.setText(album.getArrayassignby());
        // The assignto value holds the contact number; the call and WhatsApp buttons read the same
        // value.
        holder.txttassignto.setText("Contact No : "+album.getArrayassignto());

        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras leadid, company and spec carry the id, task name and assign-by value
                // of the tapped lead.
                Intent intent = new Intent(mContext,LeadUpdate.class);
                intent.putExtra("leadid",album.getArrayid());
                intent.putExtra("company",album.getArraytaskname());
                intent.putExtra("spec",album.getArrayassignby());
                Log.d("leadid",album.getArrayid());
                Log.d("comp",album.getArraytaskname());
                Log.d("spec",album.getArrayassignby());
                mContext.startActivity(intent);
            }
        });

        holder.txtcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobilenuber = album.getArrayassignto();
                // A number is rejected if it is "NA", a single space, or shorter than 10
                // characters, so "98765" shows the toast while "9876543210" passes. Digits are not
                // checked.
                if (mobilenuber.equals("NA") || mobilenuber.equals(" ") || mobilenuber.length()<10){
                    Toast.makeText(mContext, "Contact No not valid", Toast.LENGTH_SHORT).show();
                }else {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobilenuber, null));
                    mContext.startActivity(intent);
                }
            }
        });
        holder.txtwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobilenuber = album.getArrayassignto();
                // This uses the same validity rule as the call button, so both buttons accept and
                // reject the same numbers.
                if (mobilenuber.equals("NA") || mobilenuber.equals(" ") || mobilenuber.length()<10){
                    Toast.makeText(mContext, "Contact No not valid", Toast.LENGTH_SHORT).show();
                }else {
                    openWhatsApp(mobilenuber);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count comes from albumList, the same list onBindViewHolder indexes, so each position
        // up to this count is valid.
        return albumList.size();
    }

    /**
     * Views are looked up once per holder, and clicks are handled by the listeners set in
     * onBindViewHolder rather than by this class's empty onClick.
     */
    class ViewHolder extends RecyclerView.ViewHolder
            implements   View.OnClickListener {
        public RelativeLayout viewForeground;
        public RelativeLayout viewBackground;
        LinearLayout mainlinearlayout,lay_image;
        private ImageButton txtcall;
        private ImageButton txtwhatsapp;

        TextView txtmaintitle;
        TextView taskname,txttassignto,dateofassign,duedate,txtstatus,txtassignby;
        RelativeLayout layout_content;
        ImageView myImageView,imgnotifclick;
        ImageButton btdelete;
        ImageButton btedit;

        public ViewHolder(View itemView) {
            super(itemView);

            myImageView = (ImageView)itemView.findViewById(R.id.imgicon);
            // The icon is hidden for every row as soon as the holder is created.
            myImageView.setVisibility(View.GONE);
            taskname=(TextView)itemView.findViewById(R.id.txtmaintitle);
            txttassignto=(TextView)itemView.findViewById(R.id.txttassignto);
            dateofassign=(TextView)itemView.findViewById(R.id.txtdateofassign);
            duedate=(TextView) itemView.findViewById(R.id.txtduedate);
            txtstatus=(TextView) itemView.findViewById(R.id.txtstatus);
            txtassignby=(TextView) itemView.findViewById(R.id.txtassignedby);
            mainlinearlayout = (LinearLayout) itemView.findViewById(R.id.ln_layout);
            txtcall = (ImageButton) itemView.findViewById(R.id.bt_call);
            txtwhatsapp = (ImageButton) itemView.findViewById(R.id.bt_whatsapp);
        }

        @Override
        public void onClick(View view) {
        }

    }

    /**
     * The method expects a JSON array whose elements each carry error, message and result, plus
     * the task fields when error is not "true".
     */
    private void parseResponsefordoc(String response) {
        // A null response does nothing at all, with no toast, no dialog and no navigation.
        if (response != null){
            try{
                JSONArray jsonArray = new JSONArray(response);
                String error = "";
                String message = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // getString throws if a key is missing. The inner catch then skips that
                        // element, and error and message keep the values from the previous
                        // element.
                        error = jsonObject1.getString("error");
                        message = jsonObject1.getString("message");
                        jsonObject1.getString("result");

                        // The check is a substring test on the string, so any error text
                        // containing "true" counts as an error.
                        if (!error.contains("true")) {
                            srno = jsonObject1.getString("Sno");
                            applicationid = jsonObject1.getString("taskid");
                            excutivename = jsonObject1.getString("Task");
                            asigndate = jsonObject1.getString("Assigndate");
                            DueDate = jsonObject1.getString("DueDate");
                            status = jsonObject1.getString("Status");
                            Assignto = jsonObject1.getString("Assignto");
                            TaskGivenBy = jsonObject1.getString("TaskGivenBy");

                        }

                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The decision uses the error and message last read. For example, if the second of
                // two elements has error "true", its message is shown and nothing opens. An empty
                // array leaves error as "", so ViewTask opens with whatever the fields already
                // held, which is null if they were never set.
                if (error.contains("true")){
                    Toast.makeText(mContext, ""+message, Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(mContext, ViewTask.class);
                    // The custom enter and exit animations are passed as an options bundle to
                    // startActivity.
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(mContext, R.anim.animation, R.anim.animation2).toBundle();
                    intent.putExtra("arraysrno",srno);
                    intent.putExtra("applicationid",applicationid);
                    intent.putExtra("excutivename",excutivename);
                    intent.putExtra("TaskGivenBy",TaskGivenBy);
                    intent.putExtra("status",status);
                    intent.putExtra("asigndate",asigndate);
                    intent.putExtra("DueDate",DueDate);
                    intent.putExtra("Assignto",Assignto);
                    intent.putExtra("strType","0");
                    mContext.startActivity(intent, bndlanimation);
                }

            } catch (JSONException e) {
                // Only a response that is not a JSON array reaches this catch; errors inside
                // elements are caught earlier. The OK button just dismisses the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("OOpss something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    // Opens a WhatsApp chat with the given number, prefixed with the India country code
    public void openWhatsApp(String writerNumber){
        try {
            // The number is appended right after 91, so 9876543210 becomes phone=919876543210, and
            // the text parameter fills in the chat message.
            String s = "http://api.whatsapp.com/send?phone=" + "91" +writerNumber+ "&text=Acme Leads \n----------------";
            // A generic VIEW intent on this URI lets the system choose whichever installed app can
            // open it.
            Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(s));
            Log.d("phone",writerNumber);
            mContext.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

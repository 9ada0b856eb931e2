/*
 * Shows each TaskModel as one row of the stagelist layout, where the only view filled in is a text
 * label holding the task name. A tap on a row sends that row's id back to the hosting
 * Reryoal_productionList activity. Either constructor builds albumList, from a ready list or from
 * eight string lists passed to TaskModel.list, and both getItemCount and onBindViewHolder read
 * that one list, so its size sets the number of rows. The context must be that activity for the
 * click cast to succeed; any other type throws ClassCastException on tap.
 */
package com.welvodex.reroyal.reroyal_order.production;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.TaskModel;

import java.util.ArrayList;
import java.util.List;

public class GalleryLinearReroyalStageAdapter extends RecyclerView.Adapter<GalleryLinearReroyalStageAdapter.ViewHolder> {
    String msg,error,results,Assignto,status,TaskGivenBy,DueDate,asigndate,excutivename,applicationid,srno,executiveid;
    Context mContext;
    private LayoutInflater inflater;
    private List<TaskModel> movieListFiltered;
    private List<TaskModel> albumList;
    UserInfo userInfo;
    /**
     * Keeps the given list object itself, and movieListFiltered points at the same object. The
     * inflater and UserInfo are created once here from the context and reused for every row.
     */
    public GalleryLinearReroyalStageAdapter(Context mContext, List<TaskModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        movieListFiltered = albumList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);

    }
    ArrayList<String> arraysrno;
    ArrayList<String> arrayid;
    ArrayList<String> arraytaskname;
    ArrayList<String> arraydateofassing;
    ArrayList<String> arrayduedate;
    ArrayList<String> arraystatus;
    ArrayList<String> arrayassignby;
    ArrayList<String> arrayassignto;
    /**
     * Builds the rows from whatever TaskModel.list returns for the eight string lists. The
     * activity is both the context used for inflating and the object the click handler casts.
     */
    public GalleryLinearReroyalStageAdapter(ArrayList<String> arraysrno, ArrayList<String> arrayid, ArrayList<String> arraytaskname, ArrayList<String> arraydateofassing, ArrayList<String> arrayduedate, ArrayList<String> arraystatus, ArrayList<String> arrayassignby, ArrayList<String> arrayassignto, Activity mContext) {
        this.arraysrno = arraysrno;
        this.arrayid = arrayid;
        this.arraytaskname = arraytaskname;
        this.arraydateofassing = arraydateofassing;
        this.arrayduedate = arrayduedate;
        this.arraystatus = arraystatus;
        this.arrayassignby = arrayassignby;
        this.arrayassignto = arrayassignto;
        this.albumList = TaskModel.list(arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus, arrayassignby, arrayassignto);
        this.movieListFiltered = albumList;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes attachToRoot as false so RecyclerView attaches the row itself. The view type
        // argument is ignored, so every row uses the same layout.
        View view = inflater.inflate(R.layout.stagelist, viewGroup, false);
        return new GalleryLinearReroyalStageAdapter.ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Indexes albumList directly, so position must be below getItemCount; with three tasks,
        // positions 0 to 2 are bound.
        final TaskModel album = albumList.get(position);
        viewHolder.taskname.setText(album.getArraytaskname());
        // Sets a fresh listener on every bind, replacing the one from the row's earlier item, so a
        // recycled row reports the id of the item it now shows. The model is final so the
        // anonymous class can capture it.
        viewHolder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Reryoal_productionList) mContext).onClickCalled( album.getArrayid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout viewBackground;
        public RelativeLayout viewForeground;

        ImageView imgnotifclick;
        ImageButton btedit;
        ImageButton btdelete;
        android.widget.LinearLayout lay_image;
        TextView taskname;
        LinearLayout mainlinearlayout;
        ImageView myImageView;
        RelativeLayout layout_content;

        public ViewHolder(View itemView) {
            super(itemView);

            // Only these three views are looked up, and the task name label has id bt_stage; the
            // other view fields stay null.
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            taskname = (TextView) itemView.findViewById(R.id.bt_stage);
            mainlinearlayout = (LinearLayout)itemView.findViewById(R.id.dash_layout);



        }

        public void onClick(View v) {
            return;
        }
    }
}

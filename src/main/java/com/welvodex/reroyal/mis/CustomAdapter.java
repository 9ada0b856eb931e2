/*
 * Feeds a RecyclerView with one header row followed by one row per TaskModel. getItemCount reports
 * the list size plus one, and getItemViewType marks only position 0 as the header.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills either the
 * header's three count fields or an item row. The header reads fields of the list's first element,
 * and item rows are shifted back by one, so row 1 shows element 0 as the first item.
 */
package com.welvodex.reroyal.mis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.task.TaskModel;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Holds the caller's list by reference, without copying it, and every binding reads from it,
     * so the caller's later edits show once the adapter is notified.
     */
    private List<TaskModel> movieList;
    private List<TaskModel> movieListFiltered;
    private LayoutInflater inflater;
    UserInfo userInfo;
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    public CustomAdapter(Context context, List<TaskModel> moviesList) {
        this.context = context;
        this.movieList = moviesList;
        this.movieListFiltered = moviesList;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        userInfo =new UserInfo(context);
    }

    /**
     * getItemViewType only yields TYPE_HEADER or TYPE_ITEM, so one of the two branches below
     * always matches for this adapter's own positions.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Here we inflate the corresponding layout of the viewType we have
        if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.misatt_layout, parent, false);
            return new ItemViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_headeritem, parent, false);
            return new HeaderViewHolder(v);
        }
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class, and onCreateViewHolder builds a
        // HeaderViewHolder only for the view type that position 0 gets.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder pHolder= (HeaderViewHolder) holder;
            // The header always binds element 0: its due-date, assigned-by and assigned-to values
            // go into the review, planned and in-progress count texts.
            TaskModel movie = movieList.get(position);
            pHolder.txt_present.setText(movie.getArrayduedate());
            pHolder.txt_absent.setText(movie.getArrayassignby());
            pHolder.txt_holiday.setText(movie.getArrayassignto());
        }else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Positions are offset by the header. Position 1 reads element 0, position 3 reads
            // element 2, and the last position (size) reads element size-1.
            TaskModel movie = movieList.get(position-1);
            itemViewHolder.taskname.setText(movie.getArraytaskname());
            itemViewHolder.dateofassign.setText("Mobile No : "+movie.getArraydateofassing());
            itemViewHolder.duedate.setText("Due date : "+movie.getArrayduedate());
            itemViewHolder.txtstatus.setText("Status : "+movie.getArraystatus());
            itemViewHolder.txtassignby.setText("Assigned By : "+movie.getArrayassignby());
            itemViewHolder.txttassignto.setText("Assigned To : "+movie.getArrayassignto());
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header. With 4 tasks the view shows 5 rows, at positions 0 to 4.
        return  movieList.size()+1;
    }
    /**
     * Looks up a row's views once per inflated row. It hides the icon and the assigned-to,
     * due-date and assigned-by texts, so of the six texts bound above only the task name, the
     * dateofassign text and the status stay visible.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {
        ImageButton btedit,btdelete;
        TextView txtmaintitle;LinearLayout lay_image;
        ImageView imgnotifclick;
        ImageView myImageView;
        TextView taskname;LinearLayout mainlinearlayout;
        TextView dateofassign;TextView txttassignto;
        TextView duedate;TextView txtassignby;TextView txtstatus;
        public RelativeLayout viewBackground, viewForeground;
        RelativeLayout layout_content;
        public ItemViewHolder(View view) {
            super(view);
            myImageView = (ImageView) view.findViewById(R.id.imgicon);
            myImageView.setVisibility(View.GONE);
            taskname= (TextView) view.findViewById(R.id.txtmaintitle);
            txttassignto= (TextView) view.findViewById(R.id.txttassignto);txttassignto.setVisibility(View.GONE);
           dateofassign= (TextView) view.findViewById(R.id.txtdateofassign);
           duedate= (TextView) view.findViewById(R.id.txtduedate); duedate.setVisibility(View.GONE);
            txtstatus= (TextView) view.findViewById(R.id.txtstatus);
            txtassignby= (TextView) view.findViewById(R.id.txtassignedby);
            txtassignby.setVisibility(View.GONE);
            mainlinearlayout= (LinearLayout) view.findViewById(R.id.ln_layout);
        }
    }
    /**
     * Only the three count texts that onBindViewHolder writes are looked up in the header layout.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder{
        TextView txt_present,txt_absent,txt_holiday,txt_planned,txt_completed,txt_inprogress;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            txt_present = (TextView) itemView.findViewById(R.id.review_needs_count_text);
            txt_absent = (TextView) itemView.findViewById(R.id.planned_requests_count_text);
            txt_holiday = (TextView) itemView.findViewById(R.id.inprogress_count_text);
        }
    }
    /**
     * Position 0 is the header, and every position after it is an item.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }
}

package com.welvodex.reroyal.dashboard.eventandnews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/** The news list of NoticeEvents: the RecyclerView twin of EventNewsAdapter. */
public class EventLinearAdapter extends RecyclerView.Adapter<EventLinearAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    ArrayList<String> subjectlist, displist, datelist, flaglist, idlist;
    UserInfo userInfo;

    public EventLinearAdapter(Context context, ArrayList<String> sub, ArrayList<String> disp, ArrayList<String> date,
                              ArrayList<String> flag, ArrayList<String> id) {
        mContext = context;
        subjectlist = sub;
        displist = disp;
        datelist = date;
        flaglist = flag;
        idlist = id;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.notificationlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.subject.setText(subjectlist.get(position));
        holder.description.setText(displist.get(position));
        holder.date.setText(datelist.get(position));
        if (flaglist.get(position).equalsIgnoreCase("0")) {
            holder.imgnotifclick.setImageResource(R.drawable.unread_bg);
            holder.imgnotifclick.setVisibility(View.VISIBLE);
        } else if (flaglist.get(position).equalsIgnoreCase("1")) {
            holder.imgnotifclick.setVisibility(View.GONE);
        }
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("compid", String.valueOf(userInfo.getCompid()));
                hashMap.put("id", idlist.get(position));
                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String message) {
                        parseDetail(message);
                    }
                }, hashMap).execute(Base_url_service.Success_Neet + Base_url_service.w_notificationdetail);
            }
        });
    }

    private void parseDetail(String message) {
        if (message != null) {
            try {
                JSONArray jsonArray = new JSONArray(message);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject orderJsonObject = jsonArray.getJSONObject(i);
                    String error = orderJsonObject.getString("error");
                    String results = orderJsonObject.getString("result");
                    if (error.contains("true")) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(results)
                                .setPositiveButton(android.R.string.ok, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        Toast.makeText(mContext, "" + results, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, Readnews_event.class);
                        intent.putExtra("subject", orderJsonObject.getString("sno"));
                        intent.putExtra("description", orderJsonObject.getString("notification"));
                        intent.putExtra("date", orderJsonObject.getString("postdate"));
                        mContext.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return subjectlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject, description, date;
        ImageView imgnotifclick;
        LinearLayout rl_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.saved_event_subject);
            description = itemView.findViewById(R.id.saved_event_description);
            date = itemView.findViewById(R.id.saved_event_date);
            rl_layout = itemView.findViewById(R.id.ln_layout);
            imgnotifclick = itemView.findViewById(R.id.imgnotifclick);
        }
    }
}

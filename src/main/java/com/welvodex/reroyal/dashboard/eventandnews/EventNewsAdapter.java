/*
 * Binds a list of notifications, held as five parallel string lists, to rows of a classic list
 * view, and marks each row as read or unread from its flag. Tapping a row sends the company id and
 * that row's id to the notification-detail service. The response is parsed inside the click
 * callback. It either shows the server's result in an alert or opens Readnews_event with the
 * returned subject, text and date. The lists are kept as passed in and are read by position on
 * every bind and every click.
 */
package com.welvodex.reroyal.dashboard.eventandnews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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

public  class EventNewsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater = null;
    RadioGroup.OnCheckedChangeListener listener;
    boolean isPClicked,isLClicked,isAClicked;
    /**
     * Each parsed response element writes these fields, and the same loop pass reads them; every
     * click's response overwrites them.
     */
    String subject,description,postdate,error,msg,results;
    /**
     * The five lists are indexed together: position p reads element p of each. All of them must
     * therefore be at least as long as subjectlist, whose size is the row count.
     */
    ArrayList<String> subjectlist;
    ArrayList<String> displist;
    ArrayList<String> datelist;
    ArrayList<String> flaglist;
    ArrayList<String> idlist;
    int count=0;
    long i;
    UserInfo userInfo;
    public EventNewsAdapter(Context context, ArrayList<String> sub, ArrayList<String> disp, ArrayList<String> date,
                            ArrayList<String> flag, ArrayList<String> id) {
        mContext = context;
        subjectlist= sub;
        displist = disp;
        datelist = date;
        flaglist = flag;
        idlist = id;
        inflater = inflater;
        // The inflater comes from the context's system service, and getView needs it before the
        // first row is bound.
        inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(context);
    }

    @Override
    public int getCount() {
        return subjectlist.size();
    }

    @Override
    public Object getItem(int position) {
        return subjectlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the item id, so an id follows the position rather than the
        // notification.
        return position;
    }

    public class ViewHolder {
        TextView subject,description,date;
        ImageView imgnotifclick;
        LinearLayout rl_layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        notifyDataSetChanged();
        // A fresh row is inflated every time; recycled views are not reused
        convertView = inflater.inflate(R.layout.notificationlist, parent, false);
        holder = new ViewHolder();
        holder.subject = (TextView) convertView.findViewById(R.id.saved_event_subject);
        holder. description = (TextView) convertView.findViewById(R.id.saved_event_description);
        holder.date = (TextView) convertView.findViewById(R.id.saved_event_date);
        holder.rl_layout = (LinearLayout) convertView.findViewById(R.id.ln_layout);
        holder.imgnotifclick  = (ImageView)convertView.findViewById(R.id.imgnotifclick);
        convertView.setTag(holder);

        holder.subject.setText(subjectlist.get(position));
        holder.description.setText(displist.get(position));
        holder.date.setText(datelist.get(position));
        // Flag "0" puts the unread drawable on the marker image and "1" hides the image; any other
        // flag value leaves the marker as the layout defines it.
        if(flaglist.get(position).equalsIgnoreCase("0")){
            holder.imgnotifclick.setImageResource(R.drawable.unread_bg);
        }
        else if(flaglist.get(position).equalsIgnoreCase("1")){
            holder.imgnotifclick.setVisibility(View.GONE);
        }
        // position is final, so the listener keeps the row it was built for and requests that
        // row's id when tapped.
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("compid", String.valueOf(userInfo.getCompid()));
                hashMap.put("id", idlist.get(position));
                // success receives the raw response string. The parsing below is the only handling
                // of it in this adapter, and a null response is ignored.
                Web_Json web_json= new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String message) {
                        parseResponseforeditexp(message);
                    }

                    private void parseResponseforeditexp(String message) {

                        if (message != null) {
                            try {
                                // The response must be a JSON array; anything else raises
                                // JSONException, and the outer catch shows a generic alert.
                                JSONArray jsonArray = new JSONArray(message);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        // Each element must carry all six keys read below. A
                                        // missing key throws from getString, the inner catch
                                        // prints it and the loop moves on to the next element.
                                        JSONObject orderJsonObject = jsonArray.getJSONObject(i);
                                        error = orderJsonObject.getString("error");
                                        msg = orderJsonObject.getString("message");
                                        results = orderJsonObject.getString("result");
                                        // The subject passed to the detail screen comes from the
                                        // sno key, not from the row's own subject text.
                                        subject = orderJsonObject.getString("sno");
                                        description = orderJsonObject.getString("notification");
                                        postdate= orderJsonObject.getString("postdate");
                                        // Every element acts on its own, so an array of two
                                        // elements whose errors are both "false" would show two
                                        // toasts and start two detail screens.
                                        if(error.contains("true")) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("")
                                                    .setMessage(results)
                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    })
                                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                                    .show();
                                        }
                                        else {
                                            Toast.makeText(mContext, ""+results, Toast.LENGTH_SHORT).show();
                                            // The extras use the keys subject, description and
                                            // date that Readnews_event reads in onCreate, where
                                            // all three must be present.
                                            Intent intent = new Intent(mContext, Readnews_event.class);
                                            intent.putExtra("subject", subject);
                                            intent.putExtra("description", description);
                                            intent.putExtra("date", postdate);
                                            mContext.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {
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

                }, hashMap);
                // The request URL is the two service constants joined, and the parameters sent are
                // compid and id from the map above.
                web_json.execute(Base_url_service.Success_Neet + Base_url_service.w_notificationdetail);



            }
        });



        return convertView;
    }
}

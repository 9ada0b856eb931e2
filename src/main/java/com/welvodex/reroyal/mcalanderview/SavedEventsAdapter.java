package com.welvodex.reroyal.mcalanderview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The events of the chosen day: MaterialCalendarFragment.mNumEventsOnDay rows (-1 means none). */
public class SavedEventsAdapter extends BaseAdapter {

    Context mContext;

    public SavedEventsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return Math.max(0, MaterialCalendarFragment.mNumEventsOnDay);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setText("Event " + (position + 1));
        return row;
    }
}

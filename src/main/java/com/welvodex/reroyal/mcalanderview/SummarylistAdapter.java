package com.welvodex.reroyal.mcalanderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvodex.reroyal.R;

import java.util.ArrayList;

/** The month's attendance summary: working days, present, absent, holidays. */
public class SummarylistAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<CalanderSummaryModel> arrayList;

    public SummarylistAdapter(Context context, ArrayList<CalanderSummaryModel> arrayList) {
        mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.summary_list_item, parent, false);
        CalanderSummaryModel model = arrayList.get(position);
        ((TextView) view.findViewById(R.id.txt_workingday)).setText("Working days : " + model.getWorkingday());
        ((TextView) view.findViewById(R.id.txt_present)).setText("Present : " + model.getPresent());
        ((TextView) view.findViewById(R.id.txt_absent)).setText("Absent : " + model.getAbsent());
        ((TextView) view.findViewById(R.id.txt_leave)).setText("Holidays : " + model.getLeave());
        return view;
    }
}

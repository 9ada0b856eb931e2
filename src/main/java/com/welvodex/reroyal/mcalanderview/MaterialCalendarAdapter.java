package com.welvodex.reroyal.mcalanderview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvodex.reroyal.Database.DatabaseHelperNew;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

/**
 * The month grid: 7 weekday names, blanks up to the first day, then the days of MaterialCalendar's month,
 * each coloured by the attendance stored for it (flag P present, A absent, H or L holiday/leave).
 */
public class MaterialCalendarAdapter extends BaseAdapter {

    Context mContext;
    DatabaseHelperNew db;
    UserInfo userInfo;
    HashMap<String, String> flags = new HashMap<>();

    public MaterialCalendarAdapter(Context context) {
        mContext = context;
        db = new DatabaseHelperNew(context);
        userInfo = new UserInfo(context);
        loadAttendance();
    }

    private void loadAttendance() {
        flags.clear();
        for (CalanderModel model : db.getCalanderattandance(Integer.parseInt(userInfo.UserId()))) {
            flags.put(model.getAttandancedate(), model.getStatus());
        }
    }

    @Override
    public void notifyDataSetChanged() {
        loadAttendance();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 7 + MaterialCalendar.mFirstDay + MaterialCalendar.mNumDaysInMonth;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The flag stored for this position's day, or null. */
    public String getFlag(int position) {
        int day = position - 6 - MaterialCalendar.mFirstDay;
        return flags.get(String.format(Locale.ENGLISH, "%04d-%02d-%02d", MaterialCalendar.mYear, MaterialCalendar.mMonth + 1, day));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setBackgroundColor(0);
        if (position < 7) {
            cell.setText(new DateFormatSymbols().getShortWeekdays()[position + 1]);
        } else if (position < 7 + MaterialCalendar.mFirstDay) {
            cell.setText("");
        } else {
            int day = position - 6 - MaterialCalendar.mFirstDay;
            cell.setText(String.valueOf(day));
            String flag = getFlag(position);
            if ("P".equalsIgnoreCase(flag)) {
                cell.setBackgroundColor(mContext.getResources().getColor(R.color.calendar_present));
            } else if ("A".equalsIgnoreCase(flag)) {
                cell.setBackgroundColor(mContext.getResources().getColor(R.color.calendar_absent));
            } else if ("H".equalsIgnoreCase(flag) || "L".equalsIgnoreCase(flag)) {
                cell.setBackgroundColor(mContext.getResources().getColor(R.color.calendar_holiday));
            } else if (day == MaterialCalendar.mCurrentDay) {
                cell.setBackgroundColor(mContext.getResources().getColor(R.color.calendar_today));
            }
        }
        return cell;
    }
}

package com.welvodex.reroyal.mcalanderview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.attendance.EnterAttendance;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.executive.EditExecutive;
import com.welvodex.reroyal.executive.ExecutiveList;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarTest extends AppTest {

    @Test
    public void showsTheExecutivesMonthAndMovesToTheNext() {
        Dashboard asRavi = login("ravi", "ravi123");
        openMenu(asRavi, "Attendance");
        click(next(EnterAttendance.class), R.id.bt_markattendance);

        Dashboard dashboard = login("admin", "admin123");
        openMenu(dashboard, "Executives");
        RecyclerView rows = next(ExecutiveList.class).findViewById(R.id.list_menu_items);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        click(next(EditExecutive.class), R.id.bt_attendance);
        MCalanderView calendar = next(MCalanderView.class);

        Calendar today = Calendar.getInstance();
        GridView grid = calendar.findViewById(R.id.material_calendar_gridView);
        int position = 6 + MaterialCalendar.mFirstDay + today.get(Calendar.DAY_OF_MONTH);
        ColorDrawable cell = (ColorDrawable) grid.getAdapter().getView(position, null, grid).getBackground();
        assertEquals(calendar.getResources().getColor(R.color.calendar_present), cell.getColor());
        ListView summary = calendar.findViewById(R.id.summary_detail);
        shadowOf(summary).populateItems();
        assertEquals("Present : 1", ((TextView) summary.getChildAt(0).findViewById(R.id.txt_present)).getText().toString());

        click(calendar, R.id.material_calendar_next);
        today.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(today.getTime()),
                ((TextView) calendar.findViewById(R.id.material_calendar_month_name)).getText().toString());
        shadowOf(summary).populateItems();
        assertEquals("Present : 0", ((TextView) summary.getChildAt(0).findViewById(R.id.txt_present)).getText().toString());
    }
}

package com.welvodex.reroyal.mis;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.attendance.EnterAttendance;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

public class MisTest extends AppTest {

    private Executive_Mis openMis() {
        Dashboard dashboard = login("admin", "admin123");
        openMenu(dashboard, "MIS");
        return next(Executive_Mis.class);
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.list_menu_items);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static String text(Activity activity, int row, int id) {
        View item = list(activity).findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Taps the list's search button and returns the filter dialog it shows (the latest is the progress dialog). */
    private Dialog openFilter(Activity activity) {
        click(activity, R.id.search_bn);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i).findViewById(R.id.bt_add) != null) {
                return shown.get(i);
            }
        }
    }

    /** Opens the list's filter dialog, picks the spinners' rows (-1: leave as is), sets the dates, searches. */
    private void filter(Activity activity, int executive, int state, String from, String to) {
        Dialog dialog = openFilter(activity);
        ((Spinner) dialog.findViewById(R.id.sp_companylist)).setSelection(executive);
        if (state >= 0) {
            ((Spinner) dialog.findViewById(R.id.sp_state)).setSelection(state);
        }
        ((TextView) dialog.findViewById(R.id.fromdate)).setText(from);
        ((TextView) dialog.findViewById(R.id.todate)).setText(to);
        settle();
        dialog.findViewById(R.id.bt_add).performClick();
        settle();
    }

    @Test
    public void markedAttendanceShowsInTodaysAttendanceAndFiltersByState() {
        Dashboard asRavi = login("ravi", "ravi123");
        openMenu(asRavi, "Attendance");
        click(next(EnterAttendance.class), R.id.bt_markattendance);

        click(openMis(), R.id.attendace_layout);
        Executive_Mis_AttendanceList attendance = next(Executive_Mis_AttendanceList.class);
        assertEquals(4, list(attendance).getAdapter().getItemCount());
        assertEquals("1", text(attendance, 0, R.id.review_needs_count_text));
        assertEquals("Ravi Kumar", text(attendance, 2, R.id.txtmaintitle));
        assertEquals("Status : P", text(attendance, 2, R.id.txtstatus));

        filter(attendance, 0, 2, LocalDate.now().toString(), "");
        assertEquals(2, list(attendance).getAdapter().getItemCount());
        assertEquals("Meena Das", text(attendance, 1, R.id.txtmaintitle));
        assertEquals("Status : A", text(attendance, 1, R.id.txtstatus));
    }

    @Test
    public void executivesLastLocationsAreListedAndFilteredByExecutive() {
        locate(true);
        login("ravi", "ravi123");

        click(openMis(), R.id.location_layout);
        MIsList_Location locations = next(MIsList_Location.class);
        assertEquals(2, list(locations).getAdapter().getItemCount());
        assertEquals("Name : Ravi Kumar", text(locations, 1, R.id.txtmaintitle));

        filter(locations, 2, 0, LocalDate.now().toString(), "");
        assertEquals(1, list(locations).getAdapter().getItemCount());
        assertEquals("Name : Ravi Kumar", text(locations, 0, R.id.txtmaintitle));
        filter(locations, 2, 0, "2024-01-01", "");
        assertEquals(View.VISIBLE, locations.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void closedTasksAreListedAndFilteredByExecutiveAndDates() {
        server.find("tasks", "taskid", "2").put("Status", "Close");
        click(openMis(), R.id.task_layout);
        Executive_Mis_TaskList tasks = next(Executive_Mis_TaskList.class);
        assertEquals(1, list(tasks).getAdapter().getItemCount());
        assertEquals("Collect payment from Mehta Stores", text(tasks, 0, R.id.txtmaintitle));

        filter(tasks, 2, -1, "", "");
        assertEquals(1, list(tasks).getAdapter().getItemCount());
        filter(tasks, 2, -1, "2024-03-01", "2024-03-31");
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.empty_view).getVisibility());
        filter(tasks, 0, -1, "2024-01-01", "2024-03-31");         // the open tasks of these months are not listed
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.linearlayout).getVisibility());
        assertEquals(1, list(tasks).getAdapter().getItemCount());
    }

    @Test
    public void closedTaskFilterAsksForBothDatesAndListsEachExecutiveOnce() {
        click(openMis(), R.id.task_layout);
        Executive_Mis_TaskList tasks = next(Executive_Mis_TaskList.class);
        filter(tasks, 1, -1, "2024-02-01", "");
        assertEquals("please select To date", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((Spinner) openFilter(tasks).findViewById(R.id.sp_companylist)).getCount());
    }
}

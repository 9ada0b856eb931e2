package com.welvodex.reroyal.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class TaskTest extends AppTest {

    private TaskList tasks() {
        Dashboard dashboard = login("admin", "admin123");
        openMenu(dashboard, "Tasks");
        return next(TaskList.class);
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.list_menu_items);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private static List<String> titles(Activity screen) {
        RecyclerView rv = list(screen);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtmaintitle)).getText().toString());
        }
        return titles;
    }

    private ViewTask open(TaskList list, int row) {
        list(list).findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
        return next(ViewTask.class);
    }

    /** Opens the filter dialog, picks an executive (spinner position) and dates, and searches. */
    private Dialog filter(TaskList list, int executive, String from, String to) {
        click(list, R.id.search_bn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.sp_companylist)).setSelection(executive);
        ((TextView) dialog.findViewById(R.id.fromdate)).setText(from);
        ((TextView) dialog.findViewById(R.id.todate)).setText(to);
        settle();
        dialog.findViewById(R.id.bt_add).performClick();
        settle();
        return dialog;
    }

    private static List<String> history(ViewTask view) {
        ListView history = view.findViewById(R.id.listviewfollowup);
        Shadows.shadowOf(history).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            View row = history.getAdapter().getView(i, null, history);
            rows.add(((TextView) row.findViewById(R.id.txtduedate)).getText() + " | " + ((TextView) row.findViewById(R.id.txtstatus)).getText());
        }
        return rows;
    }

    @Test
    public void listsTheTasksAndFiltersByExecutiveAndDates() {
        TaskList list = tasks();
        assertEquals(3, titles(list).size());
        filter(list, 2, "", "");                         // Ravi Kumar, any date
        assertEquals(List.of("Visit Sharma Traders for the new order", "Collect payment from Mehta Stores"), titles(list));
        filter(list, 0, "2024-02-01", "2024-03-31");     // anyone, Feb-Mar
        assertEquals(List.of("Collect payment from Mehta Stores", "Prepare the March stock report"), titles(list));
        assertTrue(server.calls().contains("hugel/filertaskdata"));
    }

    @Test
    public void filterRulesDatesInOrderAndListsEachExecutiveOnce() {
        TaskList list = tasks();
        filter(list, 0, "2024-03-01", "2024-01-01");
        assertEquals("InValid Date Selection", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().contains("hugel/filertaskdata"));
        filter(list, 0, "", "");
        click(list, R.id.search_bn);
        Spinner executives = ShadowDialog.getLatestDialog().findViewById(R.id.sp_companylist);
        assertEquals(3, executives.getAdapter().getCount());   // --Select--, Asha Rao, Ravi Kumar: not repeated
    }

    @Test
    public void noTasksShowsTheEmptyView() {
        server.table("tasks").clear();
        TaskList list = tasks();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.linearlayout).getVisibility());
    }

    @Test
    public void addsATaskThatThenShowsInTheList() {
        TaskList list = tasks();
        click(list, R.id.fab);
        AddTask add = next(AddTask.class);
        type(add, R.id.EditText_message, "Call Gupta Agencies");
        ((TextView) add.findViewById(R.id.etassigndate)).setText("2024-04-30");
        ((Spinner) add.findViewById(R.id.spreportingto)).setSelection(2);
        settle();
        click(add, R.id.bt_send);
        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        TaskList again = next(TaskList.class);
        assertEquals("Call Gupta Agencies", titles(again).get(3));
        RecyclerView rv = list(again);
        assertEquals("Assigned To : Ravi Kumar", ((TextView) rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txttassignto)).getText().toString());
    }

    @Test
    public void addTaskAsksForTheTaskAndTheAssignee() {
        TaskList list = tasks();
        click(list, R.id.bt_school_logo);
        AddTask add = next(AddTask.class);
        click(add, R.id.bt_send);
        assertEquals("Please enter Task", snackbar(add));
        type(add, R.id.EditText_message, "Call Gupta Agencies");
        ((TextView) add.findViewById(R.id.etassigndate)).setText("2024-04-30");
        click(add, R.id.bt_send);
        assertEquals("Please Select Assign person", snackbar(add));
        assertFalse(server.calls().contains("hugel/addtask"));
    }

    @Test
    public void viewsATaskWithItsFollowUpHistory() {
        ViewTask view = open(tasks(), 1);
        assertEquals("Collect payment from Mehta Stores", ((TextView) view.findViewById(R.id.txtmaintitle)).getText().toString());
        assertEquals("Assing To : Ravi Kumar", ((TextView) view.findViewById(R.id.txtassignto)).getText().toString());
        assertEquals(List.of("Discription -\nHalf the amount collected | In Progress"), history(view));
    }

    @Test
    public void taskWithoutFollowUpSaysSo() {
        ViewTask view = open(tasks(), 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.no_details).getVisibility());
    }

    private FollowUp followUp(int row) {
        ViewTask view = open(tasks(), row);
        click(view, R.id.bt_school_logo);
        return next(FollowUp.class);
    }

    @Test
    public void addsAFollowUpThatThenShowsInTheHistory() {
        FollowUp follow = followUp(0);
        ((Spinner) follow.findViewById(R.id.sp_follow)).setSelection(1);   // In Progress
        settle();
        type(follow, R.id.et_remark, "Met the owner, order next week");
        click(follow, R.id.submit_followup2);
        assertEquals("Follow-up saved successfully", ShadowToast.getTextOfLatestToast());
        ViewTask view = open(next(TaskList.class), 0);
        assertEquals("Status : In Progress", ((TextView) view.findViewById(R.id.txtstatus)).getText().toString());
        assertEquals(List.of("Discription -\nMet the owner, order next week | In Progress"), history(view));
    }

    @Test
    public void closingATaskAsksFirst() {
        FollowUp follow = followUp(0);
        ((Spinner) follow.findViewById(R.id.sp_follow)).setSelection(2);   // Close
        settle();
        type(follow, R.id.et_remark, "Done");
        click(follow, R.id.submit_followup2);
        assertTrue(server.calls().stream().noneMatch(c -> c.equals("hugel/addtaskfollow")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Close", server.find("tasks", "taskid", "1").get("Status"));
    }

    @Test
    public void schedulesTheNextFollowUp() {
        FollowUp follow = followUp(0);
        CheckBox next = follow.findViewById(R.id.chk1);
        next.performClick();
        next.performClick();                                                // unchecked: the remark box stays
        assertEquals(View.VISIBLE, follow.findViewById(R.id.et_remark).getVisibility());
        next.performClick();
        settle();
        ((TextView) follow.findViewById(R.id.txt_date)).setText("Dec 31, 2099");
        type(follow, R.id.et_followup, "Bring the catalogue");
        type(follow, R.id.et_remark, "Owner away");
        click(follow, R.id.submit_check);
        assertEquals("Follow-up saved successfully", ShadowToast.getTextOfLatestToast());
        ViewTask view = open(next(TaskList.class), 0);
        assertEquals(List.of("Discription -\nOwner away\nNext follow-up: Dec 31, 2099 Bring the catalogue | Pending"), history(view));
    }

    @Test
    public void nextFollowUpWithoutADateAsksForOne() {
        FollowUp follow = followUp(0);
        click(follow, R.id.chk1);
        type(follow, R.id.et_followup, "Bring the catalogue");
        type(follow, R.id.et_remark, "Owner away");
        click(follow, R.id.submit_check);
        assertEquals("Please Select Date", ShadowToast.getTextOfLatestToast());
    }
}

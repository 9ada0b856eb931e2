package com.welvodex.reroyal.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EducationTest extends AppTest {

    private EducationList list() {
        openMenu(login("admin", "admin123"), "Education");
        return next(EducationList.class);
    }

    private View card(EducationList list, int position) {
        RecyclerView rv = list.findViewById(R.id.list_menu_items);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int count(EducationList list) {
        return ((RecyclerView) list.findViewById(R.id.list_menu_items)).getAdapter().getItemCount();
    }

    @Test
    public void listShowsTheRecordsWithTheirMarks() {
        View card = card(list(), 0);
        assertEquals("SSLC", text(card, R.id.txteduname));
        assertEquals("Maths, Science, English", text(card, R.id.txtsubname));
        assertEquals("85.00%", text(card, R.id.txtpercentage));
    }

    @Test
    public void addedRecordJoinsTheList() {
        click(list(), R.id.fab);
        AddEducation add = next(AddEducation.class);
        ((Spinner) add.findViewById(R.id.sp_education)).setSelection(2);
        settle();
        ((Spinner) add.findViewById(R.id.sp_stream)).setSelection(1);
        settle();
        ((TextView) add.findViewById(R.id.etfromdate)).setText("20-04-2013");
        type(add, R.id.etfirstname, "Pre-University Board");
        type(add, R.id.etcollege, "City PU College");
        View row = ((LinearLayout) add.findViewById(R.id.linearLayoutForm)).getChildAt(0);
        ((EditText) row.findViewById(R.id.editsubname)).setText("Physics");
        ((EditText) row.findViewById(R.id.edittotalmark)).setText("100");
        ((EditText) row.findViewById(R.id.editobtainmark)).setText("75");
        click(add, R.id.update);
        assertEquals("Education details saved successfully", ShadowToast.getTextOfLatestToast());
        EducationList list = next(EducationList.class);
        assertEquals(2, count(list));
        View card = card(list, 1);
        assertEquals("PUC", text(card, R.id.txteduname));
        assertEquals("Science", text(card, R.id.txtstream));
        assertEquals("75.00%", text(card, R.id.txtpercentage));
    }

    @Test
    public void obtainedAboveTotalIsRefused() {
        click(list(), R.id.fab);
        AddEducation add = next(AddEducation.class);
        ((Spinner) add.findViewById(R.id.sp_education)).setSelection(1);
        settle();
        ((Spinner) add.findViewById(R.id.sp_stream)).setSelection(1);
        settle();
        ((TextView) add.findViewById(R.id.etfromdate)).setText("20-04-2011");
        type(add, R.id.etfirstname, "Board");
        type(add, R.id.etcollege, "School");
        View row = ((LinearLayout) add.findViewById(R.id.linearLayoutForm)).getChildAt(0);
        ((EditText) row.findViewById(R.id.editsubname)).setText("Maths");
        ((EditText) row.findViewById(R.id.edittotalmark)).setText("50");
        ((EditText) row.findViewById(R.id.editobtainmark)).setText("80");
        click(add, R.id.update);
        assertEquals("Enter valid marks", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("education").size());
    }

    @Test
    public void editChangesTheRecordInsteadOfAddingOne() {
        card(list(), 0).findViewById(R.id.bt_edit).performClick();
        settle();
        EditEducation edit = next(EditEducation.class);
        for (Intent more; (more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals("one edit screen, not one per subject", EditEducation.class.getName(), more.getComponent() == null ? null : more.getComponent().getClassName());
        }
        RecyclerView marks = edit.findViewById(R.id.studentExamlist);
        assertEquals(3, marks.getAdapter().getItemCount());
        type(edit, R.id.etfirstname, "State Board");
        click(edit, R.id.update);
        assertEquals("Education details saved successfully", ShadowToast.getTextOfLatestToast());
        EducationList list = next(EducationList.class);
        assertEquals(1, count(list));
        assertEquals("State Board", text(card(list, 0), R.id.txtboard));
        assertEquals(3, server.table("education_marks").size());
    }

    @Test
    public void deletedRecordLeavesTheEmptyList() {
        card(list(), 0).findViewById(R.id.bt_delete).performClick();
        settle();
        assertEquals("Education deleted successfully", ShadowToast.getTextOfLatestToast());
        EducationList list = next(EducationList.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, server.table("education").size());
    }

    @Test
    public void editWithoutBoardIsRefused() {
        card(list(), 0).findViewById(R.id.bt_edit).performClick();
        settle();
        EditEducation edit = next(EditEducation.class);
        type(edit, R.id.etfirstname, "");
        click(edit, R.id.update);
        assertEquals("Please enter Board / University Name", snackbar(edit));
        assertEquals("Karnataka Secondary Education Board", server.table("education").get(0).get("board"));
    }
}

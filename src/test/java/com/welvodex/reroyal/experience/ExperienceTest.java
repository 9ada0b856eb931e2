package com.welvodex.reroyal.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExperienceTest extends AppTest {

    private ExperienceList list() {
        openMenu(login("admin", "admin123"), "Experience");
        return next(ExperienceList.class);
    }

    private View card(ExperienceList list, int position) {
        RecyclerView rv = list.findViewById(R.id.list_menu_items);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void addedExperienceJoinsTheList() {
        ExperienceList list = list();
        assertEquals("City Hospital", text(card(list, 0), R.id.txtcompname));
        click(list, R.id.fab);
        AddExperience add = next(AddExperience.class);
        type(add, R.id.etcompname, "Apollo Clinic");
        type(add, R.id.etjobtitle, "Senior Nurse");
        ((Spinner) add.findViewById(R.id.sp_indrusty)).setSelection(1);
        settle();
        ((TextView) add.findViewById(R.id.ettodate)).setText("01-07-2022");
        ((TextView) add.findViewById(R.id.etfromdate)).setText("01-07-2020");
        assertEquals("2 Yr,  0 months,  0 days", text(add.getWindow().getDecorView(), R.id.etexp));
        type(add, R.id.etsal, "32000");
        click(add, R.id.update);
        assertEquals("Experience saved successfully", ShadowToast.getTextOfLatestToast());
        View card = card(next(ExperienceList.class), 1);
        assertEquals("Apollo Clinic", text(card, R.id.txtcompname));
        assertEquals("Healthcare", text(card, R.id.txtcompindustry));
        assertEquals("\u20B9 32000 /Month", text(card, R.id.txtcompsalary));
    }

    @Test
    public void editChangesTheExperience() {
        card(list(), 0).findViewById(R.id.bt_edit).performClick();
        settle();
        EditExperience edit = next(EditExperience.class);
        assertEquals("City Hospital", text(edit.getWindow().getDecorView(), R.id.etcompname));
        type(edit, R.id.etsal, "28000");
        click(edit, R.id.update);
        assertEquals("Experience saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("\u20B9 28000 /Month", text(card(next(ExperienceList.class), 0), R.id.txtcompsalary));
        assertEquals(1, server.table("experience").size());
    }

    @Test
    public void deletedExperienceLeavesTheEmptyList() {
        card(list(), 0).findViewById(R.id.bt_delete).performClick();
        settle();
        assertEquals("Experience deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, next(ExperienceList.class).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void emptyCompanyIsAskedFor() {
        click(list(), R.id.fab);
        AddExperience add = next(AddExperience.class);
        click(add, R.id.update);
        assertEquals("Please Enter Company name", snackbar(add));
        assertFalse(server.calls().contains("successneeti/experienceentry"));
    }
}

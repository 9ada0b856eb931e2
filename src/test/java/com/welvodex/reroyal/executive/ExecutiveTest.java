package com.welvodex.reroyal.executive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.imagedata.ImageList;
import com.welvodex.reroyal.task.TaskList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExecutiveTest extends AppTest {

    private ExecutiveList openExecutives(String user, String password) {
        Dashboard dashboard = login(user, password);
        openMenu(dashboard, "Executives");
        return next(ExecutiveList.class);
    }

    static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.list_menu_items);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    static String title(Activity activity, int row) {
        View item = list(activity).findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(R.id.txtmaintitle)).getText().toString();
    }

    /** Taps a row of the executive list and opens the EditExecutive it starts. */
    private EditExecutive openRow(ExecutiveList executives, int row) {
        list(executives).findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
        return next(EditExecutive.class);
    }

    private void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        settle();
    }

    @Test
    public void listsTheExecutivesAndFindsOneByName() {
        ExecutiveList executives = openExecutives("admin", "admin123");
        assertEquals(3, list(executives).getAdapter().getItemCount());
        assertEquals("Ravi Kumar", title(executives, 1));

        click(executives, R.id.search_bn);
        type(executives, R.id.search, "meena");
        ((EditText) executives.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, list(executives).getAdapter().getItemCount());
        assertEquals("Meena Das", title(executives, 0));
    }

    @Test
    public void addedExecutiveIsInTheList() {
        ExecutiveList executives = openExecutives("admin", "admin123");
        click(executives, R.id.bt_add);
        AddExecutive add = next(AddExecutive.class);
        type(add, R.id.editTextName, "Kiran Shah");
        type(add, R.id.editTextMobile, "9000011111");
        type(add, R.id.editTextaddName, "7 Ring Road, Mysuru");
        select(add, R.id.spreportingto, 1);
        select(add, R.id.sp_state, 1);
        click(add, R.id.bt_send);
        assertEquals("Executive added successfully", ShadowToast.getTextOfLatestToast());

        ExecutiveList again = next(ExecutiveList.class);
        assertEquals(4, list(again).getAdapter().getItemCount());
        assertEquals("Kiran Shah", title(again, 3));
    }

    @Test
    public void addingAsksForMissingFieldsAndIsForAdminsOnly() {
        ExecutiveList executives = openExecutives("admin", "admin123");
        click(executives, R.id.bt_add);
        AddExecutive add = next(AddExecutive.class);
        type(add, R.id.editTextName, "Kiran Shah");
        type(add, R.id.editTextMobile, "9000011111");
        click(add, R.id.bt_send);
        assertEquals("Please Enter Address", snackbar(add));
        type(add, R.id.editTextaddName, "7 Ring Road, Mysuru");
        click(add, R.id.bt_send);
        assertEquals("Please Select Reporting person", snackbar(add));
        assertFalse(server.calls().contains("hugel/addexecutivenew"));

        ExecutiveList asRavi = openExecutives("ravi", "ravi123");
        click(asRavi, R.id.bt_add);
        assertEquals("you are not autorized for this", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedExecutiveIsSavedAndListed() {
        EditExecutive edit = openRow(openExecutives("admin", "admin123"), 1);
        assertEquals("View (Ravi Kumar)", ((TextView) edit.findViewById(R.id.activity_name)).getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.bt_send).getVisibility());
        click(edit, R.id.bt_school_logo);
        type(edit, R.id.editTextName, "Ravi Kumar S");
        click(edit, R.id.bt_send);
        assertEquals("Executive updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi Kumar S", title(next(ExecutiveList.class), 1));
    }

    @Test
    public void opensTheExecutivesTasksAndImages() {
        EditExecutive edit = openRow(openExecutives("admin", "admin123"), 1);
        click(edit, R.id.bt_task);
        assertEquals(2, list(next(TaskList.class)).getAdapter().getItemCount());
        click(edit, R.id.bt_image);
        assertEquals(1, list(next(ImageList.class)).getAdapter().getItemCount());
    }
}

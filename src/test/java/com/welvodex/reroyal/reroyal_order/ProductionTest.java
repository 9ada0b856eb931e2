package com.welvodex.reroyal.reroyal_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.reroyal_order.production.EnterMarks;
import com.welvodex.reroyal.reroyal_order.production.Reryoal_productionList;
import com.welvodex.reroyal.reroyal_order.stock.Reryoal_ProductionViewList;
import com.welvodex.reroyal.reroyal_order.stock.Reryoal_StockList;
import com.welvodex.reroyal.reroyal_order.stock.ViewProductionDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductionTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Dashboard "Production" -> stage grid -> the stage's items. */
    private EnterMarks enterStage(Dashboard dashboard, int stage) {
        openMenu(dashboard, "Production");
        Reryoal_productionList stages = next(Reryoal_productionList.class);
        row(stages.findViewById(R.id.list_menu_stage), stage).performClick();
        settle();
        return next(EnterMarks.class);
    }

    /** Types a quantity into an item row through its dialog. */
    private void quantity(EnterMarks entry, int item, String qty) {
        row(entry.findViewById(R.id.stagelist), item).findViewById(R.id.marks_et).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.markes_et)).setText(qty);
        dialog.findViewById(R.id.submit_bn).performClick();
    }

    /** Dashboard "Stock" -> Production -> the report. */
    private Reryoal_ProductionViewList report(Dashboard dashboard) {
        openMenu(dashboard, "Stock");
        click(next(Reryoal_StockList.class), R.id.bt_production);
        return next(Reryoal_ProductionViewList.class);
    }

    @Test
    public void productionEnteredForAStageShowsInTheReport() {
        Dashboard dashboard = login("admin", "admin123");
        EnterMarks entry = enterStage(dashboard, 0);
        assertEquals("Cutting", ((TextView) entry.findViewById(R.id.txtstagename)).getText().toString());
        quantity(entry, 1, "25");
        click(entry, R.id.saveattendence);
        assertEquals("Successfully Saved", ShadowToast.getTextOfLatestToast());
        next(Reryoal_productionList.class);

        RecyclerView batches = report(dashboard).findViewById(R.id.list_menu_stage);
        assertEquals(2, batches.getAdapter().getItemCount());
        View newest = row(batches, 0);
        assertEquals("Cutting", ((TextView) newest.findViewById(R.id.stage_et)).getText().toString());
        assertEquals("25", ((TextView) newest.findViewById(R.id.outstanding_et)).getText().toString());
    }

    @Test
    public void saveWithoutQuantityIsRefused() {
        EnterMarks entry = enterStage(login("admin", "admin123"), 0);
        click(entry, R.id.saveattendence);
        assertEquals("Please enter the quantity of at least one item", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
    }

    @Test
    public void reportFiltersByStage() {
        Reryoal_ProductionViewList report = report(login("admin", "admin123"));
        click(report, R.id.btn_asset_photo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spClassname)).setSelection(1);
        settle();
        dialog.findViewById(R.id.btnDialogYes).performClick();
        settle();
        TextView empty = report.findViewById(R.id.empty_view);
        assertEquals("No details found for Stitching", empty.getText().toString());
        assertTrue(empty.isShown());

        click(report, R.id.btn_asset_photo);
        dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spClassname)).setSelection(0);
        settle();
        dialog.findViewById(R.id.btnDialogYes).performClick();
        settle();
        RecyclerView batches = report.findViewById(R.id.list_menu_stage);
        assertEquals(1, batches.getAdapter().getItemCount());
        assertTrue(batches.isShown());
    }

    @Test
    public void batchDetailsListItsItemsAndDeleteRemovesIt() {
        Dashboard dashboard = login("admin", "admin123");
        Reryoal_ProductionViewList report = report(dashboard);
        row(report.findViewById(R.id.list_menu_stage), 0).findViewById(R.id.outstanding_et).performClick();
        settle();
        ViewProductionDetails details = next(ViewProductionDetails.class);
        assertEquals("Details (Cutting)", ((TextView) details.findViewById(R.id.activity_name)).getText().toString());
        RecyclerView items = details.findViewById(R.id.list_menu_items);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Item Name : Cotton sheet", ((TextView) row(items, 0).findViewById(R.id.txtdateofassign)).getText().toString());

        click(details, R.id.bt_delete);
        assertEquals("Production deleted successfully", ShadowToast.getTextOfLatestToast());
        next(Dashboard.class);
        assertTrue(report(dashboard).findViewById(R.id.empty_view).isShown());
    }
}

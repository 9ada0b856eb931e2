package com.welvodex.reroyal.reroyal_order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.reroyal_order.outward.OutwardEntry;
import com.welvodex.reroyal.reroyal_order.outward.Reryoal_OutwardList;
import com.welvodex.reroyal.reroyal_order.outward.Royal_Outward_Details;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReroyalOrderTest extends AppTest {

    /** Dashboard menu entry -> its (empty) list -> "+" -> the entry form. */
    private <L extends Activity, E extends Activity> E entryForm(String menu, Class<L> list, Class<E> entry) {
        openMenu(login("admin", "admin123"), menu);
        click(next(list), R.id.bt_school_logo);
        return next(entry);
    }

    private void select(Activity form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        settle();
    }

    /** Party, then two items of the "Metals" group (Steel Door, Security Grill) into the cart. */
    private void fillTwoItems(Activity form, int party) {
        select(form, R.id.sp_companylist, party);
        click(form, R.id.bt_first_);
        select(form, R.id.sp_group, 1);
        select(form, R.id.sp_item, 1);
        type(form, R.id.qty, "2");
        type(form, R.id.rate, "10");
        type(form, R.id.et_enterLead, "teak finish, no knots");
        click(form, R.id.bt_add1);
        select(form, R.id.sp_item, 2);
        type(form, R.id.qty, "3");
        click(form, R.id.bt_add1);
    }

    /** The list's only row: its title, then its items screen. */
    private ListView openOnlyRow(Activity list, String party, Class<? extends Activity> details) {
        RecyclerView rows = list.findViewById(R.id.list_menu_items);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(party, ((TextView) row.findViewById(R.id.txtmaintitle)).getText().toString());
        assertEquals("Total Item : 5", ((TextView) row.findViewById(R.id.txtstatus)).getText().toString());
        row.performClick();
        Activity items = next(details);
        assertEquals("Party Name: " + party, ((TextView) items.findViewById(R.id.clientname)).getText().toString());
        ListView view = items.findViewById(R.id.list_view_lead);
        shadowOf(view).populateItems();
        return view;
    }

    private String text(ListView items, int row, int id) {
        return ((TextView) items.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void orderWithTwoItemsIsListedWithItsItems() {
        OrderEntry form = entryForm("Order entry", Reryoal_OrderList.class, OrderEntry.class);
        fillTwoItems(form, 1);
        click(form, R.id.btnext);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());

        ListView items = openOnlyRow(next(Reryoal_OrderList.class), "Sharma Builders", Royal_Item_Details.class);
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Steel Door", text(items, 0, R.id.txtmaintitle));
        assertEquals("Remarks - teak finish,no knots", text(items, 0, R.id.txtstatus));
        assertEquals("Security Grill", text(items, 1, R.id.txtmaintitle));
        assertEquals("Order Qty -3", text(items, 1, R.id.txttassignto));
    }

    @Test
    public void deletedCartItemIsNotSaved() {
        OrderEntry form = entryForm("Order entry", Reryoal_OrderList.class, OrderEntry.class);
        fillTwoItems(form, 1);
        ListView cart = form.findViewById(R.id.listview_item);
        shadowOf(cart).populateItems();
        cart.getChildAt(0).findViewById(R.id.txtdelete).performClick(); // rows by itemid, highest first: Steel Door (12)
        settle();
        click(form, R.id.btnext);
        assertEquals(1, server.table("entry_items").size());
        assertEquals("Security Grill", server.table("entry_items").get(0).get("itemname"));
    }

    @Test
    public void outwardIsListedAndOpenedWithTheInwardKeys() {
        OutwardEntry form = entryForm("Outward", Reryoal_OutwardList.class, OutwardEntry.class);
        fillTwoItems(form, 1);
        click(form, R.id.btnext);

        ListView items = openOnlyRow(next(Reryoal_OutwardList.class), "Sharma Builders", Royal_Outward_Details.class);
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Rate - 10", text(items, 0, R.id.txtdateofassign));
    }
}

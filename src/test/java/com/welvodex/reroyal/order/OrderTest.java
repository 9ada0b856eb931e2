package com.welvodex.reroyal.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTest {

    /** Dashboard "Orders" -> the (empty) list -> its "+" -> the new-order form. */
    private NewOrder newOrder() {
        Dashboard dashboard = login("admin", "admin123");
        openMenu(dashboard, "Orders");
        OrderList list = next(OrderList.class);
        click(list, R.id.bt_school_logo);
        return next(NewOrder.class);
    }

    private void addItem(NewOrder order, int item, String qty, String rate) {
        ((Spinner) order.findViewById(R.id.sp_item)).setSelection(item);
        settle();
        type(order, R.id.qty, qty);
        type(order, R.id.rate, rate);
        click(order, R.id.bt_add);
    }

    /** Cart -> Next -> the company -> Save. */
    private void saveFor(NewOrder order, int company) {
        click(order, R.id.btnext);
        ((Spinner) order.findViewById(R.id.sp_companylist)).setSelection(company);
        settle();
        click(order, R.id.save_bn_tv);
    }

    private ListView itemsOfOnlyOrder() {
        OrderList list = next(OrderList.class);
        RecyclerView rows = list.findViewById(R.id.list_menu_items);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ListView items = next(Item_Details.class).findViewById(R.id.list_view_lead);
        shadowOf(items).populateItems();
        return items;
    }

    private String itemName(ListView items, int row) {
        return ((TextView) items.getChildAt(row).findViewById(R.id.txtmaintitle)).getText().toString();
    }

    @Test
    public void orderWithTwoItemsIsListedWithItsItems() {
        NewOrder order = newOrder();
        addItem(order, 0, "2", "10");
        addItem(order, 1, "3", "5");
        saveFor(order, 1);
        assertEquals("Order saved successfully", ShadowToast.getTextOfLatestToast());

        ListView items = itemsOfOnlyOrder();
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Steel Door", itemName(items, 0));
        assertEquals("Window Frame", itemName(items, 1));
        assertEquals("Order Qty -3", ((TextView) items.getChildAt(1).findViewById(R.id.txttassignto)).getText().toString());
    }

    @Test
    public void saveWithoutCompanyAsksForOne() {
        NewOrder order = newOrder();
        addItem(order, 0, "2", "10");
        saveFor(order, 0);
        assertEquals("Please Select Company", snackbar(order));
        assertFalse(server.calls().contains("welvodex/insertordernew"));
    }

    @Test
    public void deletedCartItemIsNotSaved() {
        NewOrder order = newOrder();
        addItem(order, 0, "2", "10");
        addItem(order, 1, "3", "5");
        ListView cart = order.findViewById(R.id.listview_item);
        shadowOf(cart).populateItems();
        cart.getChildAt(0).findViewById(R.id.txtdelete).performClick(); // rows by itemid, highest first: Steel Door (12), the first added
        settle();
        saveFor(order, 1);

        ListView items = itemsOfOnlyOrder();
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("Window Frame", itemName(items, 0));
    }

    @Test
    public void directBuyerOrderNeedsNoItems() {
        NewOrder order = newOrder();
        order.findViewById(R.id.direct_user).performClick();
        click(order, R.id.direct_bt_add);
        type(order, R.id.et_companyname, "Mehta Stores");
        type(order, R.id.et_companyAddress, "MG Road");
        type(order, R.id.et_Mobileno, "9000000001");
        click(order, R.id.bt_add_details_new);
        assertEquals("Order saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.table("neworders").get(0).get("userid")); // EmpId(), set at login
        openMenu(next(Dashboard.class), "Orders");
        RecyclerView rows = next(OrderList.class).findViewById(R.id.list_menu_items);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtmaintitle);
        assertEquals("Mehta Stores", title.getText().toString());
    }
}

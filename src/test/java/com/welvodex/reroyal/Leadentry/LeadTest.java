package com.welvodex.reroyal.Leadentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Locale;

public class LeadTest extends AppTest {

    private LeadEntryList leads() {
        openMenu(login("admin", "admin123"), "Leads");
        return next(LeadEntryList.class);
    }

    private View row(LeadEntryList list, int position) {
        RecyclerView rv = list.findViewById(R.id.list_menu_items);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private String rowText(Activity activity, int listId, int position, int id) {
        ListView list = activity.findViewById(listId);
        shadowOf(list).populateItems();
        return text(list.getChildAt(position), id);
    }

    private void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        settle();
    }

    private void addItem(LeadEntry entry, int position, String qty, String rate) {
        select(entry, R.id.sp_item, position);
        type(entry, R.id.qty, qty);
        type(entry, R.id.rate, rate);
        click(entry, R.id.bt_add1);
    }


    private LeadUpdate openLead(LeadEntryList list, int position) {
        row(list, position).findViewById(R.id.ln_layout).performClick();
        settle();
        return next(LeadUpdate.class);
    }

    @Test
    public void menuListsTheLeads() {
        LeadEntryList list = leads();
        RecyclerView rv = list.findViewById(R.id.list_menu_items);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Sharma Builders", text(first, R.id.txtmaintitle));
        assertEquals("Contact No : 9812345678", text(first, R.id.txttassignto));
        assertEquals("Doors for the new block", text(first, R.id.txtassignedby));
    }

    @Test
    public void callAndWhatsAppNeedAValidNumber() {
        LeadEntryList list = leads();
        row(list, 0).findViewById(R.id.bt_call).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9812345678", dial.getData().toString());
        row(list, 0).findViewById(R.id.bt_whatsapp).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(chat.getData().toString().startsWith("http://api.whatsapp.com/send?phone=919812345678"));
        row(list, 1).findViewById(R.id.bt_call).performClick();
        assertEquals("Contact No not valid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leadWithTwoItemsForAnExistingBuyerIsListedWithBothItems() {
        click(leads(), R.id.bt_school_logo);
        LeadEntry entry = next(LeadEntry.class);
        addItem(entry, 0, "3", "100");
        addItem(entry, 1, "1", "");
        click(entry, R.id.btnext);
        select(entry, R.id.sp_companylist, 1);
        assertEquals("Vikas Sharma", text(entry, R.id.et_ownername));
        type(entry, R.id.et_req, "Doors and frames");
        click(entry, R.id.save_bn_tv);

        LeadEntryList list = next(LeadEntryList.class);
        View added = row(list, 2);
        assertEquals("Sharma Builders", text(added, R.id.txtmaintitle));
        assertEquals("Doors and frames", text(added, R.id.txtassignedby));
        LeadUpdate lead = openLead(list, 2);
        assertEquals("Item Name - Steel Door", rowText(lead, R.id.listview_item, 0, R.id.txtitemname));
        assertEquals("Qty - 3", rowText(lead, R.id.listview_item, 0, R.id.txtvalue));
        assertEquals("Item Name - Window Frame", rowText(lead, R.id.listview_item, 1, R.id.txtitemname));
    }

    @Test
    public void nextWithoutAnItemAsksForOne() {
        click(leads(), R.id.bt_school_logo);
        LeadEntry entry = next(LeadEntry.class);
        click(entry, R.id.btnext);
        assertEquals("Please Add MIn 1 Item", snackbar(entry));
        assertFalse(server.calls().contains("welvodex/companyname"));
    }

    @Test
    public void deletedCartItemIsNotSavedForANewBuyer() {
        click(leads(), R.id.bt_school_logo);
        LeadEntry entry = next(LeadEntry.class);
        addItem(entry, 0, "3", "100");
        addItem(entry, 1, "2", "50");
        ListView cart = entry.findViewById(R.id.listview_item);
        shadowOf(cart).populateItems();
        cart.getChildAt(0).findViewById(R.id.txtdelete).performClick();
        settle();
        click(entry, R.id.btnext);
        click(entry, R.id.add_details);
        type(entry, R.id.et_companyname, "Mehta Traders");
        type(entry, R.id.et_companyAddress, "7 Mill Lane, Surat");
        type(entry, R.id.et_Mobileno, "9900112233");
        click(entry, R.id.signin_bn_tv);

        next(LeadEntryList.class);
        Map<String, String> buyer = server.find("lead_buyer", "LGName", "Mehta Traders");
        String leadId = server.find("lead", "buyerid", buyer.get("Id")).get("LeadEntryId");
        assertEquals(1, server.where("lead_line", "LeadEntryId", leadId).size());
        assertEquals("Window Frame", server.where("lead_line", "LeadEntryId", leadId).get(0).get("ItemName"));
    }

    @Test
    public void directLeadIsSavedWithoutItems() {
        click(leads(), R.id.bt_school_logo);
        LeadEntry entry = next(LeadEntry.class);
        click(entry, R.id.direct_user);
        click(entry, R.id.direct_bt_add);
        click(entry, R.id.bt_add_details_new);
        assertEquals("Please Enter CompanyName", snackbar(entry));
        type(entry, R.id.et_companyname, "Joshi Hardware");
        type(entry, R.id.et_companyAddress, "Main Bazar, Satara");
        type(entry, R.id.et_Mobileno, "9822001122");
        click(entry, R.id.bt_add_details_new);

        LeadEntryList list = next(LeadEntryList.class);
        assertEquals("Joshi Hardware", text(row(list, 2), R.id.txtmaintitle));
        assertEquals("Direct", server.find("lead", "companyname", "Joshi Hardware").get("leadtype"));
    }

    @Test
    public void buyerMustBeChosenBeforeSaving() {
        click(leads(), R.id.bt_school_logo);
        LeadEntry entry = next(LeadEntry.class);
        addItem(entry, 0, "3", "100");
        click(entry, R.id.btnext);
        assertEquals("Please select a company", ShadowToast.getTextOfLatestToast());
        click(entry, R.id.save_bn_tv);
        assertEquals("Please Select Company", snackbar(entry));
        assertFalse(server.calls().contains("welvodex/leadentry"));
    }

    @Test
    public void viewLeadShowsItsItemsAndFollowUps() {
        LeadUpdate lead = openLead(leads(), 0);
        assertEquals("Sharma Builders", text(lead, R.id.activity_name));
        assertEquals("Doors for the new block", text(lead, R.id.et_enterLead));
        assertEquals("1", rowText(lead, R.id.listview_item, 0, R.id.txtsrno));
        assertEquals("Item Name - Steel Door", rowText(lead, R.id.listview_item, 0, R.id.txtitemname));
        assertEquals("Sent the brochure", rowText(lead, R.id.listviewfollowup, 0, R.id.txtvalue));
    }

    @Test
    public void followUpIsAddedToTheHistory() {
        click(openLead(leads(), 0), R.id.bt_school_logo);
        NewFollowUp followUp = next(NewFollowUp.class);
        click(followUp, R.id.chk1);
        click(followUp, R.id.chk1);
        assertTrue(followUp.findViewById(R.id.et_remark).isShown());
        select(followUp, R.id.sp_follow, 1);
        type(followUp, R.id.et_remark, "Asked for a quotation");
        click(followUp, R.id.submit_followup2);
        assertEquals("Follow-up saved", ShadowToast.getTextOfLatestToast());

        LeadUpdate lead = openLead(next(LeadEntryList.class), 0);
        assertEquals("Asked for a quotation", rowText(lead, R.id.listviewfollowup, 1, R.id.txtvalue));
        assertEquals("Hot", server.find("lead_followup", "Remarks", "Asked for a quotation").get("Followup_type"));
    }

    /** From the lead, schedules a next follow-up with Ravi Kumar on Jan 5, 2030, remarked "Demo fixed". */
    private void scheduleNextFollowUp(LeadUpdate lead) {
        click(lead, R.id.bt_school_logo);
        NewFollowUp followUp = next(NewFollowUp.class);
        click(followUp, R.id.chk1);
        type(followUp, R.id.et_remark, "Demo fixed");
        click(followUp, R.id.txt_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        select(followUp, R.id.sp_executive, 1);
        type(followUp, R.id.et_followup, "Bring samples");
        click(followUp, R.id.submit_check);
    }

    @Test
    public void nextFollowUpIsScheduled() {
        scheduleNextFollowUp(openLead(leads(), 0));
        LeadEntryList list = next(LeadEntryList.class);
        assertTrue(text(row(list, 0), R.id.txtdateofassign).startsWith("FollowUp Date : Jan 05, 2030 "));
        assertEquals("Ravi Kumar", server.find("lead_followup", "Remarks", "Demo fixed").get("Executive"));
    }

    @Test
    public void closingAFollowUpAsksFirst() {
        click(openLead(leads(), 0), R.id.bt_school_logo);
        NewFollowUp followUp = next(NewFollowUp.class);
        select(followUp, R.id.sp_follow, 2);
        type(followUp, R.id.et_remark, "Order lost");
        click(followUp, R.id.submit_followup2);
        assertFalse(server.calls().contains("welvodex/leadfollowupinsert"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Closed", server.find("lead_followup", "Remarks", "Order lost").get("Followup_type"));
    }

    @Test
    public void nextFollowUpIsScheduledOnAPhoneInFrench() {
        LeadUpdate lead = openLead(leads(), 0);
        Locale.setDefault(Locale.FRANCE);
        scheduleNextFollowUp(lead);
        assertEquals("Ravi Kumar", server.find("lead_followup", "Remarks", "Demo fixed").get("Executive"));
    }
}

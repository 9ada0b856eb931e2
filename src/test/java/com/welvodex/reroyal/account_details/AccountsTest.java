package com.welvodex.reroyal.account_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.account_details.editvoucher.EditVoucher;
import com.welvodex.reroyal.account_details.payment.EditPayment;
import com.welvodex.reroyal.account_details.payment.Payment;
import com.welvodex.reroyal.account_details.receipt.EditReceipt;
import com.welvodex.reroyal.account_details.receipt.Receipt;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class AccountsTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private Account_View accounts() {
        openMenu(login("admin", "admin123"), "Accounts");
        return next(Account_View.class);
    }

    private void select(android.app.Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        settle();
    }

    /** Party, amount, other account and narration of a new voucher. */
    private void fill(android.app.Activity voucher, int party, String amount, int account, String narration) {
        select(voucher, R.id.spreportingto, party);
        type(voucher, R.id.editTextName, amount);
        select(voucher, R.id.spdebit, account);
        type(voucher, R.id.editTextnarration, narration);
    }

    private Map<String, String> voucher(String type, String voucherno) {
        for (Map<String, String> v : server.table("vouchers")) {
            if (v.get("vouchertype").equals(type) && v.get("voucherno").equals(voucherno)) {
                return v;
            }
        }
        throw new AssertionError("no voucher " + type + "/" + voucherno);
    }

    @Test
    public void ledgerShowsTheLastTransactionsAndTheBalance() {
        click(accounts(), R.id.task_layout);
        AccountUpdate ledger = next(AccountUpdate.class);
        RecyclerView rows = ledger.findViewById(R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("HDFC Bank", text(row(rows, 0), R.id.txtparticuler));
        assertEquals("Receipt", text(row(rows, 0), R.id.txtvouchertype));
        assertEquals("004512", text(row(rows, 0), R.id.txtcheckupdate));
        assertEquals("0", text(row(rows, 0), R.id.txtdramt));
        assertEquals("400", text(row(rows, 0), R.id.txtcramt));
        assertEquals("1100 Dr", text(ledger, R.id.total_bal));
    }

    @Test
    public void ledgerCustomRangeShowsOnlyItsDays() {
        click(accounts(), R.id.task_layout);
        AccountUpdate ledger = next(AccountUpdate.class);
        select(ledger, R.id.sp_date, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_followupdate)).setText("16/01/2024");
        ((TextView) dialog.findViewById(R.id.txt_followtime)).setText("31/01/2024");
        dialog.findViewById(R.id.bt_add).performClick();
        settle();
        RecyclerView rows = ledger.findViewById(R.id.recyclerview);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Advance returned", text(row(rows, 0), R.id.txtnarration));

        ((TextView) dialog.findViewById(R.id.et_followupdate)).setText("01/02/2024");
        dialog.findViewById(R.id.bt_add).performClick();
        assertEquals("InValid Date Selection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPaymentShowsInTheLedgerAndTheVoucherList() {
        Account_View menu = accounts();
        click(menu, R.id.location_layout);
        Payment payment = next(Payment.class);
        assertEquals("Payment No #2", text(payment, R.id.txtvoucherid));
        fill(payment, 1, "750", 1, "Office rent");
        click(payment, R.id.bt_send);
        assertEquals("Payment saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("5", voucher("2", "2").get("yearid")); // the login's year

        click(next(Account_View.class), R.id.task_layout);
        AccountUpdate ledger = next(AccountUpdate.class);
        assertEquals("Office rent", text(row(ledger.findViewById(R.id.recyclerview), 0), R.id.txtnarration));
        assertEquals("1850 Dr", text(ledger, R.id.total_bal));

        click(ledger, R.id.button_back);
        click(next(Account_View.class), R.id.voucher_layout);
        RecyclerView vouchers = next(EditVoucher.class).findViewById(R.id.recyclerview);
        assertEquals(3, vouchers.getAdapter().getItemCount());
        assertEquals("Voucher No : 2", text(row(vouchers, 0), R.id.txtnarration));
        assertEquals("750", text(row(vouchers, 0), R.id.txtdramt));
    }

    /** A new payment of 6200 to the supplier, linking both its pending invoices. */
    private Payment paymentLinkingBothInvoices() {
        click(accounts(), R.id.location_layout);
        Payment payment = next(Payment.class);
        fill(payment, 3, "6200", 2, "Supplier bills");
        click(payment, R.id.txtlinkinvoice);
        RecyclerView invoices = payment.findViewById(R.id.studentExamlist);
        assertEquals(2, invoices.getAdapter().getItemCount());
        assertEquals("5000", text(row(invoices, 0), R.id.marks_et));
        ((CheckBox) row(invoices, 0).findViewById(R.id.checkstatus)).setChecked(true);
        ((CheckBox) row(invoices, 1).findViewById(R.id.checkstatus)).setChecked(true);
        click(payment, R.id.bt_right);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Amount Added from invoice", ShadowToast.getTextOfLatestToast());
        return payment;
    }

    @Test
    public void paymentSettlesTheLinkedInvoices() {
        click(paymentLinkingBothInvoices(), R.id.bt_send);
        assertEquals("Payment saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.where("voucher_invoices", "transid", voucher("2", "2").get("transid")).size());

        click(next(Account_View.class), R.id.location_layout);
        Payment again = next(Payment.class);
        select(again, R.id.spreportingto, 3);
        type(again, R.id.editTextName, "100");
        click(again, R.id.txtlinkinvoice);
        assertEquals("No pending invoices for this party", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentLinkingOneOfManyInvoicesSaves() {
        for (int i = 0; i < 30; i++) {
            Map<String, String> invoice = new HashMap<>();
            invoice.put("InvoiceNo", "P-2" + i);
            invoice.put("Invoicedate", "2024-01-20");
            invoice.put("partyid", "2002");
            invoice.put("kind", "purchase");
            invoice.put("totalamount", "100");
            server.insert("invoices", "InvoiceID", invoice);
        }
        click(accounts(), R.id.location_layout);
        Payment payment = next(Payment.class);
        fill(payment, 3, "5000", 2, "Supplier bill");
        click(payment, R.id.txtlinkinvoice);
        // a screenful: the rows below it are never drawn, so never bound
        RecyclerView invoices = payment.findViewById(R.id.studentExamlist);
        invoices.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        invoices.layout(0, 0, 1000, 500);
        ((CheckBox) invoices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkstatus)).setChecked(true);
        click(payment, R.id.bt_right);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        click(payment, R.id.bt_send);
        assertEquals("Payment saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.where("voucher_invoices", "transid", voucher("2", "2").get("transid")).size());
    }

    @Test
    public void partyChangedAfterLinkingSettlesNoneOfTheFirstPartysInvoices() {
        Payment payment = paymentLinkingBothInvoices();
        select(payment, R.id.spreportingto, 1);
        click(payment, R.id.bt_send);
        assertEquals("Payment saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(server.where("voucher_invoices", "transid", voucher("2", "2").get("transid")).isEmpty());
    }

    @Test
    public void paymentAfterOneLeftUnsavedWithLinkedInvoicesSaves() {
        click(accounts(), R.id.location_layout);
        Payment left = next(Payment.class);
        fill(left, 3, "5000", 2, "Supplier bill");
        click(left, R.id.txtlinkinvoice);
        ((CheckBox) row(left.findViewById(R.id.studentExamlist), 0).findViewById(R.id.checkstatus)).setChecked(true);
        click(left, R.id.bt_right);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        click(left, R.id.button_back);

        click(next(Account_View.class), R.id.location_layout);
        Payment payment = next(Payment.class);
        fill(payment, 1, "750", 1, "Office rent");
        click(payment, R.id.bt_send);
        assertEquals("Payment saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newReceiptByChequeSettlesTheSalesInvoice() {
        click(accounts(), R.id.attendace_layout);
        Receipt receipt = next(Receipt.class);
        assertEquals("Receipt No #2", text(receipt, R.id.txtvoucherid));
        fill(receipt, 2, "3000", 2, "Against S-201");
        click(receipt, R.id.txtlinkinvoice);
        View invoice = row(receipt.findViewById(R.id.studentExamlist), 0);
        assertEquals("S-201", text(invoice, R.id.invoiceno));
        ((CheckBox) invoice.findViewById(R.id.checkstatus)).setChecked(true);
        click(receipt, R.id.bt_right);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ((ViewGroup) receipt.findViewById(R.id.customized_items_toggle_switch)).getChildAt(1).performClick();
        assertTrue(receipt.findViewById(R.id.paymentlayout).isShown());
        click(receipt, R.id.bt_send);
        assertEquals("Please Enter Cheque Tr Number", snackbar(receipt));
        assertFalse(server.calls().contains("welvodex/receiptsentry"));

        type(receipt, R.id.chequeTrno, "778899");
        type(receipt, R.id.chequeTrdate, "2024-02-01");
        click(receipt, R.id.bt_send);
        assertEquals("Receipt saved successfully", ShadowToast.getTextOfLatestToast());
        next(Account_View.class);
        Map<String, String> saved = voucher("1", "2");
        assertEquals("2001", saved.get("partyid"));
        assertEquals("3000", saved.get("amount"));
        assertEquals("778899", saved.get("chequeno"));
        assertEquals("cheque", saved.get("mode"));
        assertEquals("5", saved.get("yearid"));
        assertEquals("3", server.where("voucher_invoices", "transid", saved.get("transid")).get(0).get("invoiceid"));
    }

    @Test
    public void invoiceAmountOverItsDueIsNotSaved() {
        click(accounts(), R.id.attendace_layout);
        Receipt receipt = next(Receipt.class);
        fill(receipt, 2, "3500", 2, "Against S-201");
        click(receipt, R.id.txtlinkinvoice);
        View invoice = row(receipt.findViewById(R.id.studentExamlist), 0);
        invoice.findViewById(R.id.marks_et).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((TextView) amount.findViewById(R.id.markes_et)).setText("3500");
        amount.findViewById(R.id.submit_bn).performClick();
        assertEquals("Invalid Entry! Limit Crossed .", ShadowToast.getTextOfLatestToast());
        ((CheckBox) invoice.findViewById(R.id.checkstatus)).setChecked(true);
        click(receipt, R.id.bt_right);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Please add valid Amount", ShadowToast.getTextOfLatestToast());
        click(receipt, R.id.bt_send);
        assertTrue(server.where("voucher_invoices", "paidamount", "3500").isEmpty());
    }

    @Test
    public void voucherWithoutAmountIsNotSaved() {
        click(accounts(), R.id.location_layout);
        Payment payment = next(Payment.class);
        fill(payment, 1, "", 1, "Office rent");
        click(payment, R.id.bt_send);
        assertEquals("Please Enter Amount", snackbar(payment));
        assertFalse(server.calls().contains("welvodex/paymententry"));
    }

    /** Voucher list -> the row's edit button -> the edit screen the voucher's type asks for. */
    private <T extends android.app.Activity> T edit(Class<T> screen, int position) {
        click(accounts(), R.id.voucher_layout);
        RecyclerView vouchers = next(EditVoucher.class).findViewById(R.id.recyclerview);
        row(vouchers, position).findViewById(R.id.bt_edit).performClick();
        settle();
        return next(screen);
    }

    @Test
    public void editedPaymentShowsItsNewValues() {
        EditPayment payment = edit(EditPayment.class, 1);
        assertEquals("1500", text(payment, R.id.editTextName));
        assertEquals("Asha Rao", ((Spinner) payment.findViewById(R.id.spreportingto)).getSelectedItem());
        type(payment, R.id.editTextName, "1800");
        click(payment, R.id.bt_send);
        assertEquals("Payment updated successfully", ShadowToast.getTextOfLatestToast());

        click(next(Account_View.class), R.id.voucher_layout);
        RecyclerView vouchers = next(EditVoucher.class).findViewById(R.id.recyclerview);
        assertEquals("1800", text(row(vouchers, 1), R.id.txtdramt));
    }

    @Test
    public void editedChequeReceiptKeepsItsCheque() {
        EditReceipt receipt = edit(EditReceipt.class, 0);
        assertEquals("Receipt No #1", text(receipt, R.id.txtvoucherid));
        type(receipt, R.id.editTextName, "450");
        ((ViewGroup) receipt.findViewById(R.id.customized_items_toggle_switch)).getChildAt(1).performClick();
        assertEquals("004512", text(receipt, R.id.chequeTrno));
        click(receipt, R.id.bt_send);
        assertEquals("Receipt updated successfully", ShadowToast.getTextOfLatestToast());
        next(Account_View.class);
        Map<String, String> saved = voucher("1", "1");
        assertEquals("450", saved.get("amount"));
        assertEquals("004512", saved.get("chequeno"));
        assertEquals("cheque", saved.get("mode"));
    }

    @Test
    public void editedPaymentByChequeIsSavedAsCheque() {
        EditPayment payment = edit(EditPayment.class, 1);
        ((ViewGroup) payment.findViewById(R.id.customized_items_toggle_switch)).getChildAt(1).performClick();
        type(payment, R.id.chequeTrno, "556677");
        type(payment, R.id.chequeTrdate, "2024-02-05");
        click(payment, R.id.bt_send);
        assertEquals("Payment updated successfully", ShadowToast.getTextOfLatestToast());
        next(Account_View.class);
        assertEquals("cheque", voucher("2", "1").get("mode"));
    }

    @Test
    public void editedPaymentSavedAgainAfterAnErrorKeepsEachInvoiceOnce() {
        click(paymentLinkingBothInvoices(), R.id.bt_send);
        String transid = voucher("2", "2").get("transid");

        click(next(Account_View.class), R.id.voucher_layout);
        RecyclerView vouchers = next(EditVoucher.class).findViewById(R.id.recyclerview);
        row(vouchers, 0).findViewById(R.id.bt_edit).performClick();
        settle();
        EditPayment edit = next(EditPayment.class);
        select(edit, R.id.spdebit, 0);
        click(edit, R.id.bt_send);
        assertEquals("Please select the party and the account", ShadowToast.getTextOfLatestToast());
        select(edit, R.id.spdebit, 2);
        click(edit, R.id.bt_send);
        assertEquals("Payment updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.where("voucher_invoices", "transid", transid).size());
    }
}

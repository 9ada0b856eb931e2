// Stand-in web methods of the accounts screens (see AsmxServer): the account lists, voucher numbers, the
// invoices a voucher can settle, payment and receipt vouchers (new and edited), the voucher list and a
// voucher's details, and a ledger (accoundetail) worked out from the vouchers held.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.WELVODEX;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.get;
import static com.welvodex.stub.AsmxServer.json;
import static com.welvodex.stub.AsmxServer.ok;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AccountMethods {

    /** Vouchers: type "2" payment, "1" receipt. */
    static final String PAYMENT = "2", RECEIPT = "1";
    /** One invoice of the vouchers' pseudo-JSON: {invoiceid :5,\ninvoiceno :S-1,\ntotalamount :900,\npaidamount :400,\nstatus :yes}. */
    private static final Pattern INVOICE = Pattern.compile("\\{\\s*invoiceid\\s*:(.*?),\\s*invoiceno\\s*:(.*?),\\s*totalamount\\s*:(.*?),\\s*paidamount\\s*:(.*?),\\s*status\\s*:(.*?)\\}", Pattern.DOTALL);

    static void register(AsmxServer s) {
        s.register(WELVODEX, "creditaccount", form -> accounts(s, "party"));
        s.register(WELVODEX, "Debitaccount", form -> accounts(s, "cash"));
        s.register(WELVODEX, "Paymentno", form -> done("Success", "Paymentno", next(s, get(form, "compid"), PAYMENT)));
        s.register(WELVODEX, "Receiptno", form -> done("Success", "Receiptno", next(s, get(form, "compid"), RECEIPT)));
        s.register(WELVODEX, "LinkOfinvoiceforpayment", form -> invoices(s, form, "purchase"));
        s.register(WELVODEX, "LinkOfinvoiceforReceipt", form -> invoices(s, form, "sales"));
        s.register(WELVODEX, "Paymententry", form -> save(s, form, PAYMENT, null));
        s.register(WELVODEX, "Receiptsentry", form -> save(s, form, RECEIPT, null));
        s.register(WELVODEX, "updatePayment", form -> save(s, form, PAYMENT, get(form, "transid")));
        s.register(WELVODEX, "UpdateReceipt", form -> save(s, form, RECEIPT, get(form, "transid")));
        s.register(WELVODEX, "Voucherlist", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> v : newestFirst(s.where("vouchers", "compid", get(form, "compid")))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("vno", v.get("voucherno"));
                row.put("vtype", PAYMENT.equals(v.get("vouchertype")) ? "Payment" : "Receipt");
                row.put("vdate", shown(v.get("vdate")));
                row.put("ledgername", name(s, v.get("partyid")));
                row.put("dramount", v.get("amount"));
                row.put("intid", v.get("transid"));
                rows.add(row);
            }
            return ok(rows);
        });
        s.register(WELVODEX, "Voucherdetail", form -> {
            Map<String, String> v = s.find("vouchers", "transid", get(form, "transid"));
            if (v == null) {
                return fail("Voucher not found");
            }
            List<Map<String, String>> invoices = s.where("voucher_invoices", "transid", v.get("transid"));
            if (invoices.isEmpty()) {
                Map<String, String> none = new LinkedHashMap<>();
                for (String k : new String[]{"invoiceid", "invoiceno", "totalamount", "paidamount"}) {
                    none.put(k, "0");
                }
                none.put("status", "No");
                invoices = Collections.singletonList(none);
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> invoice : invoices) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String k : new String[]{"voucherno", "vouchertype", "transid", "vdate", "narration", "amount", "yearid", "mode", "partyid", "chequeno", "otheraccountid"}) {
                    row.put(k, v.get(k));
                }
                row.put("Chequedate", v.get("chequedate"));
                for (String k : new String[]{"invoiceid", "invoiceno", "totalamount", "paidamount", "status"}) {
                    row.put(k, invoice.get(k));
                }
                rows.add(row);
            }
            return ok(rows);
        });
        s.register(WELVODEX, "accoundetail", form -> {
            String ledger = get(form, "ledgerid");
            List<Map<String, String>> rows = new ArrayList<>();
            long balance = 0;
            for (Map<String, String> v : s.table("vouchers")) {
                boolean party = ledger.equals(v.get("partyid"));
                if (!party && !ledger.equals(v.get("otheraccountid"))) {
                    continue;
                }
                // a payment debits the party it pays, a receipt credits the party it comes from
                boolean debit = party == PAYMENT.equals(v.get("vouchertype"));
                long amount = Long.parseLong(v.get("amount"));
                balance += debit ? amount : -amount;
                Map<String, String> row = new LinkedHashMap<>();
                row.put("vno", v.get("voucherno"));
                row.put("vtype", PAYMENT.equals(v.get("vouchertype")) ? "Payment" : "Receipt");
                row.put("vdate", shown(v.get("vdate")));
                row.put("ledgername", name(s, party ? v.get("otheraccountid") : v.get("partyid")));
                row.put("dramount", debit ? v.get("amount") : "0");
                row.put("cramount", debit ? "0" : v.get("amount"));
                row.put("bal", String.valueOf(Math.abs(balance)));
                row.put("baltype", balance >= 0 ? "Dr" : "Cr");
                row.put("narration", v.get("narration"));
                row.put("intid", v.get("transid"));
                row.put("transid", v.get("transid"));
                row.put("Chequeno", v.get("chequeno"));
                row.put("date", v.get("vdate"));
                rows.add(row);
            }
            String total = Math.abs(balance) + (balance >= 0 ? " Dr" : " Cr");
            List<Map<String, String>> shown = new ArrayList<>();
            for (Map<String, String> row : newestFirst(rows)) {
                String date = row.remove("date");
                row.put("Totalbalance", total);
                if ("1".equals(get(form, "flag")) ? within(date, get(form, "strdatefrom"), get(form, "strdateTo")) : shown.size() < 10) {
                    shown.add(row);
                }
            }
            return shown.isEmpty() ? fail("No transactions found") : ok(shown);
        });
    }

    /** The accounts of one kind, "--Select--" first (the screens check it and crash on an empty list). */
    private static String accounts(AsmxServer s, String kind) {
        List<Map<String, String>> rows = new ArrayList<>();
        Map<String, String> select = new LinkedHashMap<>();
        select.put("partyid", "0");
        select.put("partyname", "--Select--");
        rows.add(select);
        for (Map<String, String> account : s.where("accounts", "kind", kind)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("partyid", account.get("partyid"));
            row.put("partyname", account.get("partyname"));
            rows.add(row);
        }
        return json(rows);
    }

    /** The next voucher number of a type: one past the highest held. */
    private static String next(AsmxServer s, String compid, String type) {
        int max = 0;
        for (Map<String, String> v : s.where("vouchers", "compid", compid)) {
            if (type.equals(v.get("vouchertype"))) {
                max = Math.max(max, Integer.parseInt(v.get("voucherno")));
            }
        }
        return String.valueOf(max + 1);
    }

    /** The party's invoices of one kind still open, each offering what is left to pay as the amount to settle. */
    private static String invoices(AsmxServer s, Map<String, String> form, String kind) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> invoice : s.where("invoices", "partyid", get(form, "partyid"))) {
            long left = Long.parseLong(invoice.get("totalamount")) - settled(s, invoice.get("InvoiceID"));
            if (kind.equals(invoice.get("kind")) && left > 0) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("Paymentno", "0");
                row.put("InvoiceID", invoice.get("InvoiceID"));
                row.put("InvoiceNo", invoice.get("InvoiceNo"));
                row.put("Invoicedate", invoice.get("Invoicedate"));
                row.put("totalamount", invoice.get("totalamount"));
                row.put("paidamount", String.valueOf(left));
                rows.add(row);
            }
        }
        return rows.isEmpty() ? fail("No pending invoices for this party") : ok(rows);
    }

    /** What the vouchers held have settled of an invoice. */
    private static long settled(AsmxServer s, String invoiceid) {
        long sum = 0;
        for (Map<String, String> row : s.where("voucher_invoices", "invoiceid", invoiceid)) {
            sum += Long.parseLong(row.get("paidamount"));
        }
        return sum;
    }

    /** A new voucher (transid null) or the changes of one held; its invoices are the json's rows marked yes. */
    private static String save(AsmxServer s, Map<String, String> form, String type, String transid) {
        String what = PAYMENT.equals(type) ? "Payment" : "Receipt";
        Map<String, String> held = transid == null ? null : s.find("vouchers", "transid", transid);
        if (transid != null && (held == null || !type.equals(held.get("vouchertype")))) {
            return fail(what + " voucher not found");
        }
        String amount = get(form, "amount").trim();
        if (!amount.matches("\\d+") || Long.parseLong(amount) == 0) {
            return fail("Please enter the amount in whole rupees");
        }
        if (s.find("accounts", "partyid", get(form, "partyid")) == null || s.find("accounts", "partyid", get(form, "otheraccountid")) == null) {
            return fail("Please select the party and the account");
        }
        List<Map<String, String>> invoices = new ArrayList<>();
        Matcher m = INVOICE.matcher(get(form, "json"));
        while (m.find()) {
            if (!m.group(1).trim().equals("0") && m.group(5).trim().equalsIgnoreCase("yes")) {
                Map<String, String> invoice = new LinkedHashMap<>();
                invoice.put("invoiceid", m.group(1).trim());
                invoice.put("invoiceno", m.group(2).trim());
                invoice.put("totalamount", m.group(3).trim());
                invoice.put("paidamount", m.group(4).trim());
                invoice.put("status", "yes");
                invoices.add(invoice);
            }
        }
        Map<String, String> v = held != null ? held : new LinkedHashMap<String, String>();
        v.put("voucherno", held != null ? held.get("voucherno") : get(form, "Voucherno"));
        v.put("vouchertype", type);
        for (String k : new String[]{"vdate", "partyid", "otheraccountid", "narration", "chequeno", "chequedate", "mode", "yearid", "compid", "branchid", "userid"}) {
            v.put(k, get(form, k));
        }
        v.put("amount", amount);
        if (held == null) {
            v = s.insert("vouchers", "transid", v);
        }
        s.table("voucher_invoices").removeAll(s.where("voucher_invoices", "transid", v.get("transid")));
        for (Map<String, String> invoice : invoices) {
            invoice.put("transid", v.get("transid"));
            s.table("voucher_invoices").add(invoice);
        }
        return done(what + (held == null ? " saved successfully" : " updated successfully"), "transid", v.get("transid"));
    }

    private static String name(AsmxServer s, String partyid) {
        Map<String, String> account = s.find("accounts", "partyid", partyid);
        return account == null ? "" : account.get("partyname");
    }

    /** Rows by their date (yyyy-MM-dd, or shown dd MMM yyyy), newest first; the later entry first on one day. */
    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows) {
        List<Map<String, String>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort((a, b) -> String.valueOf(b.containsKey("date") ? b.get("date") : b.get("vdate"))
                .compareTo(String.valueOf(a.containsKey("date") ? a.get("date") : a.get("vdate"))));
        return sorted;
    }

    /** A voucher date as the lists show it: 05 Jan 2024. */
    private static String shown(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Whether a yyyy-MM-dd date lies in the dd/MM/yyyy range. */
    private static boolean within(String date, String from, String to) {
        try {
            SimpleDateFormat range = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            return !d.before(range.parse(from)) && !d.after(range.parse(to));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}

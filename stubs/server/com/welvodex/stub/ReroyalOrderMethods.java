// Stand-in web methods of the Reroyal order, inward and outward forms (reroyal_order/**), see AsmxServer:
// CompanyNamefororder, Maingroup, ItemNamebymaingroup, InsertOrder/InsertInward/InsertOutward,
// OrderEntryDetail/InwardEntryDetail/OutwardEntryDetail, Order/Inward/OutwardTrasactionDetail.
// Tables: maingroups, item_maingroup (the group of each item of lead_item, the one items table; parties are
// lead_buyer, see LeadMethods); entries and entry_items hold all three kinds ("order", "inward",
// "outward"), so the goods that inward adds and outward takes are in one items table for the stock reports.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.WELVODEX;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.get;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.row;
import static com.welvodex.stub.OrderMethods.items;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ReroyalOrderMethods {

    static void register(AsmxServer s) {
        s.register(WELVODEX, "CompanyNamefororder", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            rows.add(row("Id", "0", "LGName", "Select Company"));
            for (Map<String, String> buyer : s.where("lead_buyer", "compid", get(form, "compid"))) {
                rows.add(row("Id", buyer.get("Id"), "LGName", buyer.get("LGName")));
            }
            return ok(rows);
        });
        s.register(WELVODEX, "Maingroup", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            rows.add(row("MainId", "0", "ClaasificationName", "--Select--"));
            for (Map<String, String> group : s.where("maingroups", "compid", get(form, "compid"))) {
                rows.add(row("MainId", group.get("MainId"), "ClaasificationName", group.get("ClaasificationName")));
            }
            return ok(rows);
        });
        s.register(WELVODEX, "ItemNamebymaingroup", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            rows.add(row("itemid", "0", "itemname", "--Select--"));
            for (Map<String, String> grouped : s.where("item_maingroup", "maingroupid", get(form, "maingroupid"))) {
                Map<String, String> item = s.find("lead_item", "itemid", grouped.get("itemid"));
                if (item != null && item.get("compid").equals(get(form, "CompanyID"))) {
                    rows.add(row("itemid", item.get("itemid"), "itemname", item.get("itemname")));
                }
            }
            return ok(rows);
        });
        // kind, its insert, list and items methods, the id key (list and items), the list's number and date keys, the posted date
        entries(s, "order", "InsertOrder", "OrderEntryDetail", "OrderTrasactionDetail", "orderid", "OrderNo", "Orderdate", "orderdate");
        entries(s, "inward", "InsertInward", "InwardEntryDetail", "InwardTrasactionDetail", "inwardid", "InwardNo", "date", "date");
        // outward answers and asks with the inward names, as the app reads them
        entries(s, "outward", "InsertOutward", "OutwardEntryDetail", "OutwardTrasactionDetail", "inwardid", "InwardNo", "date", "date");
    }

    private static void entries(AsmxServer s, String kind, String insert, String list, String detail, String idKey,
                                String noKey, String dateKey, String dateField) {
        s.register(WELVODEX, insert, form -> {
            List<Map<String, String>> items = items(get(form, "json"));
            if (get(form, "partyid").isEmpty() || get(form, "partyid").equals("0")) {
                return fail("Select a party");
            }
            if (items.isEmpty()) {
                return fail("Add at least one item");
            }
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, String> item : items) {
                total = total.add(new BigDecimal(item.get("quantity")));
            }
            Map<String, String> entry = s.insert("entries", "id", row("kind", kind, "date", get(form, dateField),
                    "partyid", get(form, "partyid"), "ClientName", get(form, "partyname"), "narration", get(form, "narration"),
                    "userid", get(form, "userid"), "compid", get(form, "compid"), "branchid", get(form, "branchid"),
                    "yearid", get(form, "yearid"), "TotalQuntity", total.toPlainString()));
            for (Map<String, String> item : items) {
                s.insert("entry_items", "id", row("kind", kind, "entryid", entry.get("id"), "itemid", item.get("itemid"),
                        "maingroupid", item.get("maingroupid"), "itemname", OrderMethods.itemName(s, item.get("itemid")),
                        "Quantity", item.get("quantity"), "Rate", item.get("rate"), "Itemremarks", item.get("remarks")));
            }
            return done("Saved successfully");
        });
        s.register(WELVODEX, list, form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> entry : s.where("entries", "kind", kind)) {
                if (entry.get("compid").equals(get(form, "compid"))) {
                    rows.add(row(idKey, entry.get("id"), noKey, entry.get("id"), dateKey, entry.get("date"),
                            "ClientName", entry.get("ClientName"), "TotalQuntity", entry.get("TotalQuntity")));
                }
            }
            return ok(rows);
        });
        s.register(WELVODEX, detail, form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> item : s.where("entry_items", "entryid", get(form, idKey))) {
                if (item.get("kind").equals(kind)) {
                    rows.add(row("itemname", item.get("itemname"), "Quantity", item.get("Quantity"),
                            "Rate", item.get("Rate"), "Itemremarks", item.get("Itemremarks")));
                }
            }
            return ok(rows);
        });
    }
}

// Stand-in web methods of the sales orders (order.NewOrder, OrderList, Item_Details), see AsmxServer:
// InsertOrderNew, OrdernewDirect, OrdernewitemsDetails, Ordernewitems. Tables: neworders, neworder_items.
// The item and company dropdowns (ItemNameFill, CompanyName) are the leads' (LeadMethods: tables
// lead_item, lead_buyer); the orders use the same items and buyers.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.WELVODEX;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.get;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.row;
import static com.welvodex.stub.AsmxServer.today;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class OrderMethods {

    static void register(AsmxServer s) {
        s.register(WELVODEX, "InsertOrderNew", form -> {
            List<Map<String, String>> items = items(get(form, "json"));
            if (items.isEmpty()) {
                return fail("Add at least one item", "No items in the order");
            }
            Map<String, String> order = insertOrder(s, form);
            for (Map<String, String> item : items) {
                s.insert("neworder_items", "id", row("orderid", order.get("orderid"), "itemid", item.get("itemid"),
                        "ItemName", itemName(s, item.get("itemid")),
                        "Quantity", item.get("quantity"), "salesPrice", item.get("rate")));
            }
            return done("Order saved successfully");
        });
        s.register(WELVODEX, "OrdernewDirect", form -> {
            if (get(form, "companyname").isEmpty()) {
                return fail("Company name is required");
            }
            insertOrder(s, form);
            return done("Order saved successfully");
        });
        s.register(WELVODEX, "OrdernewitemsDetails", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> order : s.where("neworders", "compid", get(form, "compid"))) {
                if (order.get("branchid").equals(get(form, "branchid"))) {
                    rows.add(row("orderid", order.get("orderid"), "orderno", order.get("orderno"),
                            "orederdate", order.get("orederdate"), "companyname", order.get("companyname"),
                            "mobileno", order.get("mobileno"), "status", order.get("status")));
                }
            }
            return ok(rows);
        });
        s.register(WELVODEX, "Ordernewitems", form -> {
            Map<String, String> order = s.find("neworders", "orderid", get(form, "Orderid"));
            if (order == null || !order.get("compid").equals(get(form, "Compid"))) {
                return fail("No record found");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> item : s.where("neworder_items", "orderid", order.get("orderid"))) {
                rows.add(row("orderid", item.get("orderid"), "ItemName", item.get("ItemName"),
                        "Quantity", item.get("Quantity"), "salesPrice", item.get("salesPrice")));
            }
            return ok(rows);
        });
    }

    private static Map<String, String> insertOrder(AsmxServer s, Map<String, String> form) {
        Map<String, String> order = row("compid", get(form, "compid"), "branchid", get(form, "branchid"),
                "yearid", get(form, "yearid"), "userid", get(form, "userid"), "Ordertype", get(form, "Ordertype"),
                "buyerid", get(form, "buyerid"), "companyname", get(form, "companyname"),
                "ownername", get(form, "ownername"), "address", get(form, "address"), "mobileno", get(form, "mobileno"),
                "email", get(form, "email"), "requiredspec", get(form, "requiredspec"),
                "orederdate", today(), "status", "Pending");
        order = s.insert("neworders", "orderid", order);
        order.put("orderno", "SO-" + order.get("orderid"));
        return order;
    }

    /** The name of an item (the one items table, lead_item), "" when unknown. */
    static String itemName(AsmxServer s, String itemid) {
        Map<String, String> item = s.find("lead_item", "itemid", itemid);
        return item == null ? "" : item.get("itemname");
    }

    /** The items of the app's pseudo-JSON "json" field: [{itemid:5,quantity:2,rate:10,remarks:text},...], keys and values unquoted. */
    static List<Map<String, String>> items(String json) {
        List<Map<String, String>> items = new ArrayList<>();
        Matcher object = Pattern.compile("\\{([^}]*)\\}").matcher(json);
        while (object.find()) {
            Map<String, String> item = new LinkedHashMap<>();
            Matcher pair = Pattern.compile("(\\w+)\\s*:\\s*([^,}]*)").matcher(object.group(1));
            while (pair.find()) {
                if (pair.group(1).equals("remarks")) { // the last key, read to the brace: a remark may hold commas
                    item.put("remarks", object.group(1).substring(pair.start(2)).trim());
                    break;
                }
                item.put(pair.group(1), pair.group(2).trim());
            }
            if (item.containsKey("itemid")) {
                items.add(item);
            }
        }
        return items;
    }
}

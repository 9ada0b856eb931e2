// Stand-in web methods of production and stock (see AsmxServer): the stages and their items, production
// entry by stage (InsertProductionStageNew), and the production report that answers from what was entered.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.WELVODEX;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.get;
import static com.welvodex.stub.AsmxServer.number;
import static com.welvodex.stub.AsmxServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ProductionMethods {

    /** One item of EnterMarks' pseudo-JSON: {itemid :5,\nquantity :7,\nremarks :text}. */
    private static final Pattern ENTRY = Pattern.compile("\\{\\s*itemid\\s*:(.*?),\\s*quantity\\s*:(.*?),\\s*remarks\\s*:(.*?)\\}", Pattern.DOTALL);

    static void register(AsmxServer s) {
        // the production stages (EnterMarks asks with compid "27" written in: every company gets the same stages)
        s.register(WELVODEX, "StageName", form -> ok(s.table("stages")));
        s.register(WELVODEX, "StageWiseitemDetail", form -> {
            Map<String, String> stage = s.find("stages", "stageid", get(form, "stageid"));
            if (stage == null) {
                return fail("Stage not found");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> item : s.where("stage_items", "stageid", stage.get("stageid"))) {
                Map<String, String> row = new LinkedHashMap<>(item);
                row.put("stagename", stage.get("stagename"));
                row.put("itemname", OrderMethods.itemName(s, item.get("itemid")));
                rows.add(row);
            }
            return rows.isEmpty() ? fail("No items in stage " + stage.get("stagename")) : ok(rows);
        });
        s.register(WELVODEX, "InsertProductionStageNew", form -> {
            Map<String, String> stage = s.find("stages", "stageid", get(form, "stageid"));
            if (stage == null) {
                return fail("Stage not found");
            }
            List<Map<String, String>> items = new ArrayList<>();
            double total = 0;
            Matcher m = ENTRY.matcher(get(form, "json"));
            while (m.find()) {
                String qty = m.group(2).trim();
                if (qty.isEmpty() || qty.equals("null") || qty.equals("0")) {
                    continue;
                }
                if (!qty.matches("\\d+(\\.\\d+)?")) {
                    return fail("Quantity must be a number");
                }
                Map<String, String> item = new LinkedHashMap<>();
                item.put("itemid", m.group(1).trim());
                item.put("itemname", OrderMethods.itemName(s, m.group(1).trim()));
                item.put("quantity", qty);
                item.put("asremarks", m.group(3).trim());
                items.add(item);
                total += Double.parseDouble(qty);
            }
            if (items.isEmpty()) {
                return fail("Please enter the quantity of at least one item");
            }
            Map<String, String> batch = new LinkedHashMap<>();
            batch.put("compid", get(form, "compid"));
            batch.put("stageid", stage.get("stageid"));
            batch.put("Stage", stage.get("stagename"));
            batch.put("productiondate", get(form, "productiondate"));
            batch.put("Totalqty", number(total));
            batch.put("userid", get(form, "userid"));
            String id = s.insert("production", "id", batch).get("id");
            for (Map<String, String> item : items) {
                item.put("productionid", id);
                s.table("production_items").add(item);
            }
            return done("Production saved successfully", "id", id);
        });
        s.register(WELVODEX, "TotalProduction", form -> ok(batches(s, get(form, "compid"), null)));
        s.register(WELVODEX, "TotalProductionfilter", form -> ok(batches(s, get(form, "compid"), get(form, "stageid"))));
        s.register(WELVODEX, "ProductionDetail", form -> {
            Map<String, String> batch = s.find("production", "id", get(form, "id"));
            if (batch == null) {
                return fail("Production not found");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> item : s.where("production_items", "productionid", batch.get("id"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", batch.get("id"));
                row.put("productiondate", batch.get("productiondate"));
                row.put("Stage", batch.get("Stage"));
                row.put("itemname", item.get("itemname"));
                row.put("quantity", item.get("quantity"));
                row.put("asremarks", item.get("asremarks"));
                rows.add(row);
            }
            return ok(rows);
        });
        s.register(WELVODEX, "ProductionDelete", form -> {
            Map<String, String> batch = s.find("production", "id", get(form, "id"));
            if (batch == null) {
                return fail("Production not found");
            }
            s.table("production").remove(batch);
            s.table("production_items").removeAll(s.where("production_items", "productionid", batch.get("id")));
            return done("Production deleted successfully");
        });
    }

    /** The company's production batches (of one stage when stageid is given), newest first. */
    private static List<Map<String, String>> batches(AsmxServer s, String compid, String stageid) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> batch : s.where("production", "compid", compid)) {
            if (stageid == null || stageid.equals(batch.get("stageid"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", batch.get("id"));
                row.put("productiondate", batch.get("productiondate"));
                row.put("Stage", batch.get("Stage"));
                row.put("Totalqty", batch.get("Totalqty"));
                rows.add(0, row);
            }
        }
        return rows;
    }
}

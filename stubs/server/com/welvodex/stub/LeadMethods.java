// Stand-in web methods of the leads (see AsmxServer), all on welvodex.asmx: the item and buyer
// dropdowns, LeadEntry/LeadEntryDirect (a lead with its items), LeadEntryDetails (the list),
// LeadItemDetails, Followhistory, the follow-up dropdowns and LeadFollowUpInsert.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.WELVODEX;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.json;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.pick;
import static com.welvodex.stub.AsmxServer.row;
import static com.welvodex.stub.AsmxServer.today;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LeadMethods {

    /** One item of the "json" field, which is not strict JSON: {itemid:12,quantity:3,rate:} */
    private static final Pattern ITEM = Pattern.compile("itemid:([^,}]*),quantity:([^,}]*),rate:([^,}]*)");

    static void register(AsmxServer s) {
        s.register(WELVODEX, "ItemNameFill", form ->
                list(pick(s.where("lead_item", "compid", form.get("CompanyID")), "itemid", "itemname")));
        s.register(WELVODEX, "CompanyName", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            rows.add(row("Id", "0", "LGName", "Select Company"));
            for (Map<String, String> buyer : s.where("lead_buyer", "compid", form.get("compid"))) {
                rows.add(row("Id", buyer.get("Id"), "LGName", buyer.get("LGName")));
            }
            return json(rows);
        });
        s.register(WELVODEX, "FollowLeadCompanyDetailsFill", form -> {
            Map<String, String> buyer = s.find("lead_buyer", "Id", form.get("buyerid"));
            if (buyer == null || !buyer.get("compid").equals(form.get("compid"))) {
                return fail("No record found", "Please select a company");
            }
            return done("Success", "email", buyer.get("email"), "mobile", buyer.get("mobile"), "lgname", buyer.get("LGName"),
                    "address", buyer.get("address"), "ContactPerson", buyer.get("ContactPerson"));
        });
        s.register(WELVODEX, "LeadEntry", form -> {
            Matcher m = ITEM.matcher(String.valueOf(form.get("json")));
            List<String[]> items = new ArrayList<>();
            while (m.find()) {
                if (s.find("lead_item", "itemid", m.group(1).trim()) == null) {
                    return fail("Unknown item " + m.group(1), "Unknown item " + m.group(1));
                }
                items.add(new String[]{m.group(1).trim(), m.group(2).trim(), m.group(3).trim().isEmpty() ? "0" : m.group(3).trim()});
            }
            if (items.isEmpty()) {
                return fail("No item in the lead", "Please add at least one item");
            }
            String buyerid = form.get("buyerid");
            if ("0".equals(buyerid)) {
                buyerid = s.insert("lead_buyer", "Id", row("compid", form.get("compid"), "LGName", form.get("companyname"),
                        "ContactPerson", form.get("ownername"), "mobile", form.get("mobileno"), "email", form.get("email"),
                        "address", form.get("address"))).get("Id");
            } else if (s.find("lead_buyer", "Id", buyerid) == null) {
                return fail("Buyer not found", "Buyer not found");
            }
            String id = addLead(s, form, buyerid);
            for (String[] item : items) {
                Map<String, String> master = s.find("lead_item", "itemid", item[0]);
                s.insert("lead_line", "lineid", row("LeadEntryId", id, "ItemId", item[0], "ItemName", master.get("itemname"),
                        "itemcode", master.get("itemcode"), "quantity", item[1], "saleprice", item[2]));
            }
            return done("Lead saved", "LeadEntryId", id);
        });
        s.register(WELVODEX, "LeadEntryDirect", form -> {
            if (form.getOrDefault("companyname", "").isEmpty()) {
                return fail("No company", "Please enter the company name");
            }
            return done("Lead saved", "LeadEntryId", addLead(s, form, form.get("buyerid")));
        });
        s.register(WELVODEX, "LeadEntryDetails", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> lead : s.where("lead", "compid", form.get("compid"))) {
                if (lead.get("branchid").equals(form.get("branchid"))) {
                    rows.add(pick(lead, "LeadEntryId", "companyname", "FollowUp_date", "Lastupdate", "contactperson",
                            "Specification", "mobileno"));
                }
            }
            return ok(rows);
        });
        s.register(WELVODEX, "LeadItemDetails", form ->
                ok(pick(s.where("lead_line", "LeadEntryId", form.get("LeadEntryID")), "ItemName", "ItemId", "saleprice", "quantity", "itemcode")));
        s.register(WELVODEX, "Followhistory", form ->
                ok(pick(s.where("lead_followup", "LeadEntryId", form.get("leadEntryId")),
                        "Id", "Followup_type", "Entrydate", "Remarks", "FollowUp_remark", "Executive")));
        s.register(WELVODEX, "LeadStatusDropdown", form -> list(pick(s.table("lead_status"), "id", "status")));
        s.register(WELVODEX, "LeadPurposeDropdown", form -> list(pick(s.table("lead_purpose"), "Paraid", "ParameterDetail")));
        s.register(WELVODEX, "FollowLeadExecutiveDropdown", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> user : s.where("users", "compid", form.get("compid"))) {
                rows.add(row("id", user.get("userid"), "login", user.get("loginid")));
            }
            return list(rows);
        });
        s.register(WELVODEX, "LeadFollowUpInsert", form -> {
            Map<String, String> lead = s.find("lead", "LeadEntryId", form.get("leadentryid"));
            if (lead == null) {
                return fail("Lead not found", "Lead not found");
            }
            if (form.getOrDefault("status", "").isEmpty() || form.getOrDefault("remarks", "").isEmpty()) {
                return fail("Status and remarks are required", "Status and remarks are required");
            }
            boolean next = "1".equals(form.get("flag"));
            Map<String, String> by = s.find("users", "userid", next ? form.get("Executive") : form.get("userid"));
            String today = today();
            s.insert("lead_followup", "Id", row("LeadEntryId", lead.get("LeadEntryId"), "Followup_type", form.get("status"),
                    "Entrydate", today, "Remarks", form.get("remarks"), "FollowUp_remark", form.getOrDefault("FollowUp_remark", ""),
                    "Executive", by == null ? "" : by.get("name")));
            lead.put("Lastupdate", today);
            if (next) {
                lead.put("FollowUp_date", form.get("FollowDate") + " " + form.get("FollowupTime"));
            }
            return done("Follow-up saved");
        });
    }

    private static String addLead(AsmxServer s, Map<String, String> form, String buyerid) {
        return s.insert("lead", "LeadEntryId", row("compid", form.get("compid"), "branchid", form.get("branchid"),
                "yearid", form.get("yearid"), "userid", form.get("userid"), "leadtype", form.get("leadtype"), "buyerid", buyerid,
                "companyname", form.get("companyname"), "contactperson", form.get("ownername"), "mobileno", form.get("mobileno"),
                "email", form.get("email"), "address", form.get("address"), "Specification", form.get("requiredspec"),
                "FollowUp_date", "NA", "Lastupdate", today())).get("LeadEntryId");
    }

    /** A dropdown: rows without error keys; none is a failure. */
    private static String list(List<Map<String, String>> rows) {
        return rows.isEmpty() ? fail("No record found") : json(rows);
    }
}

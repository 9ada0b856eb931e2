// Stand-in web methods of the executive screens (see AsmxServer): Listofexecutive, Filerexecutivedata,
// ExecutiveDetail, ADDEXECUTIVENEW, updateEXECUTIVEnew and the dropdowns ReportingPerson, state, designation.
// Table "executives"; an executive who logs in has the user's userid as Executiveid (ExecutiveName, in
// TaskMethods, lists the users), so tasks, attendance and locations of a login are the executive's.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.HUGEL;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.json;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.pick;
import static com.welvodex.stub.AsmxServer.row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ExecutiveMethods {

    static void register(AsmxServer s) {
        s.register(HUGEL, "Listofexecutive", form -> ok(listRows(s.where("executives", "compid", form.get("compid")), "")));
        s.register(HUGEL, "Filerexecutivedata", form -> ok(listRows(s.where("executives", "compid", form.get("compid")), form.get("Executivename"))));
        s.register(HUGEL, "ExecutiveDetail", form -> {
            Map<String, String> e = s.find("executives", "Executiveid", form.get("executiveid"));
            if (e == null) {
                return fail("Executive not found");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            rows.add(pick(e, "Executiveid", "employeeid", "Name", "ReportingPersonid", "status", "address", "mobileno", "emailid", "designation", "StateId"));
            return ok(rows);
        });
        s.register(HUGEL, "ADDEXECUTIVENEW", form -> {
            if (s.find("executives", "mobileno", form.get("mobileno")) != null) {
                return fail("Mobile number already registered");
            }
            s.insert("executives", "Executiveid", fields(form));
            return done("Executive added successfully");
        });
        s.register(HUGEL, "updateEXECUTIVEnew", form -> {
            Map<String, String> e = s.find("executives", "Executiveid", form.get("Executiveid"));
            if (e == null) {
                return fail("Executive not found");
            }
            e.putAll(fields(form));
            return done("Executive updated successfully");
        });
        s.register(HUGEL, "ReportingPerson", form -> {
            List<Map<String, String>> rows = select("Reportingid", "Reportingperson");
            for (Map<String, String> u : s.where("users", "compid", form.get("compid"))) {
                rows.add(row("Reportingid", u.get("userid"), "Reportingperson", u.get("name")));
            }
            return json(rows);
        });
        s.register(HUGEL, "state", form -> {
            List<Map<String, String>> rows = select("stateid", "StateName");
            for (Map<String, String> st : s.table("states")) {
                rows.add(row("stateid", st.get("stateid"), "StateName", st.get("StateName")));
            }
            return json(rows);
        });
        s.register(HUGEL, "designation", form -> json(s.table("designations")));
    }

    /** The executives whose name holds the text, numbered, with the keys of the list. */
    private static List<Map<String, String>> listRows(List<Map<String, String>> executives, String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> e : executives) {
            if (e.get("Name").toLowerCase().contains(String.valueOf(name).toLowerCase())) {
                Map<String, String> r = pick(e, "Executiveid", "Name", "mobileno", "address", "status");
                r.put("Sno", String.valueOf(rows.size() + 1));
                rows.add(r);
            }
        }
        return rows;
    }

    /** The executive's columns from the posted add/update form. */
    private static Map<String, String> fields(Map<String, String> form) {
        return row("employeeid", form.get("employeeid"), "Name", form.get("Name"), "mobileno", form.get("mobileno"),
                "emailid", form.get("emailid"), "address", form.get("address"), "ReportingPersonid", form.get("reportingid"),
                "status", form.get("status"), "StateId", form.get("stateid"), "designation", form.get("designationid"),
                "compid", form.get("compid"));
    }

    /** A dropdown's rows, starting with "--Select--" (id 0). */
    private static List<Map<String, String>> select(String id, String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row(id, "0", name, "--Select--"));
        return rows;
    }
}

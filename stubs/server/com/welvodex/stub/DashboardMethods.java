// Stand-in web methods of the dashboard, news, terms and registration (see AsmxServer):
// pendingTaskFill, UserLocationTracking, CreateRegistration, notificationlist, notificationdetail, TERMSANDCONDITION.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.HUGEL;
import static com.welvodex.stub.AsmxServer.SUCCESS_NEET;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.pick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DashboardMethods {

    static void register(AsmxServer s) {
        // The pending-task feed: the open tasks (not "Close") of "tasks" (see TaskMethods) assigned to the user.
        s.register(HUGEL, "pendingTaskFill", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> task : s.where("tasks", "compid", form.get("compid"))) {
                if (String.valueOf(form.get("userid")).equals(task.get("Assigntoid")) && !"Close".equals(task.get("Status"))) {
                    rows.add(pick(task, TaskMethods.TASK_KEYS));
                }
            }
            return ok(rows);
        });
        // The user's position: kept in "locations" (one row a post), which the MIS location list shows.
        s.register(HUGEL, "UserLocationTracking", form -> {
            if (s.find("users", "userid", form.get("userid")) == null) {
                return fail("User not found");
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (String key : new String[]{"userid", "compid", "latitude", "logitude", "location", "batterypossition"}) {
                row.put(key, form.get(key));
            }
            row.put("Lastdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.insert("locations", "Sno", row);
            return done("Location saved");
        });
        // Sign-up: a new user who logs in with the mobile number.
        s.register(HUGEL, "CreateRegistration", form -> {
            if (s.find("users", "mobileno", form.get("mobileno")) != null) {
                return fail("Registration failed", "This mobile number is already registered");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("loginid", form.get("mobileno"));
            row.put("mobileno", form.get("mobileno"));
            row.put("Password", form.get("Password"));
            row.put("name", form.get("name"));
            row.put("usertype", "Customer");
            row.put("compid", "21");
            row.put("yearid", "5");
            row.put("BranchId", "1");
            row = s.insert("users", "userid", row);
            row.put("accountcode", String.valueOf(1000 + Integer.parseInt(row.get("userid"))));
            return done("Registration successful");
        });
        // News: each item's subject is served as "title" and as "sno" (the app reads both); flag "1" once read.
        s.register(SUCCESS_NEET, "notificationlist", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> news : s.where("news", "compid", form.get("compid"))) {
                rows.add(newsRow(news));
            }
            Collections.reverse(rows);
            return ok(rows);
        });
        s.register(SUCCESS_NEET, "notificationdetail", form -> {
            Map<String, String> news = s.find("news", "id", form.get("id"));
            if (news == null || !news.get("compid").equals(form.get("compid"))) {
                Map<String, String> o = new LinkedHashMap<>();
                o.put("error", "true");
                o.put("message", "Not found");
                o.put("result", "This news item is no longer there");
                o.put("sno", "");
                o.put("notification", "");
                o.put("postdate", "");
                return AsmxServer.json(Collections.singletonList(o));
            }
            news.put("flag", "1");
            return ok(Collections.singletonList(newsRow(news)));
        });
        s.register(SUCCESS_NEET, "TERMSANDCONDITION", form -> ok(s.where("terms", "compid", form.get("compid"))));
    }

    private static Map<String, String> newsRow(Map<String, String> news) {
        Map<String, String> row = new LinkedHashMap<>(news);
        row.put("sno", news.get("title"));
        return row;
    }
}

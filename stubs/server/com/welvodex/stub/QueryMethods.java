// Stand-in web methods of the query screens (see AsmxServer): Querytitle, Querylist, Queryinsert,
// showchate (a query's chat) and Replytoadmin (the user's reply, which the chat then shows).
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.SUCCESS_NEET;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.row;
import static com.welvodex.stub.DocumentMethods.empty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class QueryMethods {

    static void register(AsmxServer s) {
        s.register(SUCCESS_NEET, "Querytitle", form -> ok(s.table("querytitles")));
        s.register(SUCCESS_NEET, "Querylist", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> q : s.where("queries", "userid", form.get("userid"))) {
                rows.add(row("sno", String.valueOf(rows.size() + 1), "id", q.get("id"), "Query", q.get("Query"), "postdate", q.get("postdate"),
                        "userstatus", q.get("userstatus"), "titlename", q.get("titlename")));
            }
            return rows.isEmpty() ? fail("No query found") : ok(rows);
        });
        s.register(SUCCESS_NEET, "Queryinsert", form -> {
            if (s.find("querytitles", "titleid", form.get("titleid")) == null || "0".equals(form.get("titleid")) || empty(form.get("query"))) {
                return fail("Please select a title and enter your query");
            }
            String file = empty(form.get("queryphoto")) ? "" : DocumentMethods.store(s, "query_" + form.get("userid") + "_" + form.get("queryfile"), form.get("queryphoto"));
            String id = s.insert("queries", "id", row("userid", form.get("userid"), "titleid", form.get("titleid"), "titlename", form.get("titlename"),
                    "Query", form.get("query"), "postdate", now("dd-MM-yyyy"), "userstatus", "0", "queryfile", file)).get("id");
            // the query opens its chat as the user's first message, with its attachment
            s.table("querychats").add(row("id", id, "userid", form.get("userid"), "usertype", "User",
                    "chatdetails", form.get("query"), "entrydate", now("dd-MM-yyyy HH:mm"), "replyphoto", file));
            return done("Query submitted successfully");
        });
        s.register(SUCCESS_NEET, "showchate", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> c : s.where("querychats", "id", form.get("id"))) {
                rows.add(row("id", c.get("id"), "entrydate", c.get("entrydate"), "chatdetails", c.get("chatdetails"), "userid", c.get("userid"),
                        "usertype", c.get("usertype"), "replyphoto", empty(c.get("replyphoto")) ? "" : DocumentMethods.url(s, c.get("replyphoto"))));
            }
            return rows.isEmpty() ? fail("No message yet") : ok(rows);
        });
        s.register(SUCCESS_NEET, "Replytoadmin", form -> {
            if (s.find("queries", "id", form.get("id")) == null || empty(form.get("chatdetails"))) {
                return fail("Please enter your message");
            }
            s.table("querychats").add(row("id", form.get("id"), "userid", form.get("userid"), "usertype", "User",
                    "chatdetails", form.get("chatdetails"), "entrydate", now("dd-MM-yyyy HH:mm"), "replyphoto", ""));
            return done("Message sent");
        });
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}

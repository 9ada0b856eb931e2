// Stand-in web methods of profile, education and experience (see AsmxServer), all on successneeti.asmx:
// personal and parent details, e-mail OTP, the dropdown lists, education records with subject marks,
// work experience. Keys as the screens read them.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.SUCCESS_NEET;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.number;
import static com.welvodex.stub.AsmxServer.ok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ProfileMethods {

    /** Posted field of Personaldetail -> stored column that Personalloaddetail answers. */
    private static final String[][] PERSONAL = {{"schoolname", "schoolname"}, {"centername", "centername"},
            {"firstname", "firstname"}, {"lastname", "lastname"}, {"emailid", "emailid"}, {"aadharno", "aadharNo"},
            {"dob", "dob"}, {"gender", "gender"}, {"maritalstatus", "maritalstatus"}, {"height", "height"},
            {"weight", "weight"}, {"chest", "chest"}, {"bodyidentification", "bodyidentification"},
            {"bodyidentification2", "bodyidentification2"}, {"pincode", "pincode"}, {"address", "address"},
            {"policestation", "policestation"}, {"disabilityid", "disabilityid"}, {"disability", "disability"},
            {"categoryid", "categoryid"}, {"categoryname", "category"}, {"stateid", "stateid"},
            {"statename", "stateName"}, {"districtid", "districtid"}, {"districtname", "district"},
            {"nationalityid", "nationalityid"}, {"nationalityname", "nationality"}, {"castid", "Castid"},
            {"castname", "cast"}, {"bloodgroupid", "bloodgroupid"}, {"bloodgroupname", "bloodgroup"}};

    private static final String[] PARENT = {"fathername", "fatheroccupation", "mothername", "motheroccupation", "parentmobile"};

    static void register(AsmxServer s) {
        // ---- profile ----
        s.register(SUCCESS_NEET, "Personalloaddetail", form -> {
            Map<String, String> row = s.find("personal", "userid", form.get("userid"));
            return row == null ? fail("No record found") : ok(Collections.singletonList(row));
        });
        s.register(SUCCESS_NEET, "Personaldetail", form -> {
            Map<String, String> row = s.find("personal", "userid", form.get("userid"));
            if (row == null) {
                return fail("User not found");
            }
            for (String[] field : PERSONAL) {
                if (form.containsKey(field[0])) {
                    row.put(field[1], form.get(field[0]));
                }
            }
            return done("Personal details updated successfully");
        });
        s.register(SUCCESS_NEET, "SENDEMAILOTP", form -> {
            String email = form.getOrDefault("emailid", "");
            if (email.isEmpty() || form.getOrDefault("otp", "").isEmpty()) {
                return fail("Enter your e-mail id");
            }
            s.table("email_otp").removeAll(s.where("email_otp", "userid", form.get("userid")));
            Map<String, String> otp = new LinkedHashMap<>();
            otp.put("userid", form.get("userid"));
            otp.put("emailid", email);
            otp.put("otp", form.get("otp"));
            s.table("email_otp").add(otp);
            return done("OTP sent to " + email);
        });
        s.register(SUCCESS_NEET, "Verifyemailotp", form -> {
            Map<String, String> otp = s.find("email_otp", "userid", form.get("userid"));
            Map<String, String> row = s.find("personal", "userid", form.get("userid"));
            if (otp == null || row == null || !otp.get("otp").equals(form.get("otp")) || !otp.get("emailid").equals(form.get("emailid"))) {
                return fail("Invalid OTP");
            }
            s.table("email_otp").remove(otp);
            row.put("emailid", otp.get("emailid"));
            row.put("emailverify", "1");
            return done("Email verified successfully");
        });
        s.register(SUCCESS_NEET, "Parentloaddetail", form -> {
            Map<String, String> row = s.find("parent", "userid", form.get("userid"));
            return row == null ? fail("No record found") : ok(Collections.singletonList(row));
        });
        s.register(SUCCESS_NEET, "updateParentdetails", form -> {
            Map<String, String> row = s.find("parent", "userid", form.get("userid"));
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("userid", form.get("userid"));
                s.table("parent").add(row);
            }
            String[] echo = new String[PARENT.length * 2];
            for (int i = 0; i < PARENT.length; i++) {
                row.put(PARENT[i], form.getOrDefault(PARENT[i], ""));
                echo[2 * i] = PARENT[i];
                echo[2 * i + 1] = row.get(PARENT[i]);
            }
            return done("Parent details updated successfully", echo);
        });
        for (String list : new String[]{"Disability", "Nationality", "Categoryname", "cast", "Bloodgroup", "state",
                "Year", "Educationname", "Industry"}) {
            s.register(SUCCESS_NEET, list, form -> ok(s.table("profile_" + list.toLowerCase())));
        }
        s.register(SUCCESS_NEET, "Districtname", form -> ok(withSelect(s.where("profile_district", "stateid", form.get("stateid")), "CityID", "CityName")));
        s.register(SUCCESS_NEET, "stream", form -> ok(withSelect(s.where("profile_stream", "educationid", form.get("educationid")), "streamid", "Stream")));

        // ---- education: one "education" row a record, its subjects in "education_marks" ----
        s.register(SUCCESS_NEET, "loadEducation", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> record : s.where("education", "userid", form.get("userid"))) {
                List<String> subjects = new ArrayList<>();
                double total = 0, marks = 0;
                for (Map<String, String> mark : s.where("education_marks", "recordid", record.get("recordid"))) {
                    subjects.add(mark.get("subject"));
                    total += Double.parseDouble(mark.get("totalmark"));
                    marks += Double.parseDouble(mark.get("obtainmark"));
                }
                Map<String, String> row = new LinkedHashMap<>(record);
                row.put("yearid", "0");
                row.put("subject", String.join(", ", subjects));
                row.put("Total", number(total));
                row.put("marks", number(marks));
                row.put("percentage", total == 0 ? "0" : String.format("%.2f", marks * 100 / total));
                rows.add(row);
            }
            return ok(rows);
        });
        s.register(SUCCESS_NEET, "Educationentry", form -> {
            List<Map<String, String>> marks = parseMarks(form.getOrDefault("json", ""));
            if (marks == null || marks.isEmpty()) {
                return fail("Enter the subjects and their marks");
            }
            for (Map<String, String> old : s.where("education", "userid", form.get("userid"))) {
                if (old.get("educationid").equals(form.get("educationid"))) { // one record an education: saving it again (EditEducation) replaces it
                    remove(s, old);
                }
            }
            Map<String, String> values = new LinkedHashMap<>();
            values.put("userid", form.get("userid"));
            values.put("educationid", form.get("educationid"));
            values.put("educationname", form.get("educationname"));
            values.put("streamid", form.get("streamid"));
            values.put("stream", form.get("strean"));
            values.put("board", form.get("board"));
            values.put("college", form.get("college"));
            values.put("passingyear", form.get("yearname"));
            Map<String, String> record = s.insert("education", "recordid", values);
            for (Map<String, String> mark : marks) {
                mark.put("recordid", record.get("recordid"));
                s.insert("education_marks", "sno", mark);
            }
            return done("Education details saved successfully");
        });
        s.register(SUCCESS_NEET, "EditEducation", form -> {
            Map<String, String> record = record(s, form.get("userid"), form.get("educationid"), form.get("streamid"), form.get("passingyear"));
            if (record == null) {
                return fail("Education record not found");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> mark : s.where("education_marks", "recordid", record.get("recordid"))) {
                Map<String, String> row = new LinkedHashMap<>(record);
                row.putAll(mark);
                rows.add(row);
            }
            return ok(rows);
        });
        s.register(SUCCESS_NEET, "deleteEducation", form -> {
            Map<String, String> record = record(s, form.get("userid"), form.get("educationid"), form.get("streamid"), form.get("passingyear"));
            if (record == null) {
                return fail("Education record not found");
            }
            remove(s, record);
            return done("Education deleted successfully");
        });

        // ---- experience ----
        s.register(SUCCESS_NEET, "loadexperience", form -> ok(s.where("experience", "userid", form.get("userid"))));
        s.register(SUCCESS_NEET, "Experienceentry", form -> {
            Map<String, String> row;
            if ("0".equals(form.get("sno"))) {
                Map<String, String> values = new LinkedHashMap<>();
                values.put("userid", form.get("userid"));
                row = s.insert("experience", "sno", values);
            } else {
                row = experience(s, form);
                if (row == null) {
                    return fail("Experience not found");
                }
            }
            for (String key : new String[]{"company", "jobtitle", "industryid", "industry", "experience", "fromdate", "todate", "salary"}) {
                row.put(key, form.get(key));
            }
            return done("Experience saved successfully");
        });
        s.register(SUCCESS_NEET, "editexperience", form -> {
            Map<String, String> row = experience(s, form);
            return row == null ? fail("Experience not found") : ok(Collections.singletonList(row));
        });
        s.register(SUCCESS_NEET, "deleteExperience", form -> {
            Map<String, String> row = experience(s, form);
            if (row == null) {
                return fail("Experience not found");
            }
            s.table("experience").remove(row);
            return done("Experience deleted successfully");
        });
    }

    /** "--Select--" first, then the rows (the screens reject a "--Select--" choice). */
    private static List<Map<String, String>> withSelect(List<Map<String, String>> rows, String id, String name) {
        Map<String, String> select = new LinkedHashMap<>();
        select.put(id, "0");
        select.put(name, "--Select--");
        rows.add(0, select);
        return rows;
    }

    /** The app's marks: [{subject:Maths,totalmark:100,obtainmark:80},{...}] (not JSON: no quotes). */
    private static List<Map<String, String>> parseMarks(String text) {
        List<Map<String, String>> marks = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}]*)\\}").matcher(text.replace("\n", ""));
        while (m.find()) {
            Map<String, String> mark = new LinkedHashMap<>();
            for (String pair : m.group(1).split(",")) {
                String[] kv = pair.split(":", 2);
                if (kv.length == 2) {
                    mark.put(kv[0].trim(), kv[1].trim());
                }
            }
            try {
                Double.parseDouble(mark.get("totalmark"));
                Double.parseDouble(mark.get("obtainmark"));
            } catch (RuntimeException e) {
                return null;
            }
            if (mark.getOrDefault("subject", "").isEmpty()) {
                return null;
            }
            marks.add(mark);
        }
        return marks;
    }

    private static Map<String, String> record(AsmxServer s, String userid, String educationid, String streamid, String passingyear) {
        for (Map<String, String> row : s.where("education", "userid", userid)) {
            if (row.get("educationid").equals(educationid) && row.get("streamid").equals(streamid) && row.get("passingyear").equals(passingyear)) {
                return row;
            }
        }
        return null;
    }

    private static void remove(AsmxServer s, Map<String, String> record) {
        s.table("education_marks").removeAll(s.where("education_marks", "recordid", record.get("recordid")));
        s.table("education").remove(record);
    }

    private static Map<String, String> experience(AsmxServer s, Map<String, String> form) {
        Map<String, String> row = s.find("experience", "sno", form.get("sno"));
        return row != null && row.get("userid").equals(form.get("userid")) ? row : null;
    }
}

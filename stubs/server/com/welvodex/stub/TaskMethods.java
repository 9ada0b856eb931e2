// Stand-in web methods of the task screens (see AsmxServer), on hugel.asmx: ExecutiveName, Listoftask,
// FilerTaskdata, taskdetail, ADDtask, taskFollow, status, addtaskFollow, and FollowUp's next follow-up
// (LeadFollowUpInsert, LeadPurposeDropdown, FollowLeadExecutiveDropdown on hugel). Table "tasks" holds
// every key of a task row (Sno, taskid, Task, Assigndate, DueDate, Status, TaskGivenBy, Assignto) plus
// Assigntoid, givenbyid and compid; "taskfollowups" the history rows.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.HUGEL;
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

class TaskMethods {

    static final String[] TASK_KEYS = {"Sno", "taskid", "Task", "Assigndate", "DueDate", "Status", "TaskGivenBy", "Assignto"};

    static void register(AsmxServer s) {
        s.register(HUGEL, "ExecutiveName", form -> {
            List<Map<String, String>> out = new ArrayList<>();
            out.add(row("Executiveid", "0", "Executivename", "--Select--"));
            for (Map<String, String> u : s.where("users", "compid", form.get("compid"))) {
                out.add(row("Executiveid", u.get("userid"), "Executivename", u.get("name")));
            }
            return json(out);
        });
        s.register(HUGEL, "Listoftask", form -> ok(tasks(s, form, false)));
        s.register(HUGEL, "FilerTaskdata", form -> ok(tasks(s, form, "Yes".equals(form.get("datetype")))));
        s.register(HUGEL, "taskdetail", form -> {
            Map<String, String> task = s.find("tasks", "taskid", form.get("taskid"));
            if (task == null || !task.get("compid").equals(form.get("compid"))) {
                return fail("Task not found");
            }
            return ok(List.of(pick(task, TASK_KEYS)));
        });
        s.register(HUGEL, "ADDtask", form -> {
            Map<String, String> user = s.find("users", "userid", form.get("userid"));
            if (user == null || form.getOrDefault("TaskName", "").isEmpty()) {
                return fail("Task not saved");
            }
            Map<String, String> task = s.insert("tasks", "taskid", row("Task", form.get("TaskName"),
                    "Assigndate", today(), "DueDate", form.get("Duedate"), "Status", "Pending",
                    "TaskGivenBy", user.get("name"), "Assignto", form.get("Assigntoname"),
                    "Assigntoid", form.get("Assigntoid"), "givenbyid", user.get("userid"), "compid", form.get("compid")));
            task.put("Sno", task.get("taskid"));
            return done("Task added successfully");
        });
        s.register(HUGEL, "taskFollow", form -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> f : s.where("taskfollowups", "taskid", form.get("taskid"))) {
                out.add(pick(f, "Updatedate", "Description", "Status"));
            }
            return out.isEmpty() ? fail("No follow-up yet") : ok(out);
        });
        s.register(HUGEL, "status", form -> json(s.table("taskstatus")));
        s.register(HUGEL, "addtaskFollow", form -> follow(s, form.get("taskid"), form.get("status"),
                form.get("description"), form.get("userid")));
        // FollowUp's "next follow-up" posts the lead-style fields, with leadentryid = the task id
        s.register(HUGEL, "LeadFollowUpInsert", form -> follow(s, form.get("leadentryid"), form.get("status"),
                form.get("remarks") + "\nNext follow-up: " + form.get("FollowDate") + " " + form.get("FollowUp_remark"),
                form.get("userid")));
        s.register(HUGEL, "LeadPurposeDropdown", form -> json(s.table("taskpurposes")));
        s.register(HUGEL, "FollowLeadExecutiveDropdown", form -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> u : s.where("users", "compid", form.get("compid"))) {
                out.add(row("id", u.get("userid"), "login", u.get("loginid")));
            }
            return json(out);
        });
    }

    /** The company's tasks (all for an admin, else the user's own), of one executive unless "0"/none, between two dates if asked. */
    static List<Map<String, String>> tasks(AsmxServer s, Map<String, String> form, boolean dates) {
        Map<String, String> user = s.find("users", "userid", form.get("userid"));
        String exec = form.get("executiveid");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : s.where("tasks", "compid", form.get("compid"))) {
            boolean mine = user != null && ("Admin".equals(user.get("usertype"))
                    || user.get("userid").equals(t.get("Assigntoid")) || user.get("userid").equals(t.get("givenbyid")));
            boolean ofExec = exec == null || exec.isEmpty() || exec.equals("0") || exec.equals(t.get("Assigntoid"));
            boolean inDates = !dates || (t.get("Assigndate").compareTo(form.get("fromdate")) >= 0
                    && t.get("Assigndate").compareTo(form.get("toidate")) <= 0);
            if (mine && ofExec && inDates) {
                out.add(pick(t, TASK_KEYS));
            }
        }
        return out;
    }

    static String follow(AsmxServer s, String taskid, String status, String description, String userid) {
        Map<String, String> task = s.find("tasks", "taskid", taskid);
        if (task == null || status == null) {
            return fail("Follow-up not saved");
        }
        task.put("Status", status);
        s.insert("taskfollowups", "followid", row("taskid", taskid, "Updatedate", today(),
                "Description", description, "Status", status, "userid", userid));
        return done("Follow-up saved successfully");
    }
}

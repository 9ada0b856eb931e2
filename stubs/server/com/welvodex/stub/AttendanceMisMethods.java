// Stand-in web methods of attendance and the MIS reports (see AsmxServer): MarkAttendance, Daycloseattendance,
// Attendancedetail, AttendanceSummary, TodayAttendancemisdetail, FilterTodayAttendancemisdetailnew,
// ExecutiveLocationSummary, FilterExecutiveLocationSummarynew, Listofclosetask, FilerTaskclosedata.
// Attendance is kept per login user (table "attendance", dates yyyy-MM-dd, flag P); a login's executive
// has its userid as Executiveid; executiveid "0" means the caller (calendar) or all executives (filters).
// Sundays are holidays; the other days up to today are working days.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.HUGEL;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.ok;
import static com.welvodex.stub.AsmxServer.pick;
import static com.welvodex.stub.AsmxServer.row;
import static com.welvodex.stub.AsmxServer.today;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AttendanceMisMethods {

    static void register(AsmxServer s) {
        s.register(HUGEL, "MarkAttendance", form -> {
            String today = today();
            if (attendance(s, form.get("userid"), today) != null) {
                return fail("Attendance already marked for today");
            }
            s.table("attendance").add(row("userid", form.get("userid"), "attendancedate", today, "intime", now(), "outtime", "", "flag", "P"));
            return done("Attendance marked successfully");
        });
        s.register(HUGEL, "Daycloseattendance", form -> {
            Map<String, String> day = attendance(s, form.get("userid"), today());
            if (day == null) {
                return fail("Mark your attendance first");
            }
            if (!day.get("outtime").isEmpty()) {
                return fail("Day already closed");
            }
            day.put("outtime", now());
            return done("Day closed successfully");
        });
        s.register(HUGEL, "Attendancedetail", form -> {
            YearMonth month = YearMonth.of(Integer.parseInt(form.get("year")), Integer.parseInt(form.get("month")));
            int[] days = days(month);
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> a : s.where("attendance", "userid", login(form))) {
                if (a.get("attendancedate").startsWith(month.toString())) {
                    rows.add(row("flag", a.get("flag"), "attendancedate", a.get("attendancedate"), "totalholiday", String.valueOf(days[1])));
                }
            }
            return rows.isEmpty() ? done("No record") : ok(rows);
        });
        s.register(HUGEL, "AttendanceSummary", form -> {
            YearMonth month = YearMonth.of(Integer.parseInt(form.get("year")), Integer.parseInt(form.get("month")));
            int[] days = days(month);
            int present = 0;
            for (Map<String, String> a : s.where("attendance", "userid", login(form))) {
                present += a.get("attendancedate").startsWith(month.toString()) ? 1 : 0;
            }
            return done("Success", "totalattendance", String.valueOf(days[0]), "totalprsent", String.valueOf(present),
                    "totalabsent", String.valueOf(Math.max(0, days[0] - present)), "totalholiday", String.valueOf(days[1]));
        });
        s.register(HUGEL, "TodayAttendancemisdetail", form -> ok(attendanceRows(s, form.get("compid"), "0", "0", today())));
        s.register(HUGEL, "FilterTodayAttendancemisdetailnew", form ->
                ok(attendanceRows(s, form.get("compid"), form.get("executiveid"), form.get("stateid"), form.get("date"))));
        s.register(HUGEL, "ExecutiveLocationSummary", form -> ok(locationRows(s, form.get("compid"), "0", "0", "")));
        s.register(HUGEL, "FilterExecutiveLocationSummarynew", form ->
                ok(locationRows(s, form.get("compid"), form.get("executiveid"), form.get("stateid"), form.get("date"))));
        s.register(HUGEL, "Listofclosetask", form -> ok(closedTasks(s, form.get("compid"), "0", null, null)));
        s.register(HUGEL, "FilerTaskclosedata", form -> "Yes".equals(form.get("datetype"))
                ? ok(closedTasks(s, form.get("compid"), form.get("executiveid"), form.get("fromdate"), form.get("toidate")))
                : ok(closedTasks(s, form.get("compid"), form.get("executiveid"), null, null)));
    }

    private static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private static Map<String, String> attendance(AsmxServer s, String userid, String date) {
        for (Map<String, String> a : s.where("attendance", "userid", userid)) {
            if (a.get("attendancedate").equals(date)) {
                return a;
            }
        }
        return null;
    }

    /** The login whose calendar is asked for: the caller for executiveid "0", else the executive's. */
    private static String login(Map<String, String> form) {
        return "0".equals(form.get("executiveid")) ? form.get("userid") : form.get("executiveid");
    }

    /** {working days, holidays (Sundays)} of the month up to today. */
    private static int[] days(YearMonth month) {
        int[] days = new int[2];
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            days[d.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0]++;
        }
        return days;
    }

    /** True when the filter value is empty or "0" (all) or equals the row's value. */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || "0".equals(filter) || filter.equals(value);
    }

    /** The executives' attendance on a date, each row carrying the day's totals. */
    private static List<Map<String, String>> attendanceRows(AsmxServer s, String compid, String executiveid, String stateid, String date) {
        List<Map<String, String>> rows = new ArrayList<>();
        int present = 0;
        for (Map<String, String> e : s.where("executives", "compid", compid)) {
            if (matches(executiveid, e.get("Executiveid")) && matches(stateid, e.get("StateId"))) {
                boolean here = attendance(s, e.get("Executiveid"), date) != null;
                present += here ? 1 : 0;
                rows.add(row("sno", String.valueOf(rows.size() + 1), "executiveid", e.get("Executiveid"), "Name", e.get("Name"),
                        "Mobibleno", e.get("mobileno"), "flag", here ? "P" : "A"));
            }
        }
        for (Map<String, String> r : rows) {
            r.put("Totalpresent", String.valueOf(present));
            r.put("Totalabsent", String.valueOf(rows.size() - present));
            r.put("TotalHoliday", "0");
        }
        return rows;
    }

    /** Each executive's last location (on the date, when one is given), from DashboardMethods' table "locations". */
    private static List<Map<String, String>> locationRows(AsmxServer s, String compid, String executiveid, String stateid, String date) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> e : s.where("executives", "compid", compid)) {
            if (!matches(executiveid, e.get("Executiveid")) || !matches(stateid, e.get("StateId"))) {
                continue;
            }
            Map<String, String> last = null;
            for (Map<String, String> l : s.where("locations", "userid", e.get("Executiveid"))) {
                if (l.get("Lastdate").startsWith(date)) {
                    last = l;
                }
            }
            if (last != null) {
                Map<String, String> r = pick(last, "latitude", "logitude", "location", "batterypossition", "Lastdate");
                r.putAll(row("Sno", String.valueOf(rows.size() + 1), "Executiveid", e.get("Executiveid"), "Executivename", e.get("Name")));
                rows.add(r);
            }
        }
        return rows;
    }

    /** The closed ("Close") tasks (TaskMethods' table "tasks") of an executive ("0": all), assigned within the dates when given. */
    private static List<Map<String, String>> closedTasks(AsmxServer s, String compid, String executiveid, String from, String to) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> t : s.where("tasks", "compid", compid)) {
            if (t.get("Status").toLowerCase().startsWith("close") && matches(executiveid, t.get("Assigntoid"))
                    && (from == null || (t.get("Assigndate").compareTo(from) >= 0 && t.get("Assigndate").compareTo(to) <= 0))) {
                Map<String, String> r = pick(t, "taskid", "Task", "Assigndate", "DueDate", "Status", "TaskGivenBy", "Assignto");
                r.put("Sno", String.valueOf(rows.size() + 1));
                rows.add(r);
            }
        }
        return rows;
    }
}

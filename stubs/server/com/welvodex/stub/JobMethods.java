// Stand-in web methods of the jobs (see AsmxServer), all on successneeti.asmx: open, applied and expired
// jobs, a job's charges and PDF, the membership charge (Membershipcharge) and the fee that applies for a
// job (feepaid), both recorded only after the app's billing answered paid (jobfordocument lists job_applied: DocumentMethods).
// A job is open while its lastdate (dd-MM-yyyy) is today or later; membership is per user and job.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.SUCCESS_NEET;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;
import static com.welvodex.stub.AsmxServer.number;
import static com.welvodex.stub.AsmxServer.ok;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class JobMethods {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void register(AsmxServer s) {
        s.register(SUCCESS_NEET, "Jobforapply", form -> ok(jobs(s, form.get("userid"), false, false)));
        s.register(SUCCESS_NEET, "AppliedJob", form -> ok(jobs(s, form.get("userid"), true, false)));
        s.register(SUCCESS_NEET, "ExpireJob", form -> ok(jobs(s, form.get("userid"), false, true)));
        s.register(SUCCESS_NEET, "Jobchargedetail", form -> {
            Map<String, String> job = s.find("jobs", "jobid", form.get("jobid"));
            if (job == null) {
                return fail("Job not found");
            }
            Map<String, String> row = withMembership(s, job, form.get("userid"));
            row.put("Totalamount", number(total(job)));
            return ok(Collections.singletonList(row));
        });
        s.register(SUCCESS_NEET, "Jobpdffile", form -> {
            Map<String, String> job = s.find("jobs", "jobid", form.get("jobid"));
            return job == null ? fail("Job not found") : done("Success", "JobDocument", job.get("JobDocument"));
        });
        s.register(SUCCESS_NEET, "Membershipcharge", form -> {
            Map<String, String> job = s.find("jobs", "jobid", form.get("jobid"));
            if (job == null) {
                return fail("Job not found");
            }
            if (member(s, form.get("userid"), job.get("jobid"))) {
                return fail("Membership is already active");
            }
            if (!same(form.get("amount"), Double.parseDouble(job.get("subcriptioncharge")))) {
                return fail("Amount does not match the membership charge");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("userid", form.get("userid"));
            row.put("jobid", job.get("jobid"));
            row.put("amount", form.get("amount"));
            row.put("paydate", LocalDate.now().format(DATE));
            s.insert("job_membership", "sno", row);
            return done("Membership activated");
        });
        s.register(SUCCESS_NEET, "feepaid", form -> {
            Map<String, String> job = s.find("jobs", "jobid", form.get("jobid"));
            if (job == null) {
                return fail("Job not found");
            }
            if (!member(s, form.get("userid"), job.get("jobid"))) {
                return fail("Please pay the membership charge first");
            }
            if (expired(job)) {
                return fail("The last date of this job is over");
            }
            if (applied(s, form.get("userid"), job.get("jobid")) != null) {
                return fail("You have already applied for this job");
            }
            if (!same(form.get("amount"), total(job))) {
                return fail("Amount does not match the job's charges");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("userid", form.get("userid"));
            row.put("jobid", job.get("jobid"));
            row.put("amount", form.get("amount"));
            row.put("applydate", LocalDate.now().format(DATE));
            s.insert("job_applied", "rid", row);
            return done("Applied successfully");
        });
    }

    /** The user's applied jobs, or the others that are open / expired; each with its membershipstatus. */
    private static List<Map<String, String>> jobs(AsmxServer s, String userid, boolean applied, boolean expired) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> job : s.table("jobs")) {
            boolean isApplied = applied(s, userid, job.get("jobid")) != null;
            if (applied ? isApplied : !isApplied && expired(job) == expired) {
                rows.add(withMembership(s, job, userid));
            }
        }
        return rows;
    }

    private static Map<String, String> withMembership(AsmxServer s, Map<String, String> job, String userid) {
        Map<String, String> row = new LinkedHashMap<>(job);
        row.put("membershipstatus", member(s, userid, job.get("jobid")) ? "1" : "0");
        return row;
    }

    private static boolean member(AsmxServer s, String userid, String jobid) {
        for (Map<String, String> row : s.where("job_membership", "userid", userid)) {
            if (row.get("jobid").equals(jobid)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> applied(AsmxServer s, String userid, String jobid) {
        for (Map<String, String> row : s.where("job_applied", "userid", userid)) {
            if (row.get("jobid").equals(jobid)) {
                return row;
            }
        }
        return null;
    }

    private static boolean expired(Map<String, String> job) {
        return LocalDate.parse(job.get("lastdate"), DATE).isBefore(LocalDate.now());
    }

    private static double total(Map<String, String> job) {
        return Double.parseDouble(job.get("fee")) + Double.parseDouble(job.get("Servicecharge"));
    }

    private static boolean same(String amount, double expected) {
        try {
            return Math.abs(Double.parseDouble(amount) - expected) < 0.005;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

package com.welvodex.reroyal.mcalanderview;

public class CalanderSummaryModel {

    String studentid, header, workingday, present, absent, leave, persantage;

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getWorkingday() {
        return workingday;
    }

    public void setWorkingday(String workingday) {
        this.workingday = workingday;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public void setPersantage(String persantage) {
        this.persantage = persantage;
    }
}

package com.welvodex.reroyal.task;

public class FollowHistoryListModel {

    String assingdate, duedate, status, folloupId, entryDate, folloupType, purpose, remarks, getexcutive;

    public String getAssingdate() {
        return assingdate;
    }

    public void setAssingdate(String assingdate) {
        this.assingdate = assingdate;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFolloupId(String folloupId) {
        this.folloupId = folloupId;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getFolloupType() {
        return folloupType;
    }

    public void setFolloupType(String folloupType) {
        this.folloupType = folloupType;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGetexcutive() {
        return getexcutive;
    }

    public void setGetexcutive(String getexcutive) {
        this.getexcutive = getexcutive;
    }
}

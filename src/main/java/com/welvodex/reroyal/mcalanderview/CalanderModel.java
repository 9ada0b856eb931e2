package com.welvodex.reroyal.mcalanderview;

public class CalanderModel {

    String id, attandancedate, status, holiday;

    public void setId(String id) {
        this.id = id;
    }

    public String getAttandancedate() {
        return attandancedate;
    }

    public void setAttandancedate(String attandancedate) {
        this.attandancedate = attandancedate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }
}

/*
 * Holds one task row as eight strings, each with a getter and setter; there is no validation or
 * default, so an unset field reads as null.
 */
package com.welvodex.reroyal.task;

public class TaskModel {

    /**
     * These fields are package-private, so classes in this package can read and write them
     * directly as well as through the accessors. GalleryLinearTaskAdapter binds the name, both
     * dates, the status and the two people, and sends arrayid as the taskid of its detail request.
     */
    String arraysrno, arrayid, arraytaskname, arraydateofassing, arrayduedate, arraystatus,
            arrayassignby, arrayassignto;


    public String getArraysrno() {
        return arraysrno;
    }

    public void setArraysrno(String arraysrno) {
        this.arraysrno = arraysrno;
    }

    public String getArrayid() {
        return arrayid;
    }

    public void setArrayid(String arrayid) {
        this.arrayid = arrayid;
    }

    public String getArraytaskname() {
        return arraytaskname;
    }

    public void setArraytaskname(String arraytaskname) {
        this.arraytaskname = arraytaskname;
    }

    public String getArraydateofassing() {
        return arraydateofassing;
    }

    public void setArraydateofassing(String arraydateofassing) {
        this.arraydateofassing = arraydateofassing;
    }

    public String getArrayduedate() {
        return arrayduedate;
    }

    public void setArrayduedate(String arrayduedate) {
        this.arrayduedate = arrayduedate;
    }

    public String getArraystatus() {
        return arraystatus;
    }

    public void setArraystatus(String arraystatus) {
        this.arraystatus = arraystatus;
    }

    public String getArrayassignby() {
        return arrayassignby;
    }

    public void setArrayassignby(String arrayassignby) {
        this.arrayassignby = arrayassignby;
    }

    public String getArrayassignto() {
        return arrayassignto;
    }

    public void setArrayassignto(String arrayassignto) {
        this.arrayassignto = arrayassignto;
    }
}

/*
 * Holds one task row as eight strings with plain getters and setters, and builds a list of rows
 * from parallel string lists. The adapter reads these objects when binding each row and takes the
 * task id for the detail request from them.
 */
package com.welvodex.reroyal.task;

import java.util.ArrayList;
import java.util.List;

public class TaskModel {

    /**
     * All values stay null until their setter runs; nothing checks, trims or converts them.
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

    /** One model for each row of the parallel lists that the list adapters can also be built with. */
    public static List<TaskModel> list(List<String> arraysrno, List<String> arrayid, List<String> arraytaskname, List<String> arraydateofassing,
                                       List<String> arrayduedate, List<String> arraystatus, List<String> arrayassignby, List<String> arrayassignto) {
        // Index i of each input list forms row i, in the same order as the inputs.
        List<TaskModel> list = new ArrayList<>();
        // arrayid sets the row count. Every other list needs at least that many entries: with
        // three ids and two statuses, arraystatus.get(2) throws IndexOutOfBoundsException on the
        // third row, and no list is returned. Extra entries in longer lists are ignored.
        for (int i = 0; i < arrayid.size(); i++) {
            TaskModel tm = new TaskModel();
            tm.setArraysrno(arraysrno.get(i));
            tm.setArrayid(arrayid.get(i));
            tm.setArraytaskname(arraytaskname.get(i));
            tm.setArraydateofassing(arraydateofassing.get(i));
            tm.setArrayduedate(arrayduedate.get(i));
            tm.setArraystatus(arraystatus.get(i));
            tm.setArrayassignby(arrayassignby.get(i));
            tm.setArrayassignto(arrayassignto.get(i));
            list.add(tm);
        }
        return list;
    }
}

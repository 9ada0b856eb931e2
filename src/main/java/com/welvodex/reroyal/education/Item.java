/*
 * A mutable bean for one education entry, holding its name, stream, board, percentage and passing
 * year as package-private strings, each read and written through a plain getter and setter pair
 * with no validation or conversion.
 */
package com.welvodex.reroyal.education;

public class Item {
    /**
     * The percentage and passing year are strings, so any numeric formatting is up to the caller;
     * each field is null until set.
     */
    String eduname,edustram,eduboard,edupercentage,edupassing;

    public String getEduname() {
        return eduname;
    }

    public void setEduname(String eduname) {
        this.eduname = eduname;
    }

    public String getEdustram() {
        return edustram;
    }

    public void setEdustram(String edustram) {
        this.edustram = edustram;
    }

    public String getEduboard() {
        return eduboard;
    }

    public void setEduboard(String eduboard) {
        this.eduboard = eduboard;
    }

    public String getEdupercentage() {
        return edupercentage;
    }

    public void setEdupercentage(String edupercentage) {
        this.edupercentage = edupercentage;
    }

    public String getEdupassing() {
        return edupassing;
    }

    public void setEdupassing(String edupassing) {
        this.edupassing = edupassing;
    }
}

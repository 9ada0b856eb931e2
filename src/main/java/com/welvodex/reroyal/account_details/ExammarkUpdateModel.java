/*
 * Holds one row's data for the marks list in plain string and boolean fields with getters and
 * setters; EntryMarkspage_secAdapter reads the name, date, due amount and marks for display, and
 * writes marks, status and isSelected as the user edits.
 */
package com.welvodex.reroyal.account_details;

public class ExammarkUpdateModel {

    String studentname,invdate;
    String studentid;
    /**
     * The adapter sets status to "yes" or "no", and it parses dueamt as a double, so dueamt must
     * hold numeric text.
     */
    String status,dueamt;
    /**
     * Kept as text; the adapter's checkbox listener parses it as an integer.
     */
    String markes;
    /**
     * Package-private, so the adapter writes it directly as well as through setSelected.
     */
    boolean isSelected;


    boolean checkAB;
    boolean checkP;
    boolean checkML;

    public boolean isCheckAB() {
        return checkAB;
    }

    public void setCheckAB(boolean checkAB) {
        this.checkAB = checkAB;
    }

    public boolean isCheckP() {
        return checkP;
    }

    public void setCheckP(boolean checkP) {
        this.checkP = checkP;
    }

    public boolean isCheckML() {
        return checkML;
    }

    public void setCheckML(boolean checkML) {
        this.checkML = checkML;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMarkes() {
        return markes;
    }

    public void setMarkes(String markes) {
        this.markes = markes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDueamt() {
        return dueamt;
    }

    public void setDueamt(String dueamt) {
        this.dueamt = dueamt;
    }

    public String getInvdate() {
        return invdate;
    }

    public void setInvdate(String invdate) {
        this.invdate = invdate;
    }
}

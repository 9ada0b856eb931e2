/*
 * A plain mutable holder for one exam-mark entry: eight text fields covering marks, student,
 * status, board and subject, plus three boolean flags, each read and written through its own
 * getter and setter. Nothing is validated, parsed or derived, so callers decide what format the
 * strings carry, and two instances never share state.
 */
package com.welvodex.reroyal.education;

public class ExammarkUpdateModel {
    /**
     * All marks are kept as strings, so any numeric check or arithmetic happens in the caller; the
     * fields are package-private, so classes in this package can read or write them without going
     * through the accessors, and each stays null until set.
     */
    String markes,obtainmarks, status, studentid, studentname, totalmarks, board,subjectname;
    /**
     * The three flags start as false until set; the class does not stop several of them from being
     * true at once.
     */
    boolean checkAB,checkP,checkML;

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

    public String getObtainmarks() {
        return obtainmarks;
    }

    public void setObtainmarks(String obtainmarks) {
        this.obtainmarks = obtainmarks;
    }

    public String getTotalmarks() {
        return totalmarks;
    }

    public void setTotalmarks(String totalmarks) {
        this.totalmarks = totalmarks;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }
}

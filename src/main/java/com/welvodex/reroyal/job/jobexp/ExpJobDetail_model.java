/*
 * Holds one job record as strings and lets it travel between Android components as a Parcelable,
 * such as the list ExpJob_List reads from its arguments under "exp_job_list". writeToParcel writes
 * the fourteen fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR links the two when the framework rebuilds objects, and the getters and setters
 * give plain field access.
 */
package com.welvodex.reroyal.job.jobexp;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpJobDetail_model implements Parcelable {
    /**
     * Every value is a string, including ages and the fee, so callers must parse them before
     * comparing or doing arithmetic. ExpJob_List uses flag to choose button visibility and jobid
     * to request the document.
     */
    String jobid,jobtitle,statename,educationname,categaryname,lastdate,minpercentage,fee,minage,maxage,tilldate,flag,jobdoc,jobdisp;

    public String getJobdoc() {
        return jobdoc;
    }

    public void setJobdoc(String jobdoc) {
        this.jobdoc = jobdoc;
    }

    /**
     * Reads must follow writeToParcel's order exactly, because Parcel values carry no names. For
     * example, reading fee before minpercentage would put each value into the other's field, and
     * an inserted line would shift every later field.
     */
    public ExpJobDetail_model(Parcel source) {
        this.jobid= source.readString();
        this.jobtitle= source.readString();
        this.statename= source.readString();
        this.educationname= source.readString();
        this.categaryname= source.readString();
        this.lastdate= source.readString();
        this.minpercentage= source.readString();
        this.fee= source.readString();
        this.minage= source.readString();
        this.maxage= source.readString();
        this.tilldate= source.readString();
        this.flag= source.readString();
        this.jobdoc= source.readString();
        this.jobdisp= source.readString();
    }

    /**
     * Used to build a record through the setters; every field starts as null until it is set.
     */
    public ExpJobDetail_model() {
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getEducationname() {
        return educationname;
    }

    public void setEducationname(String educationname) {
        this.educationname = educationname;
    }

    public String getCategaryname() {
        return categaryname;
    }

    public void setCategaryname(String categaryname) {
        this.categaryname = categaryname;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public String getMinpercentage() {
        return minpercentage;
    }

    public void setMinpercentage(String minpercentage) {
        this.minpercentage = minpercentage;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getMinage() {
        return minage;
    }

    public void setMinage(String minage) {
        this.minage = minage;
    }

    public String getMaxage() {
        return maxage;
    }

    public void setMaxage(String maxage) {
        this.maxage = maxage;
    }

    public String getTilldate() {
        return tilldate;
    }

    public void setTilldate(String tilldate) {
        this.tilldate = tilldate;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no file descriptors, which matches this class
        // because it writes only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so a new field must be
        // added at the same position in both.
        dest.writeString(this.jobid);
        dest.writeString(this.jobtitle);
        dest.writeString(this.statename);
        dest.writeString(this.educationname);
        dest.writeString(this.categaryname);
        dest.writeString(this.lastdate);
        dest.writeString(this.minpercentage);
        dest.writeString(this.fee);
        dest.writeString(this.minage);
        dest.writeString(this.maxage);
        dest.writeString(this.tilldate);
        dest.writeString(this.flag);
        dest.writeString(this.jobdoc);
        dest.writeString(this.jobdisp);

    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The framework uses this, for example from Bundle.getParcelableArrayList, to rebuild
     * instances through the Parcel constructor; newArray returns a typed array of the requested
     * size.
     */
    public static final Creator<ExpJobDetail_model> CREATOR = new Creator<ExpJobDetail_model>() {
        @Override
        public ExpJobDetail_model createFromParcel(Parcel in) {
            return new ExpJobDetail_model(in);
        }

        @Override
        public ExpJobDetail_model[] newArray(int size) {
            return new ExpJobDetail_model[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance rather than a new one.
     */
    public static Parcelable.Creator<ExpJobDetail_model> getCREATOR() {
        return CREATOR;
    }

    public String getJobdisp() {
        return jobdisp;
    }

    public void setJobdisp(String jobdisp) {
        this.jobdisp = jobdisp;
    }
}

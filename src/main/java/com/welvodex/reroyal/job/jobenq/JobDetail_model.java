/*
 * Holds one job listing as seventeen string fields and lets a list of them travel between Android
 * components as a Parcelable. The Parcel constructor reads the strings in exactly the order
 * writeToParcel writes them, and CREATOR calls that constructor, so these two methods must always
 * change together. Job_List receives an ArrayList of these through its arguments and reads them
 * only through the getters in its list adapter.
 */
package com.welvodex.reroyal.job.jobenq;

import android.os.Parcel;
import android.os.Parcelable;

public class JobDetail_model implements Parcelable {

    /**
     * Every value is kept as a string, even ages, fee and percentage, so nothing is parsed or
     * checked here. In Job_List, flag "0" shows the subscribe button and any other value shows
     * apply and view, and arraymCharge becomes the price shown in the subscribe popup and sent as
     * the payment amount.
     */
    String statename, educationname, jobid, categaryname, lastdate, minage, maxage, tilldate, minpercentage, fee, jobtitle, flag, arraymCharge,
            categoryId, stateid,jobdoc,Jobdisp;

    /**
     * A Parcel is read by position only, so this order must match writeToParcel exactly. Because
     * all fields are strings, a mismatch raises no error: if jobtitle were read before jobid, the
     * job ID would silently land in jobtitle.
     */
    public JobDetail_model(Parcel in) {
        jobid = in.readString();
        jobtitle = in.readString();
        statename = in.readString();
        educationname = in.readString();
        categaryname = in.readString();
        lastdate = in.readString();
        minpercentage = in.readString();
        fee = in.readString();
        minage = in.readString();
        maxage = in.readString();
        tilldate = in.readString();
        flag = in.readString();
        arraymCharge = in.readString();
        categoryId = in.readString();
        stateid = in.readString();
        jobdoc=in.readString();
        Jobdisp=in.readString();

    }

    /**
     * Android calls createFromParcel once for each element when a list of these is unparcelled, as
     * getParcelableArrayList does in Job_List. newArray returns a typed array of the requested
     * size whose slots are all null.
     */
    public static final Creator<JobDetail_model> CREATOR = new Creator<JobDetail_model>() {
        @Override
        public JobDetail_model createFromParcel(Parcel in) {
            return new JobDetail_model(in);
        }

        @Override
        public JobDetail_model[] newArray(int size) {
            return new JobDetail_model[size];
        }
    };

    /**
     * Every field starts out null, so callers must fill the object through the setters before the
     * adapter reads it.
     */
    public JobDetail_model() {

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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobid);
        dest.writeString(jobtitle);
        dest.writeString(statename);
        dest.writeString(educationname);
        dest.writeString(categaryname);
        dest.writeString(lastdate);
        dest.writeString(minpercentage);
        dest.writeString(fee);
        dest.writeString(minage);
        dest.writeString(maxage);
        dest.writeString(tilldate);
        dest.writeString(flag);
        dest.writeString(arraymCharge);
        dest.writeString(categoryId);
        dest.writeString(stateid);
        dest.writeString(jobdoc);
        dest.writeString(Jobdisp);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns the same shared CREATOR instance as the static field.
     */
    public static Creator<JobDetail_model> getCREATOR() {
        return CREATOR;
    }

    public String getArraymCharge() {
        return arraymCharge;
    }

    public void setArraymCharge(String arraymCharge) {
        this.arraymCharge = arraymCharge;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public String getJobdoc() {
        return jobdoc;
    }

    public void setJobdoc(String jobdoc) {
        this.jobdoc = jobdoc;
    }

    public String getJobdisp() {
        return Jobdisp;
    }

    public void setJobdisp(String jobdisp) {
        Jobdisp = jobdisp;
    }

    /**
     * The order of fields here differs from the parcel order. That is harmless because this text
     * is only for display or logging and is never parsed back.
     */
    @Override
    public String toString() {
        return "JobDetail_model{" +
                "jobid='" + jobid + '\'' +
                ", Jobdisp='" + Jobdisp + '\'' +
                ", jobtitle='" + jobtitle + '\'' +
                ", jobdoc='" + jobdoc + '\'' +
                ", arraymCharge='" + arraymCharge + '\'' +
                ", statename='" + statename + '\'' +
                ", educationname='" + educationname + '\'' +
                ", stateid='" + stateid + '\'' +
                ", categaryname='" + categaryname + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", lastdate='" + lastdate + '\'' +
                ", minpercentage='" + minpercentage + '\'' +
                ", fee='" + fee + '\'' +
                ", minage='" + minage + '\'' +
                ", maxage='" + maxage + '\'' +
                ", tilldate='" + tilldate + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}

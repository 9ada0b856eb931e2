package com.welvodex.reroyal.job.jobapplied;

import android.os.Parcel;
import android.os.Parcelable;

/** An applied job, as JobActivity hands it to AppliedJob_List (the twin of ExpJobDetail_model). */
public class AppliedJobDetail_model implements Parcelable {
    String jobid, jobtitle, statename, educationname, categaryname, lastdate, minpercentage, fee, minage, maxage, tilldate, flag, jobdoc, jobdisp;

    public AppliedJobDetail_model() {
    }

    AppliedJobDetail_model(Parcel source) {
        jobid = source.readString();
        jobtitle = source.readString();
        statename = source.readString();
        educationname = source.readString();
        categaryname = source.readString();
        lastdate = source.readString();
        minpercentage = source.readString();
        fee = source.readString();
        minage = source.readString();
        maxage = source.readString();
        tilldate = source.readString();
        flag = source.readString();
        jobdoc = source.readString();
        jobdisp = source.readString();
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
        dest.writeString(jobdoc);
        dest.writeString(jobdisp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppliedJobDetail_model> CREATOR = new Creator<AppliedJobDetail_model>() {
        @Override
        public AppliedJobDetail_model createFromParcel(Parcel in) {
            return new AppliedJobDetail_model(in);
        }

        @Override
        public AppliedJobDetail_model[] newArray(int size) {
            return new AppliedJobDetail_model[size];
        }
    };

    public String getJobid() { return jobid; }
    public void setJobid(String jobid) { this.jobid = jobid; }
    public String getJobtitle() { return jobtitle; }
    public void setJobtitle(String jobtitle) { this.jobtitle = jobtitle; }
    public String getStatename() { return statename; }
    public void setStatename(String statename) { this.statename = statename; }
    public String getEducationname() { return educationname; }
    public void setEducationname(String educationname) { this.educationname = educationname; }
    public String getCategaryname() { return categaryname; }
    public void setCategaryname(String categaryname) { this.categaryname = categaryname; }
    public String getLastdate() { return lastdate; }
    public void setLastdate(String lastdate) { this.lastdate = lastdate; }
    public void setMinpercentage(String minpercentage) { this.minpercentage = minpercentage; }
    public void setFee(String fee) { this.fee = fee; }
    public String getMinage() { return minage; }
    public void setMinage(String minage) { this.minage = minage; }
    public String getMaxage() { return maxage; }
    public void setMaxage(String maxage) { this.maxage = maxage; }
    public void setTilldate(String tilldate) { this.tilldate = tilldate; }
    public void setFlag(String flag) { this.flag = flag; }
    public void setJobdoc(String jobdoc) { this.jobdoc = jobdoc; }
    public String getJobdisp() { return jobdisp; }
    public void setJobdisp(String jobdisp) { this.jobdisp = jobdisp; }
}

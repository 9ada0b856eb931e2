/*
 * Keeps the app's user, session, school, menu, feed and location values in one private Android
 * SharedPreferences file, with one setter and one getter per stored value. The constructor opens
 * the file and creates a single Editor that every setter reuses. Scalar setters put one value and
 * call commit() at once, so the write is finished when they return. List setters store a count key
 * plus one string key per index in a single commit, and list getters read the count and then each
 * index in turn. clearAll() wipes the whole file, while clear() removes only the "id" key.
 */
package com.welvodex.reroyal.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class UserInfo {

    /**
     * File name passed to getSharedPreferences; every UserInfo built from the same application's
     * Context opens this same file, so separate instances see each other's committed values.
     */
    public static final String MY_PREFERENCES = "GLRA prefrence";

    /**
     * Kept for the object's lifetime because clear() calls getSharedPreferences on it again after
     * construction.
     */
    private Context mContext;

    /**
     * Handle used by every getter; getter defaults are 0 for ints and "" for strings unless noted,
     * so a stored 0 or "" reads the same as a value that was never set.
     */
    private SharedPreferences sharedpreferences;
    /**
     * One Editor shared by all setters; changes queue on it until commit() or apply(), so each
     * setter's commit also flushes anything another caller queued on the same editor.
     */
    private SharedPreferences.Editor editor;


    /**
     * Opening the file and creating the editor here means every method can use both fields without
     * null checks; the context must be non-null or getSharedPreferences throws.
     */
    public UserInfo(Context context) {

        this.mContext = context;

        sharedpreferences = mContext.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

    }



    /**
     * Overloads share the name EmpId: the int argument form writes "empid" and the no-argument
     * form reads it; commit() writes to disk synchronously and its boolean result is not used.
     */
    public void EmpId(int value) {
        editor.putInt("empid", value);
        editor.commit();
    }
    /**
     * Returns 0 when "empid" was never written, the same as a stored 0.
     */
    public int EmpId() {

        int value = sharedpreferences.getInt("empid", 0);
        return value;
    }



    /**
     * Writes under "accountid", which accountcode() below reads; the key differs from the method
     * name, so both must change together.
     */
    public void setaccountcode(int value) {
        editor.putInt("accountid", value);
        editor.commit();
    }
    public int accountcode() {
        int value = sharedpreferences.getInt("accountid", 0);
        return value;
    }



    /**
     * Stores under "user_name", a different key from "username" used by setUsernmae and
     * getusername, so the two pairs hold separate values.
     */
    public void Username(String value) {
        editor.putString("user_name", value);
        editor.commit();
    }
    /**
     * Gives "" until Username(String) has stored a value.
     */
    public String Username() {
        String value = sharedpreferences.getString("user_name", "");
        return value;
    }

    public void firstname(String value) {
        editor.putString("first_name", value);
        editor.commit();
    }
    public String firstname() {
        String value = sharedpreferences.getString("first_name", "");
        return value;
    }

    public void lastname(String value) {
        editor.putString("last_name", value);
        editor.commit();
    }
    public String lastname() {
        String value = sharedpreferences.getString("last_name", "");
        return value;
    }



    /**
     * Amount kept as text under "amount"; the int kept by setcoinamt uses the separate key
     * "amt_id", so the two never overwrite each other.
     */
    public void amount(String value) {
        editor.putString("amount", value);
        editor.commit();
    }
    public String amount() {
        String value = sharedpreferences.getString("amount", "");
        return value;
    }


    /**
     * Key "userid" is separate from "id" (setid/getid); clear() removes only "id", so this value
     * survives it.
     */
    public void UserId(String value) {
        editor.putString("userid", value);
        editor.commit();
    }

    public String UserId() {

        String value = sharedpreferences.getString("userid", "");
        return value;
    }


    /**
     * Writer is capitalised, reader useremailid is lower case; both use "user_emailid", which is a
     * different key from "email" used by setemail and getemail.
     */
    public void Useremailid(String value) {
        editor.putString("user_emailid", value);
        editor.commit();
    }

    public String useremailid() {

        String value = sharedpreferences.getString("user_emailid", "");
        return value;
    }


    /**
     * Profile image value is stored as a string under "profile"; nothing here checks its format.
     */
    public void setUserprofileimage(String value) {
        editor.putString("profile", value);
        editor.commit();
    }

    public String getUserprofileimage() {

        String value = sharedpreferences.getString("profile", "");
        return value;
    }


    /**
     * Uses "ID"; keys are case-sensitive, so this does not share a value with "id" (setid/getid)
     * or with clear().
     */
    public void setUserIdimage(String value) {
        editor.putString("ID", value);
        editor.commit();
    }

    public String getUserIdimage() {

        String value = sharedpreferences.getString("ID", "");
        return value;
    }


    /**
     * Both overloads use the key "Deviceid", written and read as a string.
     */
    public void Deviceid(String value) {
        editor.putString("Deviceid", value);
        editor.commit();
    }

    public String Deviceid() {

        String value = sharedpreferences.getString("Deviceid", "");
        return value;
    }

    /**
     * Writer and reader both spell the key "idprroof"; renaming the key in only one of them would
     * make the getter always return "".
     */
    public void setidproofname(String value) {
        editor.putString("idprroof", value);
        editor.commit();
    }

    public String getidproofname() {

        String value = sharedpreferences.getString("idprroof", "");
        return value;
    }


    /**
     * Stores under "user_pass" as plain text, exactly as passed, and userpass() returns it
     * unchanged.
     */
    public void Userpass(String value) {
        editor.putString("user_pass", value);
        editor.commit();
    }

    public String userpass() {

        String value = sharedpreferences.getString("user_pass", "");
        return value;
    }

    /**
     * Int under "Current_year"; YearId below is a separate string key, so the two can disagree.
     */
    public void Current_year(int value) {
        editor.putInt("Current_year", value);
        editor.commit();
    }
    public int Current_year() {
        int value = sharedpreferences.getInt("Current_year", 0);
        return value;
    }

    /**
     * Writer for "student_id"; its reader is getStudentid further down, which returns 0 when
     * unset.
     */
    public void setStudentId(int value) {
        editor.putInt("student_id", value);
        editor.commit();
    }
    /**
     * getCompid and getcompid read the same "comp_id" key, and setCompid and setcompid both write
     * it, so any setter's value is seen by either getter.
     */
    public int getCompid() {
        int value = sharedpreferences.getInt("comp_id", 0);
        return value;
    }
    public void setCompid(int value) {
        editor.putInt("comp_id", value);
        editor.commit();
    }

    /**
     * Reads the int under "amt_id" that setcoinamt writes; default 0.
     */
    public int getcointamt() {
        int value = sharedpreferences.getInt("amt_id", 0);
        return value;
    }
    public void setcoinamt(int value) {
        editor.putInt("amt_id", value);
        editor.commit();
    }
    /**
     * Int under "branch_id"; default 0.
     */
    public int getbranchid() {
        int value = sharedpreferences.getInt("branch_id", 0);
        return value;
    }
    public void setbranchid(int value) {
        editor.putInt("branch_id", value);
        editor.commit();
    }
    public int getcompid() {
        int value = sharedpreferences.getInt("comp_id", 0);
        return value;
    }
    public void setcompid(int value) {
        editor.putInt("comp_id", value);
        editor.commit();
    }
    /**
     * Lead entry id is held as a string under "entry_id", with "" when unset.
     */
    public String getleadentryid() {
        String value = sharedpreferences.getString("entry_id", "");
        return value;
    }
    public void setleadentryid(String value) {
        editor.putString("entry_id", value);
        editor.commit();
    }
    public String getrefcode() {
        String value = sharedpreferences.getString("ref_code", "");
        return value;
    }
    public void setrefcode(String value) {
        editor.putString("ref_code", value);
        editor.commit();
    }
    /**
     * Reads "id_code", which only setidno writes; it is separate from "id" and "ID".
     */
    public String getidno() {
        String value = sharedpreferences.getString("id_code", "");
        return value;
    }
    public void setidno(String value) {
        editor.putString("id_code", value);
        editor.commit();
    }
    /**
     * Reader paired with setStudentId above; both use "student_id".
     */
    public int getStudentid() {
        int value = sharedpreferences.getInt("student_id", 0);
        return value;
    }

    /**
     * Overloads on "count": the int-argument form writes it and the no-argument form reads it,
     * returning 0 when unset.
     */
    public void NOtificationcount(int value) {
        editor.putInt("count", value);
        editor.commit();
    }
    public int NOtificationcount() {
        int value = sharedpreferences.getInt("count", 0);
        return value;
    }


    /**
     * Writes "username", which getusername below reads; the misspelt method name does not affect
     * the key.
     */
    public void setUsernmae(String value) {
        editor.putString("username", value);
        editor.commit();
    }
    /**
     * "Spec" is capitalised in both getter and setter, and the stored string is returned as given.
     */
    public String getSpec() {
        String value = sharedpreferences.getString("Spec", "");
        return value;
    }

    public void setSpec(String value) {
        editor.putString("Spec", value);
        editor.commit();
    }
    public String getItemname() {
        String value = sharedpreferences.getString("itemname", "");
        return value;
    }

    public void setItemname(String value) {
        editor.putString("itemname", value);
        editor.commit();
    }

    /**
     * Reads the value written by setUsernmae, not by Username(String).
     */
    public String getusername() {
        String value = sharedpreferences.getString("username", "");
        return value;
    }

    /**
     * Key "Studentnmae" carries the same spelling as the method; getStudentname reads that exact
     * key.
     */
    public void setStudentnmae(String value) {
        editor.putString("Studentnmae", value);
        editor.commit();
    }
    public String getStudentname() {
        String value = sharedpreferences.getString("Studentnmae", "");
        return value;
    }

    /**
     * Each of the following profile getters (seat number, Aadhaar number, date of birth, marital
     * status and so on) returns the raw string last stored, with "" when nothing is stored; no
     * parsing or validation happens here.
     */
    public String getseatno() {
        String value = sharedpreferences.getString("seatno", "");
        return value;
    }


    public void setseatno(String value) {
        editor.putString("seatno", value);
        editor.commit();
    }
    public String getaadharNo() {
        String value = sharedpreferences.getString("aadharNo", "");
        return value;
    }

    public void setaadharNo(String value) {
        editor.putString("aadharNo", value);
        editor.commit();
    }
    public String getdob() {
        String value = sharedpreferences.getString("dob", "");
        return value;
    }
    /**
     * Date of birth is kept as whatever string the caller passes; no format is applied, so readers
     * must know the format the writer used.
     */
    public void setdob(String value) {
        editor.putString("dob", value);
        editor.commit();
    }

    public String getmaritalstatus() {
        String value = sharedpreferences.getString("maritalstatus", "");
        return value;
    }
    public void setmaritalstatus(String value) {
        editor.putString("maritalstatus", value);
        editor.commit();
    }


    public String getdisability() {
        String value = sharedpreferences.getString("disability", "");
        return value;
    }
    public void setdisability(String value) {
        editor.putString("disability", value);
        editor.commit();
    }


    /**
     * Height, weight and chest are stored as strings, not numbers; callers parse them themselves
     * and must handle "".
     */
    public String getheight() {
        String value = sharedpreferences.getString("height", "");
        return value;
    }
    public void setheight(String value) {
        editor.putString("height", value);
        editor.commit();
    }


    public String getweight() {
        String value = sharedpreferences.getString("weight", "");
        return value;
    }
    public void setweight(String value) {
        editor.putString("weight", value);
        editor.commit();
    }


    public String getchest() {
        String value = sharedpreferences.getString("chest", "");
        return value;
    }
    public void setchest(String value) {
        editor.putString("chest", value);
        editor.commit();
    }

    public String getbodyidentification() {
        String value = sharedpreferences.getString("bodyidentification", "");
        return value;
    }
    public void setbodyidentification(String value) {
        editor.putString("bodyidentification", value);
        editor.commit();
    }

    public String getbodyidentification2() {
        String value = sharedpreferences.getString("bodyidentification2", "");
        return value;
    }
    public void setbodyidentification2(String value) {
        editor.putString("bodyidentification2", value);
        editor.commit();
    }
    /**
     * Pincode stored as a string, so leading zeros are kept exactly as passed.
     */
    public String getpincode() {
        String value = sharedpreferences.getString("pincode", "");
        return value;
    }
    public void setpincode(String value) {
        editor.putString("pincode", value);
        editor.commit();
    }

    public String getpolicestation() {
        String value = sharedpreferences.getString("policestation", "");
        return value;
    }
    public void setpolicestation(String value) {
        editor.putString("policestation", value);
        editor.commit();
    }

    /**
     * Gender string under "gender"; "" when unset.
     */
    public String getgender() {
        String value = sharedpreferences.getString("gender", "");
        return value;
    }
    public void setgender(String value) {
        editor.putString("gender", value);
        editor.commit();
    }
    /**
     * Under "libname"; unrelated to the "menu_lib_list" list written by set_menu_item_lbname.
     */
    public String getlibname() {
        String value = sharedpreferences.getString("libname", "");
        return value;
    }

    public void setlibname(String value) {
        editor.putString("libname", value);
        editor.commit();
    }
    /**
     * Writes "email", a separate key from "user_emailid" used by Useremailid.
     */
    public void setemail(String value) {
        editor.putString("email", value);
        editor.commit();
    }
    public String getemail() {
        String value = sharedpreferences.getString("email", "");
        return value;
    }
    /**
     * "Parentid" string; separate from the "isparent" flag used by setParent and getParent.
     */
    public String getParentid() {
        String value = sharedpreferences.getString("Parentid", "");
        return value;
    }
    public void setParentid(String value) {
        editor.putString("Parentid", value);
        editor.commit();
    }
    /**
     * "id" is the only key that clear() removes; every other key stays until clearAll() runs.
     */
    public String getid() {
        String value = sharedpreferences.getString("id", "");
        return value;
    }
    public void setid(String value) {
        editor.putString("id", value);
        editor.commit();
    }
    /**
     * "mid" is its own key, not shared with "id" or "ID".
     */
    public String getmid() {
        String value = sharedpreferences.getString("mid", "");
        return value;
    }
    public void setmid(String value) {
        editor.putString("mid", value);
        editor.commit();
    }
    /**
     * Stores under "schoolname", which getreason reads back; setschoolname uses "schools", so
     * these are two independent values.
     */
    public void setreason(String value) {
        editor.putString("schoolname", value);
        editor.commit();
    }


    /**
     * Key is "qul", shared by getqual and setqual.
     */
    public String getqual() {
        String value = sharedpreferences.getString("qul", "");
        return value;
    }
    public void setqual(String value) {
        editor.putString("qul", value);
        editor.commit();
    }
    /**
     * Reads "schoolname", the key written by setreason.
     */
    public String getreason() {
        String value = sharedpreferences.getString("schoolname", "");
        return value;
    }
    /**
     * Stores the list as "Status_size" = count and "Status_0".."Status_{n-1}" = elements, all in
     * one commit; for ["P","A"] this writes Status_size=2, Status_0="P", Status_1="A". A null list
     * throws NullPointerException at size(). These are the same keys setMenu_item_list writes, so
     * each overwrites the other.
     */
    public void calanderattandance(ArrayList<String> value) {
        editor.putInt("Status_size", value.size());
        for (int i = 0; i < value.size(); i++) {
            editor.putString("Status_" + i, value.get(i));
        }
        editor.commit();
    }
    /**
     * Rebuilds the list by reading "Status_size" and then each "Status_i"; an absent or
     * null-stored element comes back as null, and with no count stored the result is an empty
     * list.
     */
    public ArrayList<String> calanderattandance() {
        int size = sharedpreferences.getInt("Status_size", 0);
        ArrayList<String> array_status = new ArrayList<String>();
        for (int i = 0; i < size; i++)
        {
            array_status.add(sharedpreferences.getString("Status_" + i, null));
        }
        return array_status;
    }
    /**
     * Role and state flags (teacher, parent, admin, logout) are kept as strings, so callers
     * compare text values; "" means unset.
     */
    public String getTeacher() {
        String value = sharedpreferences.getString("isteacher", "");
        return value;
    }
    public void setTeacher(String value) {
        editor.putString("isteacher", value);
        editor.commit();
    }


     /**
      * Key is "valuee"; getter and setter must keep this exact spelling.
      */
     public String getvalue() {
        String value = sharedpreferences.getString("valuee", "");
        return value;
    }

    public void setvalue(String value) {
        editor.putString("valuee", value);
        editor.commit();
    }
    public String getParent() {
        String value = sharedpreferences.getString("isparent", "");
        return value;
    }
    public void setParent(String value) {
        editor.putString("isparent", value);
        editor.commit();
    }
    /**
     * User type string under "userType", with "" when unset.
     */
    public void setuserType(String value) {
     editor.putString("userType", value);
     editor.commit();
 }
 public String getuserType() {
     String value = sharedpreferences.getString("userType", "");
     return value;
 }
 /**
  * Mobile number under "mobileno"; separate from the parent mobile kept under "par".
  */
 public void setmobileno(String value) {
     editor.putString("mobileno", value);
     editor.commit();
 }

    public String getmobileno() {
        String value = sharedpreferences.getString("mobileno", "");
        return value;
    }
    /**
     * Registration number kept as text under "regno".
     */
    public void setregno(String value) {
        editor.putString("regno", value);
        editor.commit();
    }
    public String getregno() {
        String value = sharedpreferences.getString("regno", "");
        return value;
    }


 /**
  * Writes "schools", read by getschoolname; separate from "schoolname", which setreason and
  * getreason use.
  */
 public void setschoolname(String value) {
     editor.putString("schools", value);
     editor.commit();
 }

    public String getschoolname() {
        String value = sharedpreferences.getString("schools", "");
        return value;
    }


 /**
  * Centre name under "center".
  */
 public void setcentername(String value) {
     editor.putString("center", value);
     editor.commit();
 }
    public String getcentername() {
        String value = sharedpreferences.getString("center", "");
        return value;
    }




    /**
     * Key "salt" stored as plain text, returned unchanged by getSalt.
     */
    public void setsalt(String value) {
        editor.putString("salt", value);
        editor.commit();
    }

    public String getSalt() {
        String value = sharedpreferences.getString("salt", "");
        return value;
    }
    /**
     * Key "apikey"; the stored string is returned unchanged by getapikey.
     */
    public void setapikey(String value) {
        editor.putString("apikey", value);
        editor.commit();
    }

    public String getapikey() {
        String value = sharedpreferences.getString("apikey", "");
        return value;
    }
    /**
     * Calendar month is kept as a string under "mCurrentCalandermonth"; no date parsing happens
     * here.
     */
    public String getmCurrentCalandermonth() {
        String value = sharedpreferences.getString("mCurrentCalandermonth", "");
        return value;
    }

    public void setmCurrentCalandermonth(String value) {
        editor.putString("mCurrentCalandermonth", value);
        editor.commit();
    }

    /**
     * Reads the "isadmin" flag string that setAdmin writes.
     */
    public String getAdmin() {
        String value = sharedpreferences.getString("isadmin", "");
        return value;
    }

    public void setAdmin(String value) {
        editor.putString("isadmin", value);
        editor.commit();
    }

    /**
     * Overloads on "NotificationTokenId": the one with an argument writes, the one without reads
     * and returns "" if unset.
     */
    public void NotificationTokenId(String value) {
        editor.putString("NotificationTokenId", value);
        editor.commit();
    }

    public String NotificationTokenId() {

        String value = sharedpreferences.getString("NotificationTokenId", "");
        return value;
    }

    /**
     * YearId is a string key, separate from the int Current_year.
     */
    public void YearId(String value) {
        editor.putString("YearId", value);
        editor.commit();
    }

    public String YearId() {

        String value = sharedpreferences.getString("YearId", "");
        return value;
    }

        /**
         * "sectionid" is separate from "section", which setsectionName and getsectionName use.
         */
        public void sectionid(String value) {
        editor.putString("sectionid", value);
        editor.commit();
    }

    public String sectionid() {

        String value = sharedpreferences.getString("sectionid", "");
        return value;
    }



    /**
     * String overloads on "SchoolID"; case-sensitive, so unrelated to "schools" or "schoolname".
     */
    public void SchoolID(String value) {
        editor.putString("SchoolID", value);
        editor.commit();
    }

    public String SchoolID() {
        String value = sharedpreferences.getString("SchoolID", "");
        return value;
    }
    /**
     * Attendance date kept as the string passed in; no date handling happens here.
     */
    public void AttDate(String value) {
        editor.putString("AttDate", value);
        editor.commit();
    }
    public String AttDate() {
        String value = sharedpreferences.getString("AttDate", "");
        return value;
    }
    public String examtypeid() {
        String value = sharedpreferences.getString("examid", "");
        return value;
    }

    public void examtypeid(String value) {
        editor.putString("examid", value);
        editor.commit();
    }
    public String getfathername() {
        String value = sharedpreferences.getString("examid", "");
        return value;
    }

    public void setfathername(String value) {
        editor.putString("examid", value);
        editor.commit();
    }

 /**
  * Logout state is stored as a string under "islogout", not as a boolean.
  */
 public void setLogoutstate(String value) {
     editor.putString("islogout", value);
     editor.commit();
 }

 public String getlogoutstate() {
     String value = sharedpreferences.getString("islogout", "");
     return value;
 }
 /**
  * Writer is setSchoolLogo, reader getSchoollogo; both use "schoollogo".
  */
 public void setSchoolLogo(String value) {
     editor.putString("schoollogo", value);
     editor.commit();
 }
    public String getSchoollogo() {
        String value = sharedpreferences.getString("schoollogo", "");
        return value;
    }
    public String subjectid() {
        String value = sharedpreferences.getString("examid", "");
        return value;
    }

    public void subjectid(String value) {
        editor.putString("examid", value);
        editor.commit();
    }

    /**
     * Class name under "classname"; separate from the id stored under "classid".
     */
    public void setclassName(String value) {
        editor.putString("classname", value);
        editor.commit();
    }
    public String getclassName() {
        String value = sharedpreferences.getString("classname", "");
        return value;
    }
    /**
     * Section name under "section".
     */
    public void setsectionName(String value) {
        editor.putString("section", value);
        editor.commit();
    }
    public String getsectionName() {
        String value = sharedpreferences.getString("section", "");
        return value;
    }






    /**
     * Writer classid(String) and reader Classid() differ only in case but share the "classid" key.
     */
    public void classid(String value) {
        editor.putString("classid", value);
        editor.commit();
    }

    public String Classid() {

        String value = sharedpreferences.getString("classid", "");
        return value;
    }

    /**
     * Min and max marks are stored as strings, so callers convert them to numbers and must handle
     * "".
     */
    public void minmarkes(String value) {
        editor.putString("minmarkes", value);
        editor.commit();
    }
    public String minmarkes() {
        String value = sharedpreferences.getString("minmarkes", "");
        return value;
    }

    public void maxmarkes(String value) {
        editor.putString("maxmarkes", value);
        editor.commit();
    }
    public String maxmarkes() {
        String value = sharedpreferences.getString("maxmarkes", "");
        return value;
    }





    /**
     * "flagmaxmarkes" is its own key, not tied to "maxmarkes".
     */
    public void flagmaxmarkes(String value) {
        editor.putString("flagmaxmarkes", value);
        editor.commit();
    }
    public String flagmaxmarkes() {
        String value = sharedpreferences.getString("flagmaxmarkes", "");
        return value;
    }


    /**
     * Uses the same "Status_size" and "Status_i" keys as calanderattandance(ArrayList). Each
     * remove is immediately followed by a put of the same key in the same edit, so the put's value
     * is what gets stored. Storing ["x"] after ["a","b","c"] sets the count to 1, and Status_1 and
     * Status_2 stay in the file but are no longer read.
     */
    public void setMenu_item_list(ArrayList<String> Menu_item_list) {
        editor.putInt("Status_size", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("Status_" + i);
            editor.putString("Status_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    /**
     * clear() on a newly created list has no effect; the count key bounds the loop, so extra
     * leftover indexes are ignored and a missing element becomes null.
     */
    public ArrayList<String> getMenu_item_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("Status_" + i, null));
        }
        return array_status;
    }
    /**
     * Same keys as setitem_list ("menu_name_list" and "menu_name_list_i"), so either setter
     * replaces what the other stored and either getter returns it.
     */
    public void setMenu_name_list(ArrayList<String> Menu_item_list) {
        editor.putInt("menu_name_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("menu_name_list_" + i);
            editor.putString("menu_name_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getMenu_name_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("menu_name_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("menu_name_list_" + i, null));
        }
        return array_status;
    }
    /**
     * Stored under "menu_lib_list"; the count and element keys follow the same count-plus-index
     * scheme as the other lists.
     */
    public void set_menu_item_lbname(ArrayList<String> Menu_item_list) {
        editor.putInt("menu_lib_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("menu_lib_list_" + i);
            editor.putString("menu_lib_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> get_menu_item_lbname() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("menu_lib_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("menu_lib_list_" + i, null));
        }
        return array_status;
    }
    /**
     * "menu_id_list" and "nmenu_id_list" are distinct whole keys, so this list and
     * setnewMenu_id_list never share slots.
     */
    public void setMenu_id_list(ArrayList<String> Menu_item_list) {
        editor.putInt("menu_id_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("menu_id_list_" + i);
            editor.putString("menu_id_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getMenu_id_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("menu_id_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("menu_id_list_" + i, null));
        }
        return array_status;
    }

    /**
     * Separate list from setMenu_id_list; storing one does not change the other.
     */
    public void setnewMenu_id_list(ArrayList<String> Menu_item_list) {
        editor.putInt("nmenu_id_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("nmenu_id_list_" + i);
            editor.putString("nmenu_id_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getnewMenu_id_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("nmenu_id_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("nmenu_id_list_" + i, null));
        }
        return array_status;
    }

    /**
     * "slider_list" is a separate prefix from "slider_link_list", "slider_link_avg",
     * "slider_link_per" and "slider_exp_list"; each keeps its own count.
     */
    public void set_slider_list(ArrayList<String> Menu_item_list) {
        editor.putInt("slider_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("slider_list_" + i);
            editor.putString("slider_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> get_slider_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("slider_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("slider_list_" + i, null));
        }
        return array_status;
    }




    public void setMarkes_list(ArrayList<String> Menu_item_list) {
        editor.putInt("Markes_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("Markes_list" + i);
            editor.putString("Markes_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    /**
     * Reads the count from "Markes_list" and each element from "Markes_list_i"; a null element
     * comes back as null.
     */
    public ArrayList<String> getMarkes_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("Markes_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("Markes_list_" + i, null));
        }
        return array_status;
    }


    /**
     * Count key is "plist" and element keys are "plist_list_i"; getproduction reads exactly these
     * keys.
     */
    public void setproduction(ArrayList<String> Menu_item_list) {
        editor.putInt("plist", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("plist" + i);
            editor.putString("plist_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getproduction() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("plist", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("plist_list_" + i, null));
        }
        return array_status;
    }






    /**
     * Count key is "rlist" and element keys are "rlist_list_i", which getremarks reads.
     */
    public void setremarks(ArrayList<String> Menu_item_list) {
        editor.putInt("rlist", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("rlist" + i);
            editor.putString("rlist_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getremarks() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("rlist", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("rlist_list_" + i, null));
        }
        return array_status;
    }








    /**
     * "SMarkes_list" and "OMarkes_list" are separate lists from "Markes_list", each with its own
     * count.
     */
    public void setSMarkes_list(ArrayList<String> Menu_item_list) {
        editor.putInt("SMarkes_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("SMarkes_list" + i);
            editor.putString("SMarkes_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getSMarkes_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("SMarkes_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("SMarkes_list_" + i, null));
        }
        return array_status;
    }








    public void setOMarkes_list(ArrayList<String> Menu_item_list) {
        editor.putInt("OMarkes_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("OMarkes_list" + i);
            editor.putString("OMarkes_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    /**
     * Returns elements "OMarkes_list_0" up to the stored count; the result is empty if that count
     * is unset.
     */
    public ArrayList<String> getOMarkes_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("OMarkes_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("OMarkes_list_" + i, null));
        }
        return array_status;
    }






    /**
     * The slider link, average and per lists each keep their own count, so nothing here keeps them
     * the same length; callers that index them together must store lists of matching size.
     */
    public void set_slider_link_list(ArrayList<String> Menu_item_list) {
        editor.putInt("slider_link_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("slider_link_list_" + i);
            editor.putString("slider_link_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> get_slider_link_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("slider_link_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("slider_link_list_" + i, null));
        }
        return array_status;
    }
    /**
     * Count under "slider_link_avg"; elements under "slider_link_avg_i".
     */
    public void set_slider_link_average(ArrayList<String> Menu_item_list) {
        editor.putInt("slider_link_avg", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("slider_link_avg_" + i);
            editor.putString("slider_link_avg_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> get_slider_link_average() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("slider_link_avg", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("slider_link_avg_" + i, null));
        }
        return array_status;
    }
    /**
     * Count under "slider_link_per"; elements under "slider_link_per_i".
     */
    public void set_slider_link_per(ArrayList<String> Menu_item_list) {
        editor.putInt("slider_link_per", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("slider_link_per_" + i);
            editor.putString("slider_link_per_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> get_slider_link_per() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("slider_link_per", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("slider_link_per_" + i, null));
        }
        return array_status;
    }


    /**
     * The feed lists (entry date, heading, title, flag, due date, description, logo) are stored
     * separately, each committed in its own call with its own count.
     */
    public void setfeed_entrydate(ArrayList<String> Menu_item_list) {
        editor.putInt("feed_entrydate", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("feed_entrydate_" + i);
            editor.putString("feed_entrydate_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeed_entrydate() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("feed_entrydate", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("feed_entrydate_" + i, null));
        }
        return array_status;
    }


    /**
     * Each feeds_heading_i entry is written in the same commit as the count, so a reader never
     * sees a new count without its elements.
     */
    public void setfeeds_heading(ArrayList<String> Menu_item_list) {
        editor.putInt("feeds_heading", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("feeds_heading_" + i);
            editor.putString("feeds_heading_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeeds_heading() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("feeds_heading", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("feeds_heading_" + i, null));
        }
        return array_status;
    }

    public void setfeeds_title(ArrayList<String> Menu_item_list) {
        editor.putInt("feeds_title", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("feeds_title_" + i);
            editor.putString("feeds_title_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeeds_title() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("feeds_title", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("feeds_title_" + i, null));
        }
        return array_status;
    }

    /**
     * Flags are stored as strings per index, like every other list element here.
     */
    public void setfeeds_flag(ArrayList<String> Menu_item_list) {
        editor.putInt("feeds_flag", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("feeds_flag_" + i);
            editor.putString("feeds_flag_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeeds_flag() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("feeds_flag", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("feeds_flag_" + i, null));
        }
        return array_status;
    }

    /**
     * Due dates are kept as given, with no date parsing.
     */
    public void setfeeds_duedate(ArrayList<String> Menu_item_list) {
        editor.putInt("feeds_duedate", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("feeds_duedate_" + i);
            editor.putString("feeds_duedate_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeeds_duedate() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("feeds_duedate", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("feeds_duedate_" + i, null));
        }
        return array_status;
    }

    public void setfeeds_description(ArrayList<String> Menu_item_list) {
        editor.putInt("feeds_description", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("feeds_description_" + i);
            editor.putString("feeds_description_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeeds_description() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("feeds_description", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("feeds_description_" + i, null));
        }
        return array_status;
    }






    /**
     * "feedslogo" uses no underscore before the index only in the count key; elements use
     * "feedslogo_i".
     */
    public void setfeedslogo(ArrayList<String> Menu_item_list) {
        editor.putInt("feedslogo", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("feedslogo_" + i);
            editor.putString("feedslogo_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeedslogo() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("feedslogo", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("feedslogo_" + i, null));
        }
        return array_status;
    }



    /**
     * Writes the same "menu_name_list" keys as setMenu_name_list; getitem_list and
     * getMenu_name_list return the same data.
     */
    public void setitem_list(ArrayList<String> Menu_item_list) {
        editor.putInt("menu_name_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("menu_name_list_" + i);
            editor.putString("menu_name_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getitem_list() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("menu_name_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("menu_name_list_" + i, null));
        }
        return array_status;
    }



    /**
     * Method is named set_expdate but its keys use the "slider_exp_list" prefix, which get_expdate
     * also reads.
     */
    public void set_expdate(ArrayList<String> Menu_item_list) {
        editor.putInt("slider_exp_list", Menu_item_list.size());
        for (int i = 0; i < Menu_item_list.size(); i++) {
            editor.remove("slider_exp_list_" + i);
            editor.putString("slider_exp_list_" + i, Menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> get_expdate() {
        ArrayList<String> array_status = new ArrayList<String>();
        array_status.clear();
        int size = sharedpreferences.getInt("slider_exp_list", 0);
        for (int i = 0; i < size; i++) {
            array_status.add(sharedpreferences.getString("slider_exp_list_" + i, null));
        }
        return array_status;
    }

    /**
     * "latitude" is a separate key from "pos", which setlat and getlat use.
     */
    public void setLatitude(String value) {
        editor.putString("latitude", value);
        editor.commit();
    }
    public String getLatitude() {
        String value = sharedpreferences.getString("latitude", "");
        return value;
    }
    /**
     * Key is spelled "logitude", and getLogitude reads that same key; changing one spelling alone
     * would make the getter return "".
     */
    public void setLongitude(String value) {
        editor.putString("logitude", value);
        editor.commit();
    }
    public String getLogitude() {
        String value = sharedpreferences.getString("logitude", "");
        return value;
    }
    /**
     * Address string stored under "address1".
     */
    public void setaddress(String value) {
        editor.putString("address1", value);
        editor.commit();
    }
    public String getAddress() {
        String value = sharedpreferences.getString("address1", "");
        return value;
    }

    /**
     * Returns the same string it was given after committing it under "chatt".
     */
    public String setchat(String value) {
        editor.putString("chatt", value);
        editor.commit();
        return value;
    }
    public String getchat() {
        String value = sharedpreferences.getString("chatt", "");
        return value;
    }

    /**
     * Writes "pos", which getlat reads; returns its argument unchanged.
     */
    public String setlat(String value) {
        editor.putString("pos", value);
        editor.commit();
        return value;
    }
    /**
     * Reads "poss", which setl writes; this is a different key from "pos" used by setlat and
     * getlat.
     */
    public String getl() {
        String value = sharedpreferences.getString("poss", "");
        return value;
    }
    public String setl(String value) {
        editor.putString("poss", value);
        editor.commit();
        return value;
    }
    public String getlat() {
        String value = sharedpreferences.getString("pos", "");
        return value;
    }
    /**
     * "lon" is separate from "logitude", which setLongitude uses.
     */
    public String setlong(String value) {
        editor.putString("lon", value);
        editor.commit();
        return value;
    }
    public String getlong() {
        String value = sharedpreferences.getString("lon", "");
        return value;
    }


    /**
     * Subscription status string stored under "subscribbber".
     */
    public void setsub_status(String value) {
        editor.putString("subscribbber", value);
        editor.commit();
    }
    public String getsub_status() {
        String value = sharedpreferences.getString("subscribbber", "");
        return value;
    }

    public void set_dev_name(String value) {
        editor.putString("dev_name", value);
        editor.commit();
    }
    public String get_dev_name() {
        String value = sharedpreferences.getString("dev_name", "");
        return value;
    }
    /**
     * Stored under "dev_code", not under a key named for passwords, and returned unchanged by
     * get_dev_password.
     */
    public void set_dev_password(String value) {
        editor.putString("dev_code", value);
        editor.commit();
    }
    public String get_dev_password() {
        String value = sharedpreferences.getString("dev_code", "");
        return value;
    }

    /**
     * Parent details (mother name, occupations, parent mobile) are plain strings, with "" when
     * unset.
     */
    public void setmothername(String value) {
        editor.putString("mothername", value);
        editor.commit();
    }



    public String getmothername() {
        String value = sharedpreferences.getString("mothername", "");
        return value;
    }


    public String getmotheroccupation() {
        String value = sharedpreferences.getString("motheroccupation", "");
        return value;

    }
    public void setmotheroccupation(String value) {
        editor.putString("motheroccupation", value);
        editor.commit();
    }


    public String getfatheroccupation() {
        String value = sharedpreferences.getString("fatheroccupation", "");
        return value;

    }
    public void setfatheroccupation(String value) {
        editor.putString("fatheroccupation", value);
        editor.commit();
    }


    /**
     * Parent mobile uses the short key "par".
     */
    public String getparentmobile() {
        String value = sharedpreferences.getString("par", "");
        return value;

    }
    public void setparentmobile(String value) {
        editor.putString("par", value);
        editor.commit();
    }



    /**
     * Removes every key in this file at once, including all list counts and elements, and commits
     * synchronously; the shared editor remains usable for later setters.
     */
    public void clearAll() {
        editor.clear().commit();
    }


    /**
     * Fetches the file and a new editor again, then replaces the fields, so later setters use this
     * new editor. Only "id" is removed, and apply() updates memory at once but writes to disk in
     * the background; every other stored value stays.
     */
    public void clear() {
        sharedpreferences = mContext.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.remove("id").apply();
    }





}

/*
 * Keeps the app's local copies of general and homework notifications, a student list, attendance
 * calendar entries with their summaries, and profile images in one SQLite database run by
 * SQLiteOpenHelper. Each insert method opens a writable connection, writes one row from
 * ContentValues, logs whether insert returned a row id, and closes the connection. Each list
 * reader builds a query filtered by a numeric user or student id, walks the cursor from the first
 * row until after the last, and maps every row into a model object. Notification ids come from
 * helpers that return the table's largest id plus one, so an id is fetched before the matching
 * insert. Delete methods empty a whole table with no filter.
 */
package com.welvodex.reroyal.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvodex.reroyal.mcalanderview.CalanderModel;
import com.welvodex.reroyal.mcalanderview.CalanderSummaryModel;
import com.welvodex.reroyal.notification_receiver.Notifymodel;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper opens the database lazily on the first getReadableDatabase or
 * getWritableDatabase call and runs onCreate or onUpgrade at that moment.
 */
public class DatabaseHelperNew extends SQLiteOpenHelper {
    SQLiteDatabase dbase;
    private static final String Database_Name = "Re Royal";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs with the old
     * and new numbers; lowering it calls onDowngrade, which by default throws.
     */
    private static final int Database_Version = 5;


    /**
     * A null CursorFactory selects the default cursor; the file is named by Database_Name inside
     * the app's database directory.
     */
    public DatabaseHelperNew(Context context) {
        super(context, Database_Name, null, Database_Version);


    }

    /**
     * Runs when the database file does not exist yet, and again from onUpgrade after the tables
     * are dropped; IF NOT EXISTS keeps a table that onUpgrade left in place from raising an error.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        // No primary key or unique constraint is declared, so ids come from getdataid and the
        // table itself does not reject a repeated id.
        db.execSQL("CREATE TABLE IF NOT EXISTS Notifications(id INTEGER,title TEXT  ,message TEXT,nick TEXT,room TEXT," +
                "datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT,userid INTEGER)");



        // Same columns as Notifications in a separate table; its ids come from
        // getuploadhomworkdataid.
        db.execSQL("CREATE TABLE IF NOT EXISTS Homework_Notifications(id INTEGER,title TEXT  ,message TEXT,nick TEXT,room TEXT," +
                "datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT,userid INTEGER)");
        // Column affinity applies here: a numeric string passed for schoolid is stored as INTEGER,
        // and the int studentid is stored as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS Studentlist(schoolid INTEGER,yearid TEXT  ,studentid TEXT,schname TEXT,name TEXT," +
                "currentclass TEXT,currentsection TEXT ,isadmin TEXT,isparent TEXT,isteacher TEXT ,schoollogo TEXT)");

        // The yearid column is read back by getCalanderattandance as the attendance date.
        db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandance(studentid INTEGER,yearid TEXT  ,attanancestatus TEXT,holiday TEXT )");
        // Every count and the percentage are kept as TEXT, so readers get them back as strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandanceSummary(studentid INTEGER,header TEXT  ,workingday TEXT ,present TEXT,absent TEXT,leave TEXT,persantage TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS Profilepic(profileImageid INTEGER,profileImage BLOB )");
    }

    /**
     * Notifications is dropped only when the target version is below 5; upgrading from 4 to 5
     * gives newVersionId 5, the check fails, and saved notifications survive while every other
     * table is dropped and rebuilt empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersionId, int newVersionId) {
        if(newVersionId < 5) {
            db.execSQL("drop table if exists Notifications");
        }
        db.execSQL("drop table if exists Homework_Notifications");
        db.execSQL("drop table if exists Studentlist");
        db.execSQL("drop table if exists CalanderAttandance");
        db.execSQL("drop table if exists CalanderAttandanceSummary");
        db.execSQL("drop table if exists Profilepic");
        // Recreates the dropped tables; the IF NOT EXISTS clause skips Notifications when it was
        // kept.
        onCreate(db);
    }
// inset local save data in sqllite database for notification

    public void Insertnotification(int id, String title, String message, String nick, String room, String datetimetamp, int readflag,
                                   String signaturenamme, int userid) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("message", message);
        values.put("nick", nick);
        values.put("room", room);
        values.put("datetimetamp", datetimetamp);
        values.put("readflag", readflag);
        values.put("signaturenamme", signaturenamme);
        values.put("userid", userid);
        // insert returns the new rowid or -1 on failure; the outcome is only logged and the caller
        // gets nothing back.
        long sucess = db.insert("Notifications", null, values);
        if (sucess != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        // Closing here closes the helper's connection; the next call reopens it through
        // getWritableDatabase or getReadableDatabase.
        db.close();
    }

    //inset local save data in sqllite database
//register user profilr image
    public void InsertProfileimage(int profileimage, byte[] profileimagemodel
    ) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // SQLite identifiers are case-insensitive, so these keys match the profileImageid and
        // profileImage columns.
        values.put("profileimageid", profileimage);
        values.put("profileimage", profileimagemodel);
        long sucess = db.insert("Profilepic", null, values);
        if (sucess != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        db.close();
    }

    public void InsertStudentlist(int studentid, String yearid, String schoolid, String schname, String name,
                                  String currentclass, String currentsection, String role, String isparent, String isteacher, String schlogo) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("studentid", studentid);
        values.put("yearid", yearid);
        values.put("schoolid", schoolid);
        values.put("schname", schname);
        values.put("name", name);
        values.put("currentclass", currentclass);
        values.put("currentsection", currentsection);
        // The role argument is what fills the isadmin column.
        values.put("isadmin", role);
        values.put("isparent", isparent);
        values.put("isteacher", isteacher);
        values.put("schoollogo", schlogo);


        long sucess = db.insert("Studentlist ", null, values);
        if (sucess != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        db.close();
    }


    /**
     * Returns the largest stored id plus one, for example ids 3 and 7 give 8. On an empty table
     * MAX is NULL, NULL+1 stays NULL, and the cursor reads that NULL as 0, so the first id handed
     * out is 0.
     */
    public int getdataid() {
        int id = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        // An aggregate without GROUP BY always yields exactly one row, so moveToFirst succeeds
        // even on an empty table.
        Cursor cursor = db.rawQuery("SELECT MAX(id)+1 AS id from Notifications  ", null);
        if (cursor != null && cursor.moveToFirst())

        {
            id = cursor.getInt(0);


        }
        return id;
    }

    /**
     * Returns the id itself when a Profilepic row with it exists and 0 otherwise; a stored id of 0
     * cannot be told apart from a missing row.
     */
    public int getprofile_imageid(int profile) {
        int id = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT profileimageid from Profilepic Where profileimageid=" + profile, null);
        if (cursor != null && cursor.moveToFirst())

        {
            id = cursor.getInt(0);


        }
        return id;
    }




    //Retrioeve all notification for userid
    public ArrayList<Notifymodel> getNotifications(int userid) {
        ArrayList<Notifymodel> mnotificationModelArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Orders by id descending so the highest, most recently assigned id comes first.
        String selectAllquery = "select * from Notifications  where userid=" + userid + " order by id desc ";


        Cursor cursordata = sqLiteDatabase.rawQuery(selectAllquery, null);
        // An empty result skips the loop and returns an empty list rather than null.
        if (cursordata != null && cursordata.moveToFirst()) {
            while (!cursordata.isAfterLast()) {
                Notifymodel model = new Notifymodel();
                // Columns are looked up by name, so the mapping does not depend on column order in
                // the table.
                model.setId(cursordata.getInt(cursordata.getColumnIndex("id")));
                model.setReadflag(cursordata.getInt(cursordata.getColumnIndex("readflag")));
                model.setTitle(cursordata.getString(cursordata.getColumnIndex("title")));
                model.setSignaturename(cursordata.getString(cursordata.getColumnIndex("signaturenamme")));
                model.setDatetime(cursordata.getString(cursordata.getColumnIndex("datetimetamp")));
                model.setMessage(cursordata.getString(cursordata.getColumnIndex("message")));
                model.setNick(cursordata.getString(cursordata.getColumnIndex("nick")));
                model.setRoom(cursordata.getString(cursordata.getColumnIndex("room")));


                mnotificationModelArrayList.add(model);
                cursordata.moveToNext();
            }

        }

        // The cursor is closed before the database so no open cursor outlives its connection.
        cursordata.close();

        sqLiteDatabase.close();
        return mnotificationModelArrayList;
    }


    //update notification read status
    public boolean updatenotification(int id, int readflag) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("readflag", readflag);
        // The id is bound as a selection argument through the ? placeholder rather than joined
        // into the SQL text.
        int result = db.update("Notifications", values, "id=?", new String[]{Integer.toString(id)});
        if (result != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }
    }

    //update stored profile image
    public boolean updateprofile_image(int id, byte[] arraybi) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("profileimage", arraybi);
        int result = db.update("Profilepic", values, "profileimageid=?", new String[]{Integer.toString(id)});
        if (result != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }
    }

    /**
     * Returns the first matching blob, or the initial empty array when no row matches, so callers
     * see length 0 rather than null for a missing image.
     */
    public byte[] getprofile_image(int userid) {
        byte[] id = new byte[0];
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT profileimage from Profilepic Where profileimageid=" + userid+" order by profileimageid desc ", null);
        if (cursor != null && cursor.moveToFirst())

        {
            id = cursor.getBlob(0);


        }
        return id;
    }

    //deleted student list

    public boolean deletstudentlist() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("Studentlist", null, null);
        return true;
    }

    /**
     * Same next-id rule as getdataid, applied to Homework_Notifications, and an empty table
     * likewise yields 0.
     */
    public int getuploadhomworkdataid() {
        int id = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT MAX(id)+1 AS id from Homework_Notifications  ", null);
        if (cursor != null && cursor.moveToFirst())

        {
            id = cursor.getInt(0);


        }
        return id;
    }

    /**
     * Mirrors getNotifications for the homework table: rows for one user, highest id first, mapped
     * into the same Notifymodel fields.
     */
    public ArrayList<Notifymodel> gethome_workNotifications(int userid) {
        ArrayList<Notifymodel> mnotificationModelArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String selectAllquery = "select * from Homework_Notifications  where userid=" + userid + " order by id desc ";


        Cursor cursordata = sqLiteDatabase.rawQuery(selectAllquery, null);
        if (cursordata != null && cursordata.moveToFirst()) {
            while (!cursordata.isAfterLast()) {
                Notifymodel model = new Notifymodel();
                model.setId(cursordata.getInt(cursordata.getColumnIndex("id")));
                model.setReadflag(cursordata.getInt(cursordata.getColumnIndex("readflag")));
                model.setTitle(cursordata.getString(cursordata.getColumnIndex("title")));
                model.setSignaturename(cursordata.getString(cursordata.getColumnIndex("signaturenamme")));
                model.setDatetime(cursordata.getString(cursordata.getColumnIndex("datetimetamp")));
                model.setMessage(cursordata.getString(cursordata.getColumnIndex("message")));
                model.setNick(cursordata.getString(cursordata.getColumnIndex("nick")));
                model.setRoom(cursordata.getString(cursordata.getColumnIndex("room")));


                mnotificationModelArrayList.add(model);
                cursordata.moveToNext();
            }

        }

        cursordata.close();

        sqLiteDatabase.close();
        return mnotificationModelArrayList;
    }

    // inset local save data in sqllite database for homework notification

    public void Insert_homework_notification(int id, String title, String message, String nick, String room, String datetimetamp, int readflag,
                                             String signaturenamme, int userid) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("message", message);
        values.put("nick", nick);
        values.put("room", room);
        values.put("datetimetamp", datetimetamp);
        values.put("readflag", readflag);
        values.put("signaturenamme", signaturenamme);
        values.put("userid", userid);


        long sucess = db.insert("Homework_Notifications", null, values);
        if (sucess != -1) {
            Log.e("error=================", "sucesss homworkupdate");
        } else {
            Log.e("error=================", "error");
        }
        db.close();
    }

    //deleted calander data
    public boolean deletcalander() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("CalanderAttandance", null, null);
        return true;
    }

    //deleted calander summary data
    public boolean deletcalanderSummary() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("CalanderAttandanceSummary", null, null);
        return true;
    }
    /**
     * Inserts one attendance row; the yearid argument is the value getCalanderattandance returns
     * as the attendance date, with its status and holiday text.
     */
    public void   CalanderAttandance(int studentid,String yearid,String status,String holiday) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("studentid",studentid );
        values.put("yearid",yearid );
        values.put("attanancestatus", status);
        values.put("holiday", holiday);


        long sucess = db.insert("CalanderAttandance", null, values);
        if (sucess != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        db.close();
    }

    /**
     * Loads every attendance row for one student in storage order, since the query has no ORDER
     * BY.
     */
    public ArrayList<CalanderModel> getCalanderattandance(int userid) {
        ArrayList<CalanderModel> mnotificationModelArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String selectAllquery = "select * from CalanderAttandance  where studentid=" + userid;


        Cursor cursordata = sqLiteDatabase.rawQuery(selectAllquery, null);
        if (cursordata != null && cursordata.moveToFirst()) {
            while (!cursordata.isAfterLast()) {
                CalanderModel model = new CalanderModel();
                // The integer studentid is turned into a String because the model holds the id as
                // text.
                model.setId(String.valueOf(cursordata.getInt(cursordata.getColumnIndex("studentid"))));
                model.setAttandancedate(cursordata.getString(cursordata.getColumnIndex("yearid")));
                model.setStatus(cursordata.getString(cursordata.getColumnIndex("attanancestatus")));
                model.setHoliday(cursordata.getString(cursordata.getColumnIndex("holiday")));

                mnotificationModelArrayList.add(model);
                cursordata.moveToNext();
            }

        }

        cursordata.close();

        sqLiteDatabase.close();
        return mnotificationModelArrayList;
    }

    /**
     * The name argument is stored in the header column, and the percentage is stored as text
     * without any check or conversion.
     */
    public void   CalanderAttandanceSummary(int studentid,
                                            String name,String workingdays,String present,String absent,String leave,
                                            String perdentage) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("studentid",studentid );
        values.put("header",name );
        values.put("workingday",workingdays );
        values.put("present",present );
        values.put("absent",absent );
        values.put("leave",leave );
        values.put("persantage",perdentage );




        long sucess = db.insert("CalanderAttandanceSummary", null, values);
        if (sucess != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        db.close();
    }

    /**
     * Loads every summary row for one student; values come back as the same strings that were
     * inserted.
     */
    public ArrayList<CalanderSummaryModel> getCalanderattandanceSummary(int userid) {
        ArrayList<CalanderSummaryModel> mnotificationModelArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String selectAllquery = "select * from CalanderAttandanceSummary  where studentid=" + userid;


        Cursor cursordata = sqLiteDatabase.rawQuery(selectAllquery, null);
        if (cursordata != null && cursordata.moveToFirst()) {
            while (!cursordata.isAfterLast()) {
                CalanderSummaryModel model = new CalanderSummaryModel();
                model.setStudentid(String.valueOf(cursordata.getInt(cursordata.getColumnIndex("studentid"))));
                model.setHeader(cursordata.getString(cursordata.getColumnIndex("header")));
                model.setWorkingday(cursordata.getString(cursordata.getColumnIndex("workingday")));
                model.setPresent(cursordata.getString(cursordata.getColumnIndex("present")));
                model.setAbsent(cursordata.getString(cursordata.getColumnIndex("absent")));
                model.setLeave(cursordata.getString(cursordata.getColumnIndex("leave")));
                model.setPersantage(cursordata.getString(cursordata.getColumnIndex("persantage")));


                mnotificationModelArrayList.add(model);
                cursordata.moveToNext();
            }

        }

        cursordata.close();

        sqLiteDatabase.close();
        return mnotificationModelArrayList;
    }

}

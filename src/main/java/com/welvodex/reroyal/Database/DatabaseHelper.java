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
import com.welvodex.reroyal.order.ItemListModel;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    SQLiteDatabase dbase;

    private static final String Database_Name = "Dicor";
    private static final int Database_Version = 4;

    public DatabaseHelper(Context context) {
        super(context, Database_Name, null, Database_Version);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Notifications(id INTEGER,title TEXT  ,message TEXT,nick TEXT,room TEXT,datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT,userid INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Homework_Notifications(id INTEGER,title TEXT  ,message TEXT,nick TEXT,room TEXT,datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT,userid INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Studentlist(itemid INTEGER,yearid TEXT  ,studentid TEXT,itmname TEXT,itmqty TEXT,currentclass TEXT,currentsection TEXT ,isadmin TEXT,isparent TEXT,isteacher TEXT ,schoollogo TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandance(studentid INTEGER,yearid TEXT  ,attanancestatus TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandanceSummary(studentid INTEGER,header TEXT  ,workingday TEXT ,present TEXT,absent TEXT,leave TEXT,persantage TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS Profilepic(profileImageid INTEGER,profileImage BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS idpic(idImageid INTEGER,idImage BLOB )");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVerson, int newVersion) {
        if (newVersion < 4) {
            db.execSQL("drop table if exists Notifications");

        }
        db.execSQL("drop table if exists Homework_Notifications");
        db.execSQL("drop table if exists Studentlist");
        db.execSQL("drop table if exists CalanderAttandance");
        db.execSQL("drop table if exists CalanderAttandanceSummary");
        db.execSQL("drop table if exists Profilepic");
        db.execSQL("drop table if exists idpic");
        onCreate(db);

    }

    public void Insertnotification(int id, String title, String message, String nick, String room,
                                   String datetimetamp, int readflag, String signaturnaeme, int userid) {
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("id", id);
        con.put("title", title);
        con.put("message", message);
        con.put("nick", nick);
        con.put("room", room);
        con.put("datetimetamp", datetimetamp);
        con.put("readflag", readflag);
        con.put("signaturenamme", signaturnaeme);
        con.put("userid", userid);
        long c = sql.insert("Notifications", null, con);
        if (c != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        sql.close();
    }

    public ArrayList<Notifymodel> getNotifications(int userid) {
        ArrayList<Notifymodel> cartlist = new ArrayList<Notifymodel>();
        SQLiteDatabase sqlLiteDatabase = getReadableDatabase();
        Cursor cursor = sqlLiteDatabase.rawQuery("select * from Notifications  where userid=" + userid + " order by id desc ", null);

        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Notifymodel model = new Notifymodel();
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setReadflag(cursor.getInt(cursor.getColumnIndex("readflag")));
                model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                model.setSignaturename(cursor.getString(cursor.getColumnIndex("signaturenamme")));
                model.setDatetime(cursor.getString(cursor.getColumnIndex("datetimetamp")));
                model.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                model.setNick(cursor.getString(cursor.getColumnIndex("nick")));
                model.setRoom(cursor.getString(cursor.getColumnIndex("room")));
                cartlist.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        sqlLiteDatabase.close();
        return cartlist;
    }

   public ArrayList<ItemListModel> getStudentlist() {
        ArrayList<ItemListModel> cartlist = new ArrayList<ItemListModel>();
        SQLiteDatabase sqlLiteDatabase = getReadableDatabase();
        Cursor cursor = sqlLiteDatabase.rawQuery("select * from Studentlist order by itemid desc ", null);
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ItemListModel model = new ItemListModel();
                model.setItemCode(cursor.getString(cursor.getColumnIndex("itemid")));
                model.setItemQty(cursor.getString(cursor.getColumnIndex("itmname")));
                model.setItemName(cursor.getString(cursor.getColumnIndex("itmqty")));
                model.setSaleprice((cursor.getString(cursor.getColumnIndex("currentclass"))));
                cartlist.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        sqlLiteDatabase.close();
        return cartlist;

    }

    public void CalanderAttandance(int studentid, String date,String status,String holyday){
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("studentid",studentid);
        con.put("yearid",date);
        con.put("attanancestatus",status);
        con.put("holiday",holyday);
        long c = sql.insert("CalanderAttandance", null, con);
        if (c != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        sql.close();
    }

    public void CalanderAttandanceSummary(int studentid, String header,String workingday,String present,String absent,String leave,String persantage){
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("studentid",studentid);
        con.put("header",header);
        con.put("workingday",workingday);
        con.put("present",present);
        con.put("absent",absent);
        con.put("leave",leave);
        con.put("persantage",persantage);
        long c = sql.insert("CalanderAttandanceSummary", null, con);
        if (c != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        sql.close();
    }

  public void Insert_homework_notification(int id, String title, String message,
                                             String nick, String room,
                                             String datetimetamp, int readflag, String signaturenamme, int userid) {
        SQLiteDatabase sql  = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("id", id);
        con.put("title",title);
        con.put("message",message);
        con.put("nick", nick);
        con.put("room",room);
        con.put("datetimetamp",datetimetamp);
        con.put("readflag",readflag);
        con.put("signaturenamme",signaturenamme);
        con.put("userid",userid);
        long c = sql.insert("Homework_Notifications", null, con);
        if (c != -1) {
            Log.e("error=================", "sucesss homworkupdate");
        } else {
            Log.e("error=================", "error");
        }
        sql.close();
    }

    public void InsertProfileimage(int studentid,byte[]profileimage){
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("profileimageid",studentid);
        con.put("profileimage",profileimage);
        long c = sql.insert("Profilepic", null, con);
        if (c != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        sql.close();
    }

    public void InsertStudentlist(int itemid,String yearid,String stuid, String itmname,String itmqty,String currantclaa,String skynmae,String school,String parent,String teacher,String logo)

    {
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("studentid",stuid);
        con.put("yearid",yearid);
        con.put("itemid",itemid);
        con.put("itmname",itmname);
        con.put("itmqty",itmqty);
        con.put("currentclass",currantclaa);
        con.put("currentsection",skynmae);
        con.put("isadmin",school);
        con.put("isparent",parent);
        con.put("isteacher",teacher);
        con.put("schoollogo",logo);
        long c = sql.insert("Studentlist ", null, con);
        if (c != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        sql.close();
    }

   public int getdataid() {
        int rv=0;
        SQLiteDatabase sql = getReadableDatabase();
        Cursor cr = sql.rawQuery("SELECT MAX(id)+1 AS id from " + "Notifications  ", null);
        if (cr != null && cr.moveToFirst()) {
           rv= cr.getInt(0);

        }
        return rv;
    }

    public int getuploadhomworkdataid() {
        int rv = 0;
        SQLiteDatabase sql = getReadableDatabase();
        Cursor cr = sql.rawQuery("SELECT MAX(id)+1 AS id from " + "Homework_Notifications  ", null);
        if (cr != null && cr.moveToFirst()) {
            rv = cr.getInt(0);

        }
        return rv;
    }

  public byte[]getprofile_image(int id){
        byte[]rv=new byte[0];
        SQLiteDatabase sql = getReadableDatabase();
        Cursor cr= sql.rawQuery("SELECT profileimage from " +"Profilepic Where profileimageid="+id+" order by profileimageid desc ",null);
        if (cr != null && cr.moveToFirst()) {
              rv = cr.getBlob(0);

        }
        return rv;
    }

    public  int getprofile_imageid(int id){
        int rv=0;
        SQLiteDatabase sql = getReadableDatabase();
        Cursor cr= sql.rawQuery("SELECT profileimageid from " +"Profilepic Where profileimageid="+id,null);
        if (cr != null && cr.moveToFirst()) {
            rv = cr.getInt(0);

        }
        return rv;
    }
    public byte[]getid_image(int id){
        byte[]rv=new byte[0];
        SQLiteDatabase sql = getReadableDatabase();
        Cursor cr= sql.rawQuery("SELECT idimage from " +"idpic Where idimageid="+id+" order by idimageid desc ",null);
        if (cr != null && cr.moveToFirst()) {
            rv = cr.getBlob(0);

        }
        return rv;
    }

    public  int getid_imageid(int id){
        int rv=0;
        SQLiteDatabase sql = getReadableDatabase();
        Cursor cr= sql.rawQuery("SELECT idimageid from " +"idpic Where idimageid="+id,null);
        if (cr != null && cr.moveToFirst()) {
            rv = cr.getInt(0);

        }
        return rv;
    }
  public boolean updateid_image(int id, byte[] image) {
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("idimage", image);
        long c = sql.update("idpic", con, "idimageid=?", new String[]{Integer.toString(id)});

        if (c != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }
    }
    public void InsertIdimage(int studentid,byte[]profileimage){
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("idimageid",studentid);
        con.put("idimage",profileimage);
        long c = sql.insert("idpic", null, con);
        if (c != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }
        sql.close();
    }

    public   ArrayList<CalanderSummaryModel> getCalanderattandanceSummary(int stu_id){
        ArrayList<CalanderSummaryModel> cartlist = new ArrayList<CalanderSummaryModel>();
        SQLiteDatabase sqlLiteDatabase = getReadableDatabase();
        Cursor cursor = sqlLiteDatabase.rawQuery("select * from CalanderAttandanceSummary  where studentid="+stu_id,null);

        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                CalanderSummaryModel model = new CalanderSummaryModel();
                model.setStudentid(String.valueOf(cursor.getInt(cursor.getColumnIndex("studentid"))));
                model.setHeader(cursor.getString(cursor.getColumnIndex("header")));
                model.setWorkingday(cursor.getString(cursor.getColumnIndex("workingday")));
                model.setPresent(cursor.getString(cursor.getColumnIndex("present")));
                model.setAbsent(cursor.getString(cursor.getColumnIndex("absent")));
                model.setLeave(cursor.getString(cursor.getColumnIndex("leave")));
                model.setPersantage(cursor.getString(cursor.getColumnIndex("persantage")));
                cartlist.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        sqlLiteDatabase.close();
        return cartlist;
    }


    public   ArrayList<CalanderModel> getCalanderattandance(int stu_id){
        ArrayList<CalanderModel> cartlist = new ArrayList<CalanderModel>();
        SQLiteDatabase sqlLiteDatabase = getReadableDatabase();
        Cursor cursor = sqlLiteDatabase.rawQuery("select * from CalanderAttandance  where studentid="+stu_id,null);

        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                CalanderModel model = new CalanderModel();
                model.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex("studentid"))));
                model.setAttandancedate(cursor.getString(cursor.getColumnIndex("yearid")));
                model.setStatus(cursor.getString(cursor.getColumnIndex("attanancestatus")));
                model.setHoliday(cursor.getString(cursor.getColumnIndex("holiday")));
                cartlist.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        sqlLiteDatabase.close();
        return cartlist;
    }

    public boolean hasObject(String itmid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectString = "SELECT * FROM " + "Studentlist" + " WHERE " + "itemid" + " =?";
        Cursor cursor = db.rawQuery(selectString, new String[]{itmid});
        boolean hasObject = false;
        if(cursor.moveToFirst()){
            hasObject = true;

            while(cursor.moveToNext()){
            }

        }
        cursor.close();// Dont forget to close your cursor
        db.close();//AND your Database!
        return hasObject;
    }

    public void delete(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from Studentlist where itemid=?", new Object[]{id});
    }

    public boolean updatenotification(int id,int flag) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("readflag", flag);
        long cvalue = sqLiteDatabase.update("Notifications", con, "id=?", new String[]{Integer.toString(id)});

      if (cvalue  != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }
    }

    public boolean updateprofile_image(int id, byte[] image) {
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put("profileimage", image);
        long c = sql.update("Profilepic", con, "profileimageid=?", new String[]{Integer.toString(id)});

        if (c != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }
    }

    public boolean deletstudentlist() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Studentlist", null, null);
        return true;
    }

    public boolean deletcalander(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("CalanderAttandance", null, null);
        return true;
    }

    public boolean deletcalanderSummary(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("CalanderAttandanceSummary", null, null);
        return true;
    }
}

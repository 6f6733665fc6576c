/*
 * Stores an app's lists in one SQLite file: the app package list, hidden, locked and home-shortcut
 * package lists, a single password row and a single counter row. Callers build a Database, call
 * open() to fill the public db handle, then use the insert, delete, update and query helpers, and
 * finally close(). Most helpers go through db and so need open() first. The delete-all helpers ask
 * the helper for a writable database themselves. Every query stores its Cursor in the shared field
 * c and also returns it, so each call replaces the last one held there.
 */
package com.torbedor.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Database extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "PackageList";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file, and onUpgrade
     * runs only when this number is higher.
     */
    static final int DATABASE_VERSION = 1;

    static final String DATA_TABLE_NAME = "login";
    static final String DATA_TABLE_NAME1 = "Counter";
    static final String DATA_TABLE_NAME2 = "Packages";
    static final String DATA_TABLE_NAME3 = "hideapps";
    static final String DATA_TABLE_NAME4 = "hidden";
    static final String DATA_TABLE_NAME5 = "lockapps";
    static final String DATA_TABLE_NAME6 = "shortcuthome";


    static final String DATABASE_CREATE = "create table " + DATA_TABLE_NAME + "(id integer primary key autoincrement," +
            "password text);";
    static final String DATABASE_CREATE1 = "create table " + DATA_TABLE_NAME1 + "(id integer primary key autoincrement," +
            "count text);";
    /**
     * pack_list is the primary key, so each package string can appear once in Packages, while id
     * is a plain column that inserts never fill.
     */
    static final String DATABASE_CREATE2 = "create table " + DATA_TABLE_NAME2 + "(id integer ," +
            "pack_list text primary key ,p_name text,image BLOB);";
    static final String DATABASE_CREATE3 = "create table " + DATA_TABLE_NAME3 + "(id integer ," +
            "hpkg_list text primary key ,hp_name text,image BLOB);";
    static final String DATABASE_CREATE4 = "create table " + DATA_TABLE_NAME4 + "(hd_pkg_list text primary key ," +
            "hd_p_name text);";
    static final String DATABASE_CREATE5 = "create table " + DATA_TABLE_NAME5 + "(lock_apps text primary key," +
            "lock_pkg text);";
    /**
     * Only the shortcut table and the login and Counter tables get an autoincrement id; sh_gename
     * looks rows up by this id.
     */
    static final String DATABASE_CREATE6 = "create table " + DATA_TABLE_NAME6 + "(id integer  primary key autoincrement," +
            "sh_pack_list text,sh_p_name text ,sh_image BLOB);";
    /**
     * The unique index makes sh_p_name unique, so two shortcuts may share a package but not a
     * label.
     */
    static final String DATABASE_CREATE7="CREATE UNIQUE INDEX name ON " + DATA_TABLE_NAME6 + "(sh_p_name ASC);";

    public SQLiteDatabase db;
    /**
     * Holds the Cursor from the most recent query; callers must close the Cursor they receive.
     */
    Cursor c;

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE2);
        db.execSQL(DATABASE_CREATE1);
        db.execSQL(DATABASE_CREATE);
        db.execSQL(DATABASE_CREATE3);
        db.execSQL(DATABASE_CREATE4);
        db.execSQL(DATABASE_CREATE5);
        db.execSQL(DATABASE_CREATE6);
        db.execSQL(DATABASE_CREATE7);
    }

    /**
     * SQLiteDatabase.insert catches constraint errors and returns -1, so inserting a package that
     * is already stored leaves the old row in place and fails without an exception.
     */
    public void insertdata(String pack,String label,byte[]arr) {
        ContentValues value=new ContentValues();
        value.put("pack_list", pack);
        value.put("p_name", label);
        value.put("image", arr);
        db.insert(DATA_TABLE_NAME2, null, value);
    }
    /**
     * If the label is already used, the unique index on sh_p_name rejects the row, and insert
     * returns -1 without an exception.
     */
    public void sh_insertdata(String pack,String label,byte[]arr) {
        ContentValues value=new ContentValues();
        value.put("sh_pack_list", pack);
        value.put("sh_p_name", label);
        value.put("sh_image", arr);
        db.insert(DATA_TABLE_NAME6, null, value);
    }
    public Cursor sh_getId(String name) {
        c = db.rawQuery("SELECT  * FROM " + DATA_TABLE_NAME6 + " where sh_p_name=?", new String[]{name.toString()});
        return c;
    }

    public Cursor sh_getpackage() {
        c = db.rawQuery("SELECT  * FROM " + DATA_TABLE_NAME6, null);
        return c;
    }

    /**
     * Calls getWritableDatabase() directly, so this works even when open() has not been called.
     */
    public void loc_deleteall() {
        this.getWritableDatabase().delete(DATA_TABLE_NAME5, null, null);
    }
    public void deleteallhide() {
        this.getWritableDatabase().delete(DATA_TABLE_NAME4, null, null);
    }
    public void c_deleteall() {
        this.getWritableDatabase().delete(DATA_TABLE_NAME3, null, null);
    }

    public void sh_DeleteImage(String name) {
        db.delete(DATA_TABLE_NAME6, "sh_p_name=?", new String[]{name.toString()});
    }

    public void sh_DeleteImagepkg(String pkg) {
        db.delete(DATA_TABLE_NAME6, "sh_pack_list=?", new String[]{pkg.toString()});
    }

    /**
     * The int is joined straight into the SQL, so only a numeric id can reach the query; the
     * Cursor holds one sh_p_name column, or no rows if the id is unknown.
     */
    public Cursor sh_gename(int no) {
        c = db.rawQuery("SELECT  sh_p_name FROM " + DATA_TABLE_NAME6 + " where id=" + no, null);
        return c;
    }

    /**
     * Unlike insert, execSQL throws on a duplicate hd_pkg_list primary key; the catch only prints
     * the stack trace, so callers are never told the insert failed. The log line runs only after a
     * successful insert.
     */
    public void hd_insertdata(String pack,String label) {
        try {
            db.execSQL("insert into " + DATA_TABLE_NAME4 + "(hd_pkg_list" + "," + "hd_p_name) values(? ,?)", new Object[]{pack.toString(), label.toString()});
            Log.e("insert into " + DATA_TABLE_NAME4 + "(hd_pack_list" + "," + "hd_p_name) values('" + pack.toString() + "' ,'" + label.toString() + "')", "success");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void c_insertdata(String pack,String label,byte[] arr) {
        try {
            ContentValues value=new ContentValues();
            value.put("hpkg_list", pack);
            value.put("hp_name", label);
            value.put("image", arr);
            db.insert(DATA_TABLE_NAME3, null, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new Counter row on each call; dataupdatecount only changes the row with id 1, so at
     * least one insert must happen before updates have any effect.
     */
    public void insertdatacounter(String pack) {
        try {
            db.execSQL("insert into " + DATA_TABLE_NAME1 + "(count)" + " values" + "(?)", new Object[]{pack.toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertdata(String pass) {
        try {
            db.execSQL("insert into " + DATA_TABLE_NAME + "(password)" + " values" + "(?)", new Object[]{pass.toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loc_insertdata(String appname,  String pkg) {
        try {
            db.execSQL("insert into " + DATA_TABLE_NAME5 + "(lock_apps" + "," + "lock_pkg" + ") values(?,?)", new Object[]{appname.toString(), pkg.toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches lock_apps, the first argument of loc_insertdata, not the package column.
     */
    public void loc_Deletedata(String nameapps) {
        String deleteQuery = "DELETE FROM  " + DATA_TABLE_NAME5 + " where lock_apps" + "=?";

        Log.e("query=======================================>", deleteQuery);
        db.execSQL(deleteQuery, new Object[]{nameapps});
    }

    /**
     * Deletes hidden rows by label, hd_p_name, while hd_Deletedata deletes by package.
     */
    public void hide_Deletedata(String nameapps) {
        String deleteQuery = "DELETE FROM  " + DATA_TABLE_NAME4 + " where hd_p_name" + "=?";

        Log.e("query=======================================>", deleteQuery);
        db.execSQL(deleteQuery, new Object[]{nameapps});
    }


    public void loc_DeletedAllData() {
        String deleteQuery = "DELETE FROM  " + DATA_TABLE_NAME5;
        Log.e("query=======================================>", deleteQuery);
        db.execSQL(deleteQuery);
    }

    public void hidden_DeletedAllData() {
        String deleteQuery = "DELETE FROM  " + DATA_TABLE_NAME4;
        Log.e("query=======================================>", deleteQuery);
        db.execSQL(deleteQuery);
    }


    public void Deletedata(String name) {
        String deleteQuery = "DELETE FROM  " + DATA_TABLE_NAME2 + " where pack_list" + "=?";
        Log.e("query=======================================>", deleteQuery);
        db.execSQL(deleteQuery, new Object[]{name});
    }
    /**
     * Removes every Packages row with this label, which may be more than one, because p_name is
     * not unique.
     */
    public void DeletedataByName(String name) {
        String deleteQuery = "DELETE FROM  " + DATA_TABLE_NAME2 + " where p_name" + "=?";
        Log.e("query=======================================>", deleteQuery);
        db.execSQL(deleteQuery, new Object[]{name});
    }

    public void hd_Deletedata(String name) {
        String deleteQuery = "DELETE FROM  " + DATA_TABLE_NAME4 + " where hd_pkg_list" + "=?";
        Log.e("query=======================================>", deleteQuery);
        db.execSQL(deleteQuery, new Object[]{name});
    }

    public void c_Deletedata(String name) {
        String deleteQuery = "DELETE FROM  " + DATA_TABLE_NAME3 + " where hpkg_list" + "=?";
        Log.e("query=======================================>", deleteQuery);
        db.execSQL(deleteQuery, new Object[]{name});
    }

    /**
     * If getWritableDatabase fails, the exception is only printed and this is still returned, with
     * db left as it was, so later helpers hit a NullPointerException when db is null.
     */
    public Database open()
            throws Exception {
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void close() {
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the row with id 1. If the table is empty, nothing changes and no error is
     * raised.
     */
    public void dataupdatecount(String value) {
        ContentValues values = new ContentValues();
        values.put("count", value);
        db.update(DATA_TABLE_NAME1, values, "id=" + "'" + 1 + "'", null);
    }

    /**
     * Always returns true, even when no row with id 1 exists and nothing is updated.
     */
    public boolean dataupdate(String newpass) {
        ContentValues values = new ContentValues();
        values.put("password", newpass);
        db.update(DATA_TABLE_NAME, values, "Id=" + "'" + 1 + "'", null);
        return true;
    }

    public Cursor getdatapack() {
        // Sorts all Packages rows by label, ascending, using the query builder instead of raw SQL.
        c = db.query(DATA_TABLE_NAME2, null, null, null, null, null, "p_name ASC");
        return c;
    }
    public Cursor c_getdatapack() {
        // hpkg_list is the primary key, so every row is already distinct; rows are sorted by
        // label, then by package.
        c = db.rawQuery("SELECT DISTINCT * FROM " + DATA_TABLE_NAME3 + " ORDER BY hp_name,hpkg_list ASC", null);
        return c;
    }

    public Cursor sh_getdatapack() {
        c = db.rawQuery("SELECT * FROM " + DATA_TABLE_NAME6 +" ORDER BY sh_p_name ASC", null);
        return c;
    }
    /**
     * Reads from Packages, not the shortcut table, and returns every app whose label matches.
     */
    public Cursor sh_getdta_longpress(String appname) {
        c = db.rawQuery("SELECT * FROM " + DATA_TABLE_NAME2 + " where p_name=?", new String[]{appname.toString()});
        return c;
    }

    public Cursor select_getdatapack(String appname) {
        c = db.rawQuery("SELECT DISTINCT * FROM " + DATA_TABLE_NAME3 + " where hp_name=?", new String[]{appname.toString()});
        return c;
    }
    public Cursor loc_select_getdatapack(String appname) {
        c = db.rawQuery("select * from " + DATA_TABLE_NAME3 + " where hp_name=?", new String[]{appname.toString()});
        return c;
    }

    public Cursor hd_getdatapack(String name) {
        // Returns only the package and label columns of hidden rows with this label.
        c = db.query(DATA_TABLE_NAME4, new String[]{"hd_pkg_list", "hd_P_name"}, "hd_p_name=?", new String[]{name.toString()}, null, null, null, null);
        return c;
    }

    public Cursor hd_getdata() {
        c = db.rawQuery("SELECT DISTINCT * FROM " + DATA_TABLE_NAME4, null);
        return c;
    }

    public Cursor getdata() {
        c = db.rawQuery("select * from " + DATA_TABLE_NAME, null);
        return c;
    }

    public Cursor loc_getdata() {
        c = db.rawQuery("select * from " + DATA_TABLE_NAME5 +" ORDER BY lock_apps", null);
        return c;
    }

    public Cursor getpname() {
        // DISTINCT folds apps that share a label into one row, so this Cursor can hold fewer rows
        // than getdatapack.
        c = db.rawQuery("select DISTINCT p_name from " + DATA_TABLE_NAME2 + "  ORDER BY p_name ASC", null);
        return c;
    }

    public Cursor getdatacount() {
        c = db.rawQuery("select * from " + DATA_TABLE_NAME1, null);
        return c;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DATA_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DATA_TABLE_NAME1);
        db.execSQL("DROP TABLE IF EXISTS " + DATA_TABLE_NAME2);
        db.execSQL("DROP TABLE IF EXISTS " + DATA_TABLE_NAME3);
        db.execSQL("DROP TABLE IF EXISTS " + DATA_TABLE_NAME4);
        db.execSQL("DROP TABLE IF EXISTS " + DATA_TABLE_NAME5);
        db.execSQL("DROP TABLE IF EXISTS " + DATA_TABLE_NAME6);
        onCreate(db);

    }


    public boolean deleteDatabase(Context context) {

        // Deletes the whole file by name through Context and returns whether it was removed. This
        // instance's open handle in db is not closed first.
        return context.deleteDatabase(DATABASE_NAME);
    }

}

/*
 * Defines the SQLite file pets.db and creates its three tables: downloaded goods, temporary goods
 * and inventory rows. Each of the three DB manager classes builds its own instance and opens the
 * database through it, and their queries use the table-name constants declared here.
 */
package com.beltetor.petelves.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * Stored in the database file; onCreate runs only when the file does not yet exist, so a
     * schema change to an installed database is not applied by onCreate alone.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "pets.db";//数据库文件名

    /** 数据库表名
     */
    public static final String TABLE_ENTRY_DOWNLOAD_GOODS = "download_goods";
    public static final String TABLE_ENTRY_TEMPORARY_GOODS = "temporary_goods";
    public static final String TABLE_ENTRY_INVENTORY = "inventory";


    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }




    @Override
    public void onCreate(SQLiteDatabase db) {
        // The three CREATE statements commit together: setTransactionSuccessful is reached only if
        // none throws, otherwise endTransaction rolls back and the exception leaves onCreate.
        db.beginTransaction();
        try{
            // 创建下载商品表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ENTRY_DOWNLOAD_GOODS +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, goods_no text, name text, pic text, price text)");

            // 创建临时商品表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ENTRY_TEMPORARY_GOODS +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, goods_id INTEGER, goods_no text, name text, price text, pic text, isSelection INTEGER, num text, goods_type text,stock text,is_bulk INTEGER)");

            // 创建库存库表
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ENTRY_INVENTORY +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, gid INTEGER, num INTEGER, name text, stock text,is_bulk INTEGER)");


            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
            Log.e("MusicPlay", "MusicPlay数据库初始化----完成");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

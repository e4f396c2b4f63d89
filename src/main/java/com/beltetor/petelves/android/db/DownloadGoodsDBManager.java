/*
 * Reads and writes rows of the download_goods table, mapping each to a GoodsInfoBean with id,
 * goods_no, name, pic and price. The constructor opens a writable connection once, which on first
 * use also creates the database file and tables, and every method then shares that db field. Each
 * write runs in its own transaction and returns true when the statements complete without an
 * exception; the row id or count returned by the call is not read.
 */
package com.beltetor.petelves.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.petelves.android.ui.entity.AllGoods;

import java.util.ArrayList;
import java.util.List;

public class DownloadGoodsDBManager {
    private Context context;
    private DatabaseOpenHelper helper;
    private SQLiteDatabase db;

    public DownloadGoodsDBManager(Context context) {
        this.context = context;
        helper = new DatabaseOpenHelper(context);
        db = helper.getWritableDatabase();

    }

    /**
     * 查询全部下载商品
     */

    public List<AllGoods.ContentBean.GoodsInfoBean> queryCategory() {
        // Rows are mapped by column name, so column order in the table does not matter; an empty
        // table gives an empty list. Any exception is caught below, and the list returned then
        // holds only the rows read before it.
        List<AllGoods.ContentBean.GoodsInfoBean> gift_entries = new ArrayList<AllGoods.ContentBean.GoodsInfoBean>();

        try {
            Cursor c = db.rawQuery(
                    "select * from " + DatabaseOpenHelper.TABLE_ENTRY_DOWNLOAD_GOODS, null);
            AllGoods.ContentBean.GoodsInfoBean entry;

            while (c.moveToNext()) {
                entry = new AllGoods.ContentBean.GoodsInfoBean();
                entry.setId(c.getInt(c.getColumnIndex("id")));
                entry.setGoods_no(c.getString(c.getColumnIndex("goods_no")));
                entry.setName(c.getString(c.getColumnIndex("name")));
                entry.setPic(c.getString(c.getColumnIndex("pic")));
                // price is a text column and comes back as the same string, e.g. "12.50" stays
                // "12.50".
                entry.setPrice(c.getString(c.getColumnIndex("price")));
                gift_entries.add(entry);
            }
            c.close();
            Log.e("TAG", "查询-------成功");
        } catch (Exception e) {
        }
        return gift_entries;
    }


    /**
     * 增加
     */

    public boolean addAutograph(AllGoods.ContentBean.GoodsInfoBean args) {
        boolean result = false;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // The bean's own id becomes the primary key instead of an AUTOINCREMENT value, so
            // inserting a bean whose id is already stored conflicts with the existing row.
            values.put("id", args.getId());
            values.put("goods_no", args.getGoods_no());
            values.put("name", args.getName());
            values.put("pic", args.getPic());
            values.put("price", args.getPrice());
            db.insert(DatabaseOpenHelper.TABLE_ENTRY_DOWNLOAD_GOODS,
                    null, values);

            db.setTransactionSuccessful();
            result = true;
            Log.e("TAG", "增加-------成功");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return result;

    }

    public boolean removeEntry( AllGoods.ContentBean.GoodsInfoBean args) {
        boolean result = false;
        db.beginTransaction();
        try {

            // Matches on the bean's id only, bound as a string argument; if no row has that id
            // nothing is removed and the method still returns true.
            db.delete(DatabaseOpenHelper.TABLE_ENTRY_DOWNLOAD_GOODS, "id = ?",
                    new String[] {String.valueOf(args.getId())});
            db.setTransactionSuccessful();
            result = true;
            Log.e("TAG", "删除-------成功");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;

    }
   public boolean removeEntryAll() {
       int numers=0;
        boolean result = false;
        db.beginTransaction();
        try {

           // A null where clause deletes every row of the table and returns how many were removed.
           numers= db.delete(DatabaseOpenHelper.TABLE_ENTRY_DOWNLOAD_GOODS,  null,
                   null);
           numers= db.delete(DatabaseOpenHelper.TABLE_ENTRY_DOWNLOAD_GOODS,  null,
                   null);
            result = true;
            db.setTransactionSuccessful();
            Log.e("TAG", "全部数据删除-------成功=="+numers);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;

    }
   public boolean updateEntry(AllGoods.ContentBean.GoodsInfoBean args) {
        boolean result = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("goods_no", args.getGoods_no());
            values.put("name", args.getName());
            values.put("pic", args.getPic());
            values.put("price", args.getPrice());
            // Overwrites every column but id in the row whose id equals the bean's; when no such
            // row exists, no row changes.
            db.update(DatabaseOpenHelper.TABLE_ENTRY_DOWNLOAD_GOODS, values, "id = ?",
                    new String[] {String.valueOf(args.getId())});
            db.setTransactionSuccessful();
            result = true;
            Log.e("TAG", "修改-------成功");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;

    }
}

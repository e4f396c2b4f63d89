/*
 * Keeps temporary goods in the temporary_goods table, mapping each row to an AddGoods object with
 * a goods_id, goods_no, name, price, pic, selection flag, num, goods_type, stock and is_bulk. The
 * constructor opens one writable connection that all methods share. queryCategory reads the whole
 * table back, while the write methods each run in their own transaction and report true when no
 * exception escapes.
 */
package com.beltetor.petelves.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.petelves.android.ui.entity.AddGoods;

import java.util.ArrayList;
import java.util.List;

/**
 *  临时商品
 */
public class TemporaryGoodsDBManager {
    private Context context;
    private DatabaseOpenHelper helper;
    private SQLiteDatabase db;
    public TemporaryGoodsDBManager(Context context) {
        this.context = context;
        helper = new DatabaseOpenHelper(context);
        db = helper.getWritableDatabase();

    }

    /**
     * 查询全部临时商品
     */

    public List<AddGoods> queryCategory() {
        // One AddGoods per row, with columns looked up by name; an empty table returns an empty
        // list, and an exception caught below leaves only the rows read before it.
        List<AddGoods> gift_entries = new ArrayList<AddGoods>();

        try {
            Cursor c = db.rawQuery(
                    "select * from " + DatabaseOpenHelper.TABLE_ENTRY_TEMPORARY_GOODS, null);
            AddGoods entry;

            while (c.moveToNext()) {
                entry = new AddGoods();
                entry.setId(c.getInt(c.getColumnIndex("id")));
                // goods_id is its own column next to the row id and carries no unique constraint,
                // so several rows may hold the same goods_id; id alone identifies a row.
                entry.setGoods_id(c.getInt(c.getColumnIndex("goods_id")));
                entry.setGoods_no(c.getString(c.getColumnIndex("goods_no")));
                entry.setName(c.getString(c.getColumnIndex("name")));
                // price, num and stock are text columns: a value put as 12.5 is stored as the text
                // "12.5" and getDouble turns it back into 12.5, while non-numeric text reads as
                // 0.0.
                entry.setPrice(c.getDouble(c.getColumnIndex("price")));
                entry.setPic(c.getString(c.getColumnIndex("pic")));
                entry.setIsSelection(c.getInt(c.getColumnIndex("isSelection")));
                entry.setNum(c.getDouble(c.getColumnIndex("num")));
                entry.setGoods_type(c.getString(c.getColumnIndex("goods_type")));
                entry.setStock(c.getDouble(c.getColumnIndex("stock")));
                entry.setIs_bulk(c.getInt(c.getColumnIndex("is_bulk")));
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

    public boolean addAutograph(AddGoods args) {
        boolean result = false;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // id is not put, so AUTOINCREMENT assigns a new one that is not copied back into args;
            // callers get it by reloading through queryCategory, and removeEntry and updateEntry
            // rely on that id.
            values.put("goods_id", args.getGoods_id());
            values.put("goods_no", args.getGoods_no());
            values.put("name", args.getName());
            values.put("price", args.getPrice());
            values.put("pic", args.getPic());
            values.put("isSelection", args.getIsSelection());
            values.put("num", args.getNum());
            values.put("goods_type", args.getGoods_type());
            values.put("stock", args.getStock());
            values.put("is_bulk", args.getIs_bulk());
            db.insert(DatabaseOpenHelper.TABLE_ENTRY_TEMPORARY_GOODS,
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

    public boolean removeEntry( AddGoods args) {
        boolean result = false;
        db.beginTransaction();
        try {

            String str = String.valueOf(args.getId());
            // Only the id is matched and goods_id plays no part, so two rows for the same goods
            // are removed one at a time.
            db.delete(DatabaseOpenHelper.TABLE_ENTRY_TEMPORARY_GOODS, "id = ?",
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

           // Passing null as the where clause deletes every temporary row and returns the number
           // removed.
           numers= db.delete(DatabaseOpenHelper.TABLE_ENTRY_TEMPORARY_GOODS,  null,
                   null);
           numers= db.delete(DatabaseOpenHelper.TABLE_ENTRY_TEMPORARY_GOODS,  null,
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
   public boolean updateEntry(AddGoods args) {
        boolean result = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("goods_id", args.getGoods_id());
            values.put("goods_no", args.getGoods_no());
            values.put("name", args.getName());
            values.put("price", args.getPrice());
            values.put("pic", args.getPic());
            values.put("isSelection", args.getIsSelection());
            values.put("num", args.getNum());
            values.put("goods_type", args.getGoods_type());
            values.put("stock", args.getStock());
            values.put("is_bulk", args.getIs_bulk());
            // Every column but id is overwritten from args, including goods_id, so the row keeps
            // its id while it may now point at different goods; an id with no row changes nothing.
            db.update(DatabaseOpenHelper.TABLE_ENTRY_TEMPORARY_GOODS, values, "id = ?",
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

/*
 * Stores inventory entries in the inventory table and maps them to InventoryEditInfo objects
 * holding gid, num, name, stock and is_bulk. The writable connection is opened once in the
 * constructor and shared by every method. Each write is wrapped in its own transaction, and its
 * result is true when no exception escapes the statements.
 */
package com.beltetor.petelves.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.petelves.android.ui.entity.InventoryEditInfo;

import java.util.ArrayList;
import java.util.List;

public class InventoryDBManager {
    private Context context;
    private DatabaseOpenHelper helper;
    private SQLiteDatabase db;

    public InventoryDBManager(Context context) {
        this.context = context;
        helper = new DatabaseOpenHelper(context);
        db = helper.getWritableDatabase();

    }

    /**
     * 查询全部库存记录
     */

    public List<InventoryEditInfo> queryCategory() {
       // Returns one object per row, with columns found by name; with an empty table, or an
       // exception before the first row, the list is empty.
       List<InventoryEditInfo> gift_entries = new ArrayList<InventoryEditInfo>();

        try {
            Cursor c = db.rawQuery(
                    "select * from " + DatabaseOpenHelper.TABLE_ENTRY_INVENTORY, null);
            InventoryEditInfo entry;

            while (c.moveToNext()) {
                entry = new InventoryEditInfo();
                entry.setId(c.getInt(c.getColumnIndex("id")));
                entry.setGid(c.getInt(c.getColumnIndex("gid")));
                // num sits in an INTEGER column, so SQLite stores a whole value like 3.0 as
                // integer 3 and keeps 2.5 as a real; getDouble returns 3.0 or 2.5 either way.
                entry.setNum(c.getDouble(c.getColumnIndex("num")));
                entry.setName(c.getString(c.getColumnIndex("name")));
                // stock is a text column: a number put as 4.5 is stored as the text "4.5" and
                // getDouble converts it back to 4.5, while text that is not numeric reads as 0.0.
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

    public boolean addAutograph(InventoryEditInfo args) {
        boolean result = false;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // id is left out, so AUTOINCREMENT assigns it; the new id is not written back to args,
            // so an object passed here must be reloaded through queryCategory before removeEntry
            // or updateEntry can find its row.
            values.put("gid", args.getGid());
            values.put("num", args.getNum());
            values.put("name", args.getName());
            values.put("stock", args.getStock());
            values.put("is_bulk", args.getIs_bulk());
            db.insert(DatabaseOpenHelper.TABLE_ENTRY_INVENTORY,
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

    public boolean removeEntry( InventoryEditInfo args) {
        boolean result = false;
        db.beginTransaction();
        try {

            String str = String.valueOf(args.getId());
            // Deletes by id only, so an object whose id was never read from the table matches no
            // row, and the method still returns true.
            db.delete(DatabaseOpenHelper.TABLE_ENTRY_INVENTORY, "id = ?",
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

           // With a null where clause every inventory row is deleted and the count of removed rows
           // is returned.
           numers= db.delete(DatabaseOpenHelper.TABLE_ENTRY_INVENTORY,  null,
                   null);
           numers= db.delete(DatabaseOpenHelper.TABLE_ENTRY_INVENTORY,  null,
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
   public boolean updateEntry(InventoryEditInfo args) {
        boolean result = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("gid", args.getGid());
            values.put("num", args.getNum());
            values.put("name", args.getName());
            values.put("stock", args.getStock());
            values.put("is_bulk", args.getIs_bulk());
            // Rewrites gid, num, name, stock and is_bulk of the row with the object's id; the row
            // id itself is never changed.
            db.update(DatabaseOpenHelper.TABLE_ENTRY_INVENTORY, values, "id = ?",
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

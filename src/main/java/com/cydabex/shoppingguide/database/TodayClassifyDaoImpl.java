/*
 * Reads and replaces the home page's category tabs in today_classify. A save runs its delete and
 * all its inserts in one transaction, so an exception before setTransactionSuccessful rolls the
 * table back to the old set.
 */
package com.cydabex.shoppingguide.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydabex.shoppingguide.database.dao.TodayClassifyDao;
import com.cydabex.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

public class TodayClassifyDaoImpl implements TodayClassifyDao {

    private static final String TABLE = "today_classify";

    @Override
    public void saveClassify(List<Today_Classify> classifyList) {
        SQLiteDatabase db = DbHelper.getDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            // Rows are inserted in list order, so their ids follow that order. An empty list
            // leaves the table empty.
            for (Today_Classify classify : classifyList) {
                ContentValues values = new ContentValues();
                values.put("cid", classify.getCid());
                values.put("name", classify.getName());
                db.insert(TABLE, null, values);
            }
            // Reached only after every insert has run; without this mark, endTransaction rolls
            // everything back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Today_Classify> queryClassify(String where, String orderBy) {
        List<Today_Classify> list = new ArrayList<>();
        // where and orderBy are raw SQL; null means all rows and no ordering.
        Cursor cursor = DbHelper.getDatabase().query(TABLE, null, where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                Today_Classify item = new Today_Classify();
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                item.setCid(cursor.getInt(cursor.getColumnIndexOrThrow("cid")));
                item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

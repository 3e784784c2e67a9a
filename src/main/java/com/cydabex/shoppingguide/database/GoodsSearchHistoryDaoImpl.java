/*
 * Keeps searched words in goods_search_history so that the newest is read first. A save deletes
 * any row with the same name and inserts a fresh row with a higher id, and the query sorts by id
 * descending.
 */
package com.cydabex.shoppingguide.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.cydabex.shoppingguide.database.dao.GoodsSearchHistoryDao;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchHistoryDaoImpl implements GoodsSearchHistoryDao {

    private static final String TABLE = "goods_search_history";

    @Override
    public void saveHistory(Goods_Search_Hot_New history) {
        // The name is a bound argument here. Deleting first keeps one row per name: saving A, B,
        // then A again stores A with id 3 and B with id 2, which read back as A, B.
        DbHelper.getDatabase().delete(TABLE, "name=?", new String[]{history.getName()});
        ContentValues values = new ContentValues();
        values.put("name", history.getName());
        DbHelper.getDatabase().insert(TABLE, null, values);
    }

    @Override
    public List<Goods_Search_Hot_New> queryHistory() {
        List<Goods_Search_Hot_New> list = new ArrayList<>();
        Cursor cursor = DbHelper.getDatabase().query(TABLE, null, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                Goods_Search_Hot_New item = new Goods_Search_Hot_New();
                item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public void clearHistory() {
        DbHelper.getDatabase().delete(TABLE, null, null);
    }
}

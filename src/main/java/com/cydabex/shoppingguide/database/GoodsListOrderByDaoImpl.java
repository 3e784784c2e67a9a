/*
 * Stores and reads rows of goods_list_order_by through the shared database. Each where argument is
 * passed as raw SQL with no bound arguments, and a null where acts on every row.
 */
package com.cydabex.shoppingguide.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.cydabex.shoppingguide.database.dao.GoodsListOrderByDao;
import com.cydabex.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;
import java.util.List;

public class GoodsListOrderByDaoImpl implements GoodsListOrderByDao {

    private static final String TABLE = "goods_list_order_by";

    @Override
    public void insertOrderBy(Goods_List_Order_By orderBy) {
        ContentValues values = new ContentValues();
        // The id is left to the autoincrement column.
        values.put("goods_list", orderBy.getGoodsList());
        values.put("list_order_by", orderBy.getListOrderBy());
        DbHelper.getDatabase().insert(TABLE, null, values);
    }

    @Override
    public void deleteOrderBy(String where) {
        DbHelper.getDatabase().delete(TABLE, where, null);
    }

    @Override
    public void updateOrderBy(ContentValues values, String where) {
        DbHelper.getDatabase().update(TABLE, values, where, null);
    }

    @Override
    public List<Goods_List_Order_By> queryOrderBy(String where, String orderBy) {
        List<Goods_List_Order_By> list = new ArrayList<>();
        // Null columns select every column, so the getColumnIndexOrThrow calls below find id,
        // goods_list and list_order_by. orderBy is a raw ORDER BY clause, and null means no
        // ordering.
        Cursor cursor = DbHelper.getDatabase().query(TABLE, null, where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                Goods_List_Order_By item = new Goods_List_Order_By();
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                item.setGoodsList(cursor.getString(cursor.getColumnIndexOrThrow("goods_list")));
                item.setListOrderBy(cursor.getString(cursor.getColumnIndexOrThrow("list_order_by")));
                list.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            cursor.close();
        }
        return list;
    }
}

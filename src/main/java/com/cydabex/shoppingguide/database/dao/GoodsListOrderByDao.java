package com.cydabex.shoppingguide.database.dao;

import android.content.ContentValues;

import com.cydabex.shoppingguide.model.db.Goods_List_Order_By;

import java.util.List;

/**
 * The sort chosen per goods list. Each where clause is the SQL condition of the rows it acts on.
 */
public interface GoodsListOrderByDao {

    void insertOrderBy(Goods_List_Order_By orderBy);

    void deleteOrderBy(String where);

    void updateOrderBy(ContentValues values, String where);

    List<Goods_List_Order_By> queryOrderBy(String where, String orderBy);
}

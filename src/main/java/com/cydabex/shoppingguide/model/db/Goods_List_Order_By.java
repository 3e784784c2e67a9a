/*
 * Mutable row object for goods_list_order_by. The DAO fills id, goodsList and listOrderBy from the
 * columns id, goods_list and list_order_by, and insertOrderBy writes back only the last two.
 */
package com.cydabex.shoppingguide.model.db;

/**
 * A list's chosen sort, stored per list.
 */
public class Goods_List_Order_By {

    private int id;
    private String goodsList;
    private String listOrderBy;

    public int getId() {
        return id;
    }

    public String getGoodsList() {
        return goodsList;
    }

    public String getListOrderBy() {
        return listOrderBy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public void setListOrderBy(String listOrderBy) {
        this.listOrderBy = listOrderBy;
    }
}

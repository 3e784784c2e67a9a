package com.cydabex.shoppingguide.database.dao;

import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * The search history: the words searched, newest first.
 */
public interface GoodsSearchHistoryDao {

    /**
     * Keeps the word as the newest, dropping an older row of its name.
     */
    void saveHistory(Goods_Search_Hot_New history);

    List<Goods_Search_Hot_New> queryHistory();

    void clearHistory();
}

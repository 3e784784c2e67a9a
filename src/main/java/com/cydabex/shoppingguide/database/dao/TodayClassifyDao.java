package com.cydabex.shoppingguide.database.dao;

import com.cydabex.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * The home page's category tabs.
 */
public interface TodayClassifyDao {

    /**
     * Replaces every stored tab with these.
     */
    void saveClassify(List<Today_Classify> classifyList);

    List<Today_Classify> queryClassify(String where, String orderBy);
}

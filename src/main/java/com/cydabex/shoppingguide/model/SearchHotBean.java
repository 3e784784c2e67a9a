package com.cydabex.shoppingguide.model;

import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import java.util.List;

/**
 * The hot search words and the categories offered on the search screen.
 */
public class SearchHotBean {

    private List<Goods_Search_Hot_New> hot;
    private List<Today_Classify> category;

    public List<Goods_Search_Hot_New> getHot() {
        return hot;
    }

    public List<Today_Classify> getCategory() {
        return category;
    }
}

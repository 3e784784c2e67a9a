package com.cydabex.shoppingguide.ui.index.home.presenter;

import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayViews;

import java.util.ArrayList;
import java.util.List;

// SKELETON: to be written
public class HotSearchCache {
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    public static List<Today_Classify> classifyList = new ArrayList<>();
    private final IndexTodayViews view;

    public HotSearchCache(IndexTodayViews view) {
        this.view = view;
    }

    public void initTitle() {
    }

    public void refresh() {
    }

    public void initTabs() {
    }

    public void initFloatAd() {
    }

    public void initPopGrid() {
    }

    public void toSearch() {
    }
}

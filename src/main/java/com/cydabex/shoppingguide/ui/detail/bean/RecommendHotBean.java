/*
 * Holds two lists side by side, recommend items and sales items, with plain getters and setters;
 * each list stays null until set, and nothing copies it.
 */
package com.cydabex.shoppingguide.ui.detail.bean;

import java.util.List;

public class RecommendHotBean {
    List<DetailRecommendBean> recommend;
    List<DetailSalesBean> sales;

    public List<DetailRecommendBean> getRecommend() {
        return recommend;
    }

    public List<DetailSalesBean> getSales() {
        return sales;
    }

    public void setRecommend(List<DetailRecommendBean> recommend) {
        this.recommend = recommend;
    }

    public void setSales(List<DetailSalesBean> sales) {
        this.sales = sales;
    }
}

/*
 * Read-only holder that Gson fills from the API's snake_case field names. Every value, including
 * the price and the counts, arrives as a string, which the list adapter puts into string resources
 * without parsing.
 */
package com.cydabex.shoppingguide.model;

/**
 * One goods of a list, as the API sends it.
 */
public class GoodsNormalBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private String original_price;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }
}

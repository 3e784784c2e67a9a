/*
 * Holder that callers fill through the setters; because it is Serializable, it can be put into an
 * Intent or Bundle extra. Only id has a getter here.
 */
package com.cydabex.shoppingguide.model;

import java.io.Serializable;

/**
 * What a goods page is opened with.
 */
public class IntentGoodsDetailBean implements Serializable {

    /**
     * Every field has to stay serializable for the object to serialize; all of them here are
     * strings or an int.
     */
    private String id;
    private String image;
    private int fromType;
    private String goodsName;
    private String price;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }
}

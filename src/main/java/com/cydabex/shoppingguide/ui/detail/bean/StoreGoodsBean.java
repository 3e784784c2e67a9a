/*
 * Carries one goods record as plain fields. Ids, title, image, prices, coupon value, tags and type
 * are Strings; flags and counts are ints; a nested DetailStoreBean sits under dict. Every getter
 * and setter only reads or writes its own field, with no checks or conversion. So prices and
 * sell_num stay text, and any arithmetic on them needs the caller to parse them first.
 */
package com.cydabex.shoppingguide.ui.detail.bean;

public class StoreGoodsBean {

    private String coupon_id;
    private String goods_id;
    /**
     * Held by reference: getDict returns the same object setDict received, so changes made through
     * it show up in this bean.
     */
    private DetailStoreBean dict;
    private String id;
    private String image;
    private String sell_num;
    private String title;

    /**
     * Price values are kept as text with no format enforced, and they stay null until a setter
     * runs.
     */
    private String original_price;
    private String price;
    private String coupon_value;
    private String price_tag;
    private String goods_tag_icon;
    private String type;

    /**
     * Int fields start at 0 and String fields at null, so an unset is_tmall, is_new or is_video
     * reads the same as an explicit 0.
     */
    private int ci;
    /**
     * Stored as a plain int, with no unit or conversion applied here.
     */
    private int start_time;
    private int is_tmall;
    private int is_new;
    private int is_video;
    private int cn;

    public int getCi() {
        return ci;
    }

    public int getCn() {
        return cn;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public DetailStoreBean getDict() {
        return dict;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setDict(DetailStoreBean dict) {
        this.dict = dict;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_tag_icon(String goods_tag_icon) {
        this.goods_tag_icon = goods_tag_icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_tag(String price_tag) {
        this.price_tag = price_tag;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}

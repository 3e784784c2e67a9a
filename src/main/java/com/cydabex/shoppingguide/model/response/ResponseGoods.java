package com.cydabex.shoppingguide.model.response;

import com.cydabex.shoppingguide.model.GoodsNormalBean;
import java.util.List;

/**
 * A page of goods: the goods, their total, and the cac_id to send with the next page.
 */
public class ResponseGoods {

    private int status;
    private int total;
    private String cac_id;
    private String title;
    private String subtitle;
    private List<GoodsNormalBean> data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public String getCac_id() {
        return cac_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }
}

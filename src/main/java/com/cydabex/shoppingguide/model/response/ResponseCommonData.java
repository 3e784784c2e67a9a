/*
 * Gson shape of the init answer: a top-level status and a nested Data with the editor page, hot
 * search words, category tabs and a floating ad address. Unlike ResponseData, it has no message
 * field and its data type is fixed.
 */
package com.cydabex.shoppingguide.model.response;

import com.cydabex.shoppingguide.model.CommonEditorSayBean;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import java.util.List;

/**
 * The answer of home/index-init.
 */
public class ResponseCommonData {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested so that Gson can create it without an outer instance.
     */
    public static class Data {
        private CommonEditorSayBean editor_say;
        private List<Goods_Search_Hot_New> hot_search;
        private List<Today_Classify> classify;
        private String float_ad_url;

        public CommonEditorSayBean getEditor_say() {
            return editor_say;
        }

        public List<Goods_Search_Hot_New> getHot_search() {
            return hot_search;
        }

        public List<Today_Classify> getClassify() {
            return classify;
        }

        public String getFloat_ad_url() {
            return float_ad_url;
        }
    }
}

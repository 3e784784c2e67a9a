/*
 * Gson-filled holder that pairs navigation entries, typed as the category response's sub-class
 * items, with Today_Classify tabs, the type that the tabs table stores.
 */
package com.cydabex.shoppingguide.model;

import com.cydabex.shoppingguide.model.db.Today_Classify;
import com.cydabex.shoppingguide.ui.index.category.bean.ResponseCategoryPro;
import java.util.List;

/**
 * The nine tab's top navigation and its category tabs.
 */
public class NineIndexBean {

    private List<ResponseCategoryPro.DataBean.SubClassBean> navigation;
    private List<Today_Classify> classify;

    public List<ResponseCategoryPro.DataBean.SubClassBean> getNavigation() {
        return navigation;
    }

    public List<Today_Classify> getClassify() {
        return classify;
    }
}

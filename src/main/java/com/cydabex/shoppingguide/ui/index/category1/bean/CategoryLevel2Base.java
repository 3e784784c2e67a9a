/*
 * Combines a category's id and name with its list of items in one serializable object, so a whole
 * page can be put into fragment arguments and read back by CategoryLevel2Fg.
 */
package com.cydabex.shoppingguide.ui.index.category1.bean;

import com.cydabex.shoppingguide.ui.index.category.bean.CategoryLevel2;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the category tab: its category and its items.
 */
public class CategoryLevel2Base implements Serializable {

    private int c_id;
    private String c_name;
    /**
     * The order of this list is the order in which the page displays its items.
     */
    private List<CategoryLevel2> categoryLevel2;

    public int getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}

/*
 * Holds one item of a category page as a serializable bean, so a whole page of items can travel in
 * fragment arguments. item_type decides how the item is shown, and jump_type with jump_value
 * decide where a tap leads.
 */
package com.cydabex.shoppingguide.ui.index.category.bean;

import java.io.Serializable;

/**
 * One item of a category page: 4 title, 2 banner, 1 sub class.
 */
public class CategoryLevel2 implements Serializable {

    private int parentPosition;
    private int c_id;
    /**
     * CategoryLevel2Fg compares this with 4, 2 and 1 to choose the layout and the span.
     */
    private int item_type;
    private String title;
    /**
     * For a banner item (type 2), this pic becomes the page banner that is passed with every jump
     * on the page.
     */
    private String pic;
    private int jump_type;
    private String jump_value;

    public int getParentPosition() {
        return parentPosition;
    }

    public int getC_id() {
        return c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}

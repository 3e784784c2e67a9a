/*
 * Serves as both the Gson shape of hot-search entries and the row object of the history table. The
 * history DAO stores and restores only name, so describe, type, assign and act stay null or 0 on
 * items read back from the database.
 */
package com.cydabex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A search word: a hot word from the API or a search kept in the history.
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private String describe;
    private int type;
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public int getType() {
        return type;
    }

    public int getAssign() {
        return assign;
    }

    public int getAct() {
        return act;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public void setAct(int act) {
        this.act = act;
    }
}

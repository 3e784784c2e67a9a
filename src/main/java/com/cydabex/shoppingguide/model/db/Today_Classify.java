package com.cydabex.shoppingguide.model.db;

/**
 * A category tab of the home page, kept in the database.
 */
public class Today_Classify {

    private int id;
    private int cid;
    private String name;

    public int getId() {
        return id;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.cydabex.shoppingguide.model;

/**
 * The newest version of the app and where its package is.
 */
public class AppVersionBean {

    private String version_name;
    private int version_code;
    private String notes;
    private String download_url;

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getNotes() {
        return notes;
    }

    public String getDownload_url() {
        return download_url;
    }
}

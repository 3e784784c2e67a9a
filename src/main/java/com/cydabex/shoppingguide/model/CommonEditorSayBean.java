/*
 * Gson-filled holder of a single page address, read through getUrl.
 */
package com.cydabex.shoppingguide.model;

/**
 * The editor's page.
 */
public class CommonEditorSayBean {

    private String url;

    public String getUrl() {
        return url;
    }
}

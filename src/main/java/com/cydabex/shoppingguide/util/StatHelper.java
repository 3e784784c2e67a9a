package com.cydabex.shoppingguide.util;

/**
 * Names pages for the statistics services.
 */
public class StatHelper {

    public static String getPageName(String page, String tag) {
        return page + "_" + tag;
    }
}

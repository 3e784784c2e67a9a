package com.cydabex.shoppingguide.util.web;

import android.content.Context;

// SKELETON: to be written
public class UrlBuilder {

    public static String build(Context context, String url) {
        return url;
    }
}

package com.cydabex.shoppingguide.util.web;

import android.content.Context;

import com.cydabex.shoppingguide.network.ApiClient;

/**
 * Makes the address of a page that the API names by its path, such as "editor".
 */
public class UrlBuilder {

    /**
     * The page's path on the API host; the pages shown so far need no further parameters.
     */
    public static String build(Context context, String url) {
        return ApiClient.pageUrl(url);
    }
}

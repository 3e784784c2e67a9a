package com.cydabex.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cydabex.shoppingguide.model.IntentGoodsDetailBean;
import com.cydabex.shoppingguide.network.ApiClient;

/**
 * Opens the pages that this app shows as web pages of the API's host.
 */
public class IntentUtil {

    public static void startGoodsDetail(Activity activity, IntentGoodsDetailBean goods) {
        openPage(activity, "goods?id=" + Uri.encode(goods.getId()));
    }

    /**
     * Opens one of the API host's pages, such as "page?id=20005", in the browser.
     */
    public static void openPage(Activity activity, String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.pageUrl(path))));
    }
}

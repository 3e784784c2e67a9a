package com.cydabex.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cydabex.shoppingguide.model.IntentGoodsDetailBean;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.ui.activity.DiscountActivity;
import com.cydabex.shoppingguide.ui.activity.SnapUpNewActivity;

/**
 * Opens the pages that this app shows as web pages of the API's host.
 */
public class IntentUtil {

    public static void startGoodsDetail(Activity activity, IntentGoodsDetailBean goods) {
        openPage(activity, "goods?id=" + Uri.encode(goods.getId()));
    }

    /**
     * Follows a category's or an entry's jump: 1 the category's goods (value: its cid), 2 its
     * snap-up list (value: its cid), otherwise a page of the API host (value: its path).
     */
    public static void jump(Activity activity, int jumpType, String jumpValue, String banner) {
        if (jumpType == 1) {
            activity.startActivity(new Intent(activity, DiscountActivity.class)
                    .putExtra(DiscountActivity.EXTRA_CID, Integer.parseInt(jumpValue))
                    .putExtra(DiscountActivity.EXTRA_BANNER, banner));
        } else if (jumpType == 2) {
            activity.startActivity(new Intent(activity, SnapUpNewActivity.class)
                    .putExtra(SnapUpNewActivity.EXTRA_CID, Integer.parseInt(jumpValue)));
        } else {
            openPage(activity, jumpValue);
        }
    }

    /**
     * Opens one of the API host's pages, such as "page?id=20005", in the browser.
     */
    public static void openPage(Activity activity, String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.pageUrl(path))));
    }
}

package com.cydabex.shoppingguide.util.jsbridge.impl;

import android.app.Activity;

import com.cydabex.shoppingguide.model.IntentGoodsDetailBean;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;

import org.json.JSONObject;

/**
 * What the app's pages call through JSBridge under the name "bridge".
 */
public class BridgeWebNative {

    /**
     * Opens the goods page of the goods {"id": "..."}.
     */
    public static void openGoods(Activity activity, JSONObject param) {
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId(param.optString("id"));
        IntentUtil.startGoodsDetail(activity, goods);
    }
}

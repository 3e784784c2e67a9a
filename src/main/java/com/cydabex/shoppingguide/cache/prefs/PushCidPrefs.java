package com.cydabex.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * Keeps the category id that a push asked to open; "-1" when none.
 */
public class PushCidPrefs {

    private static final String PREFS = "push_cid";
    private static final String KEY_CID = "cid";

    public static void saveCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }
}

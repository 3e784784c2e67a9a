/*
 * Writes messages to Android's log under the single fixed TAG, at debug, info or error level.
 */
package com.cydabex.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log, one method per level.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}

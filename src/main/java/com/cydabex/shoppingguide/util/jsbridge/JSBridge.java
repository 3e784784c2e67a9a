package com.cydabex.shoppingguide.util.jsbridge;

import android.app.Activity;

// SKELETON: to be written
public class JSBridge {

    public static void register(Activity activity, String name, Class<?> clazz) {
    }
}

package com.cydabex.shoppingguide.util.jsbridge;

import android.app.Activity;
import android.net.Uri;

import com.cydabex.shoppingguide.util.log.LogUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a page's script call native code: prompt('jsbridge://NAME/METHOD?{json}') calls the public
 * static METHOD(Activity, JSONObject) of the class registered under NAME, with the registered activity.
 */
public class JSBridge {

    private static final Map<String, Class<?>> classes = new HashMap<>();
    private static Activity activity;

    public static void register(Activity activity, String name, Class<?> clazz) {
        JSBridge.activity = activity;
        classes.put(name, clazz);
    }

    /**
     * Calls the method that a prompt's message names; false if the message is no bridge call.
     */
    static boolean callJava(String message) {
        Uri uri = Uri.parse(message);
        Class<?> clazz = classes.get(uri.getHost());
        if (!"jsbridge".equals(uri.getScheme()) || clazz == null) {
            return false;
        }
        try {
            clazz.getMethod(uri.getPath().substring(1), Activity.class, JSONObject.class)
                    .invoke(null, activity, new JSONObject(uri.getQuery()));
        } catch (Exception e) {
            LogUtil.debug("JSBridge_callJava-->" + message + " " + e);
        }
        return true;
    }
}

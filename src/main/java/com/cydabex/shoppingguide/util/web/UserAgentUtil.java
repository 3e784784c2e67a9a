package com.cydabex.shoppingguide.util.web;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cydabex.shoppingguide.ShoppingGuideApp;

/**
 * The user agent of the app's web pages: the system's, followed by this app's name and version.
 */
public class UserAgentUtil {

    public static String getUserAgent(String userAgent) {
        Context context = ShoppingGuideApp.getContext();
        try {
            return userAgent + " ShoppingGuide/"
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
            return userAgent;
        }
    }
}

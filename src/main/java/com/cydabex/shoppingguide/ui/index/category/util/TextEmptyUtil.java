package com.cydabex.shoppingguide.ui.index.category.util;

import android.text.TextUtils;

/**
 * Tells an absent text apart from one with content.
 */
public class TextEmptyUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}

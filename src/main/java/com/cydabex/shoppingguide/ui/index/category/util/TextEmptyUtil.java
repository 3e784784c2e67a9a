package com.cydabex.shoppingguide.ui.index.category.util;

/**
 * Tells an absent text apart from one with content.
 */
public class TextEmptyUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}

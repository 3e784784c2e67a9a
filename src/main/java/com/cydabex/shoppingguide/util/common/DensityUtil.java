package com.cydabex.shoppingguide.util.common;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen's density.
 */
public class DensityUtil {

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

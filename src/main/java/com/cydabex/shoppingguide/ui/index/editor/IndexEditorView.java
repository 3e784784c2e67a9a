/*
 * Lets the presenter reach the fragment's widgets and host activity without depending on the
 * fragment class itself.
 */
package com.cydabex.shoppingguide.ui.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorView {

    /**
     * 获取错误重新加载布局
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 获取错误页面中重新加载按钮
     */
    Button getErrorReloadButton();

    /**
     * Read in the presenter's constructor for both the activity and its application context.
     */
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();
}

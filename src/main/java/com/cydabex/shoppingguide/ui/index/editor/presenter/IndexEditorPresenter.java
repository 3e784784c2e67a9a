/*
 * The fragment drives these: set up the WebView once, then fetch and load, then reload on refresh.
 */
package com.cydabex.shoppingguide.ui.index.editor.presenter;

public interface IndexEditorPresenter {

    /**
     * 初始化WebView
     */
    void initWebView();

    /**
     * 请求加载小编说
     */
    void loadEditorSay();

    /**
     * 重新加载
     */
    void reloadContent();
}

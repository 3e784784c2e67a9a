/*
 * A web chrome client for the today page's web view that keeps a reference to the fragment, passes
 * title updates to the default handler and ignores progress changes.
 */
package com.cydabex.shoppingguide.ui.index.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 文件描述：今日WebView
 */

class IndexTodayWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexTodayWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
    }

}

/*
 * Loads the editor-say page. initWebView configures the fragment's WebView, loadEditorSay asks the
 * API for the page URL and loads it, and reloadContent either fetches that URL again or reloads
 * the page. Every UI change goes through IndexEditorView, and network results arrive on the main
 * thread, so they touch views directly. A failure shows the fragment's error layout, whose reload
 * button calls loadEditorSay again. Full-screen HTML5 video is shown in a black overlay on the
 * window's decor view and removed when the page asks.
 */
package com.cydabex.shoppingguide.ui.index.editor.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cydabex.shoppingguide.model.CommonEditorSayBean;
import com.cydabex.shoppingguide.model.response.ResponseCommonData;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.index.editor.IndexEditorView;
import com.cydabex.shoppingguide.util.jsbridge.JSBridge;
import com.cydabex.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;
import com.cydabex.shoppingguide.util.jsbridge.impl.BridgeWebNative;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.cydabex.shoppingguide.util.web.UrlBuilder;
import com.cydabex.shoppingguide.util.web.UserAgentUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IndexEditorPresenterImpl implements IndexEditorPresenter {

    private IndexEditorView view;
    private Activity activity;
    /**
     * Holds the editor-say item from the last successful response.
     */
    private CommonEditorSayBean editorSay;
    private WebSettings webSettings;
    /**
     * Set only after a successful fetch; reloadContent picks its branch by whether this is empty.
     */
    private String loadedUrl;
    private Context context;
    /**
     * Non-null exactly while a full-screen video overlay is showing; the container is the overlay
     * itself, and the callback is told when it closes.
     */
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared match-parent parameters, used for both the video view inside the overlay and the
     * overlay inside the decor view.
     */
    protected static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public IndexEditorPresenterImpl(IndexEditorView view) {
        this.view = view;
        this.activity = view.getHostActivity();
        // The application context is used for URL building and the overlay views; getHostActivity
        // must be non-null at construction.
        this.context = view.getHostActivity().getApplicationContext();
    }

    /**
     * 视频播放全屏
     */
    private void showCustomView(View videoView, WebChromeClient.CustomViewCallback viewCallback) {
        // If an overlay is already up, the new request is refused at once through its own
        // callback, so at most one full-screen view exists.
        if (this.customView != null) {
            viewCallback.onCustomViewHidden();
            return;
        }
        // The cast assumes the window's decor view is a FrameLayout, as it is for standard
        // activity windows.
        FrameLayout decor = (FrameLayout) view.getHostActivity().getWindow().getDecorView();
        this.customViewContainer = new FullscreenVideoContainer(this.context);
        this.customViewContainer.addView(videoView, fullscreenLayoutParams);
        // Added last to the decor view, so it draws above the activity content, and its touch
        // handling blocks input to the views beneath.
        decor.addView(this.customViewContainer, fullscreenLayoutParams);
        this.customView = videoView;
        this.customViewCallback = viewCallback;
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        // Does nothing when no overlay is shown, so repeated hide requests are harmless.
        if (this.customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) view.getHostActivity().getWindow()
                .getDecorView();
        decor.removeView(this.customViewContainer);
        this.customViewContainer = null;
        this.customView = null;
        // The WebView is told only after the overlay is gone and the fields are cleared.
        this.customViewCallback.onCustomViewHidden();
    }

    /**
     * 初始化WebView
     */
    @Override
    public void initWebView() {
        // Requires getWebView to be non-null, that is after inflateLayout and before
        // onDestroyView.
        webSettings = view.getWebView().getSettings();
        // 设置UA
        String ua = webSettings.getUserAgentString();
        // The default user agent is handed to UserAgentUtil and replaced with its result.
        webSettings.setUserAgentString(UserAgentUtil.getUserAgent(ua));
        webSettings.setJavaScriptEnabled(true);
        // 注册JS
        JSBridge.register(activity, "bridge", BridgeWebNative.class);
        // 监听WebView
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is null once the fragment's views are unbound, and the page
                // callbacks can still arrive after that.
                if (IndexEditorPresenterImpl.this.view.getProgressBar() != null) {
                    IndexEditorPresenterImpl.this.view.getProgressBar().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.debug("IndexEditorSayPresenter_initWebView_onPageFinished--UserAgentString-->" +
                        view.getSettings().getUserAgentString());
                if (IndexEditorPresenterImpl.this.view.getProgressBar() != null) {
                    IndexEditorPresenterImpl.this.view.getProgressBar().setVisibility(View.GONE);
                    // The refresh indicator is stopped only while the views are still bound.
                    IndexEditorPresenterImpl.this.view.getSwipeToLoadLayout().setRefreshing(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number filled in; returning true stops the
                // WebView from loading them, even if no dialer is found and the error is only
                // logged.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable throwable) {
                        LogUtil.debug("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-throwable--->" + throwable.toString());
                    }
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                // Any other scheme, such as mailto:, is handed to the system as a view intent; if
                // no app handles it, the exception is caught and logged and the WebView still
                // skips the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                LogUtil.debug("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-intent--Scheme->" + intent.getScheme());
                try {
                    activity.startActivity(intent);
                } catch (Throwable throwable) {
                    LogUtil.debug("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-throwable--->" + throwable.toString());
                }
                return true;
            }

        });

        // 监听WebChromeClient
        view.getWebView().setWebChromeClient(new JSBridgeWebChromeClient() {

            /**
             * 播放视频全屏
             */
            @Override
            public void onShowCustomView(View videoView, WebChromeClient.CustomViewCallback viewCallback) {
                // Both full-screen callbacks go straight to the overlay helpers above.
                showCustomView(videoView, viewCallback);
            }

            /**
             * 隐藏视频全屏
             */
            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // After unbind getProgressBar returns null, and the resulting exception is
                // swallowed, so late progress updates do nothing.
                try {
                    IndexEditorPresenterImpl.this.view.getProgressBar().setProgress(newProgress);
                } catch (Throwable e) {
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame stands in for the video loading indicator, so nothing
                // is drawn over the video while it buffers.
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
        });
    }

    /**
     * 加载小编说
     */
    @Override
    public void loadEditorSay() {
        // The error layout is hidden before each attempt, so a retry from its button clears the
        // previous error.
        view.getErrorReloadLayout().setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        // The route value is encoded by ApiSignUtil, and then the whole parameter map is signed
        // with the activity before the request is sent.
        params.put("r", ApiSignUtil.encodeParam("home/index-init"));
        ApiClient.create("https://mapi.guide.example/")
                .requestIndexInit(ApiSignUtil.signParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCommonData>() {
                    @Override
                    public void call(ResponseCommonData response) {
                        // Status 0 is success; a null response or any other status shows the error
                        // view instead.
                        if (response != null && response.getStatus() == 0) {
                            editorSay = response.getData().getEditor_say();
                            loadedUrl = editorSay.getUrl();
                            // The URL from the response goes through UrlBuilder with the
                            // application context before the WebView loads it.
                            view.getWebView().loadUrl(UrlBuilder.build(context, loadedUrl));
                            // 获取到URL数据后关闭下拉刷新样式
                            view.getSwipeToLoadLayout().setRefreshing(false);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any network or parsing failure ends here and also shows the error view.
                        LogUtil.debug("IndexEditorSayPresenter_loadUrl_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                        showErrorView();
                    }
                });
    }

    @Override
    public void reloadContent() {
        // For example, after a failed first fetch loadedUrl is still null, so pull-to-refresh
        // requests the URL again instead of reloading a blank page.
        if (TextUtils.isEmpty(loadedUrl)) {
            loadEditorSay();
        } else {
            view.getWebView().reload();
        }

    }

    public void showErrorView() {
        // The error layout is null once the fragment's views are unbound, so a late response then
        // changes nothing.
        if (view.getErrorReloadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // 重新加载
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadEditorSay();
                }
            });
        }
    }


    /**
     * A black overlay used only for full-screen video.
     */
    static class FullscreenVideoContainer extends FrameLayout {
        public FullscreenVideoContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes every touch, so taps on the overlay never reach the views beneath it.
            return true;
        }
    }

}

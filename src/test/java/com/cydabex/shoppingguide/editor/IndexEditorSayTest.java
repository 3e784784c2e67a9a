package com.cydabex.shoppingguide.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.editor.IndexEditorSayFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The editor tab: its page loaded from home/index-init, the page's bridge calls, a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayTest {

    private String base;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.startApi();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        TestSupport.settle();
    }

    private WebView openTab() {
        activity.selectTab(4);
        TestSupport.settle();
        return (WebView) find(R.id.swipe_target);
    }

    /** A view of the editor tab (the other tabs use the same ids). */
    private View find(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(id);
    }

    private void pullDown() {
        ((SwipeToLoadLayout) find(R.id.swipeToLoadLayout)).setRefreshing(true);
        TestSupport.settle();
    }

    /** The index data's "editor" is loaded on the API host with the app's user agent; a pull reloads it. */
    @Test
    public void loadsEditorPageAndReloadsOnPull() {
        WebView webView = openTab();

        assertEquals(base + "editor", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" ShoppingGuide/1.0.0"));
        pullDown();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    /** The page's prompt reaches BridgeWebNative.openGoods, which opens the goods page; other prompts do not. */
    @Test
    public void bridgePromptOpensGoodsPage() {
        WebView webView = openTab();
        final boolean[] confirmed = new boolean[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                confirmed[0] = r.getResult();
            }
        });

        assertTrue(webView.getWebChromeClient().onJsPrompt(webView, base + "editor",
                "jsbridge://bridge/openGoods?{\"id\":\"1011\"}", "", result));
        assertTrue(confirmed[0]);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(base + "goods?id=1011", intent.getDataString());

        assertFalse(webView.getWebChromeClient().onJsPrompt(webView, base + "editor", "你的名字", "", result));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A failed request shows the error layout; its reload button asks again and loads the page. */
    @Test
    public void failedRequestThenReloadButton() throws Exception {
        TestSupport.breakApi();
        WebView webView = openTab();
        View error = find(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        TestSupport.startApi();
        find(R.id.btn_error_reload).performClick();
        TestSupport.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(base + "editor", shadowOf(webView).getLastLoadedUrl());
    }

    /** With no URL yet, a pull asks home/index-init again instead of reloading the web view. */
    @Test
    public void pullAfterFailureAsksAgain() throws Exception {
        TestSupport.breakApi();
        WebView webView = openTab();

        TestSupport.startApi();
        pullDown();
        assertEquals(View.GONE, find(R.id.linear_error_reload).getVisibility());
        assertEquals(base + "editor", shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, shadowOf(webView).getReloadInvocations());
    }

    /** An answer with a non-zero status shows the error layout, as a failed request does. */
    @Test
    public void refusedRequestShowsError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":1,\"msg\":\"busy\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            System.setProperty(ApiClient.API_BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            WebView webView = openTab();
            assertEquals(View.VISIBLE, find(R.id.linear_error_reload).getVisibility());
            assertNull(shadowOf(webView).getLastLoadedUrl());
        } finally {
            server.stop(0);
        }
    }

    /** Once the screen is gone, the page's callbacks reach no view and nothing keeps the tab's web view or presenter. */
    @Test
    public void pageCallbacksAfterDestroy() {
        WebView webView = openTab();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        controller.destroy();

        client.onPageStarted(webView, base + "editor", null);
        client.onPageFinished(webView, base + "editor");
        assertNull(ReflectionHelpers.getStaticField(IndexEditorSayFragment.class, "webView"));
        assertNull(ReflectionHelpers.getStaticField(IndexEditorSayFragment.class, "presenter"));
    }
}

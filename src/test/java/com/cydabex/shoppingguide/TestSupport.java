package com.cydabex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.shoppingguide.network.ApiClient;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopapi.ShopApiServer;

/**
 * Starts the API stand-in once and points the app at it; lets the app's requests finish.
 */
public final class TestSupport {

    private static ShopApiServer server;

    private TestSupport() {
    }

    public static synchronized String startApi() throws IOException {
        if (server == null) {
            server = ShopApiServer.start(0);
        }
        System.setProperty(ApiClient.API_BASE_PROPERTY, server.baseUrl());
        return server.baseUrl();
    }

    /**
     * Points the app at a port where nothing answers, so that every request fails.
     */
    public static void breakApi() {
        System.setProperty(ApiClient.API_BASE_PROPERTY, "http://127.0.0.1:9/");
    }

    /**
     * Runs the main looper for a while, its clock with it, so that answers from the API reach the
     * screen and animations end.
     */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts on screen under a view, in layout order.
     */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

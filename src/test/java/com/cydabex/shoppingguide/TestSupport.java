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

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import shopapi.ShopApiServer;

/**
 * Starts the API stand-in once and points the app at it; lets the app's requests finish. Requests
 * run on the thread that makes them, so that their answers are queued on the main looper in order.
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
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        return server.baseUrl();
    }

    /**
     * Points the app at a port where nothing answers, so that every request fails.
     */
    public static void breakApi() {
        System.setProperty(ApiClient.API_BASE_PROPERTY, "http://127.0.0.1:9/");
    }

    /**
     * Runs the main looper for a second of its clock, so that answers from the API reach the
     * screen and animations end.
     */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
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

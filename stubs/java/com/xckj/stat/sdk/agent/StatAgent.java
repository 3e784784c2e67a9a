/*
 * Stand-in for the xckj statistics SDK (not served by any registry): it keeps the page on screen,
 * times it between start and end, and writes pages and events to the log instead of sending them.
 */
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class StatAgent {

    private static String currentPage;
    private static long pageStart;

    public static synchronized void onPageStart(String pageName) {
        currentPage = pageName;
        pageStart = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPageEnd() {
        if (currentPage != null) {
            Log.i("StatAgent", currentPage + " shown for " + (SystemClock.elapsedRealtime() - pageStart) + " ms");
            currentPage = null;
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("StatAgent", "event " + eventId + " (" + label + ")");
    }
}

/*
 * Stand-in for Baidu's statistics SDK (not served by any registry): it times each page between its
 * start and end and writes the result to the log instead of sending it.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {

    private static final Map<String, Long> STARTED = new HashMap<>();

    public static synchronized void onPageStart(Context context, String pageName) {
        STARTED.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = STARTED.remove(pageName);
        if (start != null) {
            Log.i("StatService", pageName + " shown for " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}

package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Analytics stand-in for Baidu Mobile Stat (see README, "Stand-ins"): records nothing beyond a log
 * line.
 */
public final class StatService {
    private static final String TAG = "StatService";

    private StatService() {
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }
}

/*
 * Each call only writes one info log line.
 */
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

/**
 * Analytics stand-in for the stat SDK (see README, "Stand-ins"): records nothing beyond a log line.
 */
public final class StatAgent {
    private static final String TAG = "StatAgent";

    private StatAgent() {
    }

    public static void onPageStart(String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd() {
        Log.i(TAG, "onPageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }
}

/*
 * Writes messages to the Android log under one shared tag, at info level from log and at debug
 * level from debug.
 */
package com.daltevan.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtil {
    private static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}

/*
 * Stores the last clipboard text the app handled in a private SharedPreferences file, so the same
 * text can be told apart from new text.
 */
package com.daltevan.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 已处理过的剪切板文本
 */
public final class ClipboardSearchStore {
    private static final String PREFS = "clipboard_search";
    private static final String KEY_LAST_TEXT = "last_text";

    private ClipboardSearchStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLastClipboardText(Context context) {
        // Returns an empty string when nothing has been saved.
        return prefs(context).getString(KEY_LAST_TEXT, "");
    }

    public static void saveLastClipboardText(Context context, String text) {
        prefs(context).edit().putString(KEY_LAST_TEXT, text).apply();
    }
}

/*
 * Search history stored as one newline-joined string in SharedPreferences. add moves a keyword to
 * the front and drops its earlier copy, getHistory splits the string back into a list, and clear
 * removes the key.
 */
package com.daltevan.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索历史：最近的在前，不重复（一行一个关键词）
 */
public final class SearchHistoryStore {
    private static final String PREFS = "search_history";
    private static final String KEY_HISTORY = "history";

    private SearchHistoryStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static List<String> getHistory(Context context) {
        String history = prefs(context).getString(KEY_HISTORY, "");
        // The list is mutable, so add can edit it in place; a stored keyword containing a newline
        // comes back as two entries.
        return history.equals("") ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    public static void add(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Removes the earlier copy before inserting, e.g. [a, b, c] plus b gives [b, a, c], and
        // plus d gives [d, a, b, c].
        history.remove(keyword);
        history.add(0, keyword);
        prefs(context).edit().putString(KEY_HISTORY, TextUtils.join("\n", history)).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }
}

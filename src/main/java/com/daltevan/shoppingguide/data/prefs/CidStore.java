/*
 * Stores one category id in a private SharedPreferences file. It returns "-1" when none has been
 * saved.
 */
package com.daltevan.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送带来的分类 id
 */
public final class CidStore {
    private static final String PREFS = "cid_store";
    private static final String KEY_PUSH_CID = "push_cid";

    private CidStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setPushCid(Context context, String cid) {
        // apply() writes to disk in the background, but later reads in this process already see
        // the value.
        prefs(context).edit().putString(KEY_PUSH_CID, cid).apply();
    }

    public static String getPushCid(Context context) {
        return prefs(context).getString(KEY_PUSH_CID, "-1");
    }
}

/*
 * Logs the URL together with its type, then hands the URL to whichever app handles ACTION_VIEW.
 */
package com.daltevan.shoppingguide.util.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltevan.shoppingguide.util.log.LogUtil;

/**
 * 打开网页：以 ACTION_VIEW 打开 url，type 标明来源页面
 */
public final class WebOpenUtil {
    private WebOpenUtil() {
    }

    public static void open(Context context, String url, int type) {
        LogUtil.log("WebOpenUtil_open--type-->" + type + "_" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

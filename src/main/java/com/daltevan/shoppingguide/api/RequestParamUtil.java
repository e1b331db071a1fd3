/*
 * Turns request arguments into string query maps for ApiService. Each value becomes a string, and
 * the app's version name is added to every request.
 */
package com.daltevan.shoppingguide.api;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public final class RequestParamUtil {
    private RequestParamUtil() {
    }

    /*单个参数值，null 记为 ""*/
    public static String toParam(String value) {
        // Trims the value, e.g. " 12 " becomes "12".
        return value == null ? "" : value.trim();
    }

    /*map 中的参数加上每个请求都带的应用版本号（version）*/
    public static Map<String, String> buildParams(Map<String, Object> map, Context context) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // String.valueOf makes a null value the text "null".
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Put after the loop, so it overrides any "version" key the caller passed.
        params.put("version", getVersionName(context));
        return params;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty version rather than an exception.
            return "";
        }
    }
}

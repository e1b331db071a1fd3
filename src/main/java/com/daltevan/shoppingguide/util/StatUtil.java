/*
 * Joins a prefix and an id with an underscore into a page name; a null part appears as the text
 * "null".
 */
package com.daltevan.shoppingguide.util;

/**
 * 统计页面名称
 */
public final class StatUtil {
    private StatUtil() {
    }

    /*如 getPageId("f_index_category", "12") 得 "f_index_category_12"*/
    public static String getPageId(String prefix, String cid) {
        return prefix + "_" + cid;
    }
}

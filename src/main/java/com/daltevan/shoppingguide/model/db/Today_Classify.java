/*
 * Gson-filled 今日疯抢 category: an id and its display name.
 */
package com.daltevan.shoppingguide.model.db;

/**
 * 今日疯抢分类
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}

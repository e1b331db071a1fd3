/*
 * Gson-filled image and link of the home page's floating ad.
 */
package com.daltevan.shoppingguide.model;

/**
 * 首页悬浮广告：图片与链接
 */
public class FloatAdBean {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}

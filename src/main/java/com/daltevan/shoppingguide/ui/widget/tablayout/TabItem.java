/*
 * A mutable holder for one tab title, read by CustomTabLayout.
 */
package com.daltevan.shoppingguide.ui.widget.tablayout;

/**
 * 指示栏条目
 */
public class TabItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

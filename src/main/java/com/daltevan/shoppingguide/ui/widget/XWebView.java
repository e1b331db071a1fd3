/*
 * A plain WebView subclass with only the constructor that layout inflation calls, adding no
 * behaviour.
 */
package com.daltevan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 首页效果网页
 */
public class XWebView extends WebView {

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

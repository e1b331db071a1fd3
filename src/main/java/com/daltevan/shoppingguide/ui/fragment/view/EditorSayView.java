/*
 * Exposes the editor page's host activity, pull-to-refresh layout, web view with its title and
 * progress bar, and the loading and error layouts with their reload button to its presenter.
 */
package com.daltevan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * "小编说"页面视图
 */
public interface EditorSayView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    TextView getTitleView();

    ProgressBar getProgressBar();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}

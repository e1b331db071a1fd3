/*
 * Exposes the rush page's host activity, tab container and background, and the loading and error
 * layouts with their reload button to its presenter.
 */
package com.daltevan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * "咚咚抢"页面视图
 */
public interface DdqView {
    Activity getHostActivity();

    FrameLayout getTabContainer();

    RelativeLayout getTabBackground();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}

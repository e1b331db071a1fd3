package com.daltevan.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日上新视图
 */
public interface NewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLayout();

    /*悬浮按钮及其各部分*/
    RelativeLayout getTopBanner();

    LinearLayout getTopTabLayout();

    TextView getTopTitleView();

    TextView getTopCountView();

    LinearLayout getTopContainer();

    View getTopDivider();

    /*清除上新缓存（重置首页）*/
    void clearNewsCache();
}

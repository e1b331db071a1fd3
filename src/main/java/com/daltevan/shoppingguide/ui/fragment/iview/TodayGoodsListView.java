/*
 * Gives a today-goods presenter everything it touches on the page: the host activity, the list and
 * its layout manager, the pull-to-refresh and error layouts, and each part of the floating counter
 * button. TodayGoodsPresenter reads these getters when it builds the list and when a request
 * finishes, so they must return live views by then.
 */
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
 * 今日疯抢的商品列表页（上新、分类）：两列商品列表与首页的悬浮按钮
 */
public interface TodayGoodsListView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLayout();

    /*悬浮按钮及其各部分*/
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    View getCutLine();
}

package com.daltevan.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltevan.shoppingguide.ui.widget.BetterRecyclerView;
import com.daltevan.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日疯抢分类商品视图
 */
public interface TodayCategoryView {
    Activity getHostActivity();

    String getCid();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeLayout();

    GoodsListOrderByView getOrderView();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();

    /*悬浮按钮及其各部分*/
    RelativeLayout getTopBanner();

    LinearLayout getTopTabLayout();

    TextView getTopTitleView();

    TextView getTopCountView();

    LinearLayout getTopContainer();

    View getTopDivider();
}

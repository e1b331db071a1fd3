/*
 * Extends the shared goods-list view with what the category page adds: its category id, sort bar,
 * loading layout and reload button. getRecyclerView is narrowed to BetterRecyclerView, so
 * implementers must return that subclass.
 */
package com.daltevan.shoppingguide.ui.fragment.iview;

import android.widget.Button;
import android.widget.LinearLayout;

import com.daltevan.shoppingguide.ui.widget.BetterRecyclerView;
import com.daltevan.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日疯抢分类商品视图
 */
public interface TodayCategoryView extends TodayGoodsListView {
    String getCid();

    @Override
    BetterRecyclerView getRecyclerView();

    GoodsListOrderByView getOrderView();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}

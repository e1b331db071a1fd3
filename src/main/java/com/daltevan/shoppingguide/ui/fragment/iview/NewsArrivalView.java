package com.daltevan.shoppingguide.ui.fragment.iview;

/**
 * 今日上新视图
 */
public interface NewsArrivalView extends TodayGoodsListView {
    /*清除上新缓存（重置首页）*/
    void clearNewsCache();
}

/*
 * Category goods presenter contract: list and event setup, loads chosen by a load code, and scroll
 * position updates.
 */
package com.daltevan.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * 今日疯抢分类商品 Presenter
 */
public interface CategoryGoodsPresenter {
    /*首次加载（下拉刷新为 70001）*/
    int LOAD_FIRST = 70002;

    void initList();

    void initEvents();

    void loadData(int loadType);

    void updatePosition(int position);
}

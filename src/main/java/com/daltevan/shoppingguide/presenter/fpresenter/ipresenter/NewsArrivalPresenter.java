/*
 * New-arrivals presenter contract: list setup, data loading and scroll position updates.
 */
package com.daltevan.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * 今日上新 Presenter
 */
public interface NewsArrivalPresenter {
    void initList();

    void loadData();

    void updatePosition(int position);
}

/*
 * Rush presenter contract: it loads data and reacts to a tab's position and title.
 */
package com.daltevan.shoppingguide.presenter.fpresenter.contract;

/**
 * "咚咚抢" Presenter
 */
public interface DdqPresenterContract {
    void loadData();

    void onTabSelected(int position, String title);
}

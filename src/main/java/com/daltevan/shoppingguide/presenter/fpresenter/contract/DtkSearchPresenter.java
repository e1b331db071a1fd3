/*
 * In-app search presenter contract: initial data and search words, refresh, and searching for a
 * given item.
 */
package com.daltevan.shoppingguide.presenter.fpresenter.contract;

import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 站内搜索 Presenter
 */
public interface DtkSearchPresenter {
    void initData();

    void initSearchWords();

    void refresh();

    void search(Goods_Search_Hot_New item);
}

/*
 * Whole-web search presenter contract: an initial data load, plus two search entry points that
 * each take a search item.
 */
package com.daltevan.shoppingguide.presenter.fpresenter.contract;

import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索 Presenter
 */
public interface AllSearchPresenter {
    void initData();

    void search(Goods_Search_Hot_New item);

    void searchFromClipboard(Goods_Search_Hot_New item);
}

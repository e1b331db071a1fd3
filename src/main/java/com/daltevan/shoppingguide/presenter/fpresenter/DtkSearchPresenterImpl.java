package com.daltevan.shoppingguide.presenter.fpresenter;

/**
 * TODO skeleton
 */
public class DtkSearchPresenterImpl implements com.daltevan.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter {
    private final com.daltevan.shoppingguide.ui.fragment.view.DtkSearchView view;

    public DtkSearchPresenterImpl(com.daltevan.shoppingguide.ui.fragment.view.DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initSearchWords() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void search(com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New item) {
    }
}

package com.daltevan.shoppingguide.presenter.fpresenter;

/**
 * TODO skeleton
 */
public class AllSearchPresenterImpl implements com.daltevan.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter {
    private final com.daltevan.shoppingguide.ui.fragment.view.AllSearchView view;

    public AllSearchPresenterImpl(com.daltevan.shoppingguide.ui.fragment.view.AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void search(com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New item) {
    }

    @Override
    public void searchFromClipboard(com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New item) {
    }
}

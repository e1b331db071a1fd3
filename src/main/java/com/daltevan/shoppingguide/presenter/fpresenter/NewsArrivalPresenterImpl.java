package com.daltevan.shoppingguide.presenter.fpresenter;

/**
 * TODO skeleton
 */
public class NewsArrivalPresenterImpl implements com.daltevan.shoppingguide.presenter.fpresenter.ipresenter.NewsArrivalPresenter {
    private final com.daltevan.shoppingguide.ui.fragment.iview.NewsArrivalView view;

    public NewsArrivalPresenterImpl(com.daltevan.shoppingguide.ui.fragment.iview.NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void updatePosition(int position) {
    }
}

package com.daltevan.shoppingguide.presenter.fpresenter;

/**
 * TODO skeleton
 */
public class EditorSayPresenter implements com.daltevan.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract {
    private final com.daltevan.shoppingguide.ui.fragment.view.EditorSayView view;

    public EditorSayPresenter(com.daltevan.shoppingguide.ui.fragment.view.EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refresh() {
    }
}

package com.daltevan.shoppingguide.presenter.fpresenter;

/**
 * TODO skeleton
 */
public class DdqPresenter implements com.daltevan.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract {
    private final com.daltevan.shoppingguide.ui.fragment.view.DdqView view;

    public DdqPresenter(com.daltevan.shoppingguide.ui.fragment.view.DdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onTabSelected(int position, String title) {
    }
}

package com.daltevan.shoppingguide.presenter.fpresenter;

/**
 * TODO skeleton
 */
public class PersonalPresenter implements com.daltevan.shoppingguide.presenter.fpresenter.contract.IPersonalPresenter {
    private final com.daltevan.shoppingguide.ui.fragment.view.IndexPersonalView view;

    public PersonalPresenter(com.daltevan.shoppingguide.ui.fragment.view.IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void shareApp() {
    }

    @Override
    public void toTradePage(int code) {
    }

    @Override
    public void toPersonalPage(int code) {
    }

    @Override
    public void checkUpdateOld() {
    }

    @Override
    public void checkUpdatePro() {
    }
}

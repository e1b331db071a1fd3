/*
 * Editor page presenter contract: a one-time init, a data load and a refresh.
 */
package com.daltevan.shoppingguide.presenter.fpresenter.contract;

/**
 * "小编说" Presenter
 */
public interface EditorSayPresenterContract {
    void init();

    void loadData();

    void refresh();
}

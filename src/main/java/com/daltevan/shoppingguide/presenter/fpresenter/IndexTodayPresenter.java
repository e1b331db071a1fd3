package com.daltevan.shoppingguide.presenter.fpresenter;

/**
 * TODO skeleton
 */
public class IndexTodayPresenter {
    public static java.util.List<com.daltevan.shoppingguide.model.db.Today_Classify> todayClassifyList = new java.util.ArrayList<>();
    private final com.daltevan.shoppingguide.ui.fragment.view.IndexFragmentView view;

    public IndexTodayPresenter(com.daltevan.shoppingguide.ui.fragment.view.IndexFragmentView view) {
        this.view = view;
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void loadExtraData() {
    }

    public void initExtraViews() {
    }

    public void initPopGrid() {
    }

    public void toSearch() {
    }
}

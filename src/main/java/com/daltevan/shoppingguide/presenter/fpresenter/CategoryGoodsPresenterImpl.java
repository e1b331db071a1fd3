package com.daltevan.shoppingguide.presenter.fpresenter;

/**
 * TODO skeleton
 */
public class CategoryGoodsPresenterImpl implements com.daltevan.shoppingguide.presenter.fpresenter.ipresenter.CategoryGoodsPresenter {
    private final com.daltevan.shoppingguide.ui.fragment.iview.TodayCategoryView view;

    public CategoryGoodsPresenterImpl(com.daltevan.shoppingguide.ui.fragment.iview.TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void initList() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void loadData(int loadType) {
    }

    @Override
    public void updatePosition(int position) {
    }
}

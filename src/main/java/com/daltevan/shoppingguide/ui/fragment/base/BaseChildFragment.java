/*
 * Turns BaseFragment's lazyLoad into a gated first load: tryInitData runs loadInitialData only
 * when the page is visible and its view is ready, while onRefresh reloads unconditionally.
 * Subclasses supply loadInitialData, which does nothing by default.
 */
package com.daltevan.shoppingguide.ui.fragment.base;

/**
 * 父页面 ViewPager 中的子页面：可见且视图就绪时加载首屏数据。
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    protected void lazyLoad() {
        tryInitData();
    }

    /*可见且视图就绪时加载数据*/
    protected void tryInitData() {
        if (isVisibleToUser && isPrepared) {
            loadInitialData();
        }
    }

    /*加载首屏数据*/
    public void loadInitialData() {
    }

    /*下拉刷新*/
    public void onRefresh() {
        loadInitialData();
    }
}

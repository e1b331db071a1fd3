/*
 * Shared base for the today-goods list presenters: it puts a two-column goods adapter and a
 * floating counter button on the view's list, then fetches goods and fills the adapter. initList
 * must run before the first response arrives, because both callbacks of requestGoods use
 * goodsAdapter. updatePosition passes scroll positions to the float button once that button
 * exists. Every request ends in onLoadEnd, which stops the pull-to-refresh spinner and shows or
 * hides the error layout.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.daltevan.shoppingguide.adapter.RecGoodsListAdapter;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.model.response.ResponseGoodsList;
import com.daltevan.shoppingguide.ui.fragment.iview.TodayGoodsListView;
import com.daltevan.shoppingguide.ui.widget.GoodsListFloatButton;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日疯抢商品列表（上新、分类）共用：两列商品列表、悬浮按钮，以及请求商品后的显示
 */
abstract class TodayGoodsPresenter {
    private final TodayGoodsListView view;
    /*点击商品打开页面时的来源类型*/
    private final int openType;
    /**
     * Created in initList and null until then.
     */
    private RecGoodsListAdapter goodsAdapter;
    private GoodsListFloatButton floatButton;

    TodayGoodsPresenter(TodayGoodsListView view, int openType) {
        this.view = view;
        this.openType = openType;
    }

    public void initList() {
        // Each call replaces the adapter and the float button, so any goods already listed are
        // dropped.
        goodsAdapter = new RecGoodsListAdapter(view.getHostActivity(), openType);
        view.getRecyclerView().setAdapter(goodsAdapter);
        floatButton = new GoodsListFloatButton(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout());
    }

    /*列表建好前（首次显示时）还没有悬浮按钮*/
    public void updatePosition(int position) {
        if (floatButton != null) {
            floatButton.updatePosition(position);
        }
    }

    /*请求 map 所指的今日疯抢商品；请求结束时收起下拉刷新，成功则列出商品，否则显示错误布局*/
    void requestGoods(Map<String, Object> map) {
        // The request runs on the IO scheduler and both callbacks run on the main thread, so the
        // view updates below need no thread switch.
        ApiClient.create("https://mapi.shop.example/")
                .requestTodayGoods(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // Status 0 is the only success. onLoadEnd runs first, so the spinner stops
                        // and the error layout hides before the new data binds. Any other status
                        // keeps the old list and shows the error layout.
                        onLoadEnd(response.getStatus() == 0);
                        if (response.getStatus() == 0) {
                            goodsAdapter.setData(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error, such as a failed connection, takes the same failure path
                        // as a nonzero status.
                        throwable.printStackTrace();
                        onLoadEnd(false);
                    }
                });
    }

    void onLoadEnd(boolean success) {
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(success ? View.GONE : View.VISIBLE);
    }
}

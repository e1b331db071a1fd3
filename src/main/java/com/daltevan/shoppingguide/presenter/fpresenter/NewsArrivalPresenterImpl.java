package com.daltevan.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.RecGoodsListAdapter;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.model.response.ResponseGoodsList;
import com.daltevan.shoppingguide.presenter.fpresenter.ipresenter.NewsArrivalPresenter;
import com.daltevan.shoppingguide.ui.fragment.iview.NewsArrivalView;
import com.daltevan.shoppingguide.ui.widget.GoodsListFloatButton;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日上新：最新商品的两列列表、下拉刷新、错误重加载与悬浮按钮
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {
    private final NewsArrivalView view;
    private RecGoodsListAdapter goodsAdapter;
    private GoodsListFloatButton floatButton;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        goodsAdapter = new RecGoodsListAdapter(view.getHostActivity(), 10001);
        view.getRecyclerView().setAdapter(goodsAdapter);
        floatButton = new GoodsListFloatButton(view.getRecyclerView(), view.getTopBanner(), view.getTopTabLayout(),
                view.getTopTitleView(), view.getTopCountView(), view.getTopContainer());
        // 重新加载时同时重置首页
        view.getErrorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.clearNewsCache();
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("today/new"));
        ApiClient.create("http://mapi.shop.example/")
                .requestTodayGoods(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        view.getSwipeLayout().setRefreshing(false);
                        if (response.getStatus() == 0) {
                            goodsAdapter.setData(response.getData());
                        }
                        view.getErrorLayout().setVisibility(response.getStatus() == 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /*列表建好前（首次显示时）还没有悬浮按钮*/
    @Override
    public void updatePosition(int position) {
        if (floatButton != null) {
            floatButton.updatePosition(position);
        }
    }
}

package com.daltevan.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.daltevan.shoppingguide.adapter.RecGoodsListAdapter;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.model.response.ResponseGoodsList;
import com.daltevan.shoppingguide.presenter.fpresenter.ipresenter.CategoryGoodsPresenter;
import com.daltevan.shoppingguide.ui.fragment.iview.TodayCategoryView;
import com.daltevan.shoppingguide.ui.widget.GoodsListFloatButton;
import com.daltevan.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日疯抢分类：该分类商品的两列列表，按排序栏所选顺序加载，下拉刷新、错误重加载与悬浮按钮
 */
public class CategoryGoodsPresenterImpl implements CategoryGoodsPresenter {
    private final TodayCategoryView view;
    private RecGoodsListAdapter goodsAdapter;
    private GoodsListFloatButton floatButton;

    public CategoryGoodsPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        goodsAdapter = new RecGoodsListAdapter(view.getHostActivity(), 10005);
        view.getRecyclerView().setAdapter(goodsAdapter);
        floatButton = new GoodsListFloatButton(view.getRecyclerView(), view.getTopBanner(), view.getTopTabLayout(),
                view.getTopTitleView(), view.getTopCountView(), view.getTopContainer());
    }

    @Override
    public void initEvents() {
        // 换一种排序即按新顺序重新加载
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String order) {
                loadData(LOAD_FIRST);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(LOAD_FIRST);
            }
        });
    }

    /*首次加载（70002）显示加载中布局直到请求结束；请求结束时收起下拉刷新*/
    @Override
    public void loadData(int loadType) {
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("today/goods"));
        map.put("cid", RequestParamUtil.toParam(view.getCid()));
        map.put("order", RequestParamUtil.toParam(view.getOrderView().getOrder()));
        ApiClient.create("http://mapi.shop.example/")
                .requestTodayGoods(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        onLoadEnd();
                        if (response.getStatus() == 0) {
                            goodsAdapter.setData(response.getData());
                        }
                        view.getErrorLayout().setVisibility(response.getStatus() == 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        onLoadEnd();
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void onLoadEnd() {
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    /*列表建好前（首次显示时）还没有悬浮按钮*/
    @Override
    public void updatePosition(int position) {
        if (floatButton != null) {
            floatButton.updatePosition(position);
        }
    }
}

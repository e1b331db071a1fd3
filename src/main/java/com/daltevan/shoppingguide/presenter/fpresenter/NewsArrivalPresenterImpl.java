/*
 * Presenter for the newest-goods list, built on TodayGoodsPresenter. It passes 10001 to the base
 * constructor and reuses the base list setup, replacing only the error reload action and the
 * request route. loadData puts the new-arrivals route under "r" and hands the map to the inherited
 * requestGoods.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.presenter.fpresenter.ipresenter.NewsArrivalPresenter;
import com.daltevan.shoppingguide.ui.fragment.iview.NewsArrivalView;

import java.util.HashMap;
import java.util.Map;

/**
 * 今日上新：最新商品的两列列表、下拉刷新、错误重加载与悬浮按钮
 */
public class NewsArrivalPresenterImpl extends TodayGoodsPresenter implements NewsArrivalPresenter {
    private final NewsArrivalView view;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        super(view, 10001);
        this.view = view;
    }

    @Override
    public void initList() {
        // The base setup runs first, so the listener set below is the last one attached to the
        // reload button.
        super.initList();
        // 重新加载时同时重置首页
        view.getErrorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearNewsCache on the view runs before the new request starts.
                view.clearNewsCache();
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("today/new"));
        requestGoods(map);
    }
}

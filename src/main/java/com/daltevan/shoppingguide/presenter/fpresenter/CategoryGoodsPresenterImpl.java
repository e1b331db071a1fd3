/*
 * Presenter for one 今日疯抢 category. loadData builds a today/goods request with the view's cid and
 * current order and hands it to the inherited requestGoods. A first load shows the loading layout
 * until onLoadEnd hides it. Changing the order or pressing reload always restarts with a first
 * load.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.presenter.fpresenter.ipresenter.CategoryGoodsPresenter;
import com.daltevan.shoppingguide.ui.fragment.iview.TodayCategoryView;
import com.daltevan.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.Map;

/**
 * 今日疯抢分类：该分类商品的两列列表，按排序栏所选顺序加载，下拉刷新、错误重加载与悬浮按钮
 */
public class CategoryGoodsPresenterImpl extends TodayGoodsPresenter implements CategoryGoodsPresenter {
    private final TodayCategoryView view;

    public CategoryGoodsPresenterImpl(TodayCategoryView view) {
        // The 10005 type is handed to TodayGoodsPresenter as given.
        super(view, 10005);
        this.view = view;
    }

    @Override
    public void initEvents() {
        // 换一种排序即按新顺序重新加载
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String order) {
                // The passed order is not used; loadData reads the current order back from the
                // order view.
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

    /*首次加载（70002）显示加载中布局直到请求结束*/
    @Override
    public void loadData(int loadType) {
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("today/goods"));
        map.put("cid", RequestParamUtil.toParam(view.getCid()));
        // Read at request time, so the order chosen on the view is always the one sent.
        map.put("order", RequestParamUtil.toParam(view.getOrderView().getOrder()));
        requestGoods(map);
    }

    @Override
    void onLoadEnd(boolean success) {
        // Runs the parent's handling first, then hides the loading layout on both success and
        // failure.
        super.onLoadEnd(success);
        view.getLoadingLayout().setVisibility(View.GONE);
    }
}

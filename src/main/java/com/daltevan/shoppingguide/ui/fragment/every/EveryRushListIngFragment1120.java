package com.daltevan.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.model.EveryRushGoodsBean;
import com.daltevan.shoppingguide.model.response.ResponseEveryRush;
import com.daltevan.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.daltevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daltevan.shoppingguide.util.SpaceItemDecoration;
import com.daltevan.shoppingguide.util.common.DensityUtil;
import com.daltevan.shoppingguide.util.common.LogUtil;
import com.daltevan.shoppingguide.util.time.TimeUtil;
import com.daltevan.shoppingguide.util.timer.CountDownTimer;
import com.daltevan.shoppingguide.util.web.WebOpenUtil;

import d.g.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListIngFragment1120 extends BaseChildFragment {
    protected static View contentView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    private LinearLayoutManager layoutManager;

    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();

    private List<EveryRushGoodsBean> shortGoodsList = new ArrayList<>();

    List<CountDownTimer> countDownTimers = new ArrayList<>();

    private void loadGoodsList() {
        if (countDownTimers.size() > 0) {
            for (CountDownTimer countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("ddq/every"));
        map.put("rob", RequestParamUtil.toParam("1"));
        map.put("type", RequestParamUtil.toParam("1"));
        ApiClient.create("http://mapi.shop.example/")
                .requestEveryRushList(RequestParamUtil.buildParams(map, context))
                .b(d_2.c())
                .a(d.a.b.a_2.a())
                .a(new d.c.b_2<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ResponseEveryRush response) {
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                EveryRushFragment.swipeLayout.setRefreshing(false);
                                goodsList = response.getData();
                                formatGoodsList(goodsList);
                            }
                        }
                    }
                }, new d.c.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    private CountDownTimer createCountDown(final EveryRushGoodsBean entity, final int position) {
        long countTime = entity.getCountTime() * 1000L;
        CountDownTimer countDownTimer = new CountDownTimer(countTime, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                shortGoodsList.get(position).setCountTime(millisUntilFinished / 1000);
                requestListLayout(true);
                goodsAdapter.b();
            }

            @Override
            public void onFinish() {
                goodsAdapter.d();
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    private void onLastVisibleItem(int lastVisibleItem) {
    }

    private void formatGoodsList(List<EveryRushGoodsBean> entities) {
        List<EveryRushGoodsBean> formatList = new ArrayList<>();
        for (EveryRushGoodsBean entity : entities) {
            /*处理时间角标显示*/
            String rushRoundTag = entity.getStart_time().substring(entity.getStart_time().length() - 8, entity.getStart_time().length() - 3);
            entity.setRushRoundTag(rushRoundTag);
            /*取Start_time的毫秒值*/
            long startTimeValue = TimeUtil.parseStartTime(entity.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---Start_time->" + entity.getStart_time());
            /*取qiang_sort的毫秒值*/
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + entity.getQiang_sort());
            long qiangTimeValue = TimeUtil.parseRushSort(entity.getQiang_sort());
            entity.setCountTag(10000002);
            long countTime = (startTimeValue + qiangTimeValue - entity.getServer_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);
            entity.setCountTime(countTime);
            formatList.add(entity);
        }
        shortGoodsList = formatList;
        if (shortGoodsList.size() > 0) {
            goodsAdapter.setData(shortGoodsList);
        } else {
            EveryRushFragment.switchPage(1);
        }
        for (int i = 0; i < shortGoodsList.size(); i++) {
            countDownTimers.add(createCountDown(shortGoodsList.get(i), i));
        }
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openRushGoods(goodsAdapter.getItem(position).getId());
            }
        });
    }

    private void requestListLayout(boolean relayout) {
        if (relayout) {
            if (u_() != null) {
                LogUtil.log("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + u_().isLayoutRequested());
                u_().requestLayout();
            }
        } else {
            u_().invalidate();
        }
    }

    public static EveryRushListIngFragment1120 newInstance(String type) {
        /*注意 传入的参数，是该Fragment的属性*/
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.g(args);
        return fragment;
    }


    private void openRushGoods(String id) {
        /*获取商品链接并打开*/
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("ddq/miu"));
        map.put("id", RequestParamUtil.toParam("" + id));
        ApiClient.create("http://mapi.shop.example/")
                .requestRushGoodsUrl(RequestParamUtil.buildParams(map, i()))
                .b(d_2.c())
                .a(d.a.b.a_2.a())
                .a(new d.c.b_2<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ResponseEveryRushIntentData response) {
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                String url = response.getData().getUrl();
                                WebOpenUtil.open(i(), url, 30000);
                            }
                        }
                    }
                }, new d.c.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isPrepared) {
        }
    }

    /**
     * 数据加载
     */
    @Override
    public void loadInitialData() {
        requestListLayout(true);
        shortGoodsList = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, i(), shortGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        loadGoodsList();
    }

    @Override
    protected void tryInitData() {
        if (isVisibleToUser && !isViewInitiated) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        contentView = u_();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 控件绑定
     */
    @Override
    protected void initRecyclerView() {
        // use this setting to improve recyclerGoodsList's performance
        recyclerGoodsList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.a(new SpaceItemDecoration(i().getApplicationContext(), 10006, 5));

        goodsAdapter = new RecHalfFareIngListAdapter1120(this, i(), shortGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);

        recyclerGoodsList.a(new ScrollListener());
        isViewInitiated = true;
        tryInitData();
        loadGoodsList();
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onVisible() {
        super.onVisible();

    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        contentView = u_();
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        if (!TextUtils.isEmpty(h().getString("typeString"))) {
        }

    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    class ScrollListener extends RecyclerView.l {

        @Override
        public void a(RecyclerView recyclerView, int dx, int dy) {
            super.a(recyclerView, dx, dy);
            int lastVisibleItem = layoutManager.m();
            onLastVisibleItem(lastVisibleItem);
            requestListLayout(true);
        }

        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);
            int MIN_TOP = 200;
            int MAX_TOP = 210;

            /*下拉刷新开关*/
            requestListLayout(true);
            int locationOnY = -100;
            int[] location = new int[2];
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                locationOnY = location[1];
                top = DensityUtil.px2dip(context.getApplicationContext(), locationOnY);
            }
            int first = layoutManager.l();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            if (top <= MIN_TOP || first != 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }

            if (top >= MAX_TOP && first == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
        }
    }
}

/*
 * Shows one price tier of the 9.9 section as a two-column grid with pull-to-refresh and a reload
 * button, sharing the parent's floating counter button. Each instance registers itself in the
 * static pages map when its view is created, so the parent can reach all tiers through
 * onParentVisible and onPageLeave. Loading goes from lazyLoad to tryInitData to loadInitialData
 * and is gated by visibility, view readiness and isDataRequested, so a tier fetches once unless
 * the load failed. Pull-to-refresh and the reload button call loadInitialData directly and bypass
 * that gate.
 */
package com.daltevan.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.RecGoodsListAdapter;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.model.response.ResponseGoodsList;
import com.daltevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.daltevan.shoppingguide.ui.widget.GoodsListFloatButton;
import com.daltevan.shoppingguide.util.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 九九元购的一个价格档位：首次显示时加载该档位的商品（价格从低到高），两列网格，下拉刷新。
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener {
    /*各档位页面，按档位名*/
    private static final Map<String, NineNineListFragment> pages = new HashMap<>();
    private String tabName;
    private RecyclerView recyclerGoodsList;
    private SwipeToLoadLayout swipeLayout;
    private View errorLayout;
    private RecGoodsListAdapter goodsAdapter;
    private GoodsListFloatButton floatButton;
    /*是否已请求过首屏数据*/
    private boolean isDataRequested = false;

    public static NineNineListFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("tab_name", tabName);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*九九元购页面可见：正在显示的档位若还没加载则加载*/
    public static void onParentVisible() {
        // Each page's own gate decides whether to load: pages that are hidden, not yet prepared or
        // already loaded do nothing.
        for (NineNineListFragment page : pages.values()) {
            page.lazyLoad();
        }
    }

    /*离开九九元购：隐藏浮动按钮*/
    public static void onPageLeave() {
        for (NineNineListFragment page : pages.values()) {
            if (page.floatButton != null) {
                page.floatButton.hide();
            }
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab name comes from the arguments set in newInstance and is also where the request's
        // price comes from.
        tabName = getArguments().getString("tab_name");
        pages.put(tabName, this);
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
        recyclerGoodsList = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        errorLayout = rootView.findViewById(R.id.linear_error_reload);
    }

    @Override
    protected void initView() {
        // Two items per row.
        recyclerGoodsList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10002, 5));
        goodsAdapter = new RecGoodsListAdapter(getActivity(), 10000);
        recyclerGoodsList.setAdapter(goodsAdapter);
        // The float button's parts come from static getters on the parent fragment, so all tiers
        // drive the same on-screen button.
        floatButton = new GoodsListFloatButton(recyclerGoodsList, IndexNineNineFragment.getFloatBtnLayout(),
                IndexNineNineFragment.getFloatBtnNumLayout(), IndexNineNineFragment.getCurrentNumText(),
                IndexNineNineFragment.getTotalNumText(), IndexNineNineFragment.getFloatBtnToTopLayout());
        swipeLayout.setOnRefreshListener(this);
        // Reload retries whatever the value of isDataRequested.
        rootView.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInitialData();
            }
        });
        // 页面可能在视图就绪前已被设为可见
        isPrepared = true;
        tryInitData();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // 浮动按钮改随当前档位的列表
        if (isVisibleToUser && isPrepared) {
            // A scroll callback with zero deltas makes the shared float button take its state from
            // this tier's list. isPrepared guards the call because floatButton exists only after
            // initView.
            floatButton.onScrolled(recyclerGoodsList, 0, 0);
        }
    }

    @Override
    protected void tryInitData() {
        // Once a load is under way or has succeeded, becoming visible again does not fetch again.
        if (!isDataRequested) {
            super.tryInitData();
        }
    }

    @Override
    public void loadInitialData() {
        isDataRequested = true;
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("goods/nine"));
        // "9.9元封顶" 的价格上限为 9.9
        map.put("price", RequestParamUtil.toParam(tabName.substring(0, tabName.indexOf("元"))));
        ApiClient.create("https://mapi.shop.example/")
                .requestNineNineList(RequestParamUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // The spinner stops on every outcome, so a failed refresh does not leave
                        // it spinning.
                        swipeLayout.setRefreshing(false);
                        // A nonzero status counts as a failure: the existing items stay and the
                        // error layout shows.
                        if (response.getStatus() != 0) {
                            onLoadError();
                            return;
                        }
                        // Hides any error layout left from an earlier failure before the new data
                        // replaces the adapter's list.
                        errorLayout.setVisibility(View.GONE);
                        goodsAdapter.setData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error, such as a network or parsing failure, ends the same way
                        // as a bad status.
                        swipeLayout.setRefreshing(false);
                        onLoadError();
                    }
                });
    }

    /*加载失败：显示重新加载，页面再次可见时重试*/
    private void onLoadError() {
        // Clearing the flag lets the next visibility change load again.
        isDataRequested = false;
        errorLayout.setVisibility(View.VISIBLE);
    }
}

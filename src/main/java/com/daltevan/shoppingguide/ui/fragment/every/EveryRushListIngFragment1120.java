/*
 * Shows the ongoing rush goods, which are page 0 of EveryRushFragment. It fetches the list from
 * the server, computes each item's round tag and remaining time, and shows the items in a
 * RecyclerView with one CountDownTimer per item that counts down its seconds and redraws the list.
 * Tapping an item requests that item's URL and opens it. A scroll listener switches the parent's
 * static swipe layout so pulling works only while the list is at its top. initView sets up the
 * list and makes the first load; the parent's onRefresh calls loadInitialData, which replaces the
 * adapter and loads again. Timers are cancelled before each load and in onDestroyView.
 */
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
import com.daltevan.shoppingguide.util.log.LogUtil;
import com.daltevan.shoppingguide.util.time.TimeUtil;
import android.os.CountDownTimer;
import com.daltevan.shoppingguide.util.web.WebOpenUtil;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListIngFragment1120 extends BaseChildFragment {
    /**
     * Static; set to the fragment's view in onCreateView and in onActivityCreated, and set to null
     * in onDestroyView.
     */
    protected static View contentView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * goodsList holds the raw response data; shortGoodsList is the formatted list that the adapter
     * shows and the timers index into by position.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();

    private List<EveryRushGoodsBean> shortGoodsList = new ArrayList<>();

    /**
     * Holds one timer per entry of shortGoodsList, in index order. Each timer writes into the list
     * by position, so all of them must be cancelled before the list is replaced or the view is
     * destroyed.
     */
    List<CountDownTimer> countDownTimers = new ArrayList<>();

    private void loadGoodsList() {
        // Stale timers are cancelled first so they cannot keep writing countdown values into the
        // new list by their old positions.
        if (countDownTimers.size() > 0) {
            for (CountDownTimer countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        Map<String, Object> map = new HashMap<>();
        // Each value is wrapped by toParam before buildParams assembles the request from the map
        // and the activity.
        map.put("r", RequestParamUtil.toParam("ddq/every"));
        map.put("rob", RequestParamUtil.toParam("1"));
        map.put("type", RequestParamUtil.toParam("1"));
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // adapter and views are only touched on the UI thread.
        ApiClient.create("http://mapi.shop.example/")
                .requestEveryRushList(RequestParamUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ResponseEveryRush response) {
                        if (response != null) {
                            // Only status 0 counts as success. In that case the parent's spinner
                            // stops and the data is formatted; a null response or any other status
                            // leaves the current list untouched.
                            if (response.getStatus() == 0) {
                                EveryRushFragment.swipeLayout.setRefreshing(false);
                                goodsList = response.getData();
                                formatGoodsList(goodsList);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // On failure the spinner stops and the shown list stays as it was.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The item's countTime is taken as seconds and turned into milliseconds. The timer then ticks
     * every 10 ms, writing the remaining whole seconds back into the item at position and
     * redrawing the list. For example, a countTime of 90 gives a 90000 ms timer, and at 45500 ms
     * left the item holds 45. A countTime of zero or less finishes at once.
     */
    private CountDownTimer createCountDown(final EveryRushGoodsBean entity, final int position) {
        long countTime = entity.getCountTime() * 1000L;
        CountDownTimer countDownTimer = new CountDownTimer(countTime, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so the stored value changes only once per
                // second even though the timer ticks about 100 times a second.
                shortGoodsList.get(position).setCountTime(millisUntilFinished / 1000);
                requestListLayout(true);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // When time runs out, the list is only redrawn; the item keeps the last value
                // written by onTick.
                goodsAdapter.notifyDataSetChanged();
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
            // The tag is the slice from length-8 to length-3 of start_time. For a value ending in
            // 10:00:00 this gives 10:00, which drops the seconds. A start_time shorter than 8
            // characters throws.
            entity.setRushRoundTag(rushRoundTag);
            /*取Start_time的毫秒值*/
            long startTimeValue = TimeUtil.toTimestamp(entity.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---Start_time->" + entity.getStart_time());
            /*取qiang_sort的毫秒值*/
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + entity.getQiang_sort());
            long qiangTimeValue = TimeUtil.parseRushSort(entity.getQiang_sort());
            entity.setCountTag(10000002);
            // countTime is start time plus the rush offset minus the server time, which measures
            // the remaining time against the server clock instead of the device clock.
            // createCountDown multiplies it by 1000.
            long countTime = (startTimeValue + qiangTimeValue - entity.getServer_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);
            entity.setCountTime(countTime);
            formatList.add(entity);
        }
        // The adapter receives the new list through setData, and the timers index into this same
        // list.
        shortGoodsList = formatList;
        // An empty result moves the parent to page 1; the adapter then keeps whatever it held
        // before.
        if (shortGoodsList.size() > 0) {
            goodsAdapter.setData(shortGoodsList);
        } else {
            EveryRushFragment.switchPage(1);
        }
        // Each timer's position matches the index of its item in shortGoodsList.
        for (int i = 0; i < shortGoodsList.size(); i++) {
            countDownTimers.add(createCountDown(shortGoodsList.get(i), i));
        }
        // The listener is set again on every load. It reads the id from the adapter's item at the
        // tapped position.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openRushGoods(goodsAdapter.getItem(position).getId());
            }
        });
    }

    /**
     * With true, the fragment's root view gets a layout request if it exists; with false, it is
     * invalidated with no null check. Every call shown here passes true.
     */
    private void requestListLayout(boolean relayout) {
        if (relayout) {
            if (getView() != null) {
                LogUtil.log("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    /**
     * The type is stored under "typeString".
     */
    public static EveryRushListIngFragment1120 newInstance(String type) {
        /*注意 传入的参数，是该Fragment的属性*/
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Requests the item's link with r=ddq/miu and the item id, then opens the returned URL through
     * WebOpenUtil. The string concatenation turns a null id into the text "null".
     */
    private void openRushGoods(String id) {
        /*获取商品链接并打开*/
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("ddq/miu"));
        map.put("id", RequestParamUtil.toParam("" + id));
        ApiClient.create("https://mapi.shop.example/")
                .requestRushGoodsUrl(RequestParamUtil.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ResponseEveryRushIntentData response) {
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                // When the status is 0, getData is expected to be non-null.
                                String url = response.getData().getUrl();
                                WebOpenUtil.open(getActivity(), url, 30000);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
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
    protected void lazyLoad() {
        // This fragment loads in initView, so lazyLoad adds nothing beyond the superclass.
        super.lazyLoad();
        if (isPrepared) {
        }
    }

    /**
     * 数据加载
     */
    @Override
    public void loadInitialData() {
        // A fresh empty list and adapter replace the old ones, so the previous items disappear at
        // once while the reload is in flight.
        requestListLayout(true);
        shortGoodsList = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), shortGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        loadGoodsList();
    }

    @Override
    protected void tryInitData() {
        // The body is empty; initView still calls it after setting isPrepared.
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        contentView = getView();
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
    protected void initView() {
        // use this setting to improve recyclerGoodsList's performance
        recyclerGoodsList.setHasFixedSize(true);

        // A vertical, non-reversed list; the scroll listener reads first and last visible
        // positions from this manager.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        // Adds 5 units of vertical spacing between items.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_VERTICAL_LIST, 5));

        // The adapter starts with the current shortGoodsList; formatGoodsList later replaces it
        // through setData.
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), shortGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);

        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        // isPrepared is set before tryInitData, because that method checks it.
        isPrepared = true;
        tryInitData();
        // The first load happens here, once the list and adapter exist, and not in lazyLoad.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set again here because the view is attached by this point.
        contentView = getView();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        // Reads typeString and only tests whether it is empty, with an empty body.
        if (!TextUtils.isEmpty(getArguments().getString("typeString"))) {
        }

    }

    @Override
    public void onDestroyView() {
        // The timers must stop here, since their onTick touches goodsAdapter and getView after the
        // view is gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
        /*停止倒计时，释放视图*/
        for (CountDownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
        countDownTimers = new ArrayList<>();
        contentView = null;
    }

    /**
     * On each scroll it triggers a relayout; on each scroll-state change it decides whether the
     * parent allows pulling to refresh.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The last visible position is passed to onLastVisibleItem, whose body is empty.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            onLastVisibleItem(lastVisibleItem);
            requestListLayout(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Thresholds in dp for the cut line's screen position. Between 200 and 210 neither
            // branch runs, so the previous enabled state stays and the switch does not flicker at
            // the boundary.
            int MIN_TOP = 200;
            int MAX_TOP = 210;

            /*下拉刷新开关*/
            requestListLayout(true);
            // The value -100 stays when cutLineView is null, which falls under MIN_TOP and
            // disables pulling.
            int locationOnY = -100;
            int[] location = new int[2];
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                locationOnY = location[1];
                top = DensityUtil.px2dip(activity.getApplicationContext(), locationOnY);
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            // For example, a cut line mapped to 150, or any scroll away from item 0, disables
            // pulling. A line at 215 with item 0 first enables it, and 205 changes nothing. Both
            // branches also stop a spinner that is running.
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

/*
 * Shows a vertical list of upcoming rush goods, each row with a live countdown to its start time.
 * initView builds the list and adapter and then calls loadData. loadData cancels running timers,
 * fetches the list on an IO thread and passes a successful result to prepareShortData on the main
 * thread. prepareShortData sets each item's remaining time, gives the list to the adapter and
 * starts one timer per row. All list state, views and timers are static, so every instance shares
 * them and the static refresh can reach them; onDestroyView clears them, and a scroll listener
 * turns the parent's pull-to-refresh on or off by where the parent's divider sits on screen.
 */
package com.daltevan.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.daltevan.shoppingguide.model.EveryRushGoodsBean;
import com.daltevan.shoppingguide.model.response.ResponseEveryRush;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daltevan.shoppingguide.ui.widget.BetterRecyclerView;
import com.daltevan.shoppingguide.util.SpaceItemDecoration;
import com.daltevan.shoppingguide.util.common.DensityUtil;
import com.daltevan.shoppingguide.util.log.LogUtil;
import com.daltevan.shoppingguide.util.time.TimeUtil;
import android.os.CountDownTimer;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListReadyFragment1120 extends BaseChildFragment implements
        com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Running sum of vertical scroll deltas since the last load; loadData resets it to 0.
     */
    private static long scrollOffset = 0;
    static BetterRecyclerView recyclerView;
    /**
     * One running timer per row of shortList, at the same index; loadData and onDestroyView cancel
     * them all and replace the list.
     */
    static List<CountDownTimer> countdowns = new ArrayList<>();
    private static RecHalfFareReadyListAdapter1120 adapter;
    private static List<EveryRushGoodsBean> rushList = new ArrayList<>();//全部数据
    /**
     * Holds the same bean objects as rushList in the same order, so index i names the same item in
     * both lists.
     */
    private static List<EveryRushGoodsBean> shortList = new ArrayList<>();//带倒计时的数据
    protected static View listView;
    static LinearLayout floatToTopLayout;
    private LinearLayoutManager layoutManager;

    /**
     * Static entry point callable without an instance: it asks the list view to lay out again,
     * then reloads. relayoutList skips the layout step when no view exists.
     */
    public static void refresh() {
        relayoutList();
        loadData();
    }

    private void relayoutRoot() {
        View rootView = getView();
        if (rootView != null) {
            rootView.requestLayout();
        }
    }


    //  数据请求
    private static void loadData() {

        // Cancelling first keeps old timers from writing into rows of a list that the response is
        // about to replace.
        scrollOffset = 0;
        if (countdowns.size() > 0) {
            for (CountDownTimer rushCountdown:countdowns){
                rushCountdown.cancel();
            }
            countdowns=new ArrayList<>();
        }


        // Each value goes through RequestParamUtil.toParam before buildParams turns the map into
        // the request parameters.
        Map<String, Object> parms = new HashMap<>();
        parms.put("r", RequestParamUtil.toParam("ddq/every"));
        parms.put("rob", RequestParamUtil.toParam("2"));
        parms.put("type", RequestParamUtil.toParam("1"));

        // The request runs on an IO thread and both callbacks run on the main thread, where the
        // swipe layout and the adapter can be touched.
        ApiClient.create("http://api.guide.example/")
                .requestEveryRushList(RequestParamUtil.buildParams(parms, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush responseHalfFare) {
                        // The spinner stops only on a non-null response. Data is replaced only
                        // when status is 0 and the list's view still exists; otherwise the
                        // current rows stay.
                        if (responseHalfFare != null) {
                            EveryRushFragment.swipeLayout.setRefreshing(false);
                            if (responseHalfFare.getStatus() == 0 && adapter != null) {
                                rushList = responseHalfFare.getData();
                                prepareShortData(rushList);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error the spinner stops and the rows shown before stay as they
                        // were.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Starts a timer for the row at position, counting the bean's countTime down as seconds in 10
     * ms steps. Each tick writes the whole seconds left into rushList at that position, which
     * holds the same bean as shortList, and then redraws the list. For example, countTime 90 gives
     * a 90000 ms timer, and a tick at 89990 ms left stores 89. A countTime of zero or less gives a
     * timer that finishes at once. The timer is returned so the caller can keep it for cancelling.
     */
    private static CountDownTimer createCountdown(EveryRushGoodsBean halfFareDataBean, final int position) {
        long totalTime = halfFareDataBean.getCountTime() * 1000L;
        CountDownTimer rushCountdown = new CountDownTimer(totalTime, 10) {
            @Override
            public void onFinish() {
                // On finish the row and then the whole list are redrawn, so the row shows its last
                // stored count.
                adapter.notifyItemChanged(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                rushList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.notifyDataSetChanged();
            }
        };
        rushCountdown.start();
        return rushCountdown;
    }

    public static void relayoutList() {
        if (listView != null) {
            listView.requestLayout();
        }
    }

    /**
     * Stores typeString in the arguments bundle under the key "typeString".
     */
    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        Bundle bundle = new Bundle();
        bundle.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides the back-to-top layout whenever it exists; onScrolled calls this on every scroll step.
     */
    private void hideFloatButton(long scrollOffset) {
        if (floatToTopLayout != null) {
            floatToTopLayout.setVisibility(View.GONE);
        }
    }

    /*
     * 格式化数据
     * */
    private static void prepareShortData(List<EveryRushGoodsBean> fullData) {
        // Each bean gets countTime = its start time as a timestamp minus the server time sent with
        // that bean. For example, start 1000 and server 910 give 90, which createCountdown treats
        // as seconds.
        List<EveryRushGoodsBean> data = new ArrayList<>();
        for (EveryRushGoodsBean halfFareDataBean : fullData) {
            // The difference uses the server's time, not the device clock, so device clock
            // settings do not change the countdown.
            long startTime = TimeUtil.toTimestamp(halfFareDataBean.getStart_time());
            long serverTime = halfFareDataBean.getServer_time();
            long countTime = startTime - serverTime;
            LogUtil.debug("EveryRushListReadyFragment1120_formatToShortData-Start_time--->" + halfFareDataBean.getStart_time());
            LogUtil.debug("EveryRushListReadyFragment1120_formatToShortData-countTime--->" + countTime);
            halfFareDataBean.setCountTime(countTime);
            data.add(halfFareDataBean);
        }

        // Timers are made after setData, one per item and in order, so timer i always updates row
        // i. loadData has already emptied countdowns, and the caller checked that adapter is not
        // null.
        shortList = data;
        adapter.setData(shortList);
        for (int i = 0; i < shortList.size(); i++) {
            countdowns.add(createCountdown(shortList.get(i),i));
        }

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isPrepared) {

        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void tryInitData() {
        if (isVisibleToUser && !isPrepared) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // listView is set again in onActivityCreated, once getView returns the created view.
        listView = getView();
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        // recyclerView must already be found by createContentView. The adapter starts on the
        // current static shortList, so rows from an earlier load show until the new response
        // arrives. loadData runs last, after the adapter exists, because the response is dropped
        // while adapter is null.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_VERTICAL_LIST, 5));
        adapter = new RecHalfFareReadyListAdapter1120(getActivity(), shortList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        isPrepared = true;
        tryInitData();
        EveryRushFragment.swipeLayout.setDebug(true);
        loadData();
    }

    @Override
    public void onLoadComplete() {

    }


    @Override
    public void onResume() {
        super.onResume();
        relayoutRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = getView();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = (BetterRecyclerView) rootView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The countdowns stop and the static views and adapter are let go; initView makes them
        // again when a view is created.
        for (CountDownTimer rushCountdown : countdowns) {
            rushCountdown.cancel();
        }
        countdowns = new ArrayList<>();
        recyclerView = null;
        listView = null;
        floatToTopLayout = null;
        adapter = null;
    }

    class ScrollListener extends RecyclerView.OnScrollListener {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //状态改变时刷新页面
            relayoutRoot();
            // top is the divider view's screen y in dp. It stays -100 when the parent has no
            // divider, and that value always disables refresh below.
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {
                int[] location = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                top = DensityUtil.px2dip(activity.getApplicationContext(), location[1]);
            }

            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            LogUtil.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);

            // Refresh is enabled only when the first row is visible and the divider is at 210 dp
            // or more. It is disabled when the divider is at 200 dp or less or the first row is
            // off screen. For example, top 250 with first 0 enables refresh, top 150 disables it,
            // and top 205 with first 0 leaves the current setting. Both paths stop a running
            // spinner.
            if (!(top > 200 && first == 0)) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }


        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is signed, so scrolling back up lowers the offset.
            scrollOffset += dy;
            hideFloatButton(scrollOffset);
        }
    }
}

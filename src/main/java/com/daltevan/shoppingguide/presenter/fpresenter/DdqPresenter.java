/*
 * Loads today's rush-buy rounds from the server on an IO thread and handles the reply on the main
 * thread. It builds one tab title per round, passes rounds and tabs to IndexDdqFragment's static
 * setters, and moves its view pager to the round now on sale. The loading and error layouts of the
 * DdqView are switched around the request. A non-zero status or a thrown error goes to showError,
 * whose reload button calls loadData again, so load and retry can repeat any number of times. Tab
 * selections are reported as a stat event that carries position and title.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.model.RushBuyRoundBean;
import com.daltevan.shoppingguide.model.response.ResponseRushRounds;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract;
import com.daltevan.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.daltevan.shoppingguide.ui.fragment.view.DdqView;
import com.daltevan.shoppingguide.ui.widget.tablayout.TabItem;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢：加载今日场次，每场一个 tab，选中正在抢的场次
 */
public class DdqPresenter implements DdqPresenterContract {
    private final DdqView view;

    public DdqPresenter(DdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The error layout is hidden first so that a retry started from showError does not leave
        // the error and loading layouts visible together.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("ddq/rounds"));
        ApiClient.create("https://mapi.shop.example/")
                .requestRushRounds(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushRounds>() {
                    @Override
                    public void call(ResponseRushRounds response) {
                        // A non-zero status counts as failure; the loading layout is still visible
                        // here, and showError is what hides it.
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        List<RushBuyRoundBean> rounds = response.getData();
                        List<TabItem> tabItems = new ArrayList<>();
                        // 正在抢的场次：最后一个已开抢的场次
                        int current = 0;
                        // Rounds are scanned in server order, so current ends at the last started
                        // round; for isStarted false, true, true, false it ends at 2, and with no
                        // started round or an empty list it stays 0.
                        for (int i = 0; i < rounds.size(); i++) {
                            TabItem item = new TabItem();
                            item.setTitle(rounds.get(i).getTime());
                            tabItems.add(item);
                            if (rounds.get(i).isStarted()) {
                                current = i;
                            }
                        }
                        IndexDdqFragment.setRushRounds(rounds, tabItems);
                        // The false argument jumps straight to the page without a scroll
                        // animation.
                        IndexDdqFragment.getViewPager().setCurrentItem(current, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    /*加载失败：显示错误布局，点击重新加载*/
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void onTabSelected(int position, String title) {
        // The event value joins position and title with an underscore, so position 2 with title T
        // is sent as "2_T".
        StatAgent.onEvent(view.getHostActivity(), "ddq_tab", position + "_" + title);
    }
}

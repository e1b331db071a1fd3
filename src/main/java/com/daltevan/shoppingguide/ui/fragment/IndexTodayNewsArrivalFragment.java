/*
 * Shows the news-arrival tab of the index screen as a two-column grid with pull-to-refresh, filled
 * by NewsArrivalPresenterImpl. newInstance stores the tag argument, createContentView inflates the
 * layout, and onCreateView binds the views. initView then sets up the grid, marks isPrepared and
 * calls lazyLoad, which loads only when the tab is also visible. The presenter reaches views
 * through the NewsArrivalView getters, while clearNewsCache and onRefresh call static methods of
 * IndexTodayNewsFragment. Three boolean flags are set in lazyLoad and the visibility hooks, and
 * some are printed to debug logs. onVisible and onInvisible report page start and end to two stat
 * services under fixed names.
 */
package com.daltevan.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.daltevan.shoppingguide.presenter.fpresenter.ipresenter.NewsArrivalPresenter;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.daltevan.shoppingguide.ui.fragment.iview.NewsArrivalView;
import com.daltevan.shoppingguide.util.SpaceItemDecoration;
import com.daltevan.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页 - 今日上新 Fragment .
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {
    /**
     * News-arrival tab. Like the category tab, it reaches the float-button views through static
     * calls on IndexTodayNewsFragment.
     */
    private NewsArrivalPresenter presenter;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    /**
     * This is null until initView creates the manager, so getLayoutManager and the else branch of
     * lazyLoad depend on initView having run.
     */
    private GridLayoutManager layoutManager;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//错误提醒图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;//错误提醒文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//错误重加载布局

    /**
     * 获取 Fragment 实例 .
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag,
                                                           BaseFragment containerFragment) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // presenter stays null until this runs, and lazyLoad and onRefresh call it without a
        // check.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * The bound-view getters return null outside the window between bind in onCreateView and
     * unbind in onDestroyView.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These views come from static IndexTodayNewsFragment methods, so this tab and the
        // category tab work on the same float-button, counter, to-top and cut-line views.
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexTodayNewsFragment.getFloatToTopLayout();
    }

    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void clearNewsCache() {
        // Clearing the cache is left entirely to IndexTodayNewsFragment.resetViews; this class
        // holds no cache of its own.
        IndexTodayNewsFragment.resetViews();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_"
                + isOtherBuyTimerStart);
        // isShowTop is set true each time the tab becomes visible and set false again in
        // onInvisible. The log above prints its value from before this assignment.
        isShowTop = true;
        //埋点
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
        // onInvisible ends the page under the same literal name, so the start and end calls match.
        StatService.onPageStart(activity.getApplicationContext(), "首页");
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view goes only to rootView. Unlike the category tab, no
        // arguments are read here.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onRefresh() {
        // IndexTodayNewsFragment is told of the refresh before presenter.loadData starts the
        // reload.
        IndexTodayNewsFragment.onNewsArrivalRefresh();
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, so the getters return null until the view is recreated
        // and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * lazyLoad sets all three flags. isShowTop is also changed in onVisible and onInvisible.
     * isShowTop and isOtherBuyTimerStart appear in the lifecycle debug logs.
     */
    private boolean isOtherBuyTimerStart = false;
    private boolean isShowTop = false;
    private boolean isDataRequested = false;

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // This is the same spacing decoration as the category tab, but with 10001 as the second
        // number.
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10001, 5));//分割线
        // isPrepared is set before lazyLoad so that a tab that is already visible loads at once.
        // The refresh listener is attached only after this first lazyLoad call.
        isPrepared = true;//视图初始化完成
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The body runs only when the tab is both visible and prepared. Otherwise the call does
        // nothing.
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;
            // A missing adapter means the first visit: the presenter builds the list and loads.
            // Later visits keep the adapter and replace the position 1 set above with the last
            // visible item position, for example 9 when items up to index 9 are showing. Unlike
            // the category tab, there is no initEvents call, and loadData takes no argument.
            if (recyclerNewsArrival.getAdapter() == null) {//第一次获取
                presenter.initList();
                presenter.loadData();
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());//状态重置，不重新创建Adapter
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_"
                + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_"
                + isOtherBuyTimerStart);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_"
                + isOtherBuyTimerStart);
        // The log above runs before super.onInvisible and before isShowTop is cleared, so it shows
        // the values from while the tab was visible.
        super.onInvisible();
        isShowTop = false;
        // Page end is reported only when isPageStarted is set, to pair with the onPageStart calls
        // in onVisible.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }
}

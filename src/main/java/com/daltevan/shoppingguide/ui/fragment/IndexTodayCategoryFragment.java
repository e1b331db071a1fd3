/*
 * Shows the category tab of the index screen: goods for one cid in a two-column grid with
 * pull-to-refresh. newInstance puts cid into the arguments, createContentView inflates the layout
 * into rootView and reads cid back, and onCreateView binds the views. initView then sets up the
 * grid and refresh listener, marks isPrepared and calls lazyLoad, which loads only when the tab is
 * also visible to the user. CategoryGoodsPresenterImpl does the loading and list handling and
 * reaches views through the TodayCategoryView getters. The float-button, counter and cut-line
 * views belong to IndexTodayNewsFragment and are fetched through its static methods. onVisible and
 * onInvisible report page start and end to two stat services, keyed by cid.
 */
package com.daltevan.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.presenter.fpresenter.CategoryGoodsPresenterImpl;
import com.daltevan.shoppingguide.presenter.fpresenter.ipresenter.CategoryGoodsPresenter;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.daltevan.shoppingguide.ui.fragment.iview.TodayCategoryView;
import com.daltevan.shoppingguide.ui.widget.BetterRecyclerView;
import com.daltevan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.daltevan.shoppingguide.util.SpaceItemDecoration;
import com.daltevan.shoppingguide.util.StatUtil;
import com.daltevan.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        TodayCategoryView {
    private CategoryGoodsPresenter presenter;
    private GridLayoutManager layoutManager;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新布局
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//错误提醒图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;//错误提醒文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//错误重加载布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载中布局
    private String cid = "";

    /**
     * tag is not stored. cid is passed as a string, so 12 becomes "12", and createContentView reads it
     * back under the same "cid" key.
     */
    public static IndexTodayCategoryFragment newInstance(String tag, int cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid + "");
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter the view interface it uses to reach the list, the swipe
        // layout, the layout manager and the status layouts. presenter stays null until this runs,
        // and lazyLoad and onRefresh call it without a check.
        presenter = new CategoryGoodsPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * The getters for bound views return null before ButterKnife.bind in onCreateView and after
     * unbind in onDestroyView. The presenter can rely on them only while the view exists.
     */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        // This is null until initView creates the manager.
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These getters return views held by IndexTodayNewsFragment through static calls, so this
        // tab and the news-arrival tab work on the same float-button, counter, to-top and cut-line
        // views.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after super.onCreateView because the view it returns is the one searched
        // for the ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Both stat calls build the page id from cid. For example, cid "12" gives the StatAgent
        // name IndexTodayCategoryFragment_cid=12.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + cid);
        StatService.onPageStart(activity.getApplicationContext(), StatUtil.getPageId("f_index_category", cid));
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The grid has two columns. The manager is kept in a field so that lazyLoad can later ask
        // it for the last visible item position.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The two numbers are handed to SpaceItemDecoration unchanged. The news-arrival tab makes
        // the same call with 10001 in place of 10005.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));//分割线
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared is set before lazyLoad so that the call can pass its check at once if the tab
        // is already visible. Otherwise nothing loads here.
        isPrepared = true;//视图初始化完成
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold: the views are bound and configured, and the tab is visible. If
        // either is false, the call does nothing.
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            // A null adapter marks the first load: the presenter builds the list, wires its events
            // and loads with LOAD_FIRST. Later visits keep the adapter and only pass the last
            // visible position, which replaces the 1 set above. For example, 7 is passed when
            // items 0 to 7 are on screen.
            if (recyclerGoodsList.getAdapter() == null) {//第一次获取
                presenter.initList();
                presenter.initEvents();
                presenter.loadData(CategoryGoodsPresenter.LOAD_FIRST);
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());//状态重置，不重新创建Adapter
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false. The view is stored in rootView and is not added to container
        // here.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        //今日分类视图
        Bundle bundle = getArguments();
        // If the cid argument is absent or empty, the field keeps its initial empty string.
        String cidArgument = bundle.getString("cid");
        if (!TextUtils.isEmpty(cidArgument)) {
            cid = cidArgument;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--cid-->" + cid);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes the literal 70001 to loadData, unlike the first load in lazyLoad,
        // which passes LOAD_FIRST.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls all bound views. Getters such as
        // getRecyclerView then return null until the view is recreated and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page is ended only when isPageStarted is set. The Baidu page id must match the one
        // passed to onPageStart in onVisible.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), StatUtil.getPageId("f_index_category", cid));
        }
    }
}

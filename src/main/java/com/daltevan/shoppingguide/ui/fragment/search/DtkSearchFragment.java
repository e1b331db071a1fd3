/*
 * Shows the search page, inflated from fragment_search_dtk and bound through ButterKnife, with a
 * search bar, a related-words list and hot, category and history word sections. A
 * DtkSearchPresenterImpl does the work: it reaches each section through the DtkSearchView getters
 * and the launching intent through getIntentData, while this class forwards lifecycle events. The
 * first time the page is both prepared and visible, lazyLoad asks the presenter for its initial
 * data and search words, and every onResume calls refresh. Visibility changes also mark page start
 * and end for statistics.
 */
package com.daltevan.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daltevan.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.view.DtkSearchView;
import com.daltevan.shoppingguide.ui.widget.CleanableEditText;
import com.daltevan.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * @desc 搜索
 */
public class DtkSearchFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, DtkSearchView {

    // 页面名称标识
    private static String TAG = DtkSearchFragment.class.getSimpleName() ;

    /**
     * Bound by DtkSearchFragment$$ViewBinder in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView. These first fields form the same search bar as in AllSearchFragment.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back ;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac ;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword ;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac ;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword ;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch ;

    // 相关搜索词列表
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative ;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word ;

    // 热销搜索词、分类搜索词以及历史搜索词所在的布局
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview ;
    // 热销搜索词
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList ;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot ;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot ;

    // 分类搜索词
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList ;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory ;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory ;

    // 历史搜索词
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList ;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory ;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory ;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory ;

    /**
     * Created in initPresenter; onResume, lazyLoad and setKeyword call it without a null check, so
     * it must exist before any of them runs.
     */
    private DtkSearchPresenter presenter ;

    public static DtkSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        // The keyword is stored under category_tag; this class never reads the arguments back,
        // while the presenter can read the activity intent through getIntentData.
        args.putString("category_tag", keyword);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so coming back from another screen calls
        // refresh again.
        presenter.refresh();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * lazyLoad sets this flag and this class never clears it, so the initial load runs once per
     * fragment instance even if lazyLoad is called again.
     */
    private boolean loaded = false ;

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the page is visible, the views are prepared and the data
        // is not yet loaded. initData runs before initSearchWords.
        if (isVisibleToUser && isPrepared && !loaded) {
            presenter.initData();
            presenter.initSearchWords();
            loaded = true ;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                // The keyboard is hidden first so the soft input does not stay open after the
                // activity finishes; the null check covers a view that is already unbound.
                activity.finish();
            }
        });

        // 视图准备完成
        isPrepared = true;
        // isPrepared was just set, so if the page is already visible the initial load happens
        // here; if it is not, a later lazyLoad call with isVisibleToUser set does it.
        lazyLoad();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this) ;
    }

    /**
     * These getters are how the presenter reaches the host activity and the views shown here; the
     * view getters return null once onDestroyView has unbound them.
     */
    @Override
    public Activity getHostActivity() {
        return activity ;
    }

    @Override
    public LinearLayout getHistoryListContainer() {
        return linearHistoryList ;
    }

    @Override
    public LinearLayout getHotListContainer() {
        return linearHotList ;
    }

    @Override
    public LinearLayout getCategoryListContainer() {
        return linearCategoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot ;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory ;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory ;
    }

    @Override
    public LinearLayout getClearHistoryView() {
        return linearClearHistory ;
    }

    @Override
    public CleanableEditText getKeywordEditText() {
        return edtSearchKeyword ;
    }

    @Override
    public LinearLayout getSearchTvContainer() {
        return linearSearchTvBac ;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword ;
    }

    @Override
    public LinearLayout getRightIconView() {
        return linearRightIconSearch ;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public Intent getIntentData() {
        // Returns the host activity's launch intent, so it needs an attached activity.
        return activity.getIntent() ;
    }

    /**
     * 获取搜索关键词
     *
     * @return 搜索关键词
     */
    public String getKeyword() {
        // This never returns null: with no bound edit text the result stays empty, otherwise the
        // text is trimmed, e.g. ' shoes ' becomes 'shoes'.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = keyword + edtSearchKeyword.getText().toString() ;
            keyword = keyword.trim() ;
        }
        return keyword ;
    }

    /**
     * 直接传入关键词搜索
     */
    public void setKeyword(String keyword){
        // Null or empty keywords do nothing. The item uses the keyword as both name and describe
        // with act 1. The method then fills the edit text and text view and puts the cursor at the
        // end (index 5 for 'shoes') before searching. The views are used unchecked, so the view
        // must be bound.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0){
            Goods_Search_Hot_New search_hot_new = new Goods_Search_Hot_New() ;
            search_hot_new.setAct(1);
            search_hot_new.setName(keyword);
            search_hot_new.setDescribe(keyword);
            // 查询栏
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            // 根据关键词搜索
            presenter.search(search_hot_new);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int pageIndex) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why the back button and getKeyword check
        // edtSearchKeyword for null; loaded is not reset here.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}

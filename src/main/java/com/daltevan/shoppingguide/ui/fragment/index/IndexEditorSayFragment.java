/*
 * Shows a titled web page inside a pull-to-refresh layout, with loading and error views.
 * createContentView inflates the layout and keeps the web view, title and loading layout in static
 * fields. initView sets the title, registers the fragment as refresh listener and has the
 * presenter init and load. A pull calls presenter.refresh, and the presenter reaches the widgets
 * through the EditorSayView getters; showing or hiding the fragment starts or ends the statistics
 * page and resumes or pauses the web view.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.presenter.fpresenter.EditorSayPresenter;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.view.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements  View.OnClickListener, OnRefreshListener, EditorSayView {


    private static LinearLayout loadingLayout;
    private static TextView titleView;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    static AdvancedWebView webView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Static, so it is shared by all instances and replaced each time initPresenter runs.
     */
    private static EditorSayPresenterContract presenter;

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            //页面的结束(跟onPageStart必须成对出现)
            StatService.onPageEnd(getActivity().getApplicationContext(), "小编说");
        }
        // The web view is paused whenever the page is hidden and resumed in onVisible, in both
        // cases only while it exists.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initView() {
        // presenter must already have been made by initPresenter, since init and then loadData are
        // called on it here, in that order.
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter=new EditorSayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Paired with onPageEnd in onInvisible.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        titleView = (TextView) rootView.findViewById(R.id.index_editor_tv_title);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.linear_loading);
        // isPrepared is set before lazyLoad is called, so its check sees the view as ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * A pull gesture on mSwipeToLoadLayout arrives here because initView registered this fragment
     * as its listener.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        // unbind clears only the @Bind fields; webView, titleView and loadingLayout stay set until
        // createContentView assigns them again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public LinearLayout getLoadingLayout() {
          return loadingLayout;
    }

    @Override
    public LinearLayout getErrorLayout() {
           return linearErrorReload;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


}

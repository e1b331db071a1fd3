/*
 * Runs a fixed lifecycle for page fragments: onCreate calls initPresenter, onCreateView calls
 * createContentView and returns whatever it put in rootView, and onActivityCreated calls initView
 * and then marks the page prepared. Visibility hints are always stored but are forwarded to
 * onVisible and onInvisible only once rootView exists. A page shown before its view is built
 * therefore gets no onVisible call and must check isVisibleToUser itself when it is ready.
 * onVisible feeds lazyLoad, which subclasses override to load data.
 */
package com.daltevan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有页面 Fragment 的基类：创建 Presenter、填充视图、初始化控件，并按可见性懒加载。
 */
public abstract class BaseFragment extends Fragment {
    /*宿主 Activity（最近一次 attach 的）*/
    protected static Activity activity;
    /*createContentView 填充的根视图*/
    protected View rootView;
    /*视图是否已初始化*/
    protected boolean isPrepared;
    /*当前是否对用户可见*/
    protected boolean isVisibleToUser;
    /*页面统计是否已开始（onVisible 之后到 onInvisible 之后）*/
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);
        // Returns null when createContentView left rootView unset.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Set after initView returns, so code running inside initView still sees false unless it
        // sets the flag itself.
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
            isPageStarted = true;
        } else {
            onInvisible();
            isPageStarted = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is forwarded; becoming shown again calls nothing here.
        if (hidden) {
            onHidden();
        }
    }

    /*创建 Presenter*/
    protected void initPresenter() {
    }

    /*填充 rootView*/
    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /*初始化控件（此时子类已绑定视图）*/
    protected abstract void initView();

    /*页面可见*/
    protected void onVisible() {
        lazyLoad();
    }

    /*页面不可见*/
    protected void onInvisible() {
    }

    /*懒加载*/
    protected void lazyLoad() {
    }

    protected void onPrepare() {
    }

    protected void onHidden() {
    }

    protected void onLoadComplete() {
    }
}

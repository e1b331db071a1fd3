package com.daltevan.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * TODO skeleton: 九九元购的一个价格档位
 */
public class NineNineListFragment extends BaseChildFragment {

    public static NineNineListFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("tab_name", tabName);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void onParentVisible() {
    }

    public static void onPageLeave() {
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void initView() {
    }
}

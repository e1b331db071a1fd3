/*
 * Exposes the whole-web search page's host activity, keyword input, search-text container and
 * label, and right-side icon area to its presenter.
 */
package com.daltevan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltevan.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索视图
 */
public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getKeywordEditText();

    LinearLayout getSearchTvContainer();

    TextView getKeywordTextView();

    LinearLayout getRightIconView();
}

/*
 * Exposes the in-app search page to its presenter: the host activity and launch intent, the
 * keyword input and label, the related-word list, and three tag flow groups (hot, category and
 * history), each with its container, plus the clear-history control.
 */
package com.daltevan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltevan.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 站内搜索视图
 */
public interface DtkSearchView {
    Activity getHostActivity();

    Intent getIntentData();

    CleanableEditText getKeywordEditText();

    LinearLayout getSearchTvContainer();

    TextView getKeywordTextView();

    LinearLayout getRightIconView();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();

    LinearLayout getHotListContainer();

    TagFlowLayout getHotFlowLayout();

    LinearLayout getCategoryListContainer();

    TagFlowLayout getCategoryFlowLayout();

    LinearLayout getHistoryListContainer();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryView();
}

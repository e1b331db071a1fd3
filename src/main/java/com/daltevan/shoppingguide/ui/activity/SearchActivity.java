/*
 * Builds the search screen: two pages, in-app search and whole-web search, each created with the
 * keyword from the launch intent, held in a pager and bound to a custom tab bar. The titles list
 * feeds both the adapter and the tab items, so its order must match the fragments list.
 */
package com.daltevan.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.daltevan.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.daltevan.shoppingguide.ui.widget.HackyViewPager;
import com.daltevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.daltevan.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索：站内搜索与全网搜索两页
 */
public class SearchActivity extends FragmentActivity {
    /*直接搜索的关键词*/
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Null when the intent has no keyword; both fragments receive it unchanged.
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        List<String> titles = Arrays.asList("站内搜索", "全网搜索");
        List<BaseFragment> fragments = Arrays.<BaseFragment>asList(
                DtkSearchFragment.newInstance(keyword), AllSearchFragment.newInstance(keyword));
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(titles, fragments);
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager_search);
        viewPager.setAdapter(adapter);
        List<TabItem> tabItems = new ArrayList<>();
        // One tab item per title, in title order, so tab i opens page i.
        for (String title : titles) {
            TabItem item = new TabItem();
            item.setTitle(title);
            tabItems.add(item);
        }
        ((CustomTabLayout) findViewById(R.id.custom_tab_search)).setViewPager(viewPager, tabItems);
    }
}

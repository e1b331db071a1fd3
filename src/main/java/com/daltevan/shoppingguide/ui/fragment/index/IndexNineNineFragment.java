/*
 * Hosts a tab strip above a ViewPager that holds two NineNineListFragment pages, named from the
 * nine_nine_tab_name string array. createContentView inflates the layout and stores the
 * float-button views in static fields, which other classes read through the static getters.
 * onCreateView binds the @Bind fields onto the view that the base class returns, and initView
 * builds the pager and the tabs from those bound fields. The visibility callbacks keep the static
 * isShowing flag up to date and tell NineNineListFragment when this parent becomes visible.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.daltevan.shoppingguide.ui.fragment.NineNineListFragment;
import com.daltevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.daltevan.shoppingguide.ui.widget.tablayout.TabItem;
import com.daltevan.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ClassName：IndexNineNineFragment
 * Description：九九元购
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Found inside the indicator layout that initView adds to tab, so it is null before initView
     * runs.
     */
    private CustomTabLayout tabLayout;
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    // 浮动按钮布局
    private static RelativeLayout floatBtnLayout;
    // 浮动按钮页码
    private static LinearLayout floatBtnNumLayout;
    // 返回顶部
    private static LinearLayout floatBtnToTopLayout;
    // 当前第几个：
    private static TextView currentNumText;
    // 全部多少个：
    private static TextView totalNumText;

    private List<TabItem> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    // 判断是否正在显示
    public static boolean isShowing = false;

    @Override
    public void onHidden() {
    }

    /**
     * These are static so other classes can reach the float buttons without a reference to this
     * fragment. They stay null until createContentView runs, and each new inflate replaces them
     * with the latest layout's views.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * 返回键返回 false，其他键返回 true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event){
        // For example, KEYCODE_BACK yields false and any other code, such as KEYCODE_MENU, yields
        // true.
        boolean notBackKey = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notBackKey = false;
        }else {
            notBackKey = true;
        }
        return notBackKey;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is not added to container here; the lookups below
        // search only this new rootView and overwrite the static fields left by any earlier
        // inflate.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag is set before NineNineListFragment.onParentVisible is called, so anything
        // reached from that call already sees isShowing as true.
        isShowing = true;
        LogUtil.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.log("STAT_LOG_TAG-->" );
        NineNineListFragment.onParentVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // isShowing is cleared only once the inherited isPrepared flag is set; before that it
        // keeps its previous value.
        if (isPrepared) {
            LogUtil.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            IndexNineNineFragment.isShowing = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The four @Bind fields are usable only after this line, and initView dereferences tab and
        // viewpager, so it needs them bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // tab is passed as the parent only to supply layout params; because attachToRoot is false,
        // the addView call that follows is what attaches the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false);
        tab.addView(view);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // Adapter
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Data
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        // Indexes 0 and 1 require the string array to hold at least two names, otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        // Titles and child fragments are paired by position, so tab name i labels child fragment
        // i.
        pagerAdapter.setData(Arrays.asList(tabNames), childFragments);
        viewpager.setAdapter(pagerAdapter);
        // Tab
        for (String tabName : Arrays.asList(tabNames)) {
            TabItem item = new TabItem();
            item.setTitle(tabName);
            tabItems.add(item);
        }
        // The pager already has its adapter, and tabItems follows the order of tabNames, so tab i
        // maps to page i.
        tabLayout.setViewPager(viewpager, tabItems);
        // Other
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four @Bind fields and the static float-button views.
        ButterKnife.unbind(this);
        // Without this, the static references would keep the destroyed layout's views alive, and
        // the getters return null until the next inflate.
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        currentNumText = null;
        totalNumText = null;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The tag is stored in the arguments Bundle under the key "tag", and the framework restores it
     * with the fragment after recreation.
     */
    public static IndexNineNineFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexNineNineFragment_onPause---->tab_nine");
    }

}

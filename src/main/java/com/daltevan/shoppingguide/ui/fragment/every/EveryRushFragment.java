/*
 * Hosts a two-page ViewPager under a custom two-tab header, with a banner image above it and a
 * pull-to-refresh layout around it. createContentView inflates the layout and stores the pager, a
 * cut line view and the swipe layout in static fields, so the child list fragments can reach them
 * without a reference to this instance. ButterKnife then binds the header views, and initView
 * builds the two child pages, wires tab clicks and page swipes to restyle the header, and loads
 * the banner. A pull gesture reaches onRefresh, which hands the reload to whichever page is
 * showing. Because the shared views are static, each new instance overwrites those of the previous
 * one.
 */
package com.daltevan.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.daltevan.shoppingguide.ui.fragment.NineNineListFragment;
import com.daltevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.util.common.DensityUtil;
import com.daltevan.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 每日半价
 */
public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * Read by the child list's scroll listener, which uses this line's on-screen Y position to
     * decide whether pull-to-refresh may be enabled.
     */
    protected static View cutLineView;
    /**
     * Child fragments switch refreshing off through this field when their load ends, and enable or
     * disable pulling from their scroll listener.
     */
    protected static SwipeToLoadLayout swipeLayout;
    /**
     * Set to true in onVisible and to false in onInvisible, the latter only once isPrepared is
     * set.
     */
    public static boolean visible = false;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    /**
     * Static so that the list fragment can call switchPage; it is assigned in createContentView.
     */
    static ViewPager viewPager;
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    /**
     * Index 0 is the ongoing list and index 1 the ready list; this order must match the tab
     * positions used by selectTab and by onRefresh.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    /**
     * Taken from the "banner" argument in createContentView and loaded into the banner image at
     * the end of initView.
     */
    private String bannerUrl;

    /**
     * The selected tab is raised to 40 dp with the selected background, icon and text colour,
     * while the other tab drops to 35 dp with the normal styling. selectToRushTab is its exact
     * mirror, so a change to one must be made to the other.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        // Heights are given in dp and converted to pixels, so the 5 dp difference between the tabs
        // scales with screen density.
        layoutParams.height = DensityUtil.dip2px(activity.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsToRush = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParamsToRush.height = DensityUtil.dip2px(activity.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(layoutParamsToRush);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    private void selectToRushTab() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(activity.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsToRush = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParamsToRush.height = DensityUtil.dip2px(activity.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(layoutParamsToRush);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * The title goes under "tag" and the banner URL under "banner"; only "banner" is read in this
     * class.
     */
    public static EveryRushFragment newInstance(String title, String banner) {
        /*注意 传入的参数，是该Fragment的属性*/
        Bundle args = new Bundle();
        args.putString("tag", title);
        args.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the ongoing list when it has no items. It needs createContentView to have run,
     * because viewPager is null before then.
     */
    public static void switchPage(int pos) {
        viewPager.setCurrentItem(pos);
    }

    /**
     * Restyling here as well as in onPageSelected covers the case where the page does not change,
     * such as the first selectTab(0) on a pager that already shows page 0; the pager's listener
     * fires only on a change.
     */
    private void selectTab(int position) {
        viewPager.setCurrentItem(position);
        if (position == 0) {
            selectRushingTab();
        } else {
            selectToRushTab();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The analytics page is ended only after initialisation, while onVisible starts it
        // unconditionally.
        if (isPrepared) {
            LogUtil.log("EveryRushFragment_onInvisible--END-->限时抢");
            visible = false;
            StatService.onPageEnd(getActivity(), "每日半价-限时抢");
        }
    }

    /**
     * Nothing is lazily loaded here; all setup happens in initView.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * 控件绑定
     */
    @Override
    protected void initView() {
        // Pulling starts disabled; the child list's scroll listener enables it only when the list
        // sits at its top.
        swipeLayout.setRefreshEnabled(false);
        // The tab titles are paired with childFragments by index, so the string array needs at
        // least as many entries as there are pages.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // The argument is stored as the child's "typeString".
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));

        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        List<String> titles = Arrays.asList(tabNames);
        pagerAdapter.setData(titles, childFragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both child fragments alive while the user switches,
        // so their loaded lists and timers are not torn down.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Restyles the header when the user swipes between pages, keeping it in step with the
            // pager.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectToRushTab();
                }
            }
        });

        // Tab clicks go through selectTab, which moves the pager and restyles in one step.
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        // Starts on the ongoing page and applies its styling, because the header has no styling of
        // its own until this call.
        selectTab(0);

        // The URL comes from the arguments; Glide loads it asynchronously into the banner.
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);

        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the returned view; initView and the tab methods need them to
        // be non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visible = true;
        LogUtil.log("EveryRushFragment_onVisible---START->限时抢");
        StatService.onPageStart(getActivity(), "每日半价-限时抢");
        // Called each time this page becomes visible, right after its analytics page starts.
        NineNineListFragment.onPageLeave();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every instance reassigns the static fields below, so they always point to the views of
        // the most recently created instance.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // This needs the fragment to have been created through newInstance, since otherwise
        // getArguments returns null.
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    public void onRefresh() {
        // Page 0 re-lays out the child view and reloads it through loadInitialData; page 1 uses
        // the ready fragment's static refresh. Any other position is ignored.
        switch (viewPager.getCurrentItem()) {
            case 0:
                // This relies on the page-0 child having a view, which the offscreen limit keeps
                // in place while this fragment is shown.
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).loadInitialData();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("EveryRushFragment_onStart---->限时抢");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared; the static pager, cut line and swipe layout keep
        // their references.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("EveryRushFragment_onPause---->限时抢");
    }
}

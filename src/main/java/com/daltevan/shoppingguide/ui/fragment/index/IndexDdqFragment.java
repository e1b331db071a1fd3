/*
 * Shows the rush-hour rounds as pages of a view pager under a custom tab strip, with loading and
 * error layouts. initPresenter makes a DdqPresenter, and initView gives the pager an empty adapter
 * and asks the presenter to load. Results come back through the static setRushRounds, which fills
 * the adapter and rebuilds the tabs. The pager, tab container, tab layout and adapter are static
 * so those static methods can reach the live view, and onDestroyView clears them; the DdqView
 * getters hand the widgets to the presenter.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.DdqFragmentAdapter;
import com.daltevan.shoppingguide.model.RushBuyRoundBean;
import com.daltevan.shoppingguide.presenter.fpresenter.DdqPresenter;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.view.DdqView;
import com.daltevan.shoppingguide.ui.widget.HackyViewPager;
import com.daltevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.daltevan.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements DdqView {
    static HackyViewPager viewPager;
    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    /**
     * Tab titles per page; onPageSelected reads the entry at the selected position, so there must
     * be one item for each adapter page.
     */
    public static List<TabItem> tabItems = new ArrayList<TabItem>();
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    static DdqFragmentAdapter adapter;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private DdqPresenterContract presenter;

    private String title="Title";

    public static HackyViewPager getViewPager() {
        return viewPager;
    }


    /**
     * Swaps in the new tab items and binds a tab layout, found inside tabContainer, to the pager.
     * tabContainer must be set, and onDestroyView clears it.
     */
    public static void setTabItems(List<TabItem> tabItems) {
        IndexDdqFragment.tabItems = tabItems;
        tabLayout= (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, tabItems);
    }

    /**
     * Does nothing once onDestroyView has cleared adapter, so a result that arrives after the view
     * is gone is dropped. Otherwise the pages are updated before the tabs are bound to them.
     */
    public static void setRushRounds(List<RushBuyRoundBean> roundContentMessages, List<TabItem> tabItems) {
        if (adapter != null) {
            adapter.setData(roundContentMessages);
            IndexDdqFragment.setTabItems(tabItems);
        }
    }

    /**
     * Returns true for any key code other than back.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    /**
     * Stores typeString in the arguments bundle under the key "tag".
     */
    public static IndexDdqFragment newInstance(String typeString) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", typeString);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void initPresenter() {
        presenter=new DdqPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Relies on initPresenter having set presenter and on createContentView having found
        // viewPager. The pager starts with an empty round list that setRushRounds fills later.
        title="整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        List<RushBuyRoundBean> roundContentMessages = new ArrayList<>();
        adapter = new DdqFragmentAdapter(getChildFragmentManager(), roundContentMessages);
        viewPager.setAdapter(adapter);
        presenter.loadData();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the page index and that page's tab title to the presenter.
                presenter.onTabSelected(position,tabItems.get(position).getTitle());
            }
        });


    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Paired with onPageEnd in onInvisible; both calls use the same page name.
        StatService.onPageStart(getActivity(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end is sent only when isPageStarted is set.
        if (isPageStarted) {
            //页面的结束(跟上面的start必须成对出现)
            StatService.onPageEnd(getActivity(), "咚咚抢");

        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);
    }

    /**
     * These getters supply views to DdqView users; the bound ones are null after onDestroyView
     * unbinds them.
     */
    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public LinearLayout getErrorLayout() {
         return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static views and adapter are dropped here, so the static setters stop touching this
        // view.
        viewPager = null;
        tabContainer = null;
        tabLayout = null;
        adapter = null;
    }

}

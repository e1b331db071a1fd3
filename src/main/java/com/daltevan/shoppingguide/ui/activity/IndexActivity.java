/*
 * Hosts the home screen's six bottom tabs, each a fragment created on first use, kept in
 * tabFragments and swapped by show and hide in one container. onCreate stores a push category id
 * when the launch intent carries one, binds every tab-bar child to selectTab with its child index,
 * and opens tab 0. selectTab keeps the fragment visibility hint, the tab bar selection and
 * currentTab in step. Key events go to the current tab's handler first and reach the activity only
 * when that handler declines them.
 */
package com.daltevan.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.data.prefs.CidStore;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：底部六个 tab（今日疯抢、九九元购、咚咚抢、每日半价、小编说、我的），一次只显示一个页面。
 */
public class IndexActivity extends FragmentActivity {
    /*推送消息中的分类 id*/
    public static final String EXTRA_PUSH_CID = "push_cid";
    private static final String BANNER_URL = "http://mapi.shop.example/img/banner.png";

    /*是否由推送进入*/
    public static boolean fromPush = false;

    /**
     * One slot per tab, filled on first selection and reused afterwards, so an index must be 0 to
     * 5.
     */
    private final BaseFragment[] tabFragments = new BaseFragment[6];
    private LinearLayout tabBar;
    /**
     * -1 means no tab is shown yet, which lets the first selectTab call skip the hide step.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        // An empty or missing extra leaves the stored id and fromPush unchanged.
        if (!TextUtils.isEmpty(pushCid)) {
            CidStore.setPushCid(getApplicationContext(), pushCid);
            fromPush = true;
        }
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // A copy of i, because the anonymous listener needs an effectively final value. The
            // child order in the layout therefore fixes each tab's index.
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
    }

    /**
     * Index 5 and any other value fall to the default branch and build the personal tab.
     */
    private BaseFragment createTabFragment(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("tab_today");
            case 1:
                return IndexNineNineFragment.newInstance("tab_nine");
            case 2:
                return IndexDdqFragment.newInstance("tab_ddq");
            case 3:
                // The banner address goes through ApiClient.resolveUrl before the fragment
                // receives it.
                return EveryRushFragment.newInstance("tab_every", ApiClient.resolveUrl(BANNER_URL));
            case 4:
                return new IndexEditorSayFragment();
            default:
                return IndexPersonalFragment.newInstance("tab_personal");
        }
    }

    /*显示第 index 个 tab 的页面，隐藏当前页面*/
    public void selectTab(int index) {
        // Selecting the tab already shown does nothing, so no duplicate fragment or transaction is
        // created.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            // The hint is cleared before hiding, so the old page gets its invisible callback.
            tabFragments[currentTab].setUserVisibleHint(false);
            transaction.hide(tabFragments[currentTab]);
            tabBar.getChildAt(currentTab).setSelected(false);
        }
        BaseFragment fragment = tabFragments[index];
        if (fragment == null) {
            // On the first visit the fragment is created and added. Later visits only show the
            // kept instance, so page state survives tab switches.
            fragment = createTabFragment(index);
            tabFragments[index] = fragment;
            transaction.add(R.id.frame_index_content, fragment);
        } else {
            transaction.show(fragment);
        }
        // For a fragment just added, BaseFragment only records the flag because its view does not
        // exist yet. For a kept fragment, the visible callback fires at once.
        fragment.setUserVisibleHint(true);
        transaction.commit();
        currentTab = index;
        // currentTab now points at this tab, so the next call hides it.
        tabBar.getChildAt(index).setSelected(true);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /*先交给当前页面处理按键，返回 true 表示已处理*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Tabs 3 and 4 have no handler and always fall through to the activity.
        switch (currentTab) {
            case 0:
                handled = IndexTodayNewsFragment.handleKeyDown(keyCode, event);
                break;
            case 1:
                handled = IndexNineNineFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        // When the tab returns true, the activity's default key handling is skipped.
        return handled || super.onKeyDown(keyCode, event);
    }
}

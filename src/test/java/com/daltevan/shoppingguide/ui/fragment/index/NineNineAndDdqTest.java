/*
 * Checks the nine-nine tab (index 1) and the ddq tab (index 2) of IndexActivity against the stub
 * API server. openTab keeps the ActivityController so that a test can destroy the activity later,
 * and returns the fragment that is both visible and user-visible. Lists are compared through their
 * price column. Waits use hasRowsOrShows, which tests either for laid-out children or for
 * visibility.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ApiServerRule;
import com.daltevan.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.daltevan.shoppingguide.adapter.RecGoodsListAdapter;
import com.daltevan.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NineNineAndDdqTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<IndexActivity> controller;

    /*打开第 tab 个 tab，返回其页面*/
    private Fragment openTab(int tab) throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        activity.selectTab(tab);
        ApiServerRule.idleFor(100);
        return shown(activity.getSupportFragmentManager().getFragments());
    }

    /**
     * isVisible alone is not enough: pages that a FragmentPagerAdapter keeps attached off screen
     * are visible but have their user-visible hint set to false.
     */
    private static Fragment shown(Iterable<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment.getUserVisibleHint() && fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("nothing shown");
    }

    private static Callable<Boolean> hasRowsOrShows(final View view, final boolean rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows ? ((ViewGroup) view).getChildCount() > 0 : view.getVisibility() == View.VISIBLE;
            }
        };
    }

    /**
     * Every price is followed by a space, e.g. "3.90 5.80 9.90 "; an empty list gives "".
     */
    private static String prices(RecyclerView list) {
        String prices = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            prices += ((RecGoodsListAdapter) list.getAdapter()).getItem(i).getPrice() + " ";
        }
        return prices;
    }

    @Test
    public void eachNineNineTierListsItsGoodsCheapestFirstAndTheSecondLoadsWhenFirstShown() throws Exception {
        View root = openTab(1).getView();
        BaseChildFragmentAdapter pages = (BaseChildFragmentAdapter) ((ViewPager) root.findViewById(R.id.viewpager)).getAdapter();
        RecyclerView first = (RecyclerView) pages.getItem(0).getView().findViewById(R.id.swipe_target);
        RecyclerView second = (RecyclerView) pages.getItem(1).getView().findViewById(R.id.swipe_target);
        ApiServerRule.idleUntil(hasRowsOrShows(first, true));
        // The first tier comes from the goods/nine route, which returns the nine_nine items priced
        // at or below the tier price, cheapest first.
        assertEquals("3.90 5.80 9.90 ", prices(first));
        // After 300 ms the second tier must still be empty, because it loads only once its tab is
        // shown.
        ApiServerRule.idleFor(300);
        assertEquals("not loaded before it shows", "", prices(second));

        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(1).performClick();
        ApiServerRule.idleUntil(hasRowsOrShows(second, true));
        // Because the filter is price ≤ limit, a higher tier contains every item of a lower one;
        // here the first tier's three prices reappear before 12.90, 15.80 and 19.90.
        assertEquals("3.90 5.80 9.90 12.90 15.80 19.90 ", prices(second));
    }

    @Test
    public void ddqErrorReloadsOnceTheServerIsBackThenOneTabPerRoundWithTheRunningOneShown() throws Exception {
        int port = URI.create(api.server.baseUrl()).getPort();
        // Stopping the server first makes the tab's first request fail, so its error view shows;
        // the port is kept for restartServer.
        api.stopServer();
        Fragment ddq = openTab(2);
        View root = ddq.getView();
        ApiServerRule.idleUntil(hasRowsOrShows(root.findViewById(R.id.linear_error_reload), false));

        api.restartServer(port);
        root.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_loading).getVisibility());
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) root.findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
        ApiServerRule.idleUntil(hasRowsOrShows(tabStrip, true));
        assertEquals(View.GONE, root.findViewById(R.id.linear_error_reload).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        // 场次为当前整点前后各两小时（不跨天）
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The server keeps only rounds whose hour lies in 0..23, so there are min(hour, 2) earlier
        // rounds and the running one sits at that index. For example, hour 1 gives 1 earlier
        // round, the running one and min(22, 2) = 2 later ones: 4 tabs, current item 1, text
        // 01:00.
        int running = Math.min(hour, 2);
        assertEquals(running + 1 + Math.min(23 - hour, 2), tabStrip.getChildCount());
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        assertEquals(running, pager.getCurrentItem());
        TextView runningTab = (TextView) tabStrip.getChildAt(running);
        assertTrue(runningTab.isSelected());
        assertEquals(String.format(Locale.CHINA, "%02d:00", hour), runningTab.getText().toString());

        // The shown child page's view is the RecyclerView itself; its prices come in data order,
        // since the rounds route does not sort them.
        RecyclerView list = (RecyclerView) shown(ddq.getChildFragmentManager().getFragments()).getView();
        ApiServerRule.idleUntil(hasRowsOrShows(list, true));
        assertEquals("39.90 15.90 ", prices(list));

        // After destroy, the static getViewPager must give null, so the fragment holds no pager
        // past the life of its activity.
        controller.pause().stop().destroy();
        assertNull(IndexDdqFragment.getViewPager());
    }
}

/*
 * Opens IndexActivity on tab 3 and tests EveryRushFragment, whose pager holds a rushing list and a
 * ready list, against the stub server's every_rush data. The tests read row text from laid-out
 * RecyclerView rows and parse the countdown text into seconds. They drive time through
 * ApiServerRule, so countdowns tick on the simulated clock while requests answer in real time. The
 * cases cover countdown ticking, opening a goods page, a failed refresh keeping the old rows, the
 * automatic switch to the ready page when nothing has started, and both countdowns stopping when
 * the activity is destroyed.
 */
package com.daltevan.shoppingguide.ui.fragment.every;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ApiServerRule;
import com.daltevan.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.daltevan.shoppingguide.model.EveryRushGoodsBean;
import com.daltevan.shoppingguide.ui.activity.IndexActivity;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Iterator;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EveryRushFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private EveryRushFragment openEveryRush() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Tab 3 is the EveryRushFragment tab, as in the TABS table of IndexActivityTest.
        activity.selectTab(3);
        // Moves only the simulated clock, with no real sleep, just far enough to attach the
        // fragment; the list data is awaited later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EveryRushFragment) {
                return (EveryRushFragment) fragment;
            }
        }
        throw new AssertionError("no EveryRushFragment");
    }

    private static Callable<Boolean> hasRows(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                        && (count == 0 || list.getLayoutManager().findViewByPosition(0) != null);
            }
        };
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /*"距结束 HH:mm:ss" 中的秒数*/
    private static long secondsLeft(RecyclerView list, int position) {
        // Takes the part after the first space and splits it on colons: "距结束 01:59:30" gives
        // 1*3600 + 59*60 + 30 = 7170.
        String[] parts = rowText(list, position, R.id.tv_rush_count_down).split(" ")[1].split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    private static int titleColor(EveryRushFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void rushingListCountsDownAndATapOpensTheGoodsUrl() throws Exception {
        EveryRushFragment fragment = openEveryRush();
        RecyclerView rushing = (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
        // Waits for the three rushing rows before reading any of them.
        ApiServerRule.idleUntil(hasRows(rushing, 3));
        final ImageView banner = (ImageView) fragment.getView().findViewById(R.id.iv_every_rushing_banner);
        // Also waits for the banner image, which arrives by a separate load.
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getDrawable() != null;
            }
        });
        assertEquals("纯棉短袖T恤 夏季百搭", rowText(rushing, 0, R.id.tv_goods_title));
        assertEquals("¥19.90", rowText(rushing, 0, R.id.tv_goods_price));
        long before = secondsLeft(rushing, 0);
        // The upper bound of 7200 and the 100 second margin below it allow for the time between
        // the stub answering and this read.
        assertTrue("about 2 hours left: " + before, before > 7100 && before <= 7200);
        // 3000 ms is 150 steps of 20 ms on the simulated clock.
        ApiServerRule.idleFor(3000);
        // The long values are compared as doubles with a tolerance of one second, because a tick
        // may fall on either side of a step.
        assertEquals(before - 3, secondsLeft(rushing, 0), 1);

        // Taps row 1 rather than row 0, so the URL check also shows that the tapped row's goods
        // were opened.
        rushing.getLayoutManager().findViewByPosition(1).performClick();
        Intent intent = ApiServerRule.nextStartedActivity(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(api.server.baseUrl() + "page/goods/502", intent.getDataString());
    }

    @Test
    public void readyListShowsOnlyGoodsNotStartedAndKeepsThemWhenARefreshFails() throws Exception {
        EveryRushFragment fragment = openEveryRush();
        // Clicking the ready title moves the pager to page 1 and gives that title the selected
        // colour.
        fragment.getView().findViewById(R.id.linear_to_rush_base).performClick();
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.vp_every_rushing);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected), titleColor(fragment, R.id.tv_to_rush_title));
        RecyclerView ready = (RecyclerView) fragment.getView().findViewById(R.id.recycler_every_rush_ready);
        ApiServerRule.idleUntil(hasRows(ready, 2));
        assertEquals("懒人沙发 单人小户型", rowText(ready, 0, R.id.tv_goods_title));
        long toStart = secondsLeft(ready, 0);
        // The first ready row has not started yet, so its countdown runs to the start time, here
        // about 45 minutes away.
        assertTrue("about 45 minutes to start: " + toStart, toStart > 2600 && toStart <= 2700);

        // Stops the server so that the refresh request has to fail.
        api.stopServer();
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) fragment.getView().findViewById(R.id.swipeToLoadLayout);
        ApiServerRule.pull(swipe);
        // The pull must have started a refresh before the test waits for the refresh to end.
        assertTrue(swipe.isRefreshing());
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !swipe.isRefreshing();
            }
        });
        // The failed refresh keeps the two old rows in their old order.
        assertEquals(2, ready.getAdapter().getItemCount());
        assertEquals("懒人沙发 单人小户型", rowText(ready, 0, R.id.tv_goods_title));
    }

    @Test
    public void withNoRushStartedThePageSwitchesToReady() throws Exception {
        Iterator<JsonElement> goods = api.server.data().getAsJsonArray("every_rush").iterator();
        while (goods.hasNext()) {
            // Removes every stub goods whose start_minutes is 0 or less, so only goods that start
            // later are left.
            if (goods.next().getAsJsonObject().get("start_minutes").getAsInt() <= 0) {
                goods.remove();
            }
        }
        final EveryRushFragment fragment = openEveryRush();
        final ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.vp_every_rushing);
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the fragment itself to move the pager to page 1, with no click.
                return pager.getCurrentItem() == 1;
            }
        });
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected), titleColor(fragment, R.id.tv_to_rush_title));
        // The rushing list still has an adapter, but it holds no rows.
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void leavingTheScreenStopsBothListsCountdowns() throws Exception {
        EveryRushFragment fragment = openEveryRush();
        RecyclerView rushing = (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
        ApiServerRule.idleUntil(hasRows(rushing, 3));
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for two entries in the ready fragment's static countdowns, so that both
                // lists are counting before the activity goes away.
                return EveryRushListReadyFragment1120.countdowns.size() == 2;
            }
        });
        // Keeps the bean of the first rushing row, whose count time the rushing countdown updates.
        EveryRushGoodsBean rush = ((RecHalfFareIngListAdapter1120) rushing.getAdapter()).getItem(0);
        controller.pause().stop().destroy();
        // Read after destroy, so any tick during teardown falls outside the comparison.
        long left = rush.getCountTime();
        ApiServerRule.idleFor(2000);
        // Two seconds of simulated ticks must leave the count time unchanged.
        assertEquals(left, rush.getCountTime());
        // Destroying the activity must also empty the static countdowns and set the static
        // recyclerView to null.
        assertTrue(EveryRushListReadyFragment1120.countdowns.isEmpty());
        assertNull(EveryRushListReadyFragment1120.recyclerView);
    }
}

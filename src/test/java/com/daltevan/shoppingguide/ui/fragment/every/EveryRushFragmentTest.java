package com.daltevan.shoppingguide.ui.fragment.every;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ApiServerRule;
import com.daltevan.shoppingguide.ui.activity.IndexActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Iterator;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EveryRushFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private IndexActivity activity;

    private EveryRushFragment openEveryRush() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(3);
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
        String[] parts = rowText(list, position, R.id.tv_rush_count_down).split(" ")[1].split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    @Test
    public void rushingListCountsDownAndATapOpensTheGoodsUrl() throws Exception {
        EveryRushFragment fragment = openEveryRush();
        RecyclerView rushing = (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
        ApiServerRule.idleUntil(hasRows(rushing, 3));
        assertEquals("纯棉短袖T恤 夏季百搭", rowText(rushing, 0, R.id.tv_goods_title));
        assertEquals("¥19.90", rowText(rushing, 0, R.id.tv_goods_price));
        long before = secondsLeft(rushing, 0);
        assertTrue("about 2 hours left: " + before, before > 7100 && before <= 7200);
        ApiServerRule.idleFor(2000);
        long after = secondsLeft(rushing, 0);
        assertTrue(before + " then " + after, after < before && after >= before - 3);

        rushing.getLayoutManager().findViewByPosition(1).performClick();
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(api.server.baseUrl() + "page/goods/502", intent.getDataString());
    }
}

package com.daltevan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /*每个 tab 的页面类名及其一个 @Bind 字段*/
    private static final String[][] TABS = {
            {"IndexTodayNewsFragment", "tvTitleTodayHotSearchDesc"},
            {"IndexNineNineFragment", "viewpager"},
            {"IndexDdqFragment", "tvTitleRushBuy"},
            {"EveryRushFragment", "tv_rushing_title"},
            {"IndexEditorSayFragment", "mSwipeToLoadLayout"},
            {"IndexPersonalFragment", "tvPersonalCacheSize"},
    };

    private static Object boundField(Fragment fragment, String name) throws Exception {
        Field field = fragment.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(fragment);
    }

    private static Fragment shownFragment(IndexActivity activity) {
        Fragment shown = null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                assertEquals("only one tab shows", null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static void pressBack(IndexActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void everyTabShowsItsFragmentAndBackClosesTheTodayPopup() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        LinearLayout tabBar = (LinearLayout) activity.findViewById(R.id.linear_index_tabs);
        for (int i = TABS.length - 1; i >= 0; i--) {
            tabBar.getChildAt(i).performClick();
            ApiServerRule.idleFor(100);
            Fragment shown = shownFragment(activity);
            assertEquals(TABS[i][0], shown.getClass().getSimpleName());
            assertTrue(shown.getUserVisibleHint());
            assertNotNull(TABS[i][1] + " bound", boundField(shown, TABS[i][1]));
            assertTrue(tabBar.getChildAt(i).isSelected());
        }

        final View popup = activity.findViewById(R.id.layout_today_pop);
        assertFalse(popup.isShown());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(popup.isShown());
        pressBack(activity);
        // 收起动画随时钟播放完才隐藏
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !popup.isShown();
            }
        });
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}

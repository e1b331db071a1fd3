/*
 * Drives the app under Robolectric as a single JUnit test. It reads the tab name from a system
 * property, builds IndexActivity, and either clicks that bottom tab or follows the home search bar
 * into SearchActivity. It then advances the paused main looper in 20 ms steps so the app's
 * background requests can post their answers. Finally it walks the window's view tree printing
 * visible texts and web page URLs, and draws the window into a PNG. StartApp must set the property
 * first; if it is unset, the tab lookup matches nothing and the test fails with "no tab named
 * null".
 */
package com.daltevan.shoppingguide.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ui.activity.IndexActivity;
import com.daltevan.shoppingguide.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Robolectric's host part for the start (see StartApp): builds IndexActivity, selects the tab (or,
 * for 搜索, taps the home's search bar and starts the SearchActivity the app asks for), lets the main
 * looper run while the app's requests answer, then prints and draws the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen {
    /**
     * Key that StartApp sets before running this class. Its value is a bottom tab's label, or the
     * SEARCH marker.
     */
    static final String TAB_PROPERTY = "shoppingguide.start.tab";
    /*不是底部 tab：从首页搜索栏打开的搜索页*/
    private static final String SEARCH = "搜索";

    @Test
    public void show() throws Exception {
        String tab = System.getProperty(TAB_PROPERTY);
        // 帧只随时钟到来，否则倒计时每 10 毫秒请求的帧会推动时钟，使倒计时立即走完
        ShadowChoreographer.setPaused(true);
        // setup() runs the activity through create, start and resume, so its views exist before
        // findViewById.
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        if (SEARCH.equals(tab)) {
            // 点首页的"大家正在搜"，再由宿主启动应用请求的 SearchActivity
            run(1000);
            activity.findViewById(R.id.linear_title_search_rec).performClick();
            // Robolectric records the started Intent instead of launching it, so the activity is
            // built here from that Intent and replaces the home activity for printing and drawing.
            activity = Robolectric.buildActivity(SearchActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
        } else {
            // Tabs are matched by their visible label, so the argument must equal the label
            // exactly, e.g. 今日疯抢.
            View tabView = findTab((LinearLayout) activity.findViewById(R.id.linear_index_tabs), tab);
            if (tabView == null) {
                throw new IllegalArgumentException("no tab named " + tab);
            }
            tabView.performClick();
        }
        // Three seconds, i.e. 150 steps of 20 ms, for the chosen page's requests and layout to
        // settle.
        run(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + tab + " ===");
        printTexts(root);
        // The decor view's laid-out size sets the image size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target", "screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /*让主线程随时钟运行 millis 毫秒，其间应用的后台请求返回*/
    private static void run(long millis) throws InterruptedException {
        // Each pass moves the looper clock 20 ms and also sleeps 20 ms of real time, so request
        // threads get wall time to post their results. For example, millis 1000 gives 50 passes.
        for (long step = 0; step < millis; step += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static View findTab(LinearLayout tabBar, String tab) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Casts every child of the tab bar to TextView and returns the first whose text equals
            // tab; it returns null when none matches.
            if (((TextView) tabBar.getChildAt(i)).getText().toString().equals(tab)) {
                return tabBar.getChildAt(i);
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // A WebView is reported by the last URL Robolectric recorded it loading, not by its page
        // text.
        if (view instanceof WebView) {
            System.out.println("[web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

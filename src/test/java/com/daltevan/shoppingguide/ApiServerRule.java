/*
 * A JUnit rule shared by the Robolectric tests. Before each test it pauses frames, starts a fresh
 * GuideApiServer and publishes its base URL through the ApiClient system property; after the test
 * it stops the server and clears the property. The static helpers combine Robolectric's simulated
 * main-looper clock with real sleeps, because the stub server answers on real threads while UI
 * work runs only when the looper is idled.
 */
package com.daltevan.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.stubserver.GuideApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Starts the stub API server on 127.0.0.1 for a test and points the app's setting at it; helpers
 * to let the main looper run until the app's background requests have answered. Frames come only
 * as the clock moves (a paused Choreographer): otherwise each frame the app's 10 ms countdown ticks
 * ask for moves the clock on, and the countdowns run to their end at once.
 */
public class ApiServerRule extends ExternalResource {
    public GuideApiServer server;

    @Override
    protected void before() throws Throwable {
        // Set before any activity is built, so that no frame runs until a helper moves the clock
        // forward.
        ShadowChoreographer.setPaused(true);
        server = GuideApiServer.start(0);
        System.setProperty(ApiClient.API_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        // stopServer checks for null, so a test that has already stopped the server leaves nothing
        // to do here.
        stopServer();
        System.clearProperty(ApiClient.API_URL_PROPERTY);
    }

    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /*再次在同一地址启动服务器*/
    public void restartServer(int port) throws Exception {
        // The new server replaces the field, so after() stops it as well.
        server = GuideApiServer.start(port);
    }

    /*让主线程随真实时间运行，直到 condition 成立（最多 10 秒）*/
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that comes true on the
            // last step still passes. The 10 second limit is real time, not simulated time.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /*让主线程按 20 毫秒一步运行 millis 毫秒（模拟时钟，每步也等 20 毫秒真实时间，以便后台请求返回）*/
    public static void idleFor(long millis) throws Exception {
        // Runs one step for each started 20 ms: 100 gives 5 steps, and 30 gives 2 steps, which is
        // 40 simulated ms.
        for (long step = 0; step < millis; step += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /*等到 activity 打开下一个页面，返回其 Intent*/
    public static Intent nextStartedActivity(final Activity activity) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // The peek leaves the Intent queued; getNextStartedActivity then takes it off, so the next
        // call sees the Intent after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /*在下拉刷新布局 swipeLayout 上按下，分几步向下拖动 390 像素后松开*/
    public static void pull(View swipeLayout) {
        long time = SystemClock.uptimeMillis();
        int[][] events = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] event : events) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, event[0], 100, event[1], 0));
        }
    }
}

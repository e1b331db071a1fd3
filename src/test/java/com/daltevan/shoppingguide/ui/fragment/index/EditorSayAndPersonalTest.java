/*
 * Drives the web tab at index 4 and the personal tab at index 5 of IndexActivity under
 * Robolectric, against the stub API server reached through api.server. Each test starts with
 * openTab, which builds a new activity and stores it in the shared field that later steps use for
 * started intents and the download service. Page progress is driven by hand through the
 * ShadowWebView's client callbacks, since the shadow loads nothing itself. Personal-tab answers
 * that come from the server are awaited with idleUntilText.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ApiServerRule;
import com.daltevan.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EditorSayAndPersonalTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private IndexActivity activity;

    /**
     * Selects the tab, idles 200 ms, then returns the root view of the first visible fragment; an
     * AssertionError naming the index means no fragment was visible.
     */
    private View openTab(int index) throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(index);
        ApiServerRule.idleFor(200);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void idleUntilText(final View root, final int id, final String expected) throws Exception {
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(root, id).equals(expected);
            }
        });
    }

    @Test
    public void editorSayLoadsTheEditorPageAndAPullReloadsIt() throws Exception {
        View root = openTab(4);
        WebView web = (WebView) root.findViewById(R.id.swipe_target);
        ShadowWebView shadowWeb = shadowOf(web);
        View loading = root.findViewById(R.id.linear_loading);
        // The tab must have asked for the server's /page/editor route and must still show its
        // loading view, which only the onPageFinished call below hides.
        assertEquals(api.server.baseUrl() + "page/editor", shadowWeb.getLastLoadedUrl());
        assertTrue(loading.isShown());
        shadowWeb.getWebViewClient().onPageFinished(web, shadowWeb.getLastLoadedUrl());
        assertFalse(loading.isShown());
        shadowWeb.getWebChromeClient().onReceivedTitle(web, "本周推荐");
        assertEquals("本周推荐", text(root, R.id.index_editor_tv_title));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        // A pull must call reload exactly once rather than load a new URL, and the layout stays
        // refreshing until the next onPageFinished.
        ApiServerRule.pull(swipe);
        assertEquals(1, shadowWeb.getReloadInvocations());
        assertTrue(swipe.isRefreshing());
        shadowWeb.getWebViewClient().onPageFinished(web, shadowWeb.getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());

        View error = root.findViewById(R.id.linear_error_reload);
        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP; a failed load must bring up the error view.
        shadowWeb.getWebViewClient().onReceivedError(web, -2, "offline", shadowWeb.getLastLoadedUrl());
        assertTrue(error.isShown());
        // From here the shadow fires the page-load callbacks for each load itself, so the load
        // started by the reload button can hide the loading view without a manual onPageFinished.
        shadowWeb.performSuccessfulPageLoadClientCallbacks();
        root.findViewById(R.id.btn_error_reload).performClick();
        assertFalse(error.isShown());
        assertTrue(loading.isShown());
        ApiServerRule.idleFor(100);
        assertFalse("loaded again", loading.isShown());
    }

    @Test
    public void personalClearsTheCacheAndARowOpensItsPage() throws Exception {
        // 2 << 20 is 2,097,152 bytes, exactly 2 MB, written before the tab opens so that the size
        // is counted; the pattern accepts 2.00MB to 2.09MB, leaving room for other cache files.
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a"));
        out.write(new byte[2 << 20]);
        out.close();
        View root = openTab(5);
        String size = text(root, R.id.tv_personal_cache_size);
        assertTrue(size, size.matches("2\\.0\\dMB"));
        assertEquals("v1.0", text(root, R.id.tv_personal_version_name_old));
        root.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0B", text(root, R.id.tv_personal_cache_size));

        // The cart row must open ACTION_VIEW on the URL that the server's personal/page route
        // builds: the base URL, then page/personal/, then the name stored for the row's code.
        root.findViewById(R.id.linear_to_mycar).performClick();
        Intent intent = ApiServerRule.nextStartedActivity(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(api.server.baseUrl() + "page/personal/cart", intent.getDataString());
    }

    @Test
    public void updateCheckRemindsAndDownloadsOnlyANewerVersion() throws Exception {
        View root = openTab(5);
        root.findViewById(R.id.linear_personal_update_old).performClick();
        // The old channel must find a newer version: v1.1 is shown, and exactly one download is
        // enqueued for the apk URL from the app/version route.
        idleUntilText(root, R.id.tv_personal_version_name_remind_old, "发现新版本");
        assertEquals("v1.1", text(root, R.id.tv_personal_version_name_old));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(api.server.baseUrl() + "page/app/guide-1.1.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        assertTrue(root.findViewById(R.id.linear_download_status).isShown());
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The extra id must be the one enqueue gave this request, 0 here, for the status to turn
        // to 下载完成.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idleUntilText(root, R.id.tv_personal_app_update_download_status, "下载完成");

        // The pro channel is not newer, so there is only a toast: the remind text stays empty and
        // the request count stays at 1.
        root.findViewById(R.id.linear_personal_update_pro).performClick();
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("", text(root, R.id.tv_personal_version_name_remind_pro));
        assertEquals(1, downloads.getRequestCount());
    }
}

/*
 * Drives SearchActivity against the stub server's search words and checks which result URLs it
 * opens. Each test starts the activity, reads tag and list views from the DtkSearchFragment view,
 * performs a search action and compares the data of the next started Intent with a URL built by
 * resultUrl. openedUrl takes each Intent off the queue, so every check sees only what the latest
 * action opened.
 */
package com.daltevan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ApiServerRule;
import com.daltevan.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.daltevan.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.google.gson.JsonArray;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<SearchActivity> controller;

    private View start(String keyword) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.EXTRA_KEYWORD, keyword);
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        // Gives the fragments 100 ms of simulated and real time to build their views and send
        // their first requests.
        ApiServerRule.idleFor(100);
        return page(DtkSearchFragment.class);
    }

    private View page(Class<?> type) {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Returns the first fragment of that class; its view may still be null if it has
                // not been created.
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /*等到出现 count 个子视图，返回它们的文字*/
    private static String texts(final ViewGroup group, final int count) throws Exception {
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for an exact count, so a group that grows past count would time out.
                return group.getChildCount() == count;
            }
        });
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < count; i++) {
            texts.append(i == 0 ? "" : ",").append(((TextView) group.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    /*下一个打开的网页*/
    private String openedUrl() {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private String resultUrl(String page, String keyword) {
        // Uri.encode percent-encodes the keyword as UTF-8, so the expected URL holds the same
        // encoded query as the one opened.
        return api.server.baseUrl() + "page/search/" + page + "?kw=" + Uri.encode(keyword);
    }

    @Test
    public void wordsSearchTheirKeywordAndFillTheHistory() throws Exception {
        View dtk = start(null);
        assertEquals("保温杯,蓝牙耳机,T恤,连衣裙,零食大礼包", texts((TagFlowLayout) dtk.findViewById(R.id.flowlayout_search_hot), 5));
        assertEquals("女装,男装,数码,家居,美妆", texts((TagFlowLayout) dtk.findViewById(R.id.flowlayout_search_category), 5));
        // No search has run yet, so the history list stays hidden.
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());

        EditText box = (EditText) dtk.findViewById(R.id.edt_search_keyword);
        box.setText("保温");
        ListView relative = (ListView) dtk.findViewById(R.id.list_relative_search_word);
        // Typing two characters fills the related list with three suggestions from the stub data.
        assertEquals("保温杯,保温杯 大容量,保温饭盒", texts(relative, 3));
        assertEquals(View.VISIBLE, dtk.findViewById(R.id.layout_search_word_relative).getVisibility());
        // Clicks the third suggestion, passing 2 as its position and id, which opens that word's
        // goods results.
        relative.performItemClick(relative.getChildAt(2), 2, 2);
        assertEquals(resultUrl("goods", "保温饭盒"), openedUrl());

        box.setText("  ");
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        // A blank keyword opens nothing. The result is null because the earlier Intents have
        // already been taken.
        assertNull(openedUrl());
        box.setText(" T恤 ");
        // Surrounding spaces are trimmed before the search, so " T恤 " searches for T恤.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(resultUrl("goods", "T恤"), openedUrl());
        TagFlowLayout hot = (TagFlowLayout) dtk.findViewById(R.id.flowlayout_search_hot);
        hot.getChildAt(0).performClick();
        assertEquals(resultUrl("goods", "保温杯"), openedUrl());
        ((TagFlowLayout) dtk.findViewById(R.id.flowlayout_search_category)).getChildAt(1).performClick();
        assertEquals(resultUrl("goods", "男装"), openedUrl());
        // Searches 保温杯 a second time. Its Intent is left unread and counts only toward the
        // history.
        hot.getChildAt(0).performClick();

        controller.pause().resume();
        TagFlowLayout history = (TagFlowLayout) dtk.findViewById(R.id.flowlayout_search_history);
        // Trace: the searches ran 保温饭盒, T恤, 保温杯, 男装, 保温杯. Newest first, this gives 保温杯, 男装, T恤,
        // 保温饭盒: the repeated 保温杯 moves to the front and is not listed twice, and the blank search
        // is left out.
        assertEquals("保温杯,男装,T恤,保温饭盒", texts(history, 4));
        dtk.findViewById(R.id.linear_clear_history).performClick();
        controller.pause().resume();
        // After clearing and another pause and resume, the history list is hidden again.
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void keywordFromTheIntentSearchesAtOnceAndTheWholeWebTabOpensItsPage() throws Exception {
        // Empties the category words in the stub data before the activity loads them.
        api.server.data().getAsJsonObject("search_words").add("category", new JsonArray());
        final View dtk = start("耳机");
        // A keyword passed in the Intent opens its goods results without any click.
        assertEquals(resultUrl("goods", "耳机"), openedUrl());
        ApiServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With no category words the category section is hidden. The test waits for this
                // because the words arrive from a background request.
                return dtk.findViewById(R.id.linear_category_list).getVisibility() == View.GONE;
            }
        });

        ((ViewPager) controller.get().findViewById(R.id.viewpager_search)).setCurrentItem(1);
        ApiServerRule.idleFor(100);
        // Page 1 of the search pager holds AllSearchFragment, found only after the pager has had
        // time to create it.
        View all = page(AllSearchFragment.class);
        ((EditText) all.findViewById(R.id.edt_search_keyword)).setText("蓝牙耳机");
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        String url = openedUrl();
        assertEquals(resultUrl("all", "蓝牙耳机"), url);
        // Reads the whole page served at the opened URL: the \A delimiter makes the stream a
        // single token.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The served page must contain one stub title and must not contain the other.
        assertTrue(html, html.contains("蓝牙耳机 降噪 长续航") && !html.contains("无线蓝牙耳机"));
    }
}

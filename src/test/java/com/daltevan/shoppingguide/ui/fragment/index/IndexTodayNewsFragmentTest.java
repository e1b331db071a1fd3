/*
 * Checks IndexTodayNewsFragment, the first fragment IndexActivity holds, against the stub API
 * server. It covers the five category tabs and the popup grid, page selection by push extra,
 * category lists that re-sort, the newest list with pull refresh, and recovery after a failed
 * first load. open must run first, because it sets home, which every helper reads. A page's goods
 * list is reached through its pager tag, and lists are compared by their space-joined ids plus the
 * title bound in the first row.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.ApiServerRule;
import com.daltevan.shoppingguide.adapter.RecGoodsListAdapter;
import com.daltevan.shoppingguide.ui.activity.IndexActivity;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private IndexTodayNewsFragment home;

    private void open(Intent intent) throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        home = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ApiServerRule.idleFor(100);
    }

    private void waitForPages() throws Exception {
        ApiServerRule.idleUntil(() -> home.getViewPager().getAdapter().getCount() == 5);
    }

    /*页面 page 的商品列表，等到它列出 count 件商品*/
    private RecyclerView goodsList(int page, int count) throws Exception {
        home.getViewPager().setCurrentItem(page);
        ApiServerRule.idleFor(100);
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<item id>, so this finds
        // the page only if the item id equals the position; otherwise fragment is null and the
        // next line throws.
        Fragment fragment = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
        waitForIds(list, count, null);
        return list;
    }

    /*等到列表的商品数为 count（ids 非空时其 id 依次为 ids）且第一行已显示第一件商品*/
    private static void waitForIds(RecyclerView list, int count, String ids) throws Exception {
        // After a reorder, the adapter can already hold the new order while row 0 still shows the
        // old first title, so the title check keeps the wait going until that row is rebound.
        ApiServerRule.idleUntil(() -> list.getAdapter().getItemCount() == count
                && (ids == null || ids.equals(ids(list))) && list.getLayoutManager().findViewByPosition(0) != null
                && firstTitle(list).equals(((RecGoodsListAdapter) list.getAdapter()).getItem(0).getTitle()));
    }

    /**
     * Joins item ids with single spaces, e.g. "404 405 406"; an empty adapter gives "".
     */
    private static String ids(RecyclerView list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ids.append(i > 0 ? " " : "").append(((RecGoodsListAdapter) list.getAdapter()).getItem(i).getId());
        }
        return ids.toString();
    }

    private static String firstTitle(RecyclerView list) {
        return ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_goods_title)).getText().toString();
    }

    /**
     * Every child is cast to TextView, so a child that is not a TextView throws
     * ClassCastException.
     */
    private static String texts(ViewGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append(i > 0 ? " " : "").append(((TextView) group.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    @Test
    public void homeFillsItsTabsShowsTheHotWordAndTheGridSelectsAPage() throws Exception {
        open(new Intent());
        waitForPages();
        assertEquals("上新 女装 美食 数码 居家", texts((ViewGroup) home.getTabLayout().getChildAt(0)));
        ApiServerRule.idleUntil(() -> home.getHotSearchDescText().getText().toString().equals("夏季连衣裙"));

        View popup = home.getView().findViewById(R.id.layout_today_pop);
        home.getView().findViewById(R.id.linear_today_deploy).performClick();
        ApiServerRule.idleFor(300);
        GridView grid = home.getPopGrid();
        assertEquals("上新 女装 美食 数码 居家", texts(grid));
        // Picks the fourth entry (position and id 3), which must close the popup and move the
        // pager to page 3.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        ApiServerRule.idleUntil(() -> !popup.isShown());
        assertEquals(3, home.getViewPager().getCurrentItem());
    }

    @Test
    public void aPushWithACategoryIdOpensThatCategorysPage() throws Exception {
        open(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "4"));
        waitForPages();
        // Extra cid "4" must end on page 4, which the pager can reach only after waitForPages has
        // seen the pages.
        ApiServerRule.idleUntil(() -> home.getViewPager().getCurrentItem() == 4);
    }

    @Test
    public void categoryPageListsItsGoodsAndReSortsInTheChosenOrder() throws Exception {
        open(new Intent());
        waitForPages();
        RecyclerView list = goodsList(2, 3);
        assertEquals("404 405 406", ids(list));
        assertEquals("每日坚果 30包", firstTitle(list));
        ViewGroup orderView = (ViewGroup) ((View) list.getParent().getParent()).findViewById(R.id.order_view_today_category);
        orderView.getChildAt(2).performClick();
        waitForIds(list, 3, "405 406 404");
        assertEquals("手工牛轧糖 500g", firstTitle(list));
        orderView.getChildAt(1).performClick();
        waitForIds(list, 3, "406 405 404");
    }

    @Test
    public void newsListsTheNewestGoodsAndAPullRefreshesIt() throws Exception {
        open(new Intent());
        waitForPages();
        // Page 0 uses the today/new route: goods with added_minutes ≥ -1440, sorted by the key
        // -added_minutes, so the most recently added goods come first.
        RecyclerView list = goodsList(0, 8);
        assertEquals("407 401 404 410 406 402 412 408", ids(list));
        assertEquals("快充数据线 三条装", firstTitle(list));

        // Goods 413 goes into the data that the server reads on every request. Its added_minutes
        // of 0 passes the 24-hour filter and gets sort key 0, which puts it ahead of earlier goods
        // (added_minutes -30 gives key 30), so after the pull the list shows 9 rows with it first.
        api.server.data().getAsJsonObject("today").getAsJsonArray("goods").add(new JsonParser().parse(
                "{id:'413',title:'刚上架的雨伞',price:'19.00',cid:4,sales:0,added_minutes:0}"));
        ApiServerRule.pull((View) list.getParent());
        waitForIds(list, 9, null);
        assertEquals("刚上架的雨伞", firstTitle(list));
    }

    @Test
    public void withTheServerStoppedTheHomeShowsItsErrorAndAReloadFillsTheTabs() throws Exception {
        // The port is kept so that the server can come back where the app's base URL still points.
        int port = URI.create(api.server.baseUrl()).getPort();
        api.stopServer();
        open(new Intent());
        View error = home.getErrorReloadLayout();
        ApiServerRule.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, home.getViewPager().getAdapter().getCount());

        api.restartServer(port);
        error.findViewById(R.id.btn_error_reload).performClick();
        waitForPages();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("上新 女装 美食 数码 居家", texts((ViewGroup) home.getTabLayout().getChildAt(0)));
    }
}

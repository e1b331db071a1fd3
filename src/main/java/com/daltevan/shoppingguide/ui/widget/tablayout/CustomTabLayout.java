/*
 * Fills an inner horizontal LinearLayout with one TextView per TabItem and links it both ways to a
 * ViewPager. A tab click sets the pager's item, and the pager's onPageSelected callback marks the
 * matching tab as selected and scrolls the bar to centre it. setViewPager can be called again: it
 * drops the old pager's listener and rebuilds every tab.
 */
package com.daltevan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * 横向滚动的指示栏：每个 TabItem 一个标题，点击切换 ViewPager，并随 ViewPager 选中。
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabStrip;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager pager, List<TabItem> tabItems) {
        // Without this removal, an earlier pager would keep changing the selection.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        int padding = DensityUtil.dip2px(getContext(), 12);
        for (int i = 0; i < tabItems.size(); i++) {
            // Copied to a final local so that each click listener keeps its own index.
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(tabItems.get(i).getTitle());
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(padding, 0, padding, 0);
            tabView.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(this);
        // Marks the pager's current page at once, because the listener only reports later changes.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View selected = tabStrip.getChildAt(position);
        // A position with no tab view, such as on an empty tab list, skips the scroll.
        if (selected != null) {
            // Centres the tab: with a left edge of 600, a tab width of 100 and a bar width of 400,
            // it scrolls to 600 - 150 = 450.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

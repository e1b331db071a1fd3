/*
 * Exposes the home page's parts to its presenter: the host activity and fragment, the title logo,
 * the hot-search text and grid, the tab layout with its pager and cut-line indicator, the error
 * layout, and the draggable float view with its close area and image.
 */
package com.daltevan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.widget.DragFloatView;
import com.daltevan.shoppingguide.ui.widget.HackyViewPager;
import com.daltevan.shoppingguide.ui.widget.MyGridView;
import com.daltevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页"今日疯抢"视图
 */
public interface IndexFragmentView {
    Activity getHostActivity();

    BaseFragment getFragment();

    LinearLayout getTitleLogoLayout();

    ImageView getTitleLogoImage();

    TextView getHotSearchDescText();

    MyGridView getPopGrid();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    View getCutLineIndicator();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();
}

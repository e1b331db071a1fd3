/*
 * Drives a floating button from a RecyclerView's scroll events. Each scroll rewrites the position
 * and total texts, and shows the button only once the first row has left the screen. A change of
 * scroll state swaps the number layout for the to-top layout, and a click jumps back to row 0. The
 * constructor registers the object as the list's scroll listener, so no other wiring is needed.
 */
package com.daltevan.shoppingguide.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商品列表的悬浮按钮：列表滚离第一项后出现，滚动时显示"当前/总数"，停下后显示"返回顶部"，
 * 点击回到第一项。一个页面的几个列表共用一套按钮，最近一次 updatePosition 或滚动的列表接管点击。
 */
public class GoodsListFloatButton extends RecyclerView.OnScrollListener implements View.OnClickListener {
    private final RecyclerView list;
    private final RelativeLayout button;
    private final LinearLayout numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final LinearLayout toTopLayout;

    public GoodsListFloatButton(RecyclerView list, RelativeLayout button, LinearLayout numLayout,
                                TextView currentText, TextView totalText, LinearLayout toTopLayout) {
        this.list = list;
        this.button = button;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        list.addOnScrollListener(this);
    }

    /*显示第 position 个（从 1 起）及商品总数，并接管按钮点击*/
    public void updatePosition(int position) {
        button.setOnClickListener(this);
        currentText.setText(String.valueOf(position));
        // With no adapter set, the total reads 0.
        totalText.setText(String.valueOf(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
    }

    public void hide() {
        button.setVisibility(View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // layout manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Shows the last visible row counted from 1, so rows 0 to 7 on screen give "8".
        updatePosition(layoutManager.findLastVisibleItemPosition() + 1);
        button.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // scrollToPosition jumps without animation, and hiding straight after keeps the button
        // gone; a following onScrolled with row 0 first would also leave it hidden.
        list.scrollToPosition(0);
        hide();
    }
}

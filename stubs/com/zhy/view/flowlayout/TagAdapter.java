/*
 * Wraps an item list that TagFlowLayout turns into views.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the FlowLayout library's tag adapter (see README, "Stand-ins"): one view per item.
 */
public abstract class TagAdapter<T> {
    private final List<T> tagData;

    public TagAdapter(List<T> data) {
        tagData = data;
    }

    public int getCount() {
        return tagData == null ? 0 : tagData.size();
    }

    public T getItem(int position) {
        return tagData.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

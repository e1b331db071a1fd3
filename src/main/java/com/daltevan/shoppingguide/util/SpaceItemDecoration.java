/*
 * Adds spacing around each RecyclerView item according to the type. Every item gets a bottom gap,
 * and the two-column layout also splits a gap between the columns.
 */
package com.daltevan.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltevan.shoppingguide.util.common.DensityUtil;

/**
 * 列表间距：10006 为纵向单列列表，其余类型（10001 上新、10005 分类等）为两列网格。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_VERTICAL_LIST = 10006;
    private final int type;
    private final int space;

    /*space 单位为 dp*/
    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        this.space = DensityUtil.dip2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (type == TYPE_VERTICAL_LIST) {
            return;
        }
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            // Even positions sit in the left column and odd ones in the right, and each takes half
            // the space on its inner side. So a space of 20 pixels gives 10 plus 10 between the
            // two columns.
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
        }
    }
}

/*
 * Stretches the header while the view sits at the top and the finger moves down, and puts back the
 * saved height when the finger lifts or the gesture is cancelled. The zoom works only after
 * setHeaderLayoutParams has stored a positive height, because headerHeight stays 0 until then.
 */
package com.daltevan.shoppingguide.ui.widget.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部可下拉放大的 ScrollView：内容布局的第一个子控件为头部，在顶部下拉时随手指加高，松手复原。
 */
public class PullToZoomScrollViewEx extends ScrollView {
    private int headerHeight;
    private float downY = -1;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getHeaderView() {
        // Expects the ScrollView's only child to be a ViewGroup whose first child is the header;
        // any other structure throws here.
        return ((ViewGroup) getChildAt(0)).getChildAt(0);
    }

    public void setHeaderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        headerHeight = layoutParams.height;
        getHeaderView().setLayoutParams(layoutParams);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getHeaderView().getLayoutParams();
        layoutParams.height = height;
        getHeaderView().setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float pulled = ev.getY() - downY;
                if (getScrollY() == 0 && headerHeight > 0 && pulled > 0) {
                    // The header grows by half the drag, so a 200 pixel pull adds 100 pixels.
                    // Returning true keeps ScrollView from scrolling while the header stretches.
                    setHeaderHeight(headerHeight + (int) (pulled / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (headerHeight > 0) {
                    setHeaderHeight(headerHeight);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}

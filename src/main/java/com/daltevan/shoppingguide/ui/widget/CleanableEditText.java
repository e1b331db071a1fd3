/*
 * An EditText that clears its text when a tap is released over the right compound drawable; all
 * other touches behave normally.
 */
package com.daltevan.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 输入框：点击右侧图标清空文字
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; with none set, every touch goes to normal handling. Hit
        // test example: width 600, right padding 20 and icon width 48 give x ≥ 532. Height is not
        // checked, and returning true skips EditText's own handling of that release.
        Drawable clear = getCompoundDrawables()[2];
        if (clear != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}

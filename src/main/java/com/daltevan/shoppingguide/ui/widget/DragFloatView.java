/*
 * A layout whose children receive taps as usual, but which moves itself once a finger travels past
 * the system touch slop. onInterceptTouchEvent records the start point on down and decides on each
 * move whether the gesture is a drag. From then on, onTouchEvent shifts the view's translation by
 * the finger's offset from that start point.
 */
package com.daltevan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮布局：拖动时跟随手指移动，轻点仍交给子控件处理。
 */
public class DragFloatView extends RelativeLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, and
                // local coordinates would shift with it.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 8 px, a move of (6, 6) gives about 8.49, which counts as
                // a drag.
                dragging = Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                break;
            default:
                break;
        }
        // Returning true takes the gesture away from the children; until then, they receive it.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The new translation is the start translation plus the raw finger offset since down,
            // so the view stays at the same spot under the finger.
            setTranslationX(startTranslationX + ev.getRawX() - downX);
            setTranslationY(startTranslationY + ev.getRawY() - downY);
        }
        // Always consumes the event, so the drag keeps receiving moves.
        return true;
    }
}

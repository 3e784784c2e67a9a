/*
 * Lets a layout be dragged by a finger while leaving taps to its children. It takes over a gesture
 * only once the finger has moved past the touch slop, and then moves itself by translation on each
 * move. lastX and lastY are shared by both methods: they are set at the down and then advanced
 * after each step.
 */
package com.cydabex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A float button that the user can drag around the screen; taps still reach its children.
 */
public class DragFloatView extends RelativeLayout {

    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Measured from the down point in raw screen coordinates, which do not shift as the
            // view moves. Once a move passes the slop, returning true takes the rest of the
            // gesture from the child.
            dragging = Math.abs(event.getRawX() - lastX) > touchSlop || Math.abs(event.getRawY() - lastY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return true;
    }
}

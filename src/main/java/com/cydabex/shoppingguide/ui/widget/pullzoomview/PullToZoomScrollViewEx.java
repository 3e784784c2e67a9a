/*
 * Lets the user stretch the first view of the scroll content by dragging down while the scroll is
 * at its top. A gesture that starts at the top and moves down past the touch slop is intercepted;
 * the header's height then becomes its rest height plus half the pull, and on release or cancel it
 * animates back over 200 ms. setHeaderLayoutParams must be called before touches arrive, because
 * it alone sets header and the rest height. startY is set at the down and reset while the content
 * is scrolled.
 */
package com.cydabex.shoppingguide.ui.widget.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/** A ScrollView whose header (its content's first view) grows while pulled down, springing back. */
public class PullToZoomScrollViewEx extends ScrollView {
    private final int touchSlop;
    private View header;
    private int headerHeight;
    private float startY;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Gives the header these params; their height is its height at rest. */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        header = ((ViewGroup) getChildAt(0)).getChildAt(0);
        header.setLayoutParams(layoutParams);
        headerHeight = layoutParams.height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (getScrollY() == 0 && ev.getY() - startY > touchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && getScrollY() > 0) {
            startY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // For example, a pull of 100 px with a 300 px rest height gives a 350 px header.
            // Upward movement is clamped to 0, which keeps the rest height.
            int pull = (int) Math.max(0, ev.getY() - startY);
            setHeaderHeight(headerHeight + pull / 2);
            if (pull > 0) {
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ValueAnimator animator = ValueAnimator.ofInt(header.getLayoutParams().height, headerHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeaderHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.setDuration(200).start();
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }
}

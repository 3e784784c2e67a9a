package com.cydabex.shoppingguide.ui.widget.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

// SKELETON: to be written
public class PullToZoomScrollViewEx extends ScrollView {

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderLayoutParams(ViewGroup.LayoutParams layoutParams) {
    }
}

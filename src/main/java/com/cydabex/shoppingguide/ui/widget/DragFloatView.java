package com.cydabex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// SKELETON: to be written
public class DragFloatView extends RelativeLayout {

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.cydabex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// SKELETON: to be written
public class GoodsListOrderByView extends LinearLayout {

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrderBy(boolean show, String orderBy) {
    }

    public void setOnOrderSelectedChangeListener(OnOrderSelectedChangeListener listener) {
    }

    public interface OnOrderSelectedChangeListener {
        void onOrderSelectedChange(String sort);
    }
}

package com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// SKELETON: to be written
public class VerticalTabLayout extends ScrollView {

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabHeight(int height) {
    }

    public void setTabAdapter(TabDataProvider adapter) {
    }

    public void setTabSelected(int position) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabItemView tab, int position);

        void onTabReselected(TabItemView tab, int position);
    }
}

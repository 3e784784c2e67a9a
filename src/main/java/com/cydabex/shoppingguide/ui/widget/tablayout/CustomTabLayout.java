/*
 * Shows a scrollable strip of text tabs built from a ViewPager adapter's page titles and keeps the
 * strip and pager in step both ways. setViewPager rebuilds the strip with one tab per page, and
 * each tab's click sets the pager's current item. The pager's page-selected callback calls
 * selectTab, which restyles every tab: the chosen one gets the selected size and theme colour, and
 * the rest get the normal size and dark text. setTextSize only stores the sizes, so they show at
 * the next selectTab.
 */
package com.cydabex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.util.common.DensityUtil;

/**
 * A row of text tabs, one per page of a ViewPager: a tap shows its page, and paging selects its
 * tab, which is drawn in the theme colour.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private float selectedTextSize = 14;
    private float textSize = 14;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Text sizes in sp of the selected tab and of the others.
     */
    public void setTextSize(float selectedTextSize, float textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
    }

    public void setViewPager(ViewPager pager) {
        // The page listener is added only when a different pager is given, so calling again with
        // the same pager only rebuilds the tabs.
        if (viewPager != pager) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dp2px(getContext(), 12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the tabs for the pager's current page, since onPageSelected fires only on later
        // page changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            // A position outside the tabs leaves every tab unselected.
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_theme : R.color.color_text_dark));
        }
    }
}

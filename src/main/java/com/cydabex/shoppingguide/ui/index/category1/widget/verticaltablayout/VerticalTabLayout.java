/*
 * Lays out tabs in a vertical LinearLayout inside a ScrollView. setTabAdapter rebuilds that strip
 * with one TextTabView per group of the provider, and each tab's click goes to setTabSelected.
 * setTabSelected either reports a reselection, or checks the new tab, unchecks the rest, scrolls
 * it to the centre and notifies the listener. selectedPosition is the shared state that tells a
 * new selection from a reselection.
 */
package com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;

/**
 * A scrolling column of checkable tabs, one per group of its TabDataProvider; one tab at a time
 * is selected.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    /**
     * This applies only to tabs created after it is set, so call setTabHeight before
     * setTabAdapter.
     */
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    /**
     * -1 means nothing is selected, so the first setTabSelected call with any valid position
     * counts as a new selection.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener listener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /**
     * Shows the adapter's groups as tabs and selects the first.
     */
    public void setTabAdapter(TabDataProvider adapter) {
        tabStrip.removeAllViews();
        // Reset here so that selecting 0 below counts as a new selection even if tab 0 was
        // selected before the rebuild.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Copied into a final local so each click listener captures its own index.
            final int position = i;
            TextTabView tab = new TextTabView(getContext(), adapter.getGroup(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getGroupCount() > 0) {
            // With no groups, nothing is selected and selectedPosition stays -1.
            setTabSelected(0);
        }
    }

    /**
     * Checks the tab at position, unchecks the others, scrolls it into the middle and tells the
     * listener.
     */
    public void setTabSelected(int position) {
        // position must be a valid child index; the cast holds because setTabAdapter adds only
        // TextTabView children.
        TabItemView tab = (TabItemView) tabStrip.getChildAt(position);
        if (position == selectedPosition) {
            if (listener != null) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TabItemView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        // Centres the tab: for example, a tab top of 400, a tab height of 100 and a view height of
        // 600 scroll to 400 - 250 = 150.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        if (listener != null) {
            listener.onTabSelected(tab, position);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabItemView tab, int position);

        void onTabReselected(TabItemView tab, int position);
    }

    /**
     * A tab showing its title; checked, it turns white with the title in the theme colour.
     */
    public static class TextTabView extends TabItemView {

        public TextTabView(Context context, TabModel model) {
            super(context);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(14);
            title.setTextColor(ContextCompat.getColorStateList(context, R.color.index_tab_text));
            title.setText(model.getTitle());
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public boolean isChecked() {
            // The checked state is stored as the view's selected state.
            return isSelected();
        }

        @Override
        public void setChecked(boolean checked) {
            setSelected(checked);
            setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
        }

        @Override
        public void toggle() {
            setChecked(!isChecked());
        }
    }
}

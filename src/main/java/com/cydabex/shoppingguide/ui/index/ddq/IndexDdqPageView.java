package com.cydabex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.widget.HackyViewPager;
import com.cydabex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What the outer rush-buy page hands out: its own top, bottom and empty layouts, indicator, pager,
 * reload button, activity and the fragment itself.
 */
public interface IndexDdqPageView {

    LinearLayout getTopLayout();

    LinearLayout getBottomLayout();

    Activity getHostActivity();

    BaseFragment getFragment();

    RelativeLayout getEmptyLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    Button getReloadButton();

}

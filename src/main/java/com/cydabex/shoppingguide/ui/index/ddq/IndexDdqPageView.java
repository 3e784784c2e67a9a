package com.cydabex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.widget.HackyViewPager;
import com.cydabex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What the outer rush-buy page hands out: its own loading, error reload and tab background
 * layouts, indicator, pager, reload button, activity and the fragment itself.
 */
public interface IndexDdqPageView {

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    BaseFragment getFragment();

    RelativeLayout getTabBackgroundLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    Button getReloadButton();

}

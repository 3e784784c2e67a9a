/*
 * Declares what the nine tab hands its presenter: the host activity and fragment, the navigation
 * grid, the tab strip and pager, the pull-to-refresh layout, and the loading and error layouts
 * with their reload button.
 */
package com.cydabex.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the nine tab hands its presenter.
 */
public interface IndexNineNewView {

    Activity getHostActivity();

    BaseFragment getBaseFragment();

    RecyclerView getRecyclerNavigation();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}

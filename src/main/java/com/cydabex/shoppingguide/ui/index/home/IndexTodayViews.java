/*
 * The view getters that IndexTodayNewsFragment exposes for its presenter, covering the pager,
 * title logo, tab strip, error layout, floating ad parts, category grid, cut-line indicator, host
 * activity and the fragment itself. In that fragment, getHostActivity returns the activity
 * captured in onAttach, which is null after onDestroy.
 */
package com.cydabex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.widget.DragFloatView;
import com.cydabex.shoppingguide.ui.widget.HackyViewPager;
import com.cydabex.shoppingguide.ui.widget.MyGridView;
import com.cydabex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 文件描述：IndexTodayNewsFragment对外View接口
 */

public interface IndexTodayViews {
    HackyViewPager getViewPager();

    LinearLayout getTitleLogoLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getFloatAdView();

    TextView getHotSearchDescText();

    ImageView getTitleLogoImage();

    Activity getHostActivity();

    BaseFragment getTodayFragment();

    MyGridView getPopGrid();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    View getCutLineIndicator();
}

package com.cydabex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.model.RushBuyRoundBean;
import com.cydabex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * What the list presenter is given by its page. In IndexDdqNewListFragment the float button,
 * coordinator and app bar views belong to the parent page. The rest are the page's own
 * views, null before binding and after unbind.
 */
public interface IndexDdqListView {

    /**
     * In IndexDdqNewListFragment this stays null until initView has run.
     */
    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    /**
     * 获取当前页面Activity
     *
     * @return 返回Activity
     */
    Activity getCurrentActivity();

    /**
     * 获取RecyclerView
     *
     * @return 返回当前页面RecyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取当前点击Fragment对应的RushBuyRound
     *
     * @return 返回当前RushBuyRound
     */
    RushBuyRoundBean getRushBuyRound();

    /**
     * 获取SwipeToLoadLayout
     *
     * @return 返回当前页面SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();
}

/*
 * Declares only getters, through which a goods list screen hands its views to other code. These
 * are the swipe-to-load container, the recycler view and its grid layout manager, and the loading
 * and error layouts. They also include the sort bar, the retry button, the host activity, and the
 * floating counter, back-to-top and cut-line views.
 */
package com.cydabex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cydabex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 文件描述：列表页面对外View接口
 */
public interface GoodsListView {

    String getPageTag();

    /**
     * The tab the list is on ("home" or "nine"); each keeps its own sort.
     */
    String getHomeOrScoreTag();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getLoadingLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    Activity getHostActivity();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    View getCutLine();

    RelativeLayout getFloatBtnLayout();
}

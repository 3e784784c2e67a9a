/*
 * Declares the views a swipe-to-load list screen exposes, such as its recycler view, grid manager,
 * error layout and floating counter and to-top controls, plus refreshData so other code can ask
 * the screen to reload.
 */
package com.cydabex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 文件描述：列表页面对外View接口
 */
public interface SwipeListView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    TextView getFloatBtnNumCurrent();

    LinearLayout getFloatBtnToTopLayout();

    View getCutLine();

    LinearLayout getErrorLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumTotal();

    /**
     * The only method here besides the getters; each implementation defines what reloading does.
     */
    void refreshData();
}

package com.cydabex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * What a discount list hands its presenter: its own views, and the empty and net error views of
 * the DiscountActivity that holds it.
 */
public interface IDiscountListView {

    Activity getHostActivity();

    int getCategoryId();

    String getBanner();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    SwipeToLoadLayout getRefreshLayout();

    RelativeLayout getEmptyBase();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getEmptyRoot();

    LinearLayout getNetErrorLayout();

    LinearLayout getEmptyLayout();
}

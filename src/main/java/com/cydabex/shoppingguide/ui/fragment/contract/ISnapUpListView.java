package com.cydabex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * What a snap-up list hands its presenter: its own views, and the title, subtitle, empty, loading
 * and error views of the SnapUpNewActivity that holds it.
 */
public interface ISnapUpListView {

    Activity getHostActivity();

    int getCategoryId();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    SwipeToLoadLayout getRefreshLayout();

    RelativeLayout getEmptyBase();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getEmptyRoot();

    LinearLayout getLoadingRoot();

    LinearLayout getErrorRoot();

    TextView getTitleView();

    TextView getSubtitleView();
}

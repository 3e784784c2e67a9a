package com.cydabex.shoppingguide.ui.index.home.presenter;

import com.cydabex.shoppingguide.ui.index.home.SwipeListView;

// SKELETON: to be written
public class IndexTodayNewsArrivalPresenter implements IndexTodayNewsArrivalPresenterContract {
    private final SwipeListView view;

    public IndexTodayNewsArrivalPresenter(SwipeListView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void refreshData(int position) {
    }

    @Override
    public void resetOrderBy() {
    }
}

package com.cydabex.shoppingguide.ui.index.nine.presenter;

import com.cydabex.shoppingguide.ui.index.nine.IndexNineNewView;

// SKELETON: to be written
public class IndexNinePresenter implements IndexNinePresenterContract {
    private final IndexNineNewView view;

    public IndexNinePresenter(IndexNineNewView view) {
        this.view = view;
    }

    @Override
    public void refreshData(int type) {
    }

    @Override
    public void init() {
    }
}

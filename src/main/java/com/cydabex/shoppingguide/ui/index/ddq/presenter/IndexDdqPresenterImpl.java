package com.cydabex.shoppingguide.ui.index.ddq.presenter;

import com.cydabex.shoppingguide.ui.index.ddq.IndexDdqPageView;

// SKELETON: to be written
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqPageView view;

    public IndexDdqPresenterImpl(IndexDdqPageView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}

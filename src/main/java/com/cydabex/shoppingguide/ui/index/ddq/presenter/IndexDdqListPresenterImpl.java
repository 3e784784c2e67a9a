package com.cydabex.shoppingguide.ui.index.ddq.presenter;

import com.cydabex.shoppingguide.ui.index.ddq.IndexDdqListView;

// SKELETON: to be written
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }

    @Override
    public void setPosition(int position) {
    }
}

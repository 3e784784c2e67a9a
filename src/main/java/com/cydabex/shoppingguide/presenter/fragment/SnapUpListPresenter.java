package com.cydabex.shoppingguide.presenter.fragment;

import com.cydabex.shoppingguide.presenter.fragment.contract.ISnapUpListPresenter;
import com.cydabex.shoppingguide.ui.fragment.contract.ISnapUpListView;

// SKELETON: to be written
public class SnapUpListPresenter implements ISnapUpListPresenter {
    private final ISnapUpListView view;

    public SnapUpListPresenter(ISnapUpListView view) {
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

package com.cydabex.shoppingguide.presenter.fragment;

import com.cydabex.shoppingguide.presenter.fragment.contract.IDiscountListPresenter;
import com.cydabex.shoppingguide.ui.fragment.contract.IDiscountListView;

// SKELETON: to be written
public class DiscountListPresenter implements IDiscountListPresenter {
    private final IDiscountListView view;

    public DiscountListPresenter(IDiscountListView view) {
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

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}

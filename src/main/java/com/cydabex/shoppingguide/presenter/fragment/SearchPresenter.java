package com.cydabex.shoppingguide.presenter.fragment;

import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.presenter.fragment.contract.ISearchPresenter;
import com.cydabex.shoppingguide.ui.fragment.contract.ISearchFragment;

// SKELETON: to be written
public class SearchPresenter implements ISearchPresenter {
    private final ISearchFragment view;

    public SearchPresenter(ISearchFragment view) {
        this.view = view;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
    }
}

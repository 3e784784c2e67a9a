package com.cydabex.shoppingguide.ui.index.personal.presenter;

import com.cydabex.shoppingguide.ui.index.personal.PersonalView;

// SKELETON: to be written
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private final PersonalView view;

    public IndexPersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void openPersonalPage(int type) {
    }

    @Override
    public void openOrderPage(int type) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void shareApp() {
    }

    @Override
    public void checkUpdateOld() {
    }

    @Override
    public void checkUpdatePro() {
    }
}

package com.cydabex.shoppingguide.presenter.fragment.contract;

public interface IDiscountListPresenter {

    void init();

    /**
     * Loads the first page; 70001 is a pull to refresh, 70004 the first load.
     */
    void loadData(int type);

    void setPosition(int position);

    void onVisibilityChanged(boolean visible);
}

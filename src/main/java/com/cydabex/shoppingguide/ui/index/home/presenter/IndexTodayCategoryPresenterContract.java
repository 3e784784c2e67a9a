package com.cydabex.shoppingguide.ui.index.home.presenter;

/**
 * What a home category page asks of its presenter.
 */
public interface IndexTodayCategoryPresenterContract {

    void init();

    /**
     * Loads the first page; 70001 is a pull to refresh, other values show the loading layout.
     */
    void refreshData(int type);

    void resetOrderBy();

    void trackExposure(int firstVisiblePosition);
}

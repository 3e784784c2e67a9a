package com.cydabex.shoppingguide.ui.index.home.presenter;

/**
 * What the home page's featured list asks of its presenter.
 */
public interface IndexTodayNewsArrivalPresenterContract {

    /**
     * Sets the list up and loads its first page.
     */
    void init();

    /**
     * Brings the float counter in step with the list at this position.
     */
    void setPosition(int position);

    /**
     * Loads the first page again.
     */
    void resetOrderBy();
}

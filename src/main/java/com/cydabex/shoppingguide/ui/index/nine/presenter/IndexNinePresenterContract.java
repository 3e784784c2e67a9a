package com.cydabex.shoppingguide.ui.index.nine.presenter;

public interface IndexNinePresenterContract {

    /**
     * Loads the nine tab's navigation, tabs and lists; 70002 on the first show.
     */
    void refreshData(int type);

    /**
     * Loads everything again after a pull to refresh.
     */
    void init();
}

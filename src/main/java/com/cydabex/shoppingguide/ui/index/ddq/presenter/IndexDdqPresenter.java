package com.cydabex.shoppingguide.ui.index.ddq.presenter;

public interface IndexDdqPresenter {

    /**
     * Loads the rush-buy rounds and shows one page per round.
     */
    void loadData();
}

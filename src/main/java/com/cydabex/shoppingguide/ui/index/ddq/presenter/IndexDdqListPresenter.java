package com.cydabex.shoppingguide.ui.index.ddq.presenter;

public interface IndexDdqListPresenter {

    void init();

    /**
     * Loads the round's goods; 70001 is a pull to refresh, 70004 the first load.
     */
    void loadData(int type);

    /**
     * Brings the float counter in step with the list at this position.
     */
    void setPosition(int position);
}

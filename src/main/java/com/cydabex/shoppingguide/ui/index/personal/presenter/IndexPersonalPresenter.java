package com.cydabex.shoppingguide.ui.index.personal.presenter;

public interface IndexPersonalPresenter {

    void setupViews();

    void loadData();

    /**
     * Opens a personal page: 20005 footprints, 20006 suggestions, 20007 service, 20008 about us.
     */
    void openPersonalPage(int type);

    /**
     * Opens an order page: 30001 cart, 30002 all orders, 30003 logistics, 30004 after-sale.
     */
    void openOrderPage(int type);

    void clearCache();

    void shareApp();

    void checkUpdateOld();

    void checkUpdatePro();
}

/*
 * Calls the search fragment makes on its presenter to set up views, fetch tags, wire events, and
 * record and open a search.
 */
package com.cydabex.shoppingguide.presenter.fragment.contract;

import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface ISearchPresenter {

    void initViews();

    void loadData();

    void initEvents();

    void search(Goods_Search_Hot_New keyword);
}

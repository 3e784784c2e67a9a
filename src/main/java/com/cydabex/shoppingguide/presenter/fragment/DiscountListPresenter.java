/*
 * Fills a category's goods list from the "list/cid" route, using a banner adapter in place of the
 * plain one. It hands its fragment's views to the shared paging presenter. It maps the four screen
 * states onto its own loading view and the host activity's empty and error views.
 */
package com.cydabex.shoppingguide.presenter.fragment;

import android.view.View;

import com.cydabex.shoppingguide.adapter.RecBannerGoodsListAdapter;
import com.cydabex.shoppingguide.adapter.RecGoodsListAdapter;
import com.cydabex.shoppingguide.model.GoodsNormalBean;
import com.cydabex.shoppingguide.presenter.fragment.contract.IDiscountListPresenter;
import com.cydabex.shoppingguide.ui.fragment.contract.IDiscountListView;

import java.util.List;

/**
 * A category's goods (list/cid) under its banner; its own loading view, and the empty and net
 * error views of the DiscountActivity that holds it.
 */
public class DiscountListPresenter extends GoodsListPresenter implements IDiscountListPresenter {
    private final IDiscountListView view;

    public DiscountListPresenter(IDiscountListView view) {
        super(view.getHostActivity(), "list/cid");
        this.view = view;
    }

    @Override
    public void init() {
        // The net error view is passed as the error view, so bind wires the reload button inside
        // it to a first load.
        bind(view.getRecyclerView(), view.getLayoutManager(), view.getRefreshLayout(), view.getCategoryId(),
                view.getNetErrorLayout());
    }

    @Override
    void showState(int state) {
        view.getLoadingLayout().setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        // EMPTY and ERROR are the only states above LIST, so the shared empty root shows for both,
        // and the two inner views pick which one is seen.
        view.getEmptyRoot().setVisibility(state > LIST ? View.VISIBLE : View.GONE);
        view.getEmptyLayout().setVisibility(state == EMPTY ? View.VISIBLE : View.GONE);
        view.getNetErrorLayout().setVisibility(state == ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    RecGoodsListAdapter createAdapter(List<GoodsNormalBean> goods) {
        return new RecBannerGoodsListAdapter(activity, goods, view.getBanner());
    }
}

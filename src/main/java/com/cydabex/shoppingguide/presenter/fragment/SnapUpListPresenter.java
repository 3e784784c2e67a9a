/*
 * Binds the snap-up fragment's views to the shared paging for the "list/snap-up" route. It shows
 * the states on the host activity's loading, empty and error views, and each first page's answer
 * sets the title and subtitle.
 */
package com.cydabex.shoppingguide.presenter.fragment;

import android.view.View;

import com.cydabex.shoppingguide.model.response.ResponseGoods;
import com.cydabex.shoppingguide.presenter.fragment.contract.ISnapUpListPresenter;
import com.cydabex.shoppingguide.ui.fragment.contract.ISnapUpListView;

/**
 * A category's snap-up list (list/snap-up) with the title and subtitle from the API, and the
 * loading, empty and error views of the SnapUpNewActivity that holds it.
 */
public class SnapUpListPresenter extends GoodsListPresenter implements ISnapUpListPresenter {
    private final ISnapUpListView view;

    public SnapUpListPresenter(ISnapUpListView view) {
        super(view.getHostActivity(), "list/snap-up");
        this.view = view;
    }

    @Override
    public void init() {
        // The error root is passed as the error view, so bind wires the reload button inside it.
        bind(view.getRecyclerView(), view.getLayoutManager(), view.getRefreshLayout(), view.getCategoryId(),
                view.getErrorRoot());
    }

    @Override
    void showState(int state) {
        // LIST hides all three views, leaving the list itself showing.
        view.getLoadingRoot().setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        view.getEmptyRoot().setVisibility(state == EMPTY ? View.VISIBLE : View.GONE);
        view.getErrorRoot().setVisibility(state == ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    void onFirstPage(ResponseGoods response) {
        // Runs before an empty first page is handled, so the title and subtitle update even when
        // the empty view shows.
        view.getTitleView().setText(response.getTitle());
        view.getSubtitleView().setText(response.getSubtitle());
    }
}

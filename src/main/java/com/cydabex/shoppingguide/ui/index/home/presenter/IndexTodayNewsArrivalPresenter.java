/*
 * Drives the featured goods grid. init builds an empty adapter, sends goods taps to the detail
 * page and hooks scrolling. resetOrderBy and the end-of-list scroll both go through loadPage,
 * which requests one page of 20 goods for cid 0 and either replaces or appends it. The calls share
 * three fields: the next page number, the cac_id cursor taken from the last non-empty page, and
 * the total count that feeds the float counter. init has to run before resetOrderBy, because
 * loadPage uses the adapter that init creates.
 */
package com.cydabex.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.adapter.RecGoodsListAdapter;
import com.cydabex.shoppingguide.model.IntentGoodsDetailBean;
import com.cydabex.shoppingguide.model.GoodsNormalBean;
import com.cydabex.shoppingguide.model.response.ResponseGoods;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.index.home.SwipeListView;
import com.cydabex.shoppingguide.util.ListTrackUtil;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the featured list: all goods (cid 0) in a two-column grid, page by page as the
 * list is scrolled to its end.
 */
public class IndexTodayNewsArrivalPresenter implements IndexTodayNewsArrivalPresenterContract {

    private final SwipeListView view;
    private final Activity activity;
    private RecGoodsListAdapter adapter;
    /**
     * Next page to request, starting at 1. It only advances after a non-empty page arrives, so a
     * failed or empty load asks for the same page again.
     */
    private int page = 1;
    /**
     * Cursor sent with each request: empty for the first page, then the cac_id of the last
     * non-empty response.
     */
    private String cacId = "";
    /**
     * The server's total as a string. It stays null until the first success and is handed to the
     * float counter on every scroll.
     */
    private String totalCount;

    public IndexTodayNewsArrivalPresenter(SwipeListView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    /**
     * Sets up the empty list, its goods taps and its scrolling; resetOrderBy loads it.
     */
    @Override
    public void init() {
        // Starts empty; the first page fills it through setData.
        adapter = new RecGoodsListAdapter(activity, new ArrayList<GoodsNormalBean>());
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
                // The tapped position is mapped to its goods through the adapter, and only the
                // goods id is passed on to the detail page.
                detail.setId(adapter.getGoods(position).getId());
                IntentUtil.startGoodsDetail(activity, detail);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ListTrackUtil.onScrollStateChanged(newState, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
                // The next page loads only when scrolling stops with the last item visible and the
                // status is neither 0 nor 2. loadPage sets 0 while a request runs and the success
                // path sets 2 after an empty page. So a second request is never started during one
                // that is running, and nothing more is requested after an empty page. Statuses 3
                // and 4 allow another load.
                int status = adapter.getLoadStatus();
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && view.getGridLayoutManager().findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && status != 0 && status != 2) {
                    loadPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The counter follows the first visible item on every scroll step.
                setPosition(view.getGridLayoutManager().findFirstVisibleItemPosition());
            }
        });
    }

    @Override
    public void setPosition(int position) {
        // Passes the first visible position and the last known total to the shared list helper,
        // together with the float views it updates.
        ListTrackUtil.onListScrolled(position, totalCount, 10, view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }

    /**
     * Loads the first page again.
     */
    @Override
    public void resetOrderBy() {
        // Puts the page and the cursor back to their start, so the next response replaces the list
        // instead of being appended to it.
        page = 1;
        cacId = "";
        loadPage();
    }

    private void loadPage() {
        // Status 0 keeps the scroll listener from starting a second request while this one runs.
        adapter.setLoadStatus(0);
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("list/cid"));
        params.put("cid", ApiSignUtil.encodeParam("0"));
        params.put("page", ApiSignUtil.encodeParam(page + ""));
        params.put("size", ApiSignUtil.encodeParam("20"));
        params.put("sort", ApiSignUtil.encodeParam("average"));
        params.put("cac_id", ApiSignUtil.encodeParam(cacId));
        ApiClient.create("http://api.shopping.example/").getGoodsList(ApiSignUtil.signParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorLayout().setVisibility(View.GONE);
                        totalCount = response.getTotal() + "";
                        // Page 1 replaces the data, so a reload after resetOrderBy does not
                        // duplicate goods. Later pages are appended.
                        if (page == 1) {
                            adapter.setData(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                        // An empty page sets status 2 and leaves page and cursor unchanged. A
                        // non-empty page sets 3, advances page and stores the cursor. For example,
                        // after the first page arrives, the next request is page 2 with that
                        // response's cac_id.
                        if (response.getData().isEmpty()) {
                            adapter.setLoadStatus(2);
                        } else {
                            adapter.setLoadStatus(3);
                            page = page + 1;
                            cacId = response.getCac_id();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexTodayNewsArrivalPresenter_loadPage--HTTP_ERROR-->" + throwable);
                        view.getSwipeLayout().setRefreshing(false);
                        // Status 4 lets the scroll listener retry the same page the next time the
                        // list settles at its end.
                        adapter.setLoadStatus(4);
                        // The error layout appears only when no goods are listed yet. With goods
                        // already shown, the list is left as it is.
                        if (adapter.getGoodsCount() == 0) {
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                            view.getErrorLayout().findViewById(R.id.btn_error_reload)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A retry from the error layout starts over at page 1
                                            // with an empty cursor.
                                            resetOrderBy();
                                        }
                                    });
                        }
                    }
                });
    }
}

/*
 * Pages a category's goods from a signed API call. loadData asks for page 1. When the list is idle
 * with its last item in view, the next page is asked for with the cac_id the previous answer gave.
 * Answers and failures arrive on the main thread, where they update the adapter, its load status
 * and the screen state that subclasses show. The adapter is made from the first non-empty first
 * page, and later first pages replace its data. Scrolling feeds the first visible position to
 * ListTrackUtil for the host activity's float counter. bind must run before any load.
 */
package com.cydabex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.adapter.RecGoodsListAdapter;
import com.cydabex.shoppingguide.model.GoodsNormalBean;
import com.cydabex.shoppingguide.model.IntentGoodsDetailBean;
import com.cydabex.shoppingguide.model.response.ResponseGoods;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.util.ListTrackUtil;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Paging shared by the discount and snap-up lists: page 1 on a load or a refresh, the next page
 * when the list's last item shows while idle, until a page comes back empty or the total is
 * reached. The float counter of the host activity follows the top position.
 */
abstract class GoodsListPresenter {

    /**
     * Which of the screen's views shows: the loading view, the list, the empty view, the error view.
     */
    static final int LOADING = 0, LIST = 1, EMPTY = 2, ERROR = 3;

    protected final Activity activity;
    private final String route;
    private RecGoodsListAdapter adapter;
    private RecyclerView recycler;
    private LinearLayoutManager manager;
    private SwipeToLoadLayout refreshLayout;
    private int cid;
    /**
     * The next page and the cac_id to send with it; a first page's answer resets them.
     */
    private int page = 1;
    private String cacId = "";
    private int total;
    private int position;

    GoodsListPresenter(Activity activity, String route) {
        this.activity = activity;
        this.route = route;
    }

    /**
     * Takes the list's views, before the first load; the error view's reload button loads again.
     */
    void bind(RecyclerView recycler, LinearLayoutManager manager, SwipeToLoadLayout refreshLayout,
              int cid, View errorView) {
        this.recycler = recycler;
        this.manager = manager;
        this.refreshLayout = refreshLayout;
        this.cid = cid;
        // Drops any adapter from a previous bind, so the next non-empty first page builds a new
        // one and attaches it to this recycler.
        adapter = null;
        errorView.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 70004 shows the loading view before asking again; only 70001 skips it.
                loadData(70004);
            }
        });
    }

    /**
     * Shows one of LOADING, LIST, EMPTY, ERROR on the screen.
     */
    abstract void showState(int state);

    /**
     * Called with every first page's answer, before its goods are shown.
     */
    void onFirstPage(ResponseGoods response) {
    }

    RecGoodsListAdapter createAdapter(List<GoodsNormalBean> goods) {
        return new RecGoodsListAdapter(activity, goods);
    }

    public void loadData(int type) {
        // A pull to refresh (70001) keeps whatever is on screen; every other type covers it with
        // the loading view first.
        if (type != 70001) {
            showState(LOADING);
        }
        request(true);
    }

    public void setPosition(int position) {
        this.position = position;
        track();
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            track();
        } else {
            activity.findViewById(R.id.relative_float_btn).setVisibility(View.GONE);
        }
    }

    private void track() {
        // Header rows are taken off so the counter counts goods: first visible position 5 with one
        // header gives 4. Before any adapter there are no headers, and the total is passed as
        // null.
        int headers = adapter == null ? 0 : adapter.getHeaderCount();
        ListTrackUtil.onListScrolled(position - headers, adapter == null ? null : String.valueOf(total), 10,
                (RelativeLayout) activity.findViewById(R.id.relative_float_btn),
                (TextView) activity.findViewById(R.id.tv_float_btn_num_current),
                (TextView) activity.findViewById(R.id.tv_float_btn_num_total),
                activity.findViewById(R.id.linear_float_btn_to_top), recycler);
    }

    private void request(final boolean first) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam(route));
        params.put("cid", ApiSignUtil.encodeParam(cid + ""));
        // A first page asks for page 1 with an empty cac_id, whatever page and cacId hold, so a
        // refresh starts over; later pages use the values the last answer left.
        params.put("page", ApiSignUtil.encodeParam((first ? 1 : page) + ""));
        params.put("size", ApiSignUtil.encodeParam("20"));
        params.put("sort", ApiSignUtil.encodeParam(""));
        params.put("cac_id", ApiSignUtil.encodeParam(first ? "" : cacId));
        ApiClient.create("http://api.shopping.example/").getGoodsList(ApiSignUtil.signParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        onPage(first, response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The refresh spinner is stopped on failure as well as on success.
                        refreshLayout.setRefreshing(false);
                        // Without an adapter nothing has been shown yet, so the whole screen turns
                        // to the error view. Otherwise the list stays, and only its load status
                        // changes: 3 for a failed first page, 4 for a failed next page.
                        if (adapter == null) {
                            showState(ERROR);
                        } else {
                            adapter.setLoadStatus(first ? 3 : 4);
                        }
                    }
                });
    }

    private void onPage(boolean first, ResponseGoods response) {
        refreshLayout.setRefreshing(false);
        List<GoodsNormalBean> goods = response.getData();
        // Every answer overwrites the total, next pages included; the end check below and the
        // counter compare against it.
        total = response.getTotal();
        if (first) {
            onFirstPage(response);
            // Set to 1 so the increment below makes the next scroll request ask for page 2.
            page = 1;
            if (goods.isEmpty()) {
                showState(EMPTY);
                // An empty first page leaves page, cacId and the adapter's load status as they
                // were.
                return;
            }
            showState(LIST);
            if (adapter == null) {
                setAdapter(goods);
            } else {
                adapter.setData(goods);
            }
        } else {
            // Next pages are only requested by the scroll listener, which is added only once an
            // adapter is set, so adapter is not null here.
            adapter.addData(goods);
        }
        page++;
        cacId = response.getCac_id();
        // Status 2 stops paging. With total 45 and size 20, after the third page the count is 45
        // >= 45, giving 2; after the second it is 40, giving 3, so scrolling may ask again. An
        // empty page also gives 2.
        adapter.setLoadStatus(goods.isEmpty() || adapter.getGoodsCount() >= total ? 2 : 3);
    }

    private void setAdapter(List<GoodsNormalBean> goods) {
        adapter = createAdapter(goods);
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
                detail.setId(adapter.getGoods(position).getId());
                IntentUtil.startGoodsDetail(activity, detail);
            }
        });
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll reports the first visible position, which redraws the float counter
                // through track.
                setPosition(manager.findFirstVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ListTrackUtil.onScrollStateChanged(newState, activity.findViewById(R.id.linear_float_btn_num),
                        activity.findViewById(R.id.linear_float_btn_to_top));
                int status = adapter.getLoadStatus();
                // Asks for more only when scrolling has stopped, no request is pending (status 0),
                // the end was not reached (status 2), and the adapter's last item is in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && status != 0 && status != 2
                        && manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    // Status 0 is set before the request, so later idle events send no second one
                    // until the answer or failure replaces it.
                    adapter.setLoadStatus(0);
                    request(false);
                }
            }
        });
    }
}

package com.cydabex.shoppingguide.ui.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.adapter.RecGoodsListAdapter;
import com.cydabex.shoppingguide.model.GoodsNormalBean;
import com.cydabex.shoppingguide.model.IntentGoodsDetailBean;
import com.cydabex.shoppingguide.model.response.ResponseGoods;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.index.ddq.IndexDdqListView;
import com.cydabex.shoppingguide.util.ListTrackUtil;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One rush-buy round's list: the round's goods (all at once, no paging), the empty layout when it
 * has none, the page's float counter and back-to-top kept in step with this list, and a goods tap
 * opens the goods page.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    /**
     * The list position from which the float counter shows: about one screenful of goods rows.
     */
    private static final int FLOAT_THRESHOLD = 5;
    private final IndexDdqListView view;
    private RecGoodsListAdapter adapter;
    /**
     * The round's goods count as text for ListTrackUtil; null until the goods have loaded.
     */
    private String totalCount;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new RecGoodsListAdapter(view.getCurrentActivity(), new ArrayList<GoodsNormalBean>());
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
                goods.setId(adapter.getGoods(position).getId());
                IntentUtil.startGoodsDetail(view.getCurrentActivity(), goods);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ListTrackUtil.onScrollStateChanged(newState, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setPosition(view.getLayoutManager().findFirstVisibleItemPosition());
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    /**
     * 70001 (pull to refresh) keeps the list on screen; any other type shows the loading layout.
     */
    @Override
    public void loadData(int type) {
        if (type != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("ddq/goods"));
        params.put("round", ApiSignUtil.encodeParam(view.getRushBuyRound().getRound()));
        ApiClient.create("http://api.shopping.example/").getGoodsList(ApiSignUtil.signParams(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        // Paged two rounds away, the page has lost its views; it loads again when back.
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        totalCount = response.getTotal() + "";
                        adapter.setData(response.getData());
                        // A round's goods come all at once: there is no next page.
                        adapter.setLoadStatus(2);
                        view.getEmptyBaseLayout().setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The float buttons are the page's, shared by all rounds: the counter's TextViews are looked up
     * in its float button layout.
     */
    @Override
    public void setPosition(int position) {
        RelativeLayout floatBtnLayout = view.getFloatBtnLayout();
        ListTrackUtil.onListScrolled(position, totalCount, FLOAT_THRESHOLD, floatBtnLayout,
                (TextView) floatBtnLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatBtnLayout.findViewById(R.id.tv_float_btn_num_total),
                view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }
}

/*
 * Fetches the nine tab's index in one request and builds two parts from it: a four-column
 * navigation grid whose taps jump through IntentUtil, and a pager with one category goods page and
 * one tab per classify entry. refreshData manages the loading, refreshing and error layouts around
 * the request. init calls it with 70001, which shows no loading layout, and the error button
 * retries with 70002, which does. Apart from the views, no state is kept between loads.
 */
package com.cydabex.shoppingguide.ui.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.model.NineIndexBean;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import com.cydabex.shoppingguide.model.response.ResponseData;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.index.category.bean.ResponseCategoryPro.DataBean.SubClassBean;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.cydabex.shoppingguide.ui.index.nine.IndexNineNewView;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the nine tab from nine/index: its navigation entries, and one goods list page with its
 * tab per category.
 */
public class IndexNinePresenter implements IndexNinePresenterContract {
    private final IndexNineNewView view;

    public IndexNinePresenter(IndexNineNewView view) {
        this.view = view;
    }

    /**
     * 70001 (pull to refresh) loads without the loading layout; every other value shows it.
     */
    @Override
    public void refreshData(int type) {
        // The error layout is hidden before every request, so a retry started from the error state
        // does not keep it on screen while loading.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Any type other than 70001 shows the loading layout. For example, the reload button's
        // 70002 shows it and init's 70001 does not.
        if (type != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("nine/index"));
        ApiClient.create("http://api.shopping.example/")
                .getNineIndex(ApiSignUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<NineIndexBean>>() {
                    @Override
                    public void call(ResponseData<NineIndexBean> response) {
                        // Both the success and the failure path hide the loading layout and stop
                        // the refresh indicator, whichever of the two started the load.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getRefreshLayout().setRefreshing(false);
                        showNavigation(response.getData().getNavigation());
                        showCategories(response.getData().getClassify());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getRefreshLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The reload listener is set again on each failure and replaces the
                        // previous one.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refreshData(70002);
                            }
                        });
                    }
                });
    }

    @Override
    public void init() {
        refreshData(70001);
    }

    /**
     * Four entries a row; a tap follows the entry's jump.
     */
    private void showNavigation(final List<SubClassBean> navigation) {
        RecyclerView recycler = view.getRecyclerNavigation();
        // Four columns, so for example 10 entries fill three rows with two in the last.
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A bare anonymous holder is enough because only itemView is used. The inflated
                // root is cast to TextView when bound, so nine_item_navigation's root has to be a
                // TextView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nine_item_navigation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The entry is captured as final, so each click listener jumps with its own
                // entry's type and value.
                final SubClassBean entry = navigation.get(position);
                ((TextView) holder.itemView).setText(entry.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.jump(view.getHostActivity(), entry.getJump_type(), entry.getJump_value(), "");
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navigation.size();
            }
        });
    }

    /**
     * A new adapter each load, so that every category's list is loaded again.
     */
    private void showCategories(final List<Today_Classify> classify) {
        // A fresh adapter is built each load around the list it was given, so page i shows
        // classify entry i and the old pages are dropped.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(
                view.getBaseFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is a home category list created with source "nine" and the entry's
                // cid.
                return IndexTodayCategoryFragment.newInstance("nine", classify.get(position).getCid());
            }

            @Override
            public int getCount() {
                return classify.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classify.get(position).getName();
            }
        });
        // The tab strip is bound to the pager again after the adapter swap, so its tabs match the
        // new titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}

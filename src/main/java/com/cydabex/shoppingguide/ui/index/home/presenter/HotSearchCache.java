package com.cydabex.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.database.TodayClassifyDaoImpl;
import com.cydabex.shoppingguide.database.dao.TodayClassifyDao;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import com.cydabex.shoppingguide.model.response.ResponseCommonData;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayViews;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the today page. It loads the index data (the hot search words, the category tabs,
 * kept in the database and here, and the float ad) and shows them: the search row, one page per
 * tab after the featured page, the deploy grid and the float ad.
 */
public class HotSearchCache {

    /**
     * The hot search words and the category tabs of the last index data; other pages read them.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    public static List<Today_Classify> classifyList = new ArrayList<>();
    private final IndexTodayViews view;
    private final Activity activity;
    private final TodayClassifyDao classifyDao = new TodayClassifyDaoImpl();
    private final List<Today_Classify> tabs = new ArrayList<>();
    private FragmentStatePagerAdapter tabsAdapter;
    private String floatAdUrl;

    public HotSearchCache(IndexTodayViews view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    /**
     * The hot search word that the search row offers: the last one marked assign 1, else "搜索".
     */
    private Goods_Search_Hot_New assignedHotSearch() {
        Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
        hotSearch.setName(activity.getString(R.string.search_action));
        hotSearch.setDescribe(activity.getString(R.string.search_action));
        hotSearch.setAssign(1);
        for (Goods_Search_Hot_New item : hotSearchList) {
            if (item.getAssign() == 1) {
                hotSearch = item;
            }
        }
        return hotSearch;
    }

    public void initTitle() {
        view.getTitleLogoImage().setImageResource(R.drawable.ic_logo);
        view.getHotSearchDescText().setText(assignedHotSearch().getDescribe());
    }

    /**
     * Loads the index data and shows it. When none has come yet, a failure shows the error
     * layout, whose button loads again.
     */
    public void refresh() {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("home/index-init"));
        ApiClient.create("http://api.shopping.example/").requestIndexInit(ApiSignUtil.signParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCommonData>() {
                    @Override
                    public void call(ResponseCommonData response) {
                        ResponseCommonData.Data data = response.getData();
                        hotSearchList = data.getHot_search();
                        classifyList = data.getClassify();
                        classifyDao.saveClassify(classifyList);
                        floatAdUrl = data.getFloat_ad_url();
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        initTitle();
                        initTabs();
                        initFloatAd();
                        IndexTodayNewsFragment.restorePushedPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HotSearchCache_refresh--HTTP_ERROR-->" + throwable);
                        if (classifyList.isEmpty()) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            view.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            refresh();
                                        }
                                    });
                        }
                    }
                });
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(activity.getString(R.string.today_featured));
        for (Today_Classify classify : tabs) {
            titles.add(classify.getName());
        }
        return titles;
    }

    /**
     * The pager: the featured page, then one page per category tab. Pages already shown stay when
     * the tabs are shown again.
     */
    public void initTabs() {
        tabs.clear();
        tabs.addAll(classifyList);
        if (tabsAdapter == null) {
            tabsAdapter = new FragmentStatePagerAdapter(view.getTodayFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return IndexTodayNewsArrivalFragment.newInstance(getPageTitle(0).toString(), view.getTodayFragment());
                    }
                    return IndexTodayCategoryFragment.newInstance("home", tabs.get(position - 1).getCid());
                }

                @Override
                public int getCount() {
                    return tabs.size() + 1;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabTitles().get(position);
                }
            };
            view.getViewPager().setAdapter(tabsAdapter);
        } else {
            tabsAdapter.notifyDataSetChanged();
        }
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * Shows the float ad when the index data has one: a tap opens its page, its close button
     * hides it.
     */
    public void initFloatAd() {
        if (TextUtils.isEmpty(floatAdUrl)) {
            view.getFloatAdView().setVisibility(View.GONE);
            return;
        }
        view.getFloatAdView().setVisibility(View.VISIBLE);
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getFloatAdView().setVisibility(View.GONE);
            }
        });
        view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openPage(activity, floatAdUrl);
            }
        });
    }

    /**
     * Fills the deploy grid with the pages' titles.
     */
    public void initPopGrid() {
        view.getPopGrid().setAdapter(new ArrayAdapter<>(activity, R.layout.item_today_pop_grid, tabTitles()));
    }

    public void toSearch() {
        Intent intent = new Intent(activity, GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", assignedHotSearch());
        activity.startActivity(intent);
    }
}

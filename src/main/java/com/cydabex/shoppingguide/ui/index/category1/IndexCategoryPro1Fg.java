/*
 * Shows a two-pane category screen: a vertical tab strip of top categories beside a vertical pager
 * whose pages hold each category's title, banner and sub-categories, with a search bar on top.
 * inflateLayout stores the tab strip, pager and activity in static fields and then starts
 * lazyLoad, which runs only once the fragment is also visible and only while the pager has no
 * adapter. loadCategories fetches the signed category request off the main thread and turns each
 * category into one tab and one page at the same index. It then hands them to the static setupTabs
 * and setAdapterData. A failure shows a reload view that restarts the fetch, and onDestroyView
 * clears the statics.
 */
package com.cydabex.shoppingguide.ui.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.cydabex.shoppingguide.ui.index.category.bean.ResponseCategoryPro;
import com.cydabex.shoppingguide.ui.index.category.util.TextEmptyUtil;
import com.cydabex.shoppingguide.ui.index.category1.adapter.CategoryLevel2FgAdapter;
import com.cydabex.shoppingguide.ui.index.category1.adapter.CategoryLevel1TabAdapter;
import com.cydabex.shoppingguide.ui.index.category1.bean.CategoryLevel1;
import com.cydabex.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;
import com.cydabex.shoppingguide.ui.index.category1.widget.VerticalViewPager;
import com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout.TabItemView;
import com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.cydabex.shoppingguide.ui.index.home.presenter.HotSearchCache;
import com.cydabex.shoppingguide.util.common.DensityUtil;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro1Fg extends BaseFragment implements
        View.OnClickListener, OnRefreshListener {
    /**
     * 搜索关键词
     */
    @Bind(com.cydabex.shoppingguide.R.id.tv_search_keyword)
    TextView tvSearch;
    /**
     * 搜索关键词背景
     */
    @Bind(com.cydabex.shoppingguide.R.id.relative_search_keyword_bac)
    RelativeLayout relativeSearchKeywordBac;
    /**
     * These four are static, so every instance shares them. inflateLayout overwrites them and the
     * static setupTabs/setAdapterData read them. ButterKnife's unbind does not clear them;
     * onDestroyView does.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    /**
     * The hot-search entry behind the search bar, chosen in updateSearchKeyword and sent to the
     * search screen on click.
     */
    Goods_Search_Hot_New hotSearch;
    /**
     * 加载ui
     */
    @Bind(com.cydabex.shoppingguide.R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 分类主布局
     */
    @Bind(com.cydabex.shoppingguide.R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(com.cydabex.shoppingguide.R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(com.cydabex.shoppingguide.R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(com.cydabex.shoppingguide.R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(com.cydabex.shoppingguide.R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * The argument Bundle is empty, so the fragment needs no parameters.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新搜索关键词
     */
    private void updateSearchKeyword() {
        // tvSearch is null before binding and after unbind in onDestroyView(), so the keyword refresh is
        // skipped then.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // Keeps the last entry whose assign is 1. For assign values [0, 1, 1] the third entry
            // wins, and when none match hotSearch stays the freshly built object, so its name
            // alone decides the text below.
            for (Goods_Search_Hot_New gsh : hotSearchList) {
                if (gsh.getAssign() == 1) hotSearch = gsh;
            }
            String name = hotSearch.getName();
            // An empty or null name falls back to the fixed search label.
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. inflateLayout sets isPrepared and then calls this, so nothing
        // loads until the fragment is also visible.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // 更新搜索关键词
        updateSearchKeyword();
        try {
            // loadCategories installs an adapter before the request returns, so later visible
            // events skip the reload even while the fetch is still running or after it failed; the
            // reload button and onRefresh are then the ways to fetch again.
            if (viewPager.getAdapter() == null) {
                // 加载首页分类数据
                loadCategories();
            }
        } catch (Exception e) {
            // Any exception from the adapter check or from starting the load is logged and
            // swallowed, so it does not escape the visibility callback.
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * Wires the search bar to open the search screen and keeps the tab strip and pager in step.
     */
    @Override
    protected void initView() {
        relativeSearchKeywordBac.setOnClickListener(new View.
                OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // The search screen always receives an entry under the same extra key. When no
                // usable name exists, a default entry is built and stored back into hotSearch, so
                // later clicks reuse it without rebuilding it.
                if (hotSearch != null && hotSearch.getName() != null
                        && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" +
                        hotSearch.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" +
                        hotSearch.getName());
                activity.startActivity(intent);
            }
        });

        bindTabListeners();
    }

    /**
     * 绑定tab/viewpager监听事件
     */
    private void bindTabListeners() {
        // Tab position and page position are the same index, because loadCategories adds one tab
        // and one page per category in the same order. A tab tap moves the pager, and a page
        // change selects the tab, so the two stay matched whichever one the user touches.
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItemView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItemView tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Delegates unchanged to BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 加载数据
     */
    private void loadCategories() {
        // Invisible, not gone, keeps the category layout's space while the loading view shows.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel2Base> list = new ArrayList<>();
        // A new empty adapter replaces any earlier one on each call, including reloads, and the
        // response later fills it through setAdapterData.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The 80dp page margin is converted to pixels for this device and filled with the white
        // color resource.
        viewPager.setPageMargin(DensityUtil.dp2px(activity.getApplicationContext(), 80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().
                getColor(com.cydabex.shoppingguide.R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        // Both request values are encoded one at a time, and the whole map is then signed with the
        // activity before the call.
        params.put("r", ApiSignUtil.encodeParam("home/agg-class"));
        params.put("type", ApiSignUtil.encodeParam("0"));
        ApiClient.create("http://shop-api.example/").getCategoryPro(
                ApiSignUtil.signParams(params,
                        getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryPro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        if (responseCategoryPro != null) {
                            List<ResponseCategoryPro.DataBean> data = responseCategoryPro.getData();
                            List<CategoryLevel1> tabList = new ArrayList<>();
                            List<CategoryLevel2Base> layout = new ArrayList<>();
                            // Category i gives tab i and page i. A category with a name, a banner
                            // and three sub-classes gives a page of five entries in this order:
                            // the title entry (item type 4), the banner entry (type 2), then three
                            // sub-class entries (type 1). All five have parentPosition i.
                            for (int i = 0; i < data.size(); i++) {
                                ResponseCategoryPro.DataBean cat = data.get(i);
                                CategoryLevel1 level1 = new CategoryLevel1();
                                level1.setC_id(cat.getCid());
                                level1.setTitle(cat.getName());
                                tabList.add(level1);
                                String catName = cat.getName();
                                CategoryLevel2Base level2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2 = new ArrayList<>();
                                // Only a named category gets its id and name on the page and a
                                // title entry; an unnamed one still gets a page with just its
                                // banner and sub-class entries.
                                if (!TextEmptyUtil.isEmpty(catName)) {
                                    level2Base.setC_id(cat.getCid());
                                    level2Base.setC_name(catName);
                                    CategoryLevel2 title = new CategoryLevel2();
                                    title.setParentPosition(i);
                                    title.setC_id(cat.getCid());
                                    title.setItem_type(4);
                                    title.setTitle(cat.getName());
                                    title.setJump_type(cat.getJump_type());
                                    title.setJump_value(cat.getJump_value());
                                    categoryLevel2.add(title);
                                }
                                String banner = cat.getBanner();
                                if (!TextEmptyUtil.isEmpty(banner)) {
                                    CategoryLevel2 ad = new CategoryLevel2();
                                    ad.setParentPosition(i);
                                    ad.setC_id(cat.getCid());
                                    ad.setItem_type(2);
                                    ad.setTitle(cat.getName());
                                    ad.setPic(banner);
                                    ad.setJump_type(cat.getJump_type());
                                    ad.setJump_value(cat.getJump_value());
                                    categoryLevel2.add(ad);
                                }
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClasses = cat.getSub_class();
                                // Sub-class entries take their own name, icon and jump values but
                                // the parent category's id.
                                for (ResponseCategoryPro.DataBean.SubClassBean sub : subClasses) {
                                    CategoryLevel2 item = new CategoryLevel2();
                                    item.setParentPosition(i);
                                    item.setC_id(cat.getCid());
                                    item.setItem_type(1);
                                    item.setTitle(sub.getName());
                                    item.setPic(sub.getIcon());
                                    item.setJump_type(sub.getJump_type());
                                    item.setJump_value(sub.getJump_value());
                                    categoryLevel2.add(item);
                                }
                                level2Base.setCategoryLevel2(categoryLevel2);
                                layout.add(level2Base);
                            }
                            // The loading view is swapped for the content before the tabs and
                            // pages are filled.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // 更新分类tab栏
                            setupTabs(tabList);
                            // 更新分类layout
                            setAdapterData(layout);
                        } else {
                            // A null response takes the same error path as a failed request.
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" +
                                throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorView() {
        // The null check skips the error view once onDestroyView has unbound the views. Each call
        // sets the reload button's listener again, and that listener restarts the whole load.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 设置首页左侧分类数据
     *
     * @param list
     */
    public static void setupTabs(
            List<CategoryLevel1> list) {
        // Depends on inflateLayout having set the static tabLayout and activity; each tab is 45dp
        // converted to pixels.
        tabLayout.setTabHeight(DensityUtil.dp2px(activity, 45.0F));
        CategoryLevel1TabAdapter tabAdapter =
                new CategoryLevel1TabAdapter(activity, list);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * Returns false only for the back key code; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * 设置首页分类one adapter数据
     *
     * @param list
     */
    public static void setAdapterData(
            List<CategoryLevel2Base> list) {
        // Nothing is set when adapter is null, for example before loadCategories has run or after
        // onDestroyView cleared it.
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // ****************百度统计********************
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName()+"超级分类");
        // ****************百度统计********************
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only when isPageStatStarted is set. getActivity() can return null
        // once the fragment is detached, so the catch keeps failures here from leaving the pause
        // callback.
        if (isPageStatStarted) {
            try {
                // ****************百度统计********************
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
                // ****************百度统计********************
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void inflateLayout(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to container; the base class holds the result in rootView.
        rootView = inflater.inflate(
                com.cydabex.shoppingguide.R.layout.fragment_index_category_pro1,
                container,
                false);
        // These two views are looked up by hand, not through the binder, so unbind leaves them
        // set; onDestroyView clears them.
        tabLayout = (VerticalTabLayout) rootView.
                findViewById(com.cydabex.shoppingguide.R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(com.cydabex.shoppingguide.R.id.vertical_viewpager_category_level1);
        // The static activity is read later by the search click, setupTabs and loadCategories.
        activity = getActivity();
        // This must be set before lazyLoad, or the lazy load returns at once.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public void onRefresh() {
        // The OnRefreshListener callback reloads the whole category list.
        loadCategories();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the @Bind fields, and the statics are then cleared so the
        // views, activity and adapter are not held by the class after the view is gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onClick(View view) {
        // No view id is handled here, so a click routed to this listener does nothing.
        switch (view.getId()) {

        }
    }
}

/*
 * Shows a two-column goods grid for one second-level category inside either the today tab or the
 * nine tab, and hands loading, sorting and exposure work to a presenter built on this fragment.
 * newInstance packs the category number and tab tag into arguments, inflateLayout reads them back,
 * and ButterKnife fills the view fields in onCreateView. initView sets up the grid and
 * pull-to-refresh before marking the page prepared. lazyLoad acts only when the page is both
 * visible and prepared: it initialises and fetches on the first visit and only reports exposure on
 * later ones.
 */
package com.cydabex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.home.presenter.IndexTodayCategoryPresenterContract;
import com.cydabex.shoppingguide.ui.index.home.presenter.TodayCategoryPresenter;
import com.cydabex.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.cydabex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cydabex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cydabex.shoppingguide.util.SpaceItemDecoration;
import com.cydabex.shoppingguide.util.StatHelper;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Goods grid for one second-level category. The presenter is built with this fragment and reaches
 * its views through the getters below, several of which return the float views of the tab the page
 * is on (the today tab's, or the nine tab's) rather than views bound here.
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, GoodsListView {
    /**
     * Built in initPresenter with this fragment as its view; lazyLoad and onRefresh call it
     * without a null check.
     */
    private IndexTodayCategoryPresenterContract presenter;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initView and given to the recycler; getGridLayoutManager and lazyLoad read it, so
     * both need initView to have run first.
     */
    private GridLayoutManager layoutManager;
    /**
     * Stays empty unless the arguments carry a non-empty category string; it names the page in
     * statistics and is what getPageTag returns.
     */
    private String categoryLevel = "";
    /**
     * The "tag" argument: "home" for a today tab page, "nine" for a nine tab page.
     */
    private String homeOrScoreTag;


    @Override
    public Activity getHostActivity() {
        return mActivity;
    }//获取所绑定的activity

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the Bundle set by newInstance, and reads both keys straight after inflating.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        Bundle bundle = getArguments();
        String category = bundle.getString("categoryLevel2Str");
        homeOrScoreTag = bundle.getString("tag");
        // An empty or absent category leaves categoryLevel as the empty string, so it never holds
        // null.
        if (!TextUtils.isEmpty(category)) {
            this.categoryLevel = category;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryLevel2Str-->" + categoryLevel);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenter(this);
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Chooses between the two tabs' static float layouts on every call, so the result follows
        // homeOrScoreTag and is never cached.
        return isNinePage() ? IndexNineNewFragment.getFloatBtnLayout() : IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public String getPageTag() {
        // Returns the category string, not the tab tag; newInstance("home", 12) gives "12".
        return this.categoryLevel;
    }

    @Override
    public String getHomeOrScoreTag() {
        return homeOrScoreTag;
    }

    /**
     * A nine tab page uses the nine tab's float counter and back-to-top button.
     */
    private boolean isNinePage() {
        // Compared as a literal, so any other value counts as a today page, including the string
        // "null" that newInstance stores for a null tag.
        return "nine".equals(homeOrScoreTag);
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return isNinePage() ? IndexNineNewFragment.getFloatBtnNumCurrent() : IndexTodayNewsFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return isNinePage() ? IndexNineNewFragment.getFloatBtnNumTotal() : IndexTodayNewsFragment.getFloatBtnNumTotal();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with code 70001, while the first load in
        // lazyLoad passes 70002.
        presenter.refreshData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The StatAgent name carries the category, so categoryLevel "12" starts page "首页列表_12".
        // The Baidu StatService name comes from StatHelper with the "f_index_category" prefix.
        StatAgent.onPageStart("首页列表_" + categoryLevel);
        StatService.onPageStart(mActivity.getApplicationContext(), StatHelper.getPageName("f_index_category", categoryLevel));
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End calls run only when isPageStatStarted is set, and they use the same names as
        // onVisible so each end matches its start.
        if (isPageStatStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), StatHelper.getPageName("f_index_category", categoryLevel));
        }
    }

    @Override
    protected void lazyLoad() {
        // load only once the page is visible and its views are ready
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.trackExposure(1);
        // A null adapter means the list was never set up, so it is initialised, the sort order is
        // reset and data is fetched. Later visits only report exposure from layoutManager.findFirstVisibleItemPosition() and
        // do not reload.
        if (recyclerGoodsList.getAdapter() == null) {
            // Order matters here: init runs first, then the sort order is reset, and only then
            // does refreshData(70002) fetch.
            presenter.init();
            presenter.resetOrderBy();
            presenter.refreshData(70002);
        } else {
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
            // laid out, and that value is passed on unchanged.
            presenter.trackExposure(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        // The refresh listener is attached before isPrepared is set, so it is in place before
        // lazyLoad can start the first fetch.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared is set only here, after every view is configured. lazyLoad is called at once
        // so that a page which is already visible loads without waiting for another visibility
        // change.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so getters such as getRecyclerView return null until
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView, so the fields come from the view it returns; binding
        // throws if any required id is missing.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return isNinePage() ? IndexNineNewFragment.getFloatBtnToTopLayout() : IndexTodayNewsFragment.getFloatBtnToTop();
    }


    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return isNinePage() ? IndexNineNewFragment.getFloatBtnNumLayout() : IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }


    @Override
    public View getCutLine() {
        // Unlike the other float getters, this one returns the today tab's cut line whatever
        // homeOrScoreTag holds.
        return IndexTodayNewsFragment.getCutLine();
    }

    /**
     * 传递参数实例化fragment
     */
    public static IndexTodayCategoryFragment newInstance(String homeOrScoreTag, int categoryLevel2) {
        // The number is stored as a string, so 12 becomes "12". The tag goes through "" + so that
        // a null tag is saved as "null".
        Bundle args = new Bundle();
        args.putString("categoryLevel2Str", categoryLevel2 + "");
        args.putString("tag", "" + homeOrScoreTag);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

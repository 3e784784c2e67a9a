/*
 * Shows the today tab's featured goods as a two-column grid, with a presenter built on this
 * fragment doing the loading and sort-order work. The float counter, back-to-top button and cut
 * line belong to the today tab and are fetched through IndexTodayNewsFragment's static getters,
 * and pull-to-refresh also goes through that class. initView configures the grid, marks the page
 * prepared and calls lazyLoad, which acts only when the page is visible and prepared. Visibility
 * changes toggle isShowTop and start or end page statistics under fixed names.
 */
package com.cydabex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.home.presenter.IndexTodayNewsArrivalPresenter;
import com.cydabex.shoppingguide.ui.index.home.presenter.IndexTodayNewsArrivalPresenterContract;
import com.cydabex.shoppingguide.util.SpaceItemDecoration;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, SwipeListView {
    /**
     * Set true by each lazyLoad that gets past its guard, and not reset anywhere in this class.
     */
    private boolean otherBuyTimerStarted = false;
    /**
     * True while the page is shown: onVisible and lazyLoad set it, and onInvisible clears it.
     */
    private boolean isShowTop = false;
    private boolean hasLoaded=false;
    private IndexTodayNewsArrivalPresenterContract presenter;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private GridLayoutManager layoutManager;

    /**
     * Stores tag under the "tag" key, the same key the category fragment reads its tab tag from.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment hostFragment) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void refreshData() {
        // Refreshing goes to the today tab fragment's static refreshToday, not to this fragment's
        // presenter.
        IndexTodayNewsFragment.refreshToday();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTop();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets the today tab first and the presenter's sort order second; unlike
        // the category page, it passes no fetch code.
        IndexTodayNewsFragment.resetToday();
        presenter.resetOrderBy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
        isShowTop=true;
        StatAgent.onPageStart("首页列表_精选");
        // Both services use fixed page names here, so onInvisible must pass the same names for
        // each end to match its start.
        StatService.onPageStart(mActivity.getApplicationContext(), "首页");
    }

    @Override
    protected void onInvisible() {

        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
        super.onInvisible();
       isShowTop=false;
        // End calls run only when isPageStatStarted is set.
        if (isPageStatStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void lazyLoad() {
        // load only once the page is visible and its views are ready
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // setPosition(1) runs before the adapter check. On the first load it therefore precedes
        // init and resetOrderBy; on later loads it is followed by a second setPosition with
        // layoutManager.findFirstVisibleItemPosition().
        presenter.setPosition(1);
        otherBuyTimerStarted = true;
        hasLoaded=true;
        isShowTop=true;
        // A first visit with no adapter yet calls only init and resetOrderBy, with no separate
        // fetch call like the category page's refreshData.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.init();
            presenter.resetOrderBy();
        } else {
            // Receives RecyclerView.NO_POSITION (-1) when no item is laid out yet.
            presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexTodayNewsArrivalPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView, filling the six fields from the returned view;
        // ButterKnife.unbind in onDestroyView clears them again.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // Two columns per row; the spacing decoration takes code 10001 where the category page
        // uses 10005.
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10001, 5));
        // lazyLoad runs here before the refresh listener is set, so the listener is attached only
        // after the first load attempt.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
}

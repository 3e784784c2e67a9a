/*
 * Hosts a pager with a tab indicator and a navigation list, plus loading, error and
 * floating-button views. inflateLayout inflates the root and stores the refresh layout,
 * coordinator and app bar in static fields, while the binder fills the @Bind fields. initView adds
 * the tab indicator, picks up the floating-button views and lets the app bar offset decide whether
 * pull-to-refresh is on, then marks the fragment prepared and calls lazyLoad. lazyLoad and
 * pull-to-refresh both go to the presenter created in initPresenter, and page statistics start and
 * end as the fragment turns visible and invisible.
 */
package com.cydabex.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.nine.presenter.IndexNinePresenter;
import com.cydabex.shoppingguide.ui.index.nine.presenter.IndexNinePresenterContract;
import com.cydabex.shoppingguide.ui.widget.HackyViewPager;
import com.cydabex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Several views are kept in static fields, so each new instance overwrites them and other classes
 * see the latest one. onDestroyView clears them.
 */
public class IndexNineNewFragment extends BaseFragment
        implements View.OnClickListener, OnRefreshListener, IndexNineNewView {
    public static SwipeToLoadLayout refreshLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset of the app bar, 0 when fully expanded and negative while collapsed;
     * public so other classes can read it.
     */
    public static int appBarOffset = 0;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;

    private static TextView floatBtnNumTotal;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    IndexNinePresenterContract presenter;
    private CustomTabLayout tabLayout;

    /**
     * These static getters return null before initView runs and after onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    /**
     * Returns false for the back key and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * The tag travels in the arguments bundle under "tag", which Android restores when it
     * recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end call is skipped unless isPageStatStarted is set; onVisible starts the page with
        // the class name plus a fixed suffix.
        if (isPageStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Runs only while visible and after initView has set isPrepared. A null pager adapter means
     * nothing has loaded, so a filled pager is not reloaded. Exceptions from the refresh are
     * caught and ignored.
     */
    @Override
    protected void lazyLoad() {
        /*仅仅显示在屏幕上的Fragment才执行*/
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.refreshData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initView() {
        // indicator
        indicatorBase.addView(
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_indicator_tab_nine_new,
                                indicatorBase,
                                false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        //设置tab选中和未选择大小
        tabLayout.setTextSize(14.0F, 14.0F);

        //刷新组件
        refreshLayout.setOnRefreshListener(this);
        // Starts disabled; the offset listener below turns it on once the app bar reports being
        // fully expanded.
        refreshLayout.setRefreshEnabled(false);

        // The floating-button views go into static fields that the static getters hand to other
        // classes.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                // Example: offset 0 enables pull-to-refresh and -12 disables it, so a refresh can
                // only begin with the app bar fully open.
                if (appBarOffset >= 0) {
                    refreshLayout.setRefreshEnabled(true);
                } else {
                    refreshLayout.setRefreshEnabled(false);
                }
            }
        });

        // Set last, so that lazyLoad runs with every view above already in place.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // initView relies on these three static fields already being set.
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh calls the presenter's init, not refreshData.
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, then the static view fields, which hold the offset listener too.
        ButterKnife.unbind(this);
        refreshLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}

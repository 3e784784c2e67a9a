/*
 * Shows a page whose tab background, indicator, view pager, loading and error views reach
 * IndexDdqPresenterImpl through the IndexDdqPageView getters, and the presenter does the loading.
 * inflateLayout inflates the layout and keeps the floating button, coordinator and app bar views
 * in static fields that static getters expose. initView records the app bar offset, marks the page
 * prepared and calls lazyLoad, which asks the presenter to load once the page is visible and the
 * pager has no adapter. onVisible and onInvisible report page start and end to two stats services,
 * and onDestroyView unbinds the views and clears the statics.
 */
package com.cydabex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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

import com.baidu.mobstat.StatService;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenter;
import com.cydabex.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenterImpl;
import com.cydabex.shoppingguide.ui.widget.HackyViewPager;
import com.cydabex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqNewFragment extends BaseFragment implements IndexDdqPageView {

    /**
     * 主 Coordinator Layout
     */
    public static CoordinatorLayout coordinatorLayout;
    /**
     * appBarLayout
     */
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar listener set in initView.
     */
    public static int scrollOffset = 0;
    /**
     * float btn layout
     */
    private static RelativeLayout floatBtnLayout;
    /**
     * These views are static, so each inflateLayout call replaces them and they always point at the
     * most recently inflated fragment, until its onDestroyView clears them.
     */
    private static LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    /**
     * Counter text views inside the floating button. Like the views above, they are set only in
     * inflateLayout and cleared in onDestroyView.
     */
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;

    /**
     * The generated IndexDdqNewFragment$$ViewBinder assigns and nulls these fields directly, so
     * they must stay non-private and keep the ids listed there.
     */
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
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
    /**
     * Created in initPresenter with this fragment as its view, and lazyLoad calls loadData on it.
     */
    private IndexDdqPresenter presenter;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other key code, e.g. KEYCODE_MENU gives
     * true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The tag goes into the arguments Bundle under the key "tag", so it is still there when the
     * framework recreates the fragment from its arguments.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false: the container only supplies layout parameters, and the
        // view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // Each initView call registers another listener on the app bar that was just inflated. The
        // offset is 0 when the bar is fully expanded and grows negative as it collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // isPrepared must be set before this call, because lazyLoad only loads when the
        // page is both visible and prepared.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags come from BaseFragment, and only initView sets isPrepared here, so a call
        // made before initView or while the page is hidden does nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                // Loads only while the pager has no adapter, so once an adapter is set, later
                // calls skip loading. Any exception, such as one from a presenter not yet created,
                // is logged and swallowed.
                if (viewpager.getAdapter() == null) {
                    if (viewpager != null) {

                        presenter.loadData();
                    }
                }
            } catch (Exception e) {
                LogUtil.debug("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page start is reported to both stats services under the same page name. onInvisible
        // reports the end only when isPageStatStarted is set.
        StatService.onPageStart(getActivity(), "\u549a\u549a\u62a2");
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u549a\u549a\u62a2");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStatStarted) {
            StatService.onPageEnd(getActivity(), "\u549a\u549a\u62a2");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the generated binder, then the static views set in
        // inflateLayout.
        ButterKnife.unbind(this);
        // Clearing the statics lets this fragment's views be collected. Callers of the static
        // getters get null from here until the next inflateLayout.
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }
}

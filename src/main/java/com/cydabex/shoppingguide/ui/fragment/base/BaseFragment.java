package com.cydabex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every page: inflates the layout, binds the views, sets them up, and tells the page when
 * it is shown or hidden, as a ViewPager page (user-visible hint), as a tab shown and hidden by its
 * activity, or through its parent page.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity mActivity;
    /**
     * True while the page is on screen: created, resumed once, not hidden, hinted visible and with
     * a visible parent page.
     */
    protected boolean isVisibleToUser;
    /**
     * Set by each page once its views are set up.
     */
    protected boolean isPrepared;
    /**
     * True from the end of onCreateView until onDestroyView.
     */
    protected boolean isInitialized;
    /**
     * True after onVisible ran, until onInvisible ran; pages report their page end only then.
     */
    protected boolean isPageStatStarted;
    protected boolean isLoaded;
    private boolean isResumedOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        isInitialized = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumedOnce = true;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitialized = false;
        isPrepared = false;
        isVisibleToUser = false;
        isResumedOnce = false;
    }

    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean visible = isInitialized && isResumedOnce && getUserVisibleHint() && !isHidden()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).isVisibleToUser);
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (visible) {
            lazyLoad();
            onVisible();
            isPageStatStarted = true;
        } else {
            onInvisible();
            isPageStatStarted = false;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).updateVisibility();
            }
        }
    }

    /**
     * Inflates the page's layout into rootView.
     */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Sets up the bound views.
     */
    protected abstract void initView();

    /**
     * Loads the page's data once it is visible and prepared.
     */
    protected abstract void lazyLoad();

    public void initPresenter() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void refreshIfVisible() {
    }

    protected void initData() {
    }

    public void onFragmentShow() {
    }

    public void onFragmentStop() {
    }
}

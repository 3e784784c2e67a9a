/*
 * Shows one category's snap-up goods list inside a SnapUpNewActivity and lets a
 * SnapUpListPresenter drive loading, acting as its view through ISnapUpListView. newInstance puts
 * only a category id in the arguments, and inflateLayout reads it back. initView builds the
 * vertical list, marks the fragment prepared and calls lazyLoad. It then attaches the refresh
 * listener but turns pull-to-refresh off. resumeState is static, so all instances share it, and
 * whichever instance last ran onResume or onPause sets its value.
 */
package com.cydabex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.presenter.fragment.SnapUpListPresenter;
import com.cydabex.shoppingguide.presenter.fragment.contract.ISnapUpListPresenter;
import com.cydabex.shoppingguide.ui.activity.SnapUpNewActivity;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.fragment.contract.ISnapUpListView;
import com.cydabex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cydabex.shoppingguide.util.SpaceItemDecoration;
import com.cydabex.shoppingguide.util.log.LogUtil;

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, ISnapUpListView {
    // 1 after onResume(), 0 after onPause()
    public static int resumeState = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Created in initView; lazyLoad reads it only once the list already has an adapter.
     */
    private LinearLayoutManager layoutManager;
    private ISnapUpListPresenter presenter;
    /**
     * Holds -1 only until inflateLayout runs; a missing "cid" then gives 0 from getInt.
     */
    private int categoryId = -1;
    /**
     * getEmptyRoot, getLoadingRoot, getTitleView, getSubtitleView and getErrorRoot read from the
     * SnapUpNewActivity that hosts this fragment, set in onAttach.
     */
    SnapUpNewActivity activity;
    private int pageNumber = 0;

    /**
     * putSerializable boxes the id as an Integer, which is why inflateLayout can read it back with
     * getInt.
     */
    public static SnapUpListFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisibleToUser-->" + isVisibleToUser);
        // isPrepared is set in initView, so any call before initView does nothing.
        if (isVisibleToUser && isPrepared) {
            // Reset to 1 first and replaced by layoutManager.findFirstVisibleItemPosition() once an adapter exists. So init()
            // and the 70004 load run only while there is no adapter.
            presenter.setPosition(1);
            // Reads recyclerGoodsList with no null check, so lazyLoad needs the views bound; after
            // onDestroyView it would throw NullPointerException.
            if (recyclerGoodsList.getAdapter() == null) {
                // no adapter yet: load the list from scratch
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                // Records the scroll position instead of reloading, so the existing items stay as
                // they are.
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     * The layout manager must be set before lazyLoad, which may query it, and isPrepared must be
     * true or lazyLoad skips everything.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 10014 and 5 are passed to SpaceItemDecoration as they stand; DiscountListFragment passes
        // 10015 with the same 5.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(), 10014, 5));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Refresh is disabled right after the listener is attached, so onRefresh runs only if
        // something enables refresh again.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    /**
     * These five host getters need onAttach to have run; before it, activity is null and they
     * throw NullPointerException.
     */
    @Override
    public RelativeLayout getEmptyRoot() {
        return activity.getEmptyRoot();
    }

    @Override
    public LinearLayout getLoadingRoot() {
        return activity.getLoadingRoot();
    }

    @Override
    public TextView getTitleView() {
        return activity.getTitleView();
    }

    @Override
    public TextView getSubtitleView() {
        return activity.getSubtitleView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host, so only a SnapUpNewActivity can
        // host this fragment.
        activity = (SnapUpNewActivity) context;
    }

    @Override
    public LinearLayout getErrorRoot() {
        return activity.getErrorRoot();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 0;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only logs here; unlike DiscountListFragment, nothing is passed to the presenter.
        if (isInitialized) {
            LogUtil.debug("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params.
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        Bundle bundle = getArguments();
        categoryId = bundle.getInt("cid");
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Passes 70001 where lazyLoad passes 70004, and leaves the presenter's position unchanged.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every view field, so lazyLoad must not run after
        // this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 1;
    }
}

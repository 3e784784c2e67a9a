/*
 * Shows one category's goods list inside a DiscountActivity and lets a DiscountListPresenter drive
 * loading, acting as its view through IDiscountListView. newInstance stores the category id and
 * banner in the arguments, and inflateLayout reads them back. initView builds the vertical list,
 * marks the fragment prepared and calls lazyLoad. lazyLoad starts the first load only when the
 * fragment is visible and prepared and the list has no adapter; otherwise it just records the
 * first visible position. Pull-to-refresh calls loadData(70001). The getters hand the presenter
 * either the bound views or the host activity's empty and error layouts.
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
import com.cydabex.shoppingguide.presenter.fragment.DiscountListPresenter;
import com.cydabex.shoppingguide.presenter.fragment.contract.IDiscountListPresenter;
import com.cydabex.shoppingguide.ui.activity.DiscountActivity;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.fragment.contract.IDiscountListView;
import com.cydabex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cydabex.shoppingguide.util.SpaceItemDecoration;
import com.cydabex.shoppingguide.util.log.LogUtil;

/**
 * List page for one category and banner. resumeState is static, so every instance shares one
 * value, and the most recent onResume() or onPause() call among them decides it.
 */
public class DiscountListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IDiscountListView {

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
     * Created in initView; lazyLoad reads it only in the branch where the list already has an
     * adapter.
     */
    private LinearLayoutManager layoutManager;
    private IDiscountListPresenter presenter;
    /**
     * Holds -1 only until inflateLayout runs; after that it holds the "cid" argument.
     */
    private int categoryId = -1;
    /**
     * inflateLayout replaces this with the "cBanner" argument, which is null if the key is absent
     * or newInstance was given null.
     */
    private String banner = "";
    /**
     * getEmptyRoot, getNetErrorLayout and getEmptyLayout read from the DiscountActivity that
     * hosts this fragment, set in onAttach.
     */
    DiscountActivity activity;
    private int pageNumber = 0;

    /**
     * Both values go in through putSerializable, yet inflateLayout reads them with getInt and
     * getString. This works because the int is boxed as an Integer and the banner is a String.
     */
    public static DiscountListFragment newInstance(int categoryId, String category_banner) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cid", categoryId);
        bundle.putSerializable("cBanner", category_banner);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports hiding to the presenter only once isInitialized is true and a presenter exists.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized && presenter != null) {
            presenter.onVisibilityChanged(false);
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisibleToUser-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Position is reset to 1 first and replaced by layoutManager.findFirstVisibleItemPosition() once an adapter
            // exists. So init() and the full load run only while the list has no adapter.
            presenter.setPosition(1);
            // Skips all work while the views are unbound, for example after onDestroyView() has run.
            if (recyclerGoodsList != null) {
                if (recyclerGoodsList.getAdapter() == null) {
                    // no adapter yet: load the list from scratch
                    if (mActivity != null) {
                        presenter.init();
                        // Passes 70004, the same value SnapUpListFragment uses here, while
                        // onRefresh passes 70001.
                        presenter.loadData(70004);
                    }
                } else {
                    // Records the scroll position instead of reloading, so the adapter and its
                    // items stay as they are.
                    presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        }
    }

    /**
     * Order matters here. The layout manager must exist before lazyLoad, which may call
     * findFirstVisibleItemPosition on it, and isPrepared must be true or lazyLoad does nothing.
     * The refresh listener is attached only after the first load has started.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 10015 and 5 are passed to SpaceItemDecoration as they stand; SnapUpListFragment passes
        // 10014 with the same 5.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(), 10015, 5));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reaches the views and the host
        // through the IDiscountListView getters below.
        presenter = new DiscountListPresenter(this);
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
    public String getBanner() {
        return banner;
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
     * These three getters need onAttach to have run first; before that, activity is null and they
     * throw NullPointerException.
     */
    @Override
    public RelativeLayout getEmptyRoot() {
        return activity.getEmptyRoot();
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return activity.getNetErrorLayout();
    }

    @Override
    public LinearLayout getEmptyLayout() {
        return activity.getEmptyLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills every @Bind field from the view returned by BaseFragment; if an id is
        // missing from that layout, ButterKnife throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host, so only a DiscountActivity can
        // host this fragment.
        activity = (DiscountActivity) context;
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
        // Mirrors onInvisible: the presenter hears about visibility only after initialization and
        // once it has been created.
        if (isInitialized) {
            LogUtil.debug("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.onVisibilityChanged(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the caller adds
        // the view.
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);
        Bundle bundle = getArguments();
        // If "cid" is missing, getInt gives 0, not the -1 default.
        categoryId = bundle.getInt("cid");
        banner = bundle.getString("cBanner");
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout on pull-down; unlike lazyLoad, it does not reset the
        // presenter's position first.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every view field; lazyLoad's null check on
        // recyclerGoodsList depends on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 1;
    }
}

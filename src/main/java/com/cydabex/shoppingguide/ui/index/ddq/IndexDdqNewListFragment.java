package com.cydabex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.cydabex.shoppingguide.model.RushBuyRoundBean;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.ddq.presenter.IndexDdqListPresenter;
import com.cydabex.shoppingguide.ui.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.cydabex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cydabex.shoppingguide.util.SpaceItemDecoration;
import com.cydabex.shoppingguide.util.log.LogUtil;

/**
 * One page of the rush-buy list, showing the round passed to newInstance. Its float button,
 * coordinator and app bar views come from static getters on IndexDdqNewFragment, while the
 * list, refresh layout and error/loading views are its own.
 */
public class IndexDdqNewListFragment extends BaseFragment
        implements OnRefreshListener,//定义SwipeToLoadLayout刷新事件接口
        OnItemClickListener,
        IndexDdqListView {

    /**
     * Static, so every instance shares one value. Whichever instance ran onPause() or onResume() last decides
     * it: 0 after onPause(), 1 after onResume().
     */
    public static int visibleState = 0;
    private IndexDdqListPresenter presenter;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 数据异常提示UI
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
     * Replaced in inflateLayout by the bundled argument; this default only covers the time before
     * that.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private LinearLayoutManager layoutManager;
    private int lastOffset = 0;
    /**
     * Last raw touch position, kept between move events to get the per-move delta. A down event
     * that reaches the layout sets it, so a new gesture is measured from where it starts.
     */
    int lastRawX = 0;
    int lastRawY = 0;

    /**
     * The round travels as a Serializable under "rushBuyRound". inflateLayout reads it back with the
     * same key, so both strings must stay equal.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void refreshIfVisible() {
        super.refreshIfVisible();
        if (isLoaded && (rushBuyRound.getRound_show() != null)) {
        }
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    protected void lazyLoad() {
        // A no-op unless initView has set isPrepared and the page is visible; that is why
        // initView calls this again right after setting the flag.
        if (isVisibleToUser && isPrepared) {
            presenter.setPosition(1);
            // No adapter means nothing has loaded yet, so init and load run, but only with an
            // activity attached. With an adapter present, only the position is updated and no data
            // is reloaded.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // 设置RecyclerView相关属性
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 添加自定义分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Must come after the layout manager is set and before lazyLoad. lazyLoad returns
        // early while isPrepared is false, and it reads layoutManager once an adapter exists.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Returns false, so the layout still handles every touch. On a downward move, e.g. rawY
        // 300 then 320 gives offsetY 20, a negative outer scroll offset expands the app bar and
        // turns off pull-to-refresh, so the drag opens the header instead of refreshing. Otherwise
        // refresh is turned back on. Upward moves leave it as it was.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = rawX;
                        lastRawY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = rawX - lastRawX;
                        int offsetY = rawY - lastRawY;
                        /**
                         * 上下滑动
                         */
                        lastRawX = rawX;
                        lastRawY = rawY;
                        if ((offsetY > 0)) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public void initPresenter() {
        // 初始化presenter
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads, unlike lazyLoad, which loads only when there is no
        // adapter yet.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Return the View for the fragment's UI
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound view fields stay null until this runs, so nothing may touch them earlier.
        ButterKnife.bind(this, view);// 绑定View到当前fragment
        return view;
    }

    /**
     * Fragment与Activity首次绑定
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Expects the bundle built by newInstance. A missing key gives null here, and later calls
        // such as getRound_show() on it would then throw.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null again.
        ButterKnife.unbind(this);// 解除绑定View和当前fragment
    }

    @Override
    public void onPause() {
        /**
         * 当前View不可見
         */
        super.onPause();
        visibleState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 1;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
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
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}

/*
 * Hosts the home screen's today page. It has a title row that opens search, a category tab strip,
 * a pager of category pages, an expandable category grid overlay, a floating ad and a transparent
 * web view. HotSearchCache is built in initPresenter, and initView calls it to set up the title,
 * the tabs and the float ad, reaching the views through the IndexTodayViews getters. Most views
 * sit in static fields, set in inflateLayout and cleared in onDestroyView, so static methods such
 * as togglePop, restorePushedPage and handleBackKey can act on the current layout without an
 * instance. popState records whether the overlay is open (1) or closed (0), and togglePop switches
 * it while playing the arrow and grid animations.
 */
package com.cydabex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.cache.prefs.PushCidPrefs;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.home.presenter.HotSearchCache;
import com.cydabex.shoppingguide.ui.widget.DragFloatView;
import com.cydabex.shoppingguide.ui.widget.HackyViewPager;
import com.cydabex.shoppingguide.ui.widget.MyGridView;
import com.cydabex.shoppingguide.ui.widget.XWebView;
import com.cydabex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTodayViews {
    /**
     * Set only by restorePushedPage and cleared in onDestroyView(); true means a push-driven page switch ran
     * for the current view.
     */
    public static boolean pushPending = false;
    /**
     * The view fields below are static and assigned in inflateLayout, so every instance shares them
     * and the last inflated layout wins. onDestroyView() clears them.
     */
    private static RelativeLayout floatBtnLayout;
    private static View cutLine;
    // 今日页面顶部描述文字布局
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    // 今日页面顶部描述文字
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    // 页面标题栏logo
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    // 悬浮按钮-关闭
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    // 悬浮拖拽按钮布局
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.tab)
    FrameLayout tab;
    // 直接展开按钮
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    // 分类导航
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    // viewpager
    public static HackyViewPager viewPager;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTop;
    // 分类导航悬浮层
    private static LinearLayout popLayout;
    private static ImageView deployIcon;
    private static MyGridView deployGrid;
    // 箭头旋转动画及悬浮层动画
    private static Animation deployAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    private static TextView chosenTypeText;
    private static View popCloseView;
    // pop_layout状态
    private static int popState;
    // 顶部标题logo及Tab背景
    private static LinearLayout titleTodayNewLayout;
    /**
     * Static, so refreshToday and resetToday act on the presenter of the most recently created
     * instance. It is null until initPresenter runs and after onDestroy.
     */
    private static HotSearchCache presenter;
    // 提示图片
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    // 提示文字
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    // 重试按钮
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    // 今日上新web效果容器
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    // 加载异常提示布局
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private CustomTabLayout tabLayout;
    /**
     * Static so the static methods can load animations and read preferences. It is set in onAttach
     * and cleared in onDestroy, and is null outside that span.
     */
    private static Activity activity;
    /**
     * Told true from onVisible and false from onInvisible; while it is null both calls are
     * skipped.
     */
    private VisibilityListener visibilityListener;

    /**
     * The static getters return views from the last inflateLayout call, or null if no instance has
     * inflated yet or its view was destroyed.
     */
    public static View getCutLine() {
        return cutLine;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public static void refreshToday() {
        // presenter must already be set by initPresenter, or this call throws.
        presenter.refresh();
    }

    public static void resetToday() {
        // Runs the same title, refresh and tabs sequence as initView, but without initFloatAd.
        presenter.initTitle();
        presenter.refresh();
        presenter.refresh();
        presenter.initTabs();
    }

    /**
     * Runs only when inflateLayout has run and IndexActivity.isFromPush is set. isFromPush is
     * cleared here, so each push is handled once.
     */
    public static void restorePushedPage() {
        // The popLayout check makes this a no-op before inflateLayout and after onDestroyView,
        // even if a push is waiting.
        pushPending = popLayout != null && IndexActivity.isFromPush;
        if (pushPending) {
            togglePop(false);
            // The category list comes from a static field on HotSearchCache, so it holds whatever
            // the presenter last stored there.
            List<Today_Classify> todayClassifyList = HotSearchCache.classifyList;
            LogUtil.debug("push-todayClassifyList-->" + (todayClassifyList == null ? null : todayClassifyList.size()));
            // Page 0 is the default when the list is null or empty, or when no cid matches.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentPageTag = PushCidPrefs.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is turned into a string and compared with the stored one. For
                    // example, with cids 5, 8 and 12 and a stored "8", the match is at i = 1, so
                    // the pager goes to page 2.
                    if (("" + todayClassifyList.get(i).getCid()).equals(currentPageTag)) {
                        // Pager pages sit one position after their list index, because page 0
                        // comes before the first category. The loop does not break, so if a cid
                        // appears twice the later entry wins.
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // Clearing the flag before switching pages means a second call with no new push sets
            // pushPending to false and does nothing.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    private void setCurrentPage(int index) {
        // Closes the overlay first, so choosing a category from the grid both hides the grid and
        // moves the pager.
        togglePop(false);
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 处理返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns false only for BACK with the pop layer hidden. Any other key returns true.
        // popLayout must already be set by inflateLayout.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown is true only when popLayout and all its ancestors are visible, so a hidden
            // parent also lets BACK fall through as unhandled.
            if (popLayout.isShown()) {
                togglePop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * 初始化悬浮层Grid及监听设置
     */
    private void initPopGrid() {
        presenter.initPopGrid();
        // The listener is replaced each time the overlay opens. The grid position is passed
        // straight to setCurrentPage as the pager index, and the floating button is then hidden.
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentPage(position);
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    private void openSearch() {
        // Records the search-entry click with StatAgent before closing the overlay and handing off
        // to the presenter.
        StatAgent.onEvent(activity,
                "linear_click_index_to_search",
                "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment createWithTag(String tag) {
        // The tag is stored in the arguments Bundle under the key "tag", so it survives fragment
        // re-creation.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragmentIndex = new IndexTodayNewsFragment();
        fragmentIndex.setArguments(bundle);
        return fragmentIndex;
    }

    /**
     * 切换分类悬浮层状态及动画显示
     */
    private static void togglePop(boolean show) {
        if (show) {
            // deployAnim must already be non-null here; the deploy click handler loads it just
            // before calling togglePop(true).
            deployAnim.reset();
            deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployIcon.startAnimation(deployAnim);
            popLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            // Opening the overlay also hides the floating button layout, which initPopGrid's item
            // click hides again after a choice.
            popState = 1;
            floatBtnLayout.setVisibility(View.GONE);
        } else {
            // Hiding does nothing when the overlay is not shown, so extra close calls from the
            // close view, the overlay itself or the back key have no effect.
            if (popLayout.isShown()) {
                deployAnim.reset();
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployIcon.startAnimation(deployAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // popLayout is set to GONE only when the grid's dismiss animation ends, and
                // popCloseView is made clickable again at that point. Until then the overlay stays
                // visible, although popState is already 0.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        popLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The page end is sent to StatAgent only once isPrepared is set, while onVisible starts
        // the page without that check.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // The custom tab strip is inflated into the tab container first, so tabLayout is non-null
        // before the presenter calls that follow can fetch it through getTabLayout.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(13.0F, 13.0F);
        // These presenter calls need initPresenter to have run already, since presenter is null
        // until then.
        presenter.initTitle();
        presenter.refresh();
        presenter.initTabs();
        presenter.initFloatAd();
        linearTitleTodayRec.setOnClickListener(this);
        // 初始化pop_layout状态
        popState = 0;
        // Both the close view and the overlay background close the overlay; togglePop(false)
        // returns early if it is already hidden.
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置箭头旋转动画
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployIcon.setAnimation(deployAnim);
                // The grid is rebuilt through initPopGrid on every opening. Closing from this
                // button also makes the pager non-focusable.
                if (popState == 0) {
                    initPopGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // 设置webView背景透明
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The web view gets a transparent background and a chrome client that keeps a reference to
        // this fragment.
        web_wg_index_effects.setWebChromeClient(new IndexTodayWebChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Each new instance replaces the static presenter, so refreshToday and resetToday act on
        // the latest fragment's presenter.
        presenter = new HotSearchCache(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        // The Bind fields are set only after super.onCreateView returns, so they are still null
        // while it is running.
        ButterKnife.bind(this, viewRoot);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return viewRoot;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so the static members can use it; it is nulled in onDestroy.
        activity = getActivity();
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
    public DragFloatView getFloatAdView() {
        return dragFloatViewBase;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name sent to StatAgent is the class's simple name with a suffix, and it pairs
        // with the onPageEnd call in onInvisible.
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化界面
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        // Each view is stored in a static field, so a later inflation by another instance
        // overwrites these references.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        // 初始化分类导航悬浮层及控件
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployIcon = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the @Bind fields are null; the static views are cleared below. The stored
        // cid is reset to "-1" and pushPending is cleared.
        ButterKnife.unbind(this);
        // activity is still set here, because onDestroy, which clears it, runs after
        // onDestroyView. Resetting the stored cid means an old push target is not matched again in
        // restorePushedPage.
        PushCidPrefs.saveCid(activity.getApplicationContext(), "-1");
        pushPending = false;
        viewPager = null;
        popLayout = null;
        deployIcon = null;
        deployGrid = null;
        chosenTypeText = null;
        popCloseView = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        floatBtnNumLayout = null;
        floatBtnToTop = null;
        floatBtnLayout = null;
        titleTodayNewLayout = null;
        cutLine = null;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the statics after destroy leaves refreshToday and resetToday without a
        // presenter until another instance runs initPresenter.
        presenter = null;
        activity = null;
    }

    @Override
    public BaseFragment getTodayFragment() {
        return this;
    }

    @Override
    public MyGridView getPopGrid() {
        return deployGrid;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search row is registered with this listener in initView, so every other id
        // falls to the default case.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
            default:
                break;
        }
    }

    /**
     * A callback told whether the fragment has become visible or invisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}

/*
 * Shows the personal page of the index screen and hands all of its behavior to a presenter. Views
 * are bound by ButterKnife in onCreateView and released in onDestroyView. initView sizes the
 * pull-to-zoom header, registers this fragment as the click listener for twelve rows, lets the
 * presenter set up the views and then tries a lazy data load. Clicks are mapped by view id to
 * presenter calls, and the presenter reaches widgets back through the PersonalView getters, which
 * return null once the views are unbound. Visibility changes report page start and end to two
 * stats services.
 */
package com.cydabex.shoppingguide.ui.index.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.personal.presenter.IndexPersonalPresenter;
import com.cydabex.shoppingguide.ui.index.personal.presenter.IndexPersonalPresenterImpl;
import com.cydabex.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.cydabex.shoppingguide.util.common.DensityUtil;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * Set in initPresenter. initView and lazyLoad dereference it, so initPresenter must
     * have run before either of them.
     */
    private IndexPersonalPresenter presenter;

    /**
     * Puts the given tag into the arguments bundle under the key "tag". Android keeps fragment
     * arguments when it re-creates a fragment, so use this factory rather than the bare
     * constructor whenever the tag matters.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK. The event argument is not consulted, so
     * the result depends on keyCode alone.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The stats end calls only go out when isPageStatStarted is true. Exceptions from either stats
        // SDK are logged, not rethrown, so leaving the page cannot crash on them.
        if (isPageStatStarted) {
            try {
                // This page name must stay identical to the one in onVisible, or start and end
                // will not pair up.
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Data loads only when both flags are true. initView sets isPrepared and then calls this
        // method, so the load happens after whichever comes last: visibility or view setup. A
        // presenter exception is logged and swallowed.
        if (isVisibleToUser && isPrepared) {
            try {
                presenter.loadData();
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.debug("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView() {
        // The logo's own params are reused as the zoom header params.
        // Height is 150dp converted to pixels, for example 450px at density 3.0.
        ViewGroup.LayoutParams layoutParams = imagePersonalTopLogo.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px(getActivity(), 150.0D);
        zoomScrollViewPersonal.setHeaderLayoutParams(layoutParams);

        // Every one of these rows routes to onClick below, which picks the action from the view
        // id. A row added here also needs a case there.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // setupViews runs before isPrepared is set, so the presenter has configured the widgets
        // before lazyLoad can trigger loadData.
        presenter.setupViews();
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its PersonalView and reaches the widgets only
        // through it.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so presenter code that uses
        // this must allow for a null result.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field from the view returned by the base class. A required id missing
        // from that view makes this call throw.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getTvPersonalVersionNameOld() {
        // These getters give the presenter direct access to bound widgets. They return null before
        // binding and after onDestroyView.
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getTvPersonalVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Both stats services get the same page name. The StatAgent key has the class simple
        // name and an underscore in front of it.
        StatService.onPageStart(getActivity(), "我的页面");
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "我的页面");
    }

    @Override
    public TextView getTvPersonalCacheSize() {
        return tvPersonalCacheSize;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the fragment
        // framework adds the returned view itself. The result is stored in the inherited rootView
        // field.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public LinearLayout getLinearPersonalShare() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getLinearPersonalUpdateOld() {
        return linearPersonalUpdateOld;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets all bound view fields to null, so any getter of this class called after
        // this point returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getTvPersonalVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getLinearPersonalUpdatePro() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getLinearVersionNamePro() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getTvPersonalVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getLinearDownloadStatusPro() {
        return linearDownloadStatusPro;
    }

    @Override
    public void onClick(View v) {
        // Each listed row id maps to exactly one presenter call; tapping linear_to_mycar, for
        // example, calls openOrderPage(30001). Ids with no case fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.linear_personal_foot://足迹
                // The 2000x codes go to openPersonalPage and the 3000x codes to openOrderPage. The
                // numbers are passed on as given and are interpreted by the presenter.
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion://建议
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service://服务
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache://清理缓存
                // Cache clearing, sharing and the two update checks take no code; each is its own
                // presenter method.
                presenter.clearCache();
                break;
            case R.id.linear_personal_share://分享
                presenter.shareApp();
                break;
            case R.id.linear_personal_update_old://更新
                // The Old and Pro rows each have their own update check and their own set of
                // version views.
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro://更新
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us://关于
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_to_myorder://全部订单
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar://购物车
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics://物流
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale://售后
                presenter.openOrderPage(30004);
                break;
            default:
                break;
        }
    }

    @Override
    public TextView getTvPersonalAppUpdateDownloadStatus() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public ImageView getImagePersonalTopLogo() {
        return imagePersonalTopLogo;
    }
}

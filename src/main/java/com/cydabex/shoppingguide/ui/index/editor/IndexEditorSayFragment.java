/*
 * Hosts the editor-say web page. It inflates the layout, keeps the WebView and hands all loading
 * to a presenter, which reads widgets back through the IndexEditorView getters. initView calls
 * presenter.initWebView and then loadEditorSay, so initPresenter must have run before it.
 * Pull-to-refresh goes to presenter.reloadContent. Visibility changes report page start and end to
 * two statistics services and resume or pause the WebView. webView and presenter are static, so
 * every instance shares them; they are cleared in onDestroyView and onDestroy.
 */
package com.cydabex.shoppingguide.ui.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.index.editor.presenter.IndexEditorPresenter;
import com.cydabex.shoppingguide.ui.index.editor.presenter.IndexEditorPresenterImpl;
import com.cydabex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, IndexEditorView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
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
    /**
     * Set in inflateLayout and nulled in onDestroyView, which is why onVisible and onInvisible
     * check it for null before resuming or pausing.
     */
    static AdvancedWebView webView;
    /**
     * Created in initPresenter and dropped in onDestroy; initView and onRefresh call it without a
     * null check.
     */
    private static IndexEditorPresenter presenter;

    /**
     * 配置fragment
     */
    public static IndexEditorSayFragment newInstance(String tag) {//新建IndexEditorSayFragment 并传递Tag值
        // Arguments are kept when the system recreates the fragment, unlike constructor
        // parameters.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from the statistics calls or from pausing the WebView is logged and not
        // rethrown.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null)
                webView.onPause();
        } catch (Exception e) {
            LogUtil.debug("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // Pull gestures on the swipe layout call onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 初始化WebView
        presenter.initWebView();
        // 加载小编说
        presenter.loadEditorSay();
    }

    @Override
    public void initPresenter() {
        // The presenter's constructor calls getHostActivity at once, so mActivity must already be
        // set when this runs.
        presenter = new IndexEditorPresenterImpl(this);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * 得到界面呈现  onCreateView()
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name matches the one in onInvisible, so start and end events pair up.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_小编说");
        if (webView != null)
            webView.onResume();
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The WebView has no @Bind field; it is found here by the swipe_target id and cast, so
        // that view in the layout must be an AdvancedWebView.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // Marks the view as ready before lazyLoad checks the flag.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onRefresh() {
        // The presenter either fetches the page URL again or reloads the page already shown.
        presenter.reloadContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder; webView is not bound, so it is
        // nulled by hand.
        ButterKnife.unbind(this);
        webView = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }
}

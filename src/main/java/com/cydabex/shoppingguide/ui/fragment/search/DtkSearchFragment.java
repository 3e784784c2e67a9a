/*
 * Search screen fragment that owns the views and leaves the behaviour to a presenter. It inflates
 * fragment_search_dtk, binds the views with ButterKnife, builds a SearchPresenter in
 * initPresenter, and calls presenter.initViews in onActivityCreated. lazyLoad runs the presenter's
 * loadData and initEvents once, and only after the fragment is both visible and prepared. The
 * presenter reaches views, the intent and the host activity through the ISearchFragment getters.
 * search forwards a keyword to the presenter, and StatAgent page tracking starts in onResume and
 * ends in onInvisible.
 */
package com.cydabex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.ui.fragment.contract.ISearchFragment;
import com.cydabex.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydabex.shoppingguide.ui.widget.CleanableEditText;
import com.cydabex.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索栏
 */

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, ISearchFragment {

    /**
     * Used as the page name passed to StatAgent.onPageStart.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Stays null until initPresenter runs, and onActivityCreated and lazyLoad call it without
     * checking.
     */
    private com.cydabex.shoppingguide.presenter.fragment.contract.ISearchPresenter presenter;
    /**
     * Package-private so the ViewBinder can assign it; null before onCreateView and again after
     * onDestroyView.
     */
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    //标记数据是否已经加载过，保证只加载一次
    private boolean dataLoaded = false;

    /**
     * Puts type into the arguments Bundle under "category_tag", which the framework keeps when it
     * recreates the fragment.
     */
    public static DtkSearchFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("category_tag", type);

        DtkSearchFragment fragment = new DtkSearchFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page only when isPageStatStarted is set, so onPageEnd is not sent for a
        // page that was never shown.
        if (isPageStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Loading needs all three conditions at once. If initView runs while the page is hidden,
     * nothing loads; a later call once it is visible loads. dataLoaded is never reset here, so
     * loadData and initEvents run at most once per instance.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared && !dataLoaded) {
            presenter.loadData();
            presenter.initEvents();
            dataLoaded = true;
        }
    }

    /**
     * The back button hides the soft keyboard, then finishes the whole host Activity rather than
     * only this fragment.
     */
    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起软键盘
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // Must be set before lazyLoad, or the isPrepared check fails and nothing loads when the
        // page is already visible.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * The presenter gets this fragment as its ISearchFragment, so it works only through the
     * interface getters.
     */
    @Override
    public void initPresenter() {
        presenter = new com.cydabex.shoppingguide.presenter.fragment.SearchPresenter(this);
    }

    /**
     * Returns the trimmed text, so "  tea " gives "tea", or "" once the views are unbound.
     */
    public String getKeyword() {
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by super fills the @Bind fields before anything uses them,
        // including presenter.initViews in onActivityCreated.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so the views the presenter sets up are
        // already bound.
        presenter.initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with StatAgent.onPageEnd in onInvisible.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the base fragment
        // adds rootView itself.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    /**
     * Ignores null and "" but accepts whitespace such as "  ". For "tea", it builds a record with
     * act 1 and name and describe "tea", shows "tea" in both the edit box and the text view, puts
     * the cursor at 3, then calls presenter.search.
     */
    public void search(String keyword) {
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            //把光标移动到最后
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }
    }

    @Override
    public Intent getIntent() {
        // Hands the presenter the host activity's intent, so it can read values passed into this
        // screen.
        return mActivity.getIntent();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so getKeyword returns "" and the getters
        // return null from here on.
        ButterKnife.unbind(this);
    }

    /**
     * The getters from here down hand the bound views to the presenter and share the same
     * lifetime: valid only between onCreateView and onDestroyView.
     */
    @Override
    public CleanableEditText getEditSearchKeyword() {
        return this.edtSearchKeyword;
    }

    @Override
    public LinearLayout getHistoryList() {
        return this.linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return this.flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return this.flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return this.flowlayoutSearchHistory;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return this.linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return this.layout_search_word_relative;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return this.linearSearchTvBac;
    }

    /**
     * The list of related words, which sits inside the layout returned by getRelativeWordLayout.
     */
    @Override
    public ListView getRelativeWordList() {
        return this.list_relative_search_word;
    }

    @Override
    public TextView getKeywordTextView() {
        return this.tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return this.linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return this.linearHotList;
    }

    /**
     * The category section container, the parent of the flow layout returned by
     * getCategoryFlowLayout.
     */
    @Override
    public LinearLayout getCategoryListLayout() {
        return this.linearCategoryList;
    }
}

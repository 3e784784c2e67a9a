/*
 * Runs the search screen. initViews reads the hot word the screen was opened with and shows saved
 * history. loadData fetches hot words and categories as tags. initEvents wires the tags,
 * suggestions, clear row, search icon and keyboard action. Typing swaps the history for API
 * suggestions on the current text, and emptying the box swaps back. Taps on tags and suggestions,
 * and box searches, go to the fragment's search, while search here saves the word and opens the
 * results page. initViews must run before a box search, since searchBox reads the hot word it
 * stores.
 */
package com.cydabex.shoppingguide.presenter.fragment;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.database.GoodsSearchHistoryDaoImpl;
import com.cydabex.shoppingguide.database.dao.GoodsSearchHistoryDao;
import com.cydabex.shoppingguide.model.SearchHotBean;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import com.cydabex.shoppingguide.model.response.ResponseData;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.presenter.fragment.contract.ISearchPresenter;
import com.cydabex.shoppingguide.ui.fragment.contract.ISearchFragment;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search screen: hot words, categories and history as tags, suggestions while typing.
 */
public class SearchPresenter implements ISearchPresenter {

    private static final String HOST = "http://api.shopping.example/";
    private final ISearchFragment view;
    /**
     * Backs the history tags; this class only saves, clears and queries through it.
     */
    private final GoodsSearchHistoryDao historyDao = new GoodsSearchHistoryDaoImpl();
    /**
     * The hot word the screen was opened with; its describe is the hint.
     */
    private Goods_Search_Hot_New hotSearch;
    /**
     * Shared failure handler for both API calls: the error is only printed, and the tags or
     * suggestions already shown stay.
     */
    private final Action1<Throwable> printError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    public SearchPresenter(ISearchFragment view) {
        this.view = view;
    }

    @Override
    public void initViews() {
        // getDescribe is called on this at once, so the screen needs a hot word under this extra.
        hotSearch = (Goods_Search_Hot_New) view.getIntent().getSerializableExtra("intent_search_data_from");
        view.getEditSearchKeyword().setHint(hotSearch.getDescribe());
        showHistory();
    }

    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("search/hot"));
        ApiClient.create(HOST).getSearchHot(ApiSignUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<SearchHotBean>>() {
                    @Override
                    public void call(ResponseData<SearchHotBean> response) {
                        // Categories arrive as Today_Classify, so each is copied by name into a
                        // Goods_Search_Hot_New for the shared tag adapter; only the name is kept.
                        List<Goods_Search_Hot_New> categories = new ArrayList<>();
                        for (Today_Classify category : response.getData().getCategory()) {
                            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                            word.setName(category.getName());
                            categories.add(word);
                        }
                        showTags(view.getHotFlowLayout(), response.getData().getHot());
                        showTags(view.getCategoryFlowLayout(), categories);
                    }
                }, printError);
    }

    @Override
    public void initEvents() {
        TagFlowLayout.OnTagClickListener tagClick = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                // All three tag layouts share this listener; it searches for the tag's shown text,
                // which is the name set by showTags.
                view.search(((TextView) tag).getText().toString());
                return true;
            }
        };
        view.getHotFlowLayout().setOnTagClickListener(tagClick);
        view.getCategoryFlowLayout().setOnTagClickListener(tagClick);
        view.getHistoryFlowLayout().setOnTagClickListener(tagClick);
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Suggestion rows hold the plain strings that loadSuggestions set on this list.
                view.search((String) parent.getItemAtPosition(position));
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears stored history, then redraws the tags from a fresh query.
                historyDao.clearHistory();
                showHistory();
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox();
            }
        });
        view.getEditSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter calls this on its key down and again on its key up.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchBox();
                }
                // Returns true for every action, so the editor treats all of them as handled.
                return true;
            }
        });
        view.getEditSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = view.getKeyword();
                // Every change that leaves text sends a new suggestion request; loadSuggestions
                // drops answers that no longer match the box.
                if (keyword.length() > 0) {
                    view.getRelativeWordLayout().setVisibility(View.VISIBLE);
                    view.getHistoryList().setVisibility(View.GONE);
                    loadSuggestions(keyword);
                } else {
                    // Emptying the box hides the suggestions and shows the history again.
                    showHistory();
                }
            }
        });
    }

    /**
     * Keeps the word in the history and opens the results page.
     */
    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // Saves first so the redrawn history includes the word. The name is URI-encoded, so "a b"
        // opens "search?kw=a%20b".
        historyDao.saveHistory(keyword);
        showHistory();
        IntentUtil.openPage(view.getHostActivity(), "search?kw=" + Uri.encode(keyword.getName()));
    }

    /**
     * The box's word, or else the hot word's name, unless it is only the "搜索" placeholder; the
     * fragment ignores an empty word.
     */
    private void searchBox() {
        String keyword = view.getKeyword();
        // True when the hot word's name equals the search_action string.
        boolean placeholder = view.getHostActivity().getString(R.string.search_action).equals(hotSearch.getName());
        // Text in the box is searched as typed. With an empty box and the hot word "shoes",
        // "shoes" is searched. If the hot word is the placeholder, the empty text is passed on.
        view.search(keyword.length() > 0 || placeholder ? keyword : hotSearch.getName());
    }

    /**
     * Shows the API's suggestions for the word, unless the box holds another word by then.
     */
    private void loadSuggestions(final String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("search/suggest"));
        params.put("keyword", ApiSignUtil.encodeParam(keyword));
        ApiClient.create(HOST).getSearchSuggest(ApiSignUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<String>>>() {
                    @Override
                    public void call(ResponseData<List<String>> response) {
                        // Answers may come back out of order, so one whose keyword no longer
                        // equals the box text is dropped. If "ab"'s answer arrives after "abc" is
                        // typed, it is never shown.
                        if (!keyword.equals(view.getKeyword())) {
                            return;
                        }
                        view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, response.getData()));
                    }
                }, printError);
    }

    /**
     * Shows the history (hidden while empty) in place of the suggestions.
     */
    private void showHistory() {
        // Hides the suggestions first, since this also runs when the box is emptied.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        List<Goods_Search_Hot_New> history = historyDao.queryHistory();
        showTags(view.getHistoryFlowLayout(), history);
        // Hides the history block when the query finds no entries.
        view.getHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showTags(TagFlowLayout layout, List<Goods_Search_Hot_New> words) {
        layout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, Goods_Search_Hot_New word) {
                // Each tag is inflated fresh from search_tag. The click listener casts the tag to
                // TextView, so that layout's root must be one.
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
    }
}

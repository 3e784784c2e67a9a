/*
 * Declares what the search screen exposes to its presenter: its host activity and launching
 * intent, the current keyword and a way to run a search, and the views of its search bar,
 * related-word list, and hot, category and history tag sections, including the button that clears
 * history.
 */
package com.cydabex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydabex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * What the search screen hands its presenter.
 */
public interface ISearchFragment {

    Activity getHostActivity();

    Intent getIntent();

    String getKeyword();

    void search(String keyword);

    CleanableEditText getEditSearchKeyword();

    TextView getKeywordTextView();

    LinearLayout getSearchTvBackLayout();

    LinearLayout getRightIconLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    LinearLayout getHotListLayout();

    TagFlowLayout getHotFlowLayout();

    LinearLayout getCategoryListLayout();

    TagFlowLayout getCategoryFlowLayout();

    LinearLayout getHistoryList();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();
}

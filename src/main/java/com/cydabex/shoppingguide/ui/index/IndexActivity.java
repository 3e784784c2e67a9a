/*
 * Hosts the six tabs in one container. Each tab's fragment is added under the tag "tab" plus its
 * index on its first selection, and is only hidden and shown after that, so each tab keeps its
 * state. onCreate records a pushed category id, wires up the tab views and selects a tab.
 * currentTab links selection, saved state and back-key routing: the back key goes to the current
 * tab's fragment before the default handling.
 */
package com.cydabex.shoppingguide.ui.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.cache.prefs.PushCidPrefs;
import com.cydabex.shoppingguide.ui.index.category1.IndexCategoryPro1Fg;
import com.cydabex.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.cydabex.shoppingguide.ui.index.editor.IndexEditorSayFragment;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.cydabex.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.cydabex.shoppingguide.ui.index.personal.IndexPersonalFragment;

/**
 * The start screen: six tabs (today, rush-buy, nine, category, editor, personal), each a fragment
 * that is added on its first selection and then shown and hidden.
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The category id a push asked to show, as an intent extra.
     */
    public static final String EXTRA_PUSH_CID = "push_cid";
    /**
     * Set when the app was started from a push; the today tab shows the pushed category once.
     */
    public static boolean isFromPush = false;
    /**
     * Order matters here: a view's index in this array is the tab index used by selectTab,
     * createTab, tabHandlesKey and the fragment tag; for example, R.id.tab_category is index 3.
     */
    private static final int[] TAB_IDS = {R.id.tab_today, R.id.tab_ddq, R.id.tab_nine, R.id.tab_category,
            R.id.tab_editor, R.id.tab_personal};
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide and cannot return
     * early, because no index equals -1.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The id is saved to prefs for later reading. Without the extra, isFromPush keeps whatever
        // value the static already holds.
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (pushCid != null) {
            PushCidPrefs.saveCid(getApplicationContext(), pushCid);
            isFromPush = true;
        }
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Recreated (as on rotation), the restored tabs keep their hidden state, so the tab shown
        // before stays the current one.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("current_tab"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back as the tab to select after recreation.
        outState.putInt("current_tab", currentTab);
    }

    @Override
    public void onClick(View v) {
        // A click on a view that is not in TAB_IDS matches nothing and changes no tab.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        // Tapping the shown tab again does nothing, so no transaction is built and no fragment is
        // added twice.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(manager.findFragmentByTag("tab" + currentTab));
        }
        Fragment fragment = manager.findFragmentByTag("tab" + index);
        // This is the tab's first selection, so createTab builds its fragment. It is added under
        // "tab" + index so later selections find it; for example, selecting tab 2 twice adds it
        // once and then only shows it.
        if (fragment == null) {
            transaction.add(R.id.index_content, createTab(index), "tab" + index);
        } else {
            transaction.show(fragment);
        }
        // commit() schedules the transaction; it does not run it at once.
        transaction.commit();
        currentTab = index;
        // Only the chosen tab view is marked selected, so its selected drawable state shows.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    /**
     * Any index outside 0 to 4, including 5, falls through to the personal tab.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.createWithTag("today");
            case 1:
                return IndexDdqNewFragment.newInstance("ddq");
            case 2:
                return IndexNineNewFragment.newInstance("nine");
            case 3:
                return IndexCategoryPro1Fg.newInstance();
            case 4:
                return IndexEditorSayFragment.newInstance("editor");
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    /**
     * The back key goes to the current tab first; true means the tab has handled it.
     */
    private boolean tabHandlesKey(int keyCode, KeyEvent event) {
        // Tab 4 (editor) and any other index return false, so the back key goes to the activity's
        // default handling.
        switch (currentTab) {
            case 0:
                return IndexTodayNewsFragment.handleBackKey(keyCode, event);
            case 1:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 2:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
            case 5:
                return IndexPersonalFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the tab; if the tab returns true, the event is consumed
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabHandlesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

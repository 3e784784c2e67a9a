/*
 * Drives the third tab of IndexActivity (index 2, tag "tab2") under Robolectric.
 * TestSupport.settle is called after each action so loads and posted work finish before the
 * asserts. openNine stores the activity and the IndexNineNewFragment in fields, and the tests and
 * the no-argument shownList read them. shownList returns the child list fragment whose
 * user-visible hint is set. find locates labels by their exact text, so tests can click them as a
 * user would. Each test starts with the API up; the failure test breaks it before opening the tab.
 */
package com.cydabex.shoppingguide.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.ui.activity.DiscountActivity;
import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.cydabex.shoppingguide.ui.index.nine.IndexNineNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The nine tab against the API stand-in: navigation, category tabs with their lists, their float
 * counter and sort, reload.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexNineTest {

    /**
     * Both fields are set by openNine; nine stays null until then, so shownList() needs openNine
     * first.
     */
    private IndexActivity activity;
    private IndexNineNewFragment nine;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    /**
     * Starts the app and selects the nine tab; returns the tab's view.
     */
    private View openNine() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.settle();
        activity.selectTab(2);
        TestSupport.settle();
        // The tag "tab2" has to match the index passed to selectTab.
        nine = (IndexNineNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab2");
        return nine.getView();
    }

    /**
     * Searches depth-first in child order and returns the first match, or null. A missing label
     * therefore surfaces as a NullPointerException at performClick.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsNavigationTabsAndEachCategorysList() {
        View screen = openNine();
        List<String> texts = TestSupport.shownTexts(screen);
        assertTrue(texts.containsAll(Arrays.asList("今日上新", "品牌特卖", "女装精选", "限时抢购",
                "女装", "男装", "美食", "气质风衣")));
        // This text belongs to another category, so its absence shows only the first category's
        // list is on screen before "男装" is clicked.
        assertFalse(texts.contains("商务皮鞋"));

        find(screen, "男装").performClick();
        TestSupport.settle();
        assertTrue(TestSupport.shownTexts(screen).contains("商务皮鞋"));

        find(screen, "美食").performClick();
        TestSupport.settle();
        // Only the shown list is read, not the whole screen, so the visible list must be the one
        // for the clicked category and begin with these two texts.
        assertEquals(Arrays.asList("美食", "网红牛肉干"), TestSupport.shownTexts(shownList().getRecyclerView()).subList(0, 2));
    }

    private IndexTodayCategoryFragment shownList() {
        return shownList(nine);
    }

    /**
     * The pager can keep neighbouring list fragments alive; the user-visible hint picks the one on
     * screen, and the method throws if none has it.
     */
    private static IndexTodayCategoryFragment shownList(Fragment tab) {
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof IndexTodayCategoryFragment && child.getUserVisibleHint()) {
                return (IndexTodayCategoryFragment) child;
            }
        }
        throw new AssertionError("no list shown");
    }

    @Test
    public void scrolledListShowsTheNineTabsOwnCounterAndBackToTop() {
        openNine();
        RecyclerView list = shownList().getRecyclerView();
        // Scrolling to position 15 should bring up the float button. Its counter shows the list
        // total, 46.
        list.scrollToPosition(15);
        TestSupport.settle();
        assertTrue(IndexNineNewFragment.getFloatBtnLayout().isShown());
        assertEquals("46", IndexNineNewFragment.getFloatBtnNumTotal().getText().toString());
        // The float views are reached through static getters, so this checks the today tab's
        // button stays GONE while the nine tab's button shows.
        assertEquals(View.GONE, IndexTodayNewsFragment.getFloatBtnLayout().getVisibility());
        IndexNineNewFragment.getFloatBtnToTopLayout().performClick();
        TestSupport.settle();
        // After back-to-top the first visible position is 0 and the float layout is hidden again.
        assertEquals(0, shownList().getGridLayoutManager().findFirstVisibleItemPosition());
        assertFalse(IndexNineNewFragment.getFloatBtnLayout().isShown());
    }

    @Test
    public void sortChosenOnTheTodayTabOutlivesTheNineTabsList() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.settle();
        // viewPager is static on IndexTodayNewsFragment. Page 1 is chosen without smooth
        // scrolling, so settle does not wait on an animation.
        IndexTodayNewsFragment.viewPager.setCurrentItem(1, false);
        TestSupport.settle();
        IndexTodayCategoryFragment today = shownList(activity.getSupportFragmentManager().findFragmentByTag("tab0"));
        // Picks the third sort option on the today tab's category list.
        today.getOrderByView().getChildAt(2).performClick();
        TestSupport.settle();
        activity.selectTab(2);
        TestSupport.settle();
        activity.selectTab(0);
        // Leaving for tab 2 and coming back, then refreshing, must still leave the chosen sort
        // option selected.
        today.getSwipeLayout().setRefreshing(true);
        TestSupport.settle();
        assertTrue(today.getOrderByView().getChildAt(2).isSelected());
    }

    @Test
    public void navigationEntryFollowsItsJump() {
        View screen = openNine();
        find(screen, "今日上新").performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // only the intent that click started.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("page?id=nine_new"));

        find(screen, "女装精选").performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscountActivity.class.getName(), goods.getComponent().getClassName());
        // The default of 0 would show that the extra was missing; "女装精选" must pass cid 1.
        assertEquals(1, goods.getIntExtra(DiscountActivity.EXTRA_CID, 0));
    }

    @Test
    public void pullToRefreshLoadsAllAgainAndEnds() {
        View screen = openNine();
        find(screen, "男装").performClick();
        TestSupport.settle();
        ViewPager pager = nine.getViewPager();
        // Adapters are compared by identity, so a refresh has to install a new adapter rather than
        // reuse the old one.
        PagerAdapter first = pager.getAdapter();

        nine.getRefreshLayout().setRefreshing(true);
        TestSupport.settle();
        PagerAdapter second = pager.getAdapter();
        assertNotSame(first, second);
        // The pager returns to item 0 after refresh even though "男装" was selected before it.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(TestSupport.shownTexts(screen).contains("气质风衣"));

        // The refresh has ended, so a new pull starts another load.
        nine.getRefreshLayout().setRefreshing(true);
        TestSupport.settle();
        assertNotSame(second, pager.getAdapter());
    }

    @Test
    public void failedLoadShowsErrorAndReloadLoadsAgain() throws Exception {
        // The API is broken before the tab opens, so the first load fails and shows the error
        // layout.
        TestSupport.breakApi();
        View screen = openNine();
        assertEquals(View.VISIBLE, nine.getErrorReloadLayout().getVisibility());
        assertFalse(TestSupport.shownTexts(screen).contains("女装"));

        TestSupport.startApi();
        nine.getErrorReloadButton().performClick();
        TestSupport.settle();
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
        // After reload, both the error and loading layouts must be GONE.
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
        assertTrue(TestSupport.shownTexts(screen).containsAll(Arrays.asList("今日上新", "女装", "气质风衣")));
    }
}

/*
 * Robolectric tests of the today tab, tab0 of IndexActivity, against the local API server. They
 * cover the hot word and category tabs, the featured list, paging and refresh of category pages,
 * the sort bar shown by a drag, error and retry, the floating counter, the deploy grid with back
 * handling, the float ad, and a start from a push. Pages are reached through the static
 * IndexTodayNewsFragment.viewPager. Adapter counts include one extra item before the goods on
 * category pages and one after, so 1 + 20 + 1 means a single page of goods.
 */
package com.cydabex.shoppingguide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.database.GoodsListOrderByDaoImpl;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    /**
     * A null intent is a normal launch; an intent with push extras imitates a start from a
     * notification.
     */
    private void start(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        TestSupport.settle();
    }

    private IndexTodayCategoryFragment showCategory(int page) {
        // The switch is not animated, and the settle lets the pager attach the page; the shown
        // category fragment is then found by its user-visible hint among tab0's children.
        IndexTodayNewsFragment.viewPager.setCurrentItem(page, false);
        TestSupport.settle();
        Fragment today = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        for (Fragment child : today.getChildFragmentManager().getFragments()) {
            if (child instanceof IndexTodayCategoryFragment && child.getUserVisibleHint()) {
                return (IndexTodayCategoryFragment) child;
            }
        }
        throw new AssertionError("no category page shown");
    }

    private RecyclerView featuredList() {
        // The pager's first child view is taken as the featured page.
        return (RecyclerView) IndexTodayNewsFragment.viewPager.getChildAt(0).findViewById(R.id.swipe_target);
    }

    private void scrollToEnd(RecyclerView list) {
        // Unlike the discount test, a smooth scroll to the last item is enough here; the settle
        // lets it finish so the next page loads.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.settle();
    }

    /**
     * A finger pressed on the view's centre, moved by dy pixels and lifted; a tap with dy 0.
     */
    private void drag(View view, int dy) {
        // The finger is pressed at the view's centre in window coordinates, and events go through
        // the decor view, so whichever view is under that point receives them.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 16 ms apart, carry the finger dy*i/10 pixels. With dy -150 the steps are
            // -15, -30 … -150, an upward drag, and the finger lifts at 200 ms.
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        TestSupport.settle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void todayPageShowsHotWordTabsAndFeaturedGoods() {
        start(null);
        List<String> texts = TestSupport.shownTexts(activity.getWindow().getDecorView());
        assertEquals("冬季羽绒服", texts.get(0));
        assertEquals(List.of("精选", "女装", "男装", "美妆", "数码"), texts.subList(1, 6));
        // The count is one page of 20 goods plus one more adapter item.
        assertEquals(20 + 1, featuredList().getAdapter().getItemCount());
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        Intent search = nextStarted();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("羽绒服", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void featuredListPagesAndRefreshes() {
        start(null);
        RecyclerView list = featuredList();
        scrollToEnd(list);
        // A second page raises the count to 40 + 1; the refresh below returns to a single page.
        assertEquals(40 + 1, list.getAdapter().getItemCount());
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        TestSupport.settle();
        assertEquals(20 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryPagePagesToTheEnd() {
        start(null);
        RecyclerView list = showCategory(1).getRecyclerView();
        assertEquals("女装", TestSupport.shownTexts(list).get(0));
        // The first shown text is the category name in the leading item. Paging gives 40 goods,
        // and two more scrolls reach 46 with the no-more text.
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(1 + 40 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(1 + 46 + 1, list.getAdapter().getItemCount());
        assertTrue(TestSupport.shownTexts(list).contains(activity.getString(R.string.load_status_no_more)));
    }

    @Test
    public void refreshedCategoryPageKeepsOneScrollListener() {
        start(null);
        IndexTodayCategoryFragment page = showCategory(1);
        for (int i = 0; i < 2; i++) {
            page.getSwipeLayout().setRefreshing(true);
            TestSupport.settle();
        }
        assertEquals(1 + 20 + 1, page.getRecyclerView().getAdapter().getItemCount());
        // Reads RecyclerView's private listener list: two refreshes must leave exactly one scroll
        // listener.
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(page.getRecyclerView(), "mScrollListeners")).size());
    }

    @Test
    public void sortBarShowsOnDragAndChosenSortIsStoredAndSent() {
        start(null);
        IndexTodayCategoryFragment page = showCategory(1);
        assertFalse(page.getOrderByView().isShown());
        // An upward drag of 150 px reveals the sort bar, and its first option starts out selected.
        drag(page.getRecyclerView(), -150);
        assertTrue(page.getOrderByView().isShown());
        assertTrue(page.getOrderByView().getChildAt(0).isSelected());
        // A zero-length drag is a tap through touch dispatch. The choice is stored as price under
        // goods_list 'cid_1_home', and the bar hides.
        drag(page.getOrderByView().getChildAt(2), 0);
        assertEquals("price", new GoodsListOrderByDaoImpl().queryOrderBy("goods_list='cid_1_home'", "id").get(0).getListOrderBy());
        assertFalse(page.getOrderByView().isShown());
        // Texts that begin with the price prefix are parsed from character 4 onward. The prices
        // must never fall, and last > 0 proves that at least one price was read.
        double last = 0;
        for (String text : TestSupport.shownTexts(page.getRecyclerView())) {
            if (text.startsWith("券后 ¥")) {
                double price = Double.parseDouble(text.substring(4));
                assertTrue(price >= last);
                last = price;
            }
        }
        assertTrue(last > 0);
        assertTrue(page.getOrderByView().getChildAt(2).isSelected());
    }

    @Test
    public void failedCategoryLoadShowsErrorThenRetryLoads() throws Exception {
        start(null);
        // The API breaks after start, so the today page has loaded and only category 2's request
        // fails; after the retry it shows 1 + 8 + 1 items.
        TestSupport.breakApi();
        IndexTodayCategoryFragment page = showCategory(2);
        assertEquals(View.VISIBLE, page.getErrorLayout().getVisibility());
        TestSupport.startApi();
        page.getRetryButton().performClick();
        TestSupport.settle();
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
        assertEquals(1 + 8 + 1, page.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void goodsTapOpensItsPageAndCounterFollowsTheList() {
        start(null);
        RecyclerView list = showCategory(1).getRecyclerView();
        // Adapter position 1 is the first goods item, after the leading item, and its id must end
        // the opened URL.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(nextStarted().getDataString().endsWith("goods?id=" + ((com.cydabex.shoppingguide.adapter.RecGoodsListAdapter) list.getAdapter()).getGoods(1).getId()));
        // At position 15 the floating counter shows the total of 46; its to-top button then hides
        // the counter again.
        list.scrollToPosition(15);
        TestSupport.settle();
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getFloatBtnLayout().getVisibility());
        assertEquals("46", IndexTodayNewsFragment.getFloatBtnNumTotal().getText().toString());
        IndexTodayNewsFragment.getFloatBtnToTop().performClick();
        TestSupport.settle();
        assertEquals(View.GONE, IndexTodayNewsFragment.getFloatBtnLayout().getVisibility());
    }

    @Test
    public void deployGridShowsAPageAndBackClosesItFirst() {
        start(null);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        TestSupport.settle();
        View pop = activity.findViewById(R.id.layout_today_pop);
        assertTrue(pop.isShown());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        // Picking grid item 3 moves the pager to page 3 and closes the pop-up.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        TestSupport.settle();
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(pop.isShown());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        TestSupport.settle();
        // With the pop-up open, back is consumed to close it, and the activity does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TestSupport.settle();
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void floatAdOpensItsPageAndCloses() {
        start(null);
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        activity.findViewById(R.id.image_float_index_ad).performClick();
        // Tapping the ad image opens its page, and the close button hides the whole draggable ad.
        assertTrue(nextStarted().getDataString().endsWith("page?id=float_ad"));
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void startFromPushShowsThePushedCategory() {
        // A push category id of "3" opens page 3, and the static isFromPush flag must be cleared
        // afterwards.
        start(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "3"));
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.isFromPush);
    }
}

/*
 * Robolectric tests of DiscountActivity and SnapUpNewActivity, each started directly with the
 * intent extras that a category jump carries and run against the local API server. A helper builds
 * each screen and settles it so the first page of goods is in place. Other helpers read the shared
 * swipe_target list, its RecGoodsListAdapter and every shown text. The tests cover the banner,
 * paging to the end with the floating counter, refresh, empty categories, and failures that are
 * then reloaded after startApi.
 */
package com.cydabex.shoppingguide.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.adapter.RecGoodsListAdapter;
import com.cydabex.shoppingguide.ui.activity.DiscountActivity;
import com.cydabex.shoppingguide.ui.activity.SnapUpNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The discount and snap-up screens against the API stand-in, started as IntentUtil.jump does.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    /**
     * An empty banner string means no banner; the settle lets the first page of goods arrive
     * before the caller asserts.
     */
    private static DiscountActivity discount(int cid, String banner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountActivity.class)
                .putExtra(DiscountActivity.EXTRA_CID, cid).putExtra(DiscountActivity.EXTRA_BANNER, banner);
        DiscountActivity activity = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static SnapUpNewActivity snapUp(int cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class)
                .putExtra(SnapUpNewActivity.EXTRA_CID, cid);
        SnapUpNewActivity activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    /**
     * Both screens keep their list under R.id.swipe_target, so one helper serves both.
     */
    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    private static RecGoodsListAdapter goods(Activity activity) {
        return (RecGoodsListAdapter) list(activity).getAdapter();
    }

    private static List<String> texts(Activity activity) {
        return TestSupport.shownTexts(activity.getWindow().getDecorView());
    }

    /**
     * Shows the list's last item and lets the scroll come to rest, as a user's scroll does.
     */
    private static void scrollToEnd(RecyclerView list) {
        // scrollToPosition jumps without motion. The 1-pixel smooth scroll adds a real scroll, and
        // the settle lets it come to rest so the screen's end-of-list handling runs.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.smoothScrollBy(0, 1);
        TestSupport.settle();
    }

    @Test
    public void discountShowsBannerAndCategoryGoodsAndOpensTappedGoods() {
        DiscountActivity activity = discount(1, "banner/1");
        // With a banner, child 0 is the banner image and the goods start at child 1.
        assertTrue(list(activity).getChildAt(0) instanceof ImageView);
        assertTrue(texts(activity).contains("气质风衣"));
        // A page holds 20 goods.
        assertEquals(20, goods(activity).getGoodsCount());
        list(activity).getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getDataString().endsWith("goods?id=1040"));

        DiscountActivity noBanner = discount(2, "");
        assertEquals("商务皮鞋", ((TextView) list(noBanner).getChildAt(0).findViewById(R.id.tv_goods_title)).getText());
    }

    @Test
    public void discountPagesToTheEndKeepsCounterAndRefreshStartsOver() {
        DiscountActivity activity = discount(1, "banner/1");
        scrollToEnd(list(activity));
        // Paging trace: 20, then 40, then 46 when the third page brings only 6. A further scroll
        // to the end adds nothing and shows the no-more text.
        assertEquals(40, goods(activity).getGoodsCount());
        scrollToEnd(list(activity));
        assertEquals(46, goods(activity).getGoodsCount());
        scrollToEnd(list(activity));
        assertEquals(46, goods(activity).getGoodsCount());
        assertTrue(texts(activity).contains("没有更多了"));
        // The floating counter shows the total of 46 goods loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals("46", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Refreshing starts over: the count drops back to 20, and the next scroll to the end gives
        // 40, so paging restarted from the first page.
        TestSupport.settle();
        assertEquals(20, goods(activity).getGoodsCount());
        scrollToEnd(list(activity));
        assertEquals(40, goods(activity).getGoodsCount());
    }

    @Test
    public void discountEmptyCategoryShowsScreenEmptyView() {
        // Category 6 is expected to have no goods, so the empty view shows.
        DiscountActivity activity = discount(6, "");
        assertTrue(activity.getEmptyLayout().isShown());
        assertTrue(texts(activity).contains("暂时没有商品"));
    }

    @Test
    public void discountFailedLoadShowsNetErrorThenReloads() throws Exception {
        TestSupport.breakApi();
        DiscountActivity activity = discount(2, "");
        assertTrue(activity.getNetErrorLayout().isShown());
        TestSupport.startApi();
        activity.getNetErrorLayout().findViewById(R.id.btn_error_reload).performClick();
        TestSupport.settle();
        // After the reload, the empty and error root is hidden, and category 2's single page of 8
        // goods is in the list.
        assertFalse(activity.getEmptyRoot().isShown());
        assertEquals(8, goods(activity).getGoodsCount());
    }

    @Test
    public void snapUpShowsTitleSubtitleAndTopSellers() {
        SnapUpNewActivity activity = snapUp(1);
        assertEquals("女装", activity.getTitleView().getText().toString());
        assertEquals("潮流女装 每日上新", activity.getSubtitleView().getText().toString());
        assertEquals("气质毛呢外套", ((TextView) list(activity).getChildAt(0).findViewById(R.id.tv_goods_title)).getText());
        assertFalse(activity.getLoadingRoot().isShown());
    }

    @Test
    public void snapUpEmptyCategoryAndFailedLoadThenReload() throws Exception {
        // The empty case runs first, while the API still answers; then breakApi makes category 2's
        // request fail.
        assertTrue(snapUp(6).getEmptyRoot().isShown());

        TestSupport.breakApi();
        SnapUpNewActivity activity = snapUp(2);
        assertTrue(activity.getErrorRoot().isShown());
        assertFalse(activity.getLoadingRoot().isShown());
        TestSupport.startApi();
        activity.getErrorRoot().findViewById(R.id.btn_error_reload).performClick();
        TestSupport.settle();
        assertFalse(activity.getErrorRoot().isShown());
        assertTrue(texts(activity).contains("商务卫衣"));
    }
}

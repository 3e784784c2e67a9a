/*
 * Robolectric tests of the rush-buy tab, which is tab 1, against the local API server. They cover
 * the round indicator and its pager, a round's goods list and its empty layout, and the error
 * panels for both the round list and a round's goods. openTab shifts the default time zone so that
 * the local hour reads 13 while the activity starts, then restores it, and keeps the tab's
 * fragment in page. Calling breakApi before openTab makes the rounds request fail; calling it
 * after openTab makes only a later goods request fail.
 */
package com.cydabex.shoppingguide.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.cydabex.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

/**
 * The rush-buy tab against the API stand-in: its rounds, a round's goods, an empty round, failures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IndexDdqTest {

    /**
     * The base URL from startApi; expected goods links are built from it.
     */
    private String base;
    private IndexActivity activity;
    private IndexDdqNewFragment page;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.startApi();
    }

    /**
     * Opens the tab at 13:xx on the stand-in's clock (a time zone chosen for it): round 12 is on now.
     */
    private void openTab() {
        TimeZone zone = TimeZone.getDefault();
        // The offset that makes the local hour 13. At UTC hour 20, (13 - 20 + 24) % 24 = 17; that
        // is above 14, so it becomes -7, which is a valid zone offset. At UTC hour 5 the result is
        // +8.
        int offset = (13 - LocalTime.now(ZoneOffset.UTC).getHour() + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 14 ? offset - 24 : offset)));
        try {
            activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            activity.selectTab(1);
            TestSupport.settle();
        } finally {
            TimeZone.setDefault(zone);
        }
        page = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    private TextView tab(int position) {
        return (TextView) page.getIndicatorView().findViewHolderForAdapterPosition(position).itemView;
    }

    private IndexDdqNewListFragment shownRound() {
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            // The child fragment whose user-visible hint is set is taken as the round on screen.
            // When there is none, the method returns null and the caller fails.
            if (fragment.getUserVisibleHint()) {
                return (IndexDdqNewListFragment) fragment;
            }
        }
        return null;
    }

    private List<String> texts() {
        return TestSupport.shownTexts(page.getView());
    }

    @Test
    public void roundsShownWithTheOneOnNowSelectedAndFollowingThePager() {
        openTab();
        assertEquals(7, page.getIndicatorView().getAdapter().getItemCount());
        // There are seven rounds, and index 3 is the round that is on at 13:xx.
        assertEquals(3, page.getViewPager().getCurrentItem());
        assertEquals("10:00\n已开抢", tab(2).getText().toString());
        assertEquals("12:00\n抢购中", tab(3).getText().toString());
        assertEquals("15:00\n即将开抢", tab(4).getText().toString());
        // The selected round's text is white and the others are 0xFF333333. After the pager moves
        // to 2 the colours swap, which shows that the indicator follows the pager.
        assertEquals(Color.WHITE, tab(3).getCurrentTextColor());
        assertTrue(texts().contains("韩版牛仔裤"));

        page.getViewPager().setCurrentItem(2);
        TestSupport.settle();
        assertEquals(Color.WHITE, tab(2).getCurrentTextColor());
        assertEquals(0xFF333333, tab(3).getCurrentTextColor());
    }

    @Test
    public void tappedRoundShowsItsGoodsAndAGoodsTapOpensItsPage() {
        openTab();
        tab(1).performClick();
        TestSupport.settle();
        assertEquals(1, page.getViewPager().getCurrentItem());
        assertEquals("8", shownRound().getRushBuyRound().getRound());
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("加厚阔腿裤2026冬季新款"));
        assertTrue(texts.contains("百搭风衣"));
        assertTrue(texts.contains("显瘦毛呢外套"));
        assertFalse(texts.contains("暂时没有商品"));

        shownRound().getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Goods open as view intents on the API host, so the expected URL is base plus the goods
        // id.
        assertEquals(base + "goods?id=1012", intent.getDataString());
    }

    @Test
    public void roundWithoutGoodsShowsTheEmptyLayout() {
        openTab();
        // Position 6, the last round, is expected to have no goods.
        page.getViewPager().setCurrentItem(6);
        TestSupport.settle();
        assertEquals("22", shownRound().getRushBuyRound().getRound());
        assertEquals(View.VISIBLE, shownRound().getEmptyBaseLayout().getVisibility());
        assertTrue(texts().contains("暂时没有商品"));
    }

    @Test
    public void failedRoundsLoadShowsErrorThenReloads() throws Exception {
        TestSupport.breakApi();
        openTab();
        assertEquals(View.VISIBLE, page.getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertTrue(texts().contains("网络不给力，请稍后重试"));
        // The pager has no adapter while the rounds have failed to load.
        assertEquals(null, page.getViewPager().getAdapter());

        TestSupport.startApi();
        page.getReloadButton().performClick();
        TestSupport.settle();
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
        assertEquals(7, page.getIndicatorView().getAdapter().getItemCount());
        assertTrue(texts().contains("没有更多了"));
    }

    @Test
    public void failedGoodsLoadShowsTheRoundsErrorThenReloads() throws Exception {
        openTab();
        // The rounds have already loaded here, so only the goods request of round 1 fails, and the
        // error shows inside that round's fragment.
        TestSupport.breakApi();
        page.getViewPager().setCurrentItem(1);
        TestSupport.settle();
        IndexDdqNewListFragment round = shownRound();
        assertEquals(View.VISIBLE, round.getErrorReloadLayout().getVisibility());
        assertFalse(texts().contains("百搭风衣"));

        TestSupport.startApi();
        round.getReloadButton().performClick();
        TestSupport.settle();
        assertEquals(View.GONE, round.getErrorReloadLayout().getVisibility());
        assertTrue(texts().contains("百搭风衣"));
    }
}

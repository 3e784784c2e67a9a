/*
 * Robolectric tests of the category tab, which is tab 3 of IndexActivity, run against the local
 * API server. They cover the level-one tab strip and the vertical pager, what tapping a grid item
 * starts, the search box's hot word, the pages after the activity is recreated, and the error
 * panel's reload. openTab builds the activity, settles, switches to tab 3 and settles again. The
 * helpers then reach views only through the fragment tagged tab3. A test that calls breakApi must
 * call startApi again before it reloads.
 */
package com.cydabex.shoppingguide.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.ui.activity.DiscountActivity;
import com.cydabex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.cydabex.shoppingguide.ui.activity.SnapUpNewActivity;
import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.home.presenter.HotSearchCache;
import com.cydabex.shoppingguide.util.common.DensityUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category tab: its tabs and pages from home/agg-class, their jumps, its search box and its
 * error panel.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    /**
     * openTab or the recreation test sets this field; find, tabs, pager and page all read it, so
     * they work only after one of those has run.
     */
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The first settle lets the start-up requests answer before the tab switch; the second
        // lets the category data reach the tab strip and the pager.
        TestSupport.settle();
        activity.selectTab(3);
        TestSupport.settle();
    }

    /**
     * A view of the category tab (other tabs hold views of the same ids).
     */
    private View find(int id) {
        // A lookup from the activity's window could match the same id in another tab, so the
        // search starts at tab3's own view.
        return activity.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(id);
    }

    private ViewGroup tabs() {
        return (ViewGroup) ((ViewGroup) find(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private ViewPager pager() {
        return (ViewPager) find(R.id.vertical_viewpager_category_level1);
    }

    /**
     * The items of a page in order: a text, or the banner's description.
     */
    private List<String> page(int position) {
        ViewPager pager = pager();
        // Asking the adapter for the page's fragment lets pages that are not on screen be read
        // too; the fragment's root view is taken as the grid, and its direct children are the
        // items.
        ViewGroup grid = (ViewGroup) ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Non-text items, such as the banner image, are identified by their content
            // description.
            items.add(item instanceof TextView ? ((TextView) item).getText().toString()
                    : item.getContentDescription().toString());
        }
        return items;
    }

    private int checkedTab() {
        for (int i = 0; i < tabs().getChildCount(); i++) {
            if (((Checkable) tabs().getChildAt(i)).isChecked()) {
                return i;
            }
        }
        // -1 means no tab is checked, which fails any position assertion.
        return -1;
    }

    @Test
    public void showsOneTabAndOnePagePerCategory() {
        openTab();
        assertEquals(Arrays.asList("女装", "男装", "美妆", "美食", "数码", "家居"), TestSupport.shownTexts(tabs()));
        // The expected height is 45dp, converted with the DensityUtil the app itself uses, so the
        // check holds at any density.
        assertEquals(DensityUtil.dp2px(activity, 45), tabs().getChildAt(0).getHeight());
        assertEquals(6, pager().getAdapter().getCount());
        assertEquals(0, checkedTab());
        assertEquals(Arrays.asList("女装", "分类广告", "连衣裙", "毛呢外套", "冬季新品"), page(0));
        assertEquals(Arrays.asList("男装", "夹克", "休闲裤"), page(1));
    }

    @Test
    public void tabAndPageStayInStep() {
        openTab();
        // A tab click must move the pager. The reverse direction is checked with setCurrentItem(4)
        // and no settle, so the checked tab must follow at once.
        tabs().getChildAt(2).performClick();
        TestSupport.settle();
        assertEquals(2, pager().getCurrentItem());
        assertEquals(Arrays.asList("美妆", "分类广告", "面膜", "口红", "护肤套装", "香水"), page(2));
        pager().setCurrentItem(4);
        assertEquals(4, checkedTab());
    }

    @Test
    public void itemsJumpByTheirKind() {
        openTab();
        // Items 0, 3 and 4 of the first page give three kinds of jump: the discount screen with
        // category id 1 and a banner path, the snap-up screen with the category id, and a view
        // intent for a topic page.
        ViewGroup grid = (ViewGroup) ((Fragment) pager().getAdapter().instantiateItem(pager(), 0)).getView();
        grid.getChildAt(0).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscountActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra(DiscountActivity.EXTRA_CID, 0));
        assertEquals("banner/1", goods.getStringExtra(DiscountActivity.EXTRA_BANNER));
        grid.getChildAt(3).performClick();
        Intent snapUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapUpNewActivity.class.getName(), snapUp.getComponent().getClassName());
        assertEquals(1, snapUp.getIntExtra(SnapUpNewActivity.EXTRA_CID, 0));
        grid.getChildAt(4).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(true, web.getDataString().endsWith("page?id=topic_1"));
    }

    @Test
    public void searchBoxShowsHotWordOrSearchAndOpensSearch() {
        openTab();
        TextView box = (TextView) find(R.id.tv_search_keyword);
        assertEquals("羽绒服", box.getText().toString());
        find(R.id.relative_search_keyword_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("羽绒服", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        // Emptying the shared hot-word cache and then leaving and re-entering the tab makes the
        // box show its default text. The assertion reuses the same box reference, so the tab's
        // view must survive the switch.
        HotSearchCache.hotSearchList.clear();
        activity.selectTab(0);
        activity.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("搜索", box.getText().toString());
    }

    @Test
    public void pagesShowAgainAfterTheActivityIsRecreated() {
        // The activity visits tab 3 and then tab 5. After recreate, the restored activity must
        // show tab 5 and must still rebuild tab 3's pages when tab 3 is chosen.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        TestSupport.settle();
        controller.get().selectTab(3);
        TestSupport.settle();
        controller.get().selectTab(5);
        TestSupport.settle();
        activity = controller.recreate().get();
        TestSupport.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab5").isVisible());
        activity.selectTab(3);
        TestSupport.settle();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab5").isVisible());
        assertEquals(Arrays.asList("女装", "分类广告", "连衣裙", "毛呢外套", "冬季新品"), page(0));
    }

    @Test
    public void failedLoadShowsErrorAndReloadLoadsAgain() throws Exception {
        // Breaking the API before openTab makes the first category request fail. startApi then
        // restores the base, so the reload click succeeds.
        TestSupport.breakApi();
        openTab();
        assertEquals(View.VISIBLE, find(R.id.linear_error_reload).getVisibility());
        assertEquals(View.GONE, find(R.id.linear_loading).getVisibility());
        TestSupport.startApi();
        find(R.id.btn_error_reload).performClick();
        TestSupport.settle();
        assertEquals(View.GONE, find(R.id.linear_error_reload).getVisibility());
        assertEquals(6, tabs().getChildCount());
        assertEquals(Arrays.asList("女装", "分类广告", "连衣裙", "毛呢外套", "冬季新品"), page(0));
    }
}

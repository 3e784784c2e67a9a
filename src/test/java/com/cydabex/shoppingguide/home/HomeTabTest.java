package com.cydabex.shoppingguide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.settle();
    }

    private IndexTodayCategoryFragment showCategory(int page) {
        IndexTodayNewsFragment.viewPager.setCurrentItem(page);
        TestSupport.settle();
        Fragment today = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        for (Fragment child : today.getChildFragmentManager().getFragments()) {
            if (child instanceof IndexTodayCategoryFragment && child.getUserVisibleHint()) {
                return (IndexTodayCategoryFragment) child;
            }
        }
        throw new AssertionError("no category page shown");
    }

    private void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.settle();
    }

    @Test
    public void categoryPagePagesToTheEnd() {
        start();
        IndexTodayCategoryFragment page = showCategory(1);
        RecyclerView list = page.getRecyclerView();
        List<String> texts = TestSupport.shownTexts(list);
        assertEquals("女装", texts.get(0));
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(1 + 40 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(1 + 46 + 1, list.getAdapter().getItemCount());
        assertTrue(TestSupport.shownTexts(list).contains(activity.getString(R.string.load_status_no_more)));
    }
}

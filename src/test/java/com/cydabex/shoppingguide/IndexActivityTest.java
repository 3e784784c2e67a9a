/*
 * Runs IndexActivity under Robolectric after TestSupport starts the API, and checks tab switching
 * and what remains after the screen is destroyed. The first test walks the six tabs. At each step
 * it checks that, among the tabs selected so far, only the fragment tagged "tab" plus the current
 * index is visible, and that the matching tab view is selected. It then returns to the first tab
 * and checks that back finishes the activity. The second test opens tabs 2 and 3, destroys the
 * activity, and checks that the static references held by their fragment classes are null.
 */
package com.cydabex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.category1.IndexCategoryPro1Fg;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.cydabex.shoppingguide.ui.index.nine.IndexNineNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void startsOnTodayAndSwitchesToEachTab() throws Exception {
        TestSupport.startApi();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab0") instanceof IndexTodayNewsFragment);
        for (int tab = 1; tab < 6; tab++) {
            activity.selectTab(tab);
            TestSupport.settle();
            // The loop stops at the current tab, so it checks only tabs that have been selected so
            // far.
            for (int other = 0; other <= tab; other++) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tab" + other);
                assertEquals(other == tab, fragment.isVisible());
            }
            assertTrue(activity.findViewById(new int[]{R.id.tab_today, R.id.tab_ddq, R.id.tab_nine,
                    R.id.tab_category, R.id.tab_editor, R.id.tab_personal}[tab]).isSelected());
        }
        activity.findViewById(R.id.tab_today).performClick();
        TestSupport.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        assertFalse(activity.isFinishing());
        // Both halves of the key press are sent, as a real back press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Once the screen is destroyed, the tabs' static fields keep none of its views or the activity. */
    @Test
    public void destroyedScreenIsNotKeptByTheTabs() throws Exception {
        TestSupport.startApi();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        for (int tab = 2; tab < 4; tab++) {
            controller.get().selectTab(tab);
            TestSupport.settle();
        }
        controller.destroy();
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
        // ReflectionHelpers reads these fields by name, so renaming them breaks this test only at
        // run time.
        assertNull(ReflectionHelpers.getStaticField(IndexCategoryPro1Fg.class, "viewPager"));
        assertNull(ReflectionHelpers.getStaticField(IndexCategoryPro1Fg.class, "activity"));
    }
}

package com.cydabex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.cydabex.shoppingguide.ui.index.IndexActivity;
import com.cydabex.shoppingguide.ui.index.home.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks the sixth tab of IndexActivity (index 5) through its views by id: cache size and
 * clearing, the two update-check rows, row links, sharing and the pull-to-zoom header. open builds
 * the activity and selects the tab. text reads a TextView by id, and click taps a view by id and
 * then settles so requests and UI work finish before the next assert. cacheFile writes a file
 * under the app cache dir before open, so the size shown on opening includes it. One test sets the
 * installed versionCode to 2 so the check reports the app as up to date.
 */
package com.cydabex.shoppingguide.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.ui.index.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The personal tab as the user sees it, against the API stand-in (newest version 1.1.0, code 2).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(5);
        TestSupport.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle();
    }

    /**
     * mkdirs creates folders for nested names such as "img/a.tmp". The file is 1536 zero bytes.
     */
    private File cacheFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1536]);
        return file;
    }

    @Test
    public void showsLogoVersionAndCacheSize() throws Exception {
        cacheFile("img/a.tmp");
        open();
        // The 1536 bytes written by cacheFile must display as "1.5 kB".
        assertEquals("1.5 kB", text(R.id.tv_personal_cache_size));
        // Before any check, both rows show the installed version name.
        assertEquals("V1.0.0", text(R.id.tv_personal_version_name_old));
        assertEquals("V1.0.0", text(R.id.tv_personal_version_name_pro));
        assertNotNull(((ImageView) activity.findViewById(R.id.image_personal_top_logo)).getDrawable());
        // The download status row stays hidden until the pro row downloads a package.
        assertFalse(activity.findViewById(R.id.linear_download_status).isShown());
    }

    @Test
    public void clearCacheEmptiesCacheDir() throws Exception {
        File file = cacheFile("img/a.tmp");
        open();
        click(R.id.linear_personal_clear_cache);
        // Clearing must delete the file itself, not only reset the shown size, which becomes "0
        // B".
        assertFalse(file.exists());
        assertEquals("0 B", text(R.id.tv_personal_cache_size));
    }

    @Test
    public void checkUpdateOldShowsNewVersionAndNotes() {
        open();
        click(R.id.linear_personal_update_old);
        assertEquals("发现新版本", text(R.id.tv_personal_version_name_remind_old));
        assertEquals("V1.1.0", text(R.id.tv_personal_version_name_old));
        assertEquals("修复已知问题，优化列表加载速度", text(R.id.tv_personal_version_name_notification_old));
        assertFalse(activity.findViewById(R.id.linear_download_status).isShown());
    }

    @Test
    public void checkUpdateProDownloadsPackage() throws Exception {
        open();
        // The pro row downloads the package to update.apk in the cache dir. The saved bytes must
        // equal stubs/data/app-update.apk.
        click(R.id.linear_personal_update_pro);
        assertEquals("V1.1.0", text(R.id.tv_personal_version_name_pro));
        assertTrue(activity.findViewById(R.id.linear_download_status).isShown());
        assertEquals("下载完成", text(R.id.tv_personal_app_update_download_status));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/app-update.apk")),
                Files.readAllBytes(new File(activity.getCacheDir(), "update.apk").toPath()));
    }

    @Test
    public void checkUpdateWhenNewestSaysUpToDate() {
        // The versionCode is raised to 2 before open, so the installed code equals the newest
        // code. Both rows then report up to date, and the pro row keeps V1.0.0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        open();
        click(R.id.linear_personal_update_old);
        click(R.id.linear_personal_update_pro);
        assertEquals("已是最新版本", text(R.id.tv_personal_version_name_remind_old));
        assertEquals("已是最新版本", text(R.id.tv_personal_version_name_remind_pro));
        assertEquals("V1.0.0", text(R.id.tv_personal_version_name_pro));
        assertFalse(activity.findViewById(R.id.linear_download_status).isShown());
    }

    @Test
    public void checkUpdateFailedSaysSo() {
        open();
        // The API is broken only after the tab has opened, so just the two update checks fail.
        TestSupport.breakApi();
        click(R.id.linear_personal_update_old);
        click(R.id.linear_personal_update_pro);
        assertEquals("检查更新失败", text(R.id.tv_personal_version_name_remind_old));
        assertEquals("检查更新失败", text(R.id.tv_personal_version_name_remind_pro));
        assertFalse(activity.findViewById(R.id.linear_download_status).isShown());
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        // startApi returns the base URL that the row links are expected to start with; it runs
        // again here after setUp.
        String base = TestSupport.startApi();
        open();
        click(R.id.linear_personal_about_us);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(base + "page?id=20008", about.getDataString());
        click(R.id.linear_to_mycar);
        assertEquals(base + "page?id=30001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensShareSheet() {
        open();
        click(R.id.linear_personal_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and that intent holds the
        // share text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void headerGrowsWhilePulledAndSpringsBack() {
        open();
        View scroll = activity.findViewById(R.id.zoom_scroll_view_personal);
        View logo = activity.findViewById(R.id.image_personal_top_logo);
        int rest = logo.getLayoutParams().height;
        // The touch starts 10 px below the logo's laid-out height.
        int y = logo.getHeight() + 10;
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y + 100, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, y + 200, 0));
        // A total pull of 200 px must add exactly 100 px to the logo's layout height.
        assertEquals(rest + 100, logo.getLayoutParams().height);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, y + 200, 0));
        // Advancing the main looper by one second lets the spring-back run, after which the height
        // is back at rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(rest, logo.getLayoutParams().height);
    }
}

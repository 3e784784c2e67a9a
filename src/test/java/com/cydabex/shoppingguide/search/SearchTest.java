/*
 * Drives GoodsSearchProActivity. It is opened with a Goods_Search_Hot_New under
 * "intent_search_data_from", whose name is the default keyword and whose describe becomes the box
 * hint. Each test starts from an empty search history and checks the hot words and categories
 * loaded from the API, the history order and the page each search opens. A search is observed as
 * the next started activity's data string, compared with ApiClient.pageUrl for "search?kw=" plus
 * the URI-encoded keyword. opened removes that intent, so a second call returning null proves no
 * further page was opened.
 */
package com.cydabex.shoppingguide.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.database.GoodsSearchHistoryDaoImpl;
import com.cydabex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.ui.activity.GoodsSearchProActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The search screen against the API stand-in, opened as the tabs open it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private GoodsSearchProActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
        // History outlives the activity, as clearsTheHistory shows by reopening, so each test
        // empties it first.
        new GoodsSearchHistoryDaoImpl().clearHistory();
    }

    private void open(String name, String describe) {
        Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
        hot.setName(name);
        hot.setDescribe(describe);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", hot);
        activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        TestSupport.settle();
    }

    private List<String> texts(int id) {
        return TestSupport.shownTexts(activity.findViewById(id));
    }

    private EditText box() {
        return (EditText) activity.findViewById(R.id.edt_search_keyword);
    }

    /**
     * Clicks the child at the given index of a flow layout, without settling.
     */
    private void tap(int id, int child) {
        ((ViewGroup) activity.findViewById(id)).getChildAt(child).performClick();
    }

    /** The page opened last, or null. */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private static String page(String keyword) {
        return ApiClient.pageUrl("search?kw=" + Uri.encode(keyword));
    }

    @Test
    public void showsHintHotWordsAndCategories() {
        open("羽绒服", "冬季羽绒服");
        assertEquals("冬季羽绒服", box().getHint().toString());
        // Hot words keep the served order; index 4 is "坚果", which later taps rely on.
        assertEquals(Arrays.asList("连衣裙", "羽绒服", "面膜", "蓝牙耳机", "坚果", "卫衣"), texts(R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("女装", "男装", "美妆", "美食", "数码", "家居"), texts(R.id.flowlayout_search_category));
        assertFalse(activity.findViewById(R.id.linear_history_list).isShown());
    }

    @Test
    public void searchesAreKeptNewestFirstAndOpenTheirPage() {
        open("羽绒服", "冬季羽绒服");
        box().setText("面膜");
        box().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(page("面膜"), opened());
        assertEquals(Collections.singletonList("面膜"), texts(R.id.flowlayout_search_history));
        tap(R.id.flowlayout_search_hot, 4);
        assertEquals(page("坚果"), opened());
        // Tapping a hot word also writes it into the box.
        assertEquals("坚果", box().getText().toString());
        tap(R.id.flowlayout_search_category, 0);
        assertEquals(page("女装"), opened());
        assertEquals(Arrays.asList("女装", "坚果", "面膜"), texts(R.id.flowlayout_search_history));
        tap(R.id.flowlayout_search_history, 2);
        assertEquals(page("面膜"), opened());
        assertEquals(Arrays.asList("面膜", "女装", "坚果"), texts(R.id.flowlayout_search_history));
        // The suggestion list stays hidden after searches made by tapping.
        assertFalse(activity.findViewById(R.id.layout_search_word_relative).isShown());
    }

    @Test
    public void emptyBoxSearchesTheHotWordAndAnEmptyWordIsIgnored() {
        open("羽绒服", "冬季羽绒服");
        // An empty box searches the hot word's name "羽绒服", not its describe text shown as the
        // hint.
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(page("羽绒服"), opened());
        // A second activity opens with the name "搜索". Whitespace-only input opens no page and adds
        // nothing, and the history from the first activity, "羽绒服", is still listed.
        open("搜索", "搜索");
        box().setText("   ");
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(opened());
        assertEquals(Collections.singletonList("羽绒服"), texts(R.id.flowlayout_search_history));
    }

    @Test
    public void oneEnterKeyGivesOneSearch() {
        open("羽绒服", "冬季羽绒服");
        box().setText("面膜");
        // One Enter press is a down plus an up event; together they must open exactly one page.
        box().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(page("面膜"), opened());
        assertNull(opened());
    }

    @Test
    public void categoryTagsResultsPageListsThatCategorysGoods() throws Exception {
        open("羽绒服", "冬季羽绒服");
        // Category index 4 is "数码". Its results page is fetched over HTTP and must list "迷你充电宝"
        // and "共 5 件商品".
        tap(R.id.flowlayout_search_category, 4);
        String results;
        try (InputStream in = new URL(opened()).openStream()) {
            results = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(results.contains("迷你充电宝"));
        assertTrue(results.contains("共 5 件商品"));
    }

    @Test
    public void clearsTheHistory() {
        open("羽绒服", "冬季羽绒服");
        box().setText("面膜");
        box().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertFalse(activity.findViewById(R.id.linear_history_list).isShown());
        open("羽绒服", "冬季羽绒服");
        assertTrue(texts(R.id.flowlayout_search_history).isEmpty());
    }

    @Test
    public void typingShowsSuggestionsAndTheClearMarkBringsHistoryBack() {
        open("羽绒服", "冬季羽绒服");
        box().setText("卫衣");
        box().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After one search is stored, typing "2026" and settling loads suggestions. The list shows
        // 10 items, and the history list is hidden.
        box().setText("2026");
        TestSupport.settle();
        ListView list = (ListView) activity.findViewById(R.id.list_relative_search_word);
        assertTrue(list.isShown());
        assertEquals(10, list.getAdapter().getCount());
        assertFalse(activity.findViewById(R.id.linear_history_list).isShown());
        String title = (String) list.getAdapter().getItem(0);
        assertTrue(title.contains("2026"));
        // Clicking a suggestion searches its full title, which then goes to the front of the
        // history.
        shadowOf(list).performItemClick(0);
        assertEquals(page(title), opened());
        // An ACTION_UP at the box's right edge (x = width - 1) hits the clear mark. This empties
        // the box, hides the suggestions and brings back the history.
        box().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box().getWidth() - 1, 1, 0));
        assertEquals("", box().getText().toString());
        assertFalse(list.isShown());
        assertEquals(Arrays.asList(title, "卫衣"), texts(R.id.flowlayout_search_history));
    }

    @Test
    public void backRowClosesTheScreen() {
        open("羽绒服", "冬季羽绒服");
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchWorksWhenTheApiIsDown() {
        // The API is broken before opening, so no hot words load, but a typed search still opens
        // its page and is stored in history.
        TestSupport.breakApi();
        open("羽绒服", "冬季羽绒服");
        assertTrue(texts(R.id.flowlayout_search_hot).isEmpty());
        box().setText("面膜");
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(page("面膜"), opened());
        assertEquals(Collections.singletonList("面膜"), texts(R.id.flowlayout_search_history));
    }
}

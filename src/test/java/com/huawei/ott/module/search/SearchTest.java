/*
 * Covers the phone search screen and holds the helpers that `PadSearchTest` reuses: logging a
 * subscriber in, opening the search, typing a query, pull-up gestures, counting rows without
 * footers, and clicking a row by adapter position. The main test runs on a tall phone
 * configuration. It checks hot keywords and suggestions, then paging of the programme tab (12 per
 * page) and the VOD tab (18 per page). It also checks the intents that a programme and a VOD
 * start, the search history on a second opening, and that a blank query does nothing. A second
 * test opens the search from live TV, with the programme tab preselected.
 */
package com.huawei.ott.module.search;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.composite.movielist.MovieList;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.search.activity.SearchActivity;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own stub server, so history and paging start from the same data
        // every time.
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Logs in as alice with her admin profile and starts the main screen. */
    static Activity subscriberMain() throws Exception {
        // Each screen is reached from the intent captured on the one before: login, then profile
        // select with its PIN, then main. The steps must run in this order.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        return MainScreens.startMain(Launcher.nextStarted(select)).get();
    }

    /** Opens the search from the search box of the phone's home page. */
    static Activity openSearch(final Activity main) throws Exception {
        final View box = main.findViewById(R.id.linerlayout_search_input);
        // The home search box only becomes visible once the home page has loaded.
        assertTrue(Launcher.waitFor(() -> box.getVisibility() == View.VISIBLE, 10000));
        Launcher.click(box);
        Intent intent = Launcher.nextStarted(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Launcher.start(intent);
        // the keyboard comes up
        Launcher.idle(1000);
        return search;
    }

    /** Types the text and presses the keyboard's search key. */
    static void search(Activity activity, int inputId, String text) {
        // The input must exist on the given activity, or the cast fails on a null view.
        EditText input = (EditText) activity.findViewById(inputId);
        input.setText(text);
        // Calling the editor action directly stands in for pressing the keyboard's search key; the
        // screen's editor listener then handles it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the posted tasks run here. Results that come back from the server still have to be
        // waited for by the caller.
        Launcher.idle(0);
    }

    /** Drags a finger from the bottom of the view to its top. */
    static void pullUp(View view) {
        // Starting 10 px above the bottom keeps the down event inside the view.
        pullUp(view, view.getHeight() - 10);
    }

    /** Drags a finger from y in the view to its top. */
    static void pullUp(View view, int y) {
        // Moves step up by 10 px until y is 10 or less, and the up event lands there. For y = 490,
        // the moves run from 490 to 20 at times +310 to +780, and the up comes at +800. A y of 800
        // or more would time its first moves at or before the down.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (; y > 10; y -= 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 800 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /** The rows of the list's own adapter, without the footers that the list adds. */
    static int rows(AdapterView<?> list) {
        // Lists with footers wrap their adapter, so the cast needs a wrapped adapter. The count
        // then covers data rows only.
        return ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Waits 600 ms for layout and scrolling to settle. It then clicks the child at the position's
     * offset from the first visible row, so the position must already be on screen.
     */
    static void clickItem(AdapterView<?> list, int position) {
        Launcher.idle(600);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void phoneSearchSuggestsFillsBothTabsPagesThemAndOpensTheirDetail() throws Exception {
        // A subscriber, not a guest, is needed so the profile can keep a search history.
        Activity main = subscriberMain();
        Activity search = openSearch(main);
        final View root = search.getWindow().getDecorView();
        // hot keywords: the most watched titles
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).containsAll(
                Arrays.asList("Hot searches", "1", "The Secret Garden", "2", "Harbour Town")), 10000));

        // suggestions while typing, from VOD and programme names
        ((EditText) search.findViewById(R.id.et_search_input)).setText("hour");
        // Suggestions come from both VOD and programme names, in exactly this order.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(search.findViewById(R.id.autokey_listview_layout))
                .equals(Arrays.asList("Small Hours", "Business Hour", "Story Hour")), 10000));

        search(search, R.id.et_search_input, "hour");
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).contains("1 videos found"), 10000));
        // Running a search hides the suggestion list.
        assertFalse(search.findViewById(R.id.autokey_listview_layout).isShown());
        final GridView vods = (GridView) ((MovieList) search.findViewById(R.id.vod_gridview)).getPullToRefreshGridView()
                .getRefreshableView();
        // The grid shows only the one match: its name, then its score.
        assertEquals(Arrays.asList("Small Hours", "6.6"), Launcher.shownTexts(vods));

        // the programme tab: a first page of 12, a pull up loads the next one
        ViewGroup tabs = (ViewGroup) search.findViewById(R.id.search_category_layout);
        Launcher.click(tabs.getChildAt(1));
        Launcher.idle(0);
        List<String> texts = Launcher.shownTexts(root);
        // The count line comes right after the "Program" label, and the whole list is the failure
        // message.
        assertTrue(texts.toString(), texts.get(texts.indexOf("Program") + 1).matches("\\d+ programs found"));
        // The count is the first word of that line, so "57 programs found" gives 57.
        int total = Integer.parseInt(texts.get(texts.indexOf("Program") + 1).split(" ")[0]);
        // More than 24 programmes means the second page is a full 12, so after two pages there are
        // exactly 24 rows.
        assertTrue(total > 24);
        final PullToRefreshBase<?> programs = (PullToRefreshBase<?>) search.findViewById(R.id.program_list);
        final ListView list = (ListView) programs.getRefreshableView();
        assertEquals(12, rows(list));
        // Up to four pulls are tried, and the loop stops once the first page has grown; the
        // assertion below checks the result.
        for (int i = 0; i < 4 && rows(list) == 12; i++) {
            pullUp(programs);
            Launcher.waitFor(() -> rows(list) > 12, 2000);
        }
        assertEquals(24, rows(list));

        // a programme opens its channel's day at that programme
        clickItem(list, 13);
        // The programme at position 13, on the second page, starts TVProgramActivity with the
        // search flag set.
        Intent channel = Launcher.nextStarted(search);
        assertEquals(TVProgramActivity.class.getName(), channel.getComponent().getClassName());
        assertTrue(channel.getBooleanExtra("isFromSearch", false));
        String programId = channel.getStringExtra("ProgramId");
        // The channel id is the prefix up to the first '_' at index 3 or later. The date is the 8
        // characters after that underscore. For "c_12_abcdefgh_9", the channel is "c_12" and the
        // date is "abcdefgh".
        String channelId = programId.substring(0, programId.indexOf('_', 3));
        assertEquals(programId.substring(channelId.length() + 1, channelId.length() + 9), channel.getStringExtra("ProgramDate"));
        // The schedule extra is JSON that names both the programme id and the channel id.
        assertTrue(channel.getStringExtra("Schedule").contains("\"" + programId + "\""));
        assertTrue(channel.getStringExtra("Schedule").contains("\"ID\":\"" + channelId + "\""));

        // a VOD opens its detail
        Launcher.click(tabs.getChildAt(0));
        // The VOD grid from the "hour" search is still this view, reused after switching back to
        // tab 0.
        clickItem(vods, 0);
        Intent detail = Launcher.nextStarted(search);
        assertEquals(VODDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v_short06", detail.getStringExtra("VODDetailActivity"));

        // the VOD tab: a first page of 18, a pull up at the grid's end loads the next one
        search(search, R.id.et_search_input, "a");
        // "a" matches 21 VODs, which gives a full first page of 18 and a second page of 3.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).contains("21 videos found"), 10000));
        final PullToRefreshBase<?> grid = ((MovieList) search.findViewById(R.id.vod_gridview)).getPullToRefreshGridView();
        assertEquals(18, rows(vods));
        for (int i = 0; i < 4 && rows(vods) == 18; i++) {
            // the posters are too tall for all six rows to show: a drag from the grid's bottom
            // scrolls to its end, from the last item's bottom when it is shown
            View last = vods.getChildAt(17 - vods.getFirstVisiblePosition());
            // When the 18th item has a child on screen, the drag starts 10 px above its bottom;
            // otherwise it starts from the grid's bottom.
            pullUp(grid, last != null ? last.getBottom() - 10 : grid.getHeight() - 10);
            Launcher.waitFor(() -> rows(vods) > 18, 2000);
        }
        // 21 rows means exactly one more page loaded, the final one.
        assertEquals(21, rows(vods));

        // the profile's history, next time
        search.finish();
        // The main activity is still alive, so the search can be opened again from its box.
        Activity again = openSearch(main);
        // The earlier "hour" query is kept as history for this profile.
        assertTrue(Launcher.shownTexts(again.getWindow().getDecorView()).containsAll(Arrays.asList("Search history", "hour")));
        // an empty query searches nothing
        search(again, R.id.et_search_input, "   ");
        // A second of idle time gives a search, if one were started, time to show its results.
        Launcher.idle(1000);
        // The blank query shows no results, and the field is left empty, with its spaces trimmed
        // away.
        assertFalse(again.findViewById(R.id.search_result_layout).isShown());
        assertEquals("", ((EditText) again.findViewById(R.id.et_search_input)).getText().toString());
    }

    @Test
    public void liveTvsSearchButtonOpensTheProgrammeTabAndAnEmptyTabNamesTheOthersCount() throws Exception {
        // A guest is enough here; no history or paid content is involved.
        Activity main = MainScreens.guestLogin().get();
        // the live TV tab
        GridView bottom = (GridView) main.findViewById(R.id.gridview_main_bottom);
        // The second bottom item is live TV; the 200 ms idle lets its page and title bar show.
        bottom.performItemClick(bottom.getChildAt(1), 1, 1);
        Launcher.idle(200);
        TitleBar titleBar = (TitleBar) main.findViewById(R.id.layout_livetv_titlebar);
        Launcher.click(titleBar.getRightText());
        Intent intent = Launcher.nextStarted(main);
        // The search started from live TV asks for the programme type.
        assertEquals("program", intent.getStringExtra("TYPE"));
        Activity search = Launcher.start(intent);
        Launcher.idle(1000);
        // the programme tab is chosen
        ViewGroup tabs = (ViewGroup) search.findViewById(R.id.search_category_layout);
        // The programme tab's label is selected before any query is made.
        assertTrue(tabs.getChildAt(1).findViewById(R.id.search_category_item_textview).isSelected());
        search(search, R.id.et_search_input, "harbour");
        assertTrue(Launcher.waitFor(() -> search.findViewById(R.id.search_result_layout).isShown(), 10000));
        // Page 1 of the pager is the programme tab, which stays current after the search.
        assertEquals(1, ((android.support.v4.view.ViewPager) search.findViewById(R.id.view_pager)).getCurrentItem());
        // no programme is named so, two VODs are
        assertTrue(Launcher.shownTexts(search.getWindow().getDecorView()).contains("No programs found; 2 videos found."));
    }
}

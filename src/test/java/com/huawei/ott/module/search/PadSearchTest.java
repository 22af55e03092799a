/*
 * Runs the search flow on the tablet layout, selected by the sw600dp qualifier. The home title
 * bar's search button opens an inline box with hot keywords and typed suggestions, and a search
 * there starts PadSearchActivity. The test then walks that activity's two tabs: programmes load in
 * pages of 20 as the grid is pulled up, and a programme opens its channel. A VOD opens its pad
 * detail. The gesture, typing and row helpers come from `SearchTest`.
 */
package com.huawei.ott.module.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.composite.movielist.MovieList;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.search.activity.PadSearchActivity;
import com.huawei.ott.module.tv.activity.PadTVProgramActivity;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class PadSearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    @Test
    public void padSearchBoxOpensTheResultsWhoseItemsOpenTheirDetail() throws Exception {
        final Activity main = MainScreens.guestLogin().get();
        // the home page's search button opens the inline search box with the hot keywords, then
        // suggestions while typing
        Launcher.click(((TitleBar) main.findViewById(R.id.recommend_titlebar)).getRightText());
        // The inline box is on the main activity itself, so its texts are read from this view
        // rather than from a new activity.
        final View box = main.findViewById(R.id.recommend_search_edit);
        // Hot keywords show as a rank followed by a title, hence the "1" beside the first title.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(box).containsAll(
                Arrays.asList("Hot searches", "1", "The Secret Garden")), 10000));

        ((EditText) box.findViewById(R.id.et_search_input)).setText("hour");
        // The suggestions must match exactly and in this order, not just contain these titles.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(box.findViewById(R.id.autokey_listview_layout))
                .equals(Arrays.asList("Small Hours", "Business Hour", "Story Hour")), 10000));
        // a search there opens the results
        SearchTest.search(main, R.id.et_search_input, "hour");
        Intent intent = Launcher.nextStarted(main);
        assertEquals(PadSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("hour", intent.getStringExtra("SEARCH_WORD"));
        final Activity search = Launcher.start(intent);
        final View root = search.getWindow().getDecorView();
        // Results load asynchronously; the count line appears once the VOD search has answered.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).contains("1 videos found"), 10000));

        // the programme tab: a page of 20, scrolling to its end loads the next
        Launcher.click(search.findViewById(R.id.button_tab2));
        // Running the pending tasks lets the tab switch swap in the programme grid before it is
        // looked up.
        Launcher.idle(0);
        final PullToRefreshBase<?> programs = (PullToRefreshBase<?>) search.findViewById(R.id.downloaded_pullGridView);
        final GridView grid = (GridView) programs.getRefreshableView();
        // `rows` counts only the wrapped adapter, so a footer spinner doesn't count as a
        // programme.
        assertEquals(20, SearchTest.rows(grid));
        // A single pull may miss while the grid is still settling, so up to ten are tried. The
        // loop stops as soon as the count moves, and the wait's result is ignored because the
        // assertion below checks the outcome.
        for (int i = 0; i < 10 && SearchTest.rows(grid) == 20; i++) {
            SearchTest.pullUp(programs);
            Launcher.waitFor(() -> SearchTest.rows(grid) > 20, 2000);
        }
        assertEquals(40, SearchTest.rows(grid));
        // a programme opens its channel at that programme
        grid.setSelection(21);
        SearchTest.clickItem(grid, 21);
        Intent channel = Launcher.nextStarted(search);
        assertEquals(PadTVProgramActivity.class.getName(), channel.getComponent().getClassName());
        Program program = JsonParse.toObject(Program.class, channel.getStringExtra("program"));
        Schedule schedule = JsonParse.toObject(Schedule.class, channel.getStringExtra("schedule"));
        // The channel id is the programme id up to its first '_' at index 3 or later. For
        // "c_12_x", indexOf('_', 3) is 4, so the id is "c_12".
        assertEquals(program.getId().substring(0, program.getId().indexOf('_', 3)), schedule.getId());
        // The child index is the position minus the first visible one, because the grid recycles
        // off-screen rows.
        assertTrue(Launcher.shownTexts(grid.getChildAt(21 - grid.getFirstVisiblePosition())).contains(program.getName()));

        // a VOD opens its detail
        Launcher.click(search.findViewById(R.id.button_tab1));
        // The VOD tab's grid sits inside the MovieList's pull-to-refresh wrapper.
        GridView vods = (GridView) ((MovieList) search.findViewById(R.id.vod_gridview)).getPullToRefreshGridView()
                .getRefreshableView();
        SearchTest.clickItem(vods, 0);
        Intent detail = Launcher.nextStarted(search);
        assertEquals(PadVODDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The single VOD found for "hour" must open with its own id.
        assertEquals("v_short06", detail.getStringExtra("VODDetailActivity"));
    }
}

/*
 * Runs under the sw600dp qualifier, so the app picks its tablet layouts. On these layouts the Live
 * TV tab is a guide grid with a date bar and one horizontal row of programmes per channel.
 * withText finds a shown view by its text, and first reads a row's first programme. tomorrowsFirst
 * builds on both: it picks the day after today, waits until the grid has reloaded for that day,
 * taps its first programme and returns the detail intent. WatchLiveTest also uses tomorrowsFirst.
 * The test goes from guest login through the grid to the tablet programme detail, against the stub
 * server started and stopped around it.
 */
package com.huawei.ott.module.tv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.gadget.listview.HorizontalListView;
import com.huawei.ott.module.tv.activity.PadTVProgramActivity;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class PadEpgTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** The shown view under root whose text is the given one. */
    static View withText(View root, String text) {
        // Matches only a shown TextView with exactly this text; hidden views never match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first, in child order, so the first match in the tree wins; the result is
                // null when nothing matches.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first programme of a channel's row; while the day's first programme is on, a blank cell comes before it. */
    static Program first(HorizontalListView row) {
        // A null item 0 is the blank cell. For example, with adapter items [null, A, B] the
        // position is 1 and A is returned; with [A, B] it is 0.
        int position = row.getAdapter().getItem(0) == null ? 1 : 0;
        return (Program) row.getAdapter().getItem(position);
    }

    /**
     * In the grid of the Live TV tab, shown with its rows, picks tomorrow and taps the first
     * channel's first programme; the programme detail it asks for.
     */
    static Intent tomorrowsFirst(Activity activity) throws Exception {
        final View grid = activity.findViewById(R.id.listview_channel_list_pad);
        // Start times are epoch milliseconds held as strings. Tomorrow's first programme is
        // expected at today's first start plus 86,400,000 ms (24 × 3600 × 1000), kept as a long so
        // the sum does not overflow int.
        final long tomorrow = Long.parseLong(first((HorizontalListView) grid.findViewById(
                R.id.horizontalListView_program)).getStartTime()) + 24L * 3600L * 1000L;
        // The date bar lists seven earlier days, then "Today" at index 7 (asserted in the test),
        // so index 8 is tomorrow. withText finds the view that carries that label so it can be
        // tapped.
        Launcher.click(withText(activity.findViewById(R.id.layout_date),
                Launcher.shownTexts(activity.findViewById(R.id.layout_date)).get(8)));
        // The grid has reloaded only when the first row's first start equals the computed one. The
        // count check keeps first() away from an empty adapter.
        assertTrue(Launcher.waitFor(() -> {
            HorizontalListView row = (HorizontalListView) grid.findViewById(R.id.horizontalListView_program);
            return row != null && row.getAdapter().getCount() > 0
                    && first(row).getStartTime().equals(String.valueOf(tomorrow));
        }, 10000));
        // Gives the row time to lay out its children before child 0 is tapped.
        Launcher.idle(600);
        HorizontalListView row = (HorizontalListView) grid.findViewById(R.id.horizontalListView_program);
        // Tomorrow has no programme on air, so there is no blank cell, and child 0 is the first
        // programme.
        row.performItemClick(row.getChildAt(0), 0, 0);
        Intent intent = Launcher.nextStarted(activity);
        assertEquals(PadTVProgramActivity.class.getName(), intent.getComponent().getClassName());
        // The program extra is JSON; it is parsed back so its start time can be compared.
        Program program = JsonParse.toObject(Program.class, intent.getStringExtra("program"));
        assertEquals(String.valueOf(tomorrow), program.getStartTime());
        return intent;
    }

    @Test
    public void theGridShowsTheDaysAndAProgrammeRowPerChannelAndAProgrammeOfAnotherDayOpensItsDetail() throws Exception {
        BaseMainActivity activity = (BaseMainActivity) MainScreens.guestLogin().get();
        LiveTvListTest.openLiveTv(activity);
        final View grid = activity.findViewById(R.id.listview_channel_list_pad);
        // Movie Max is the last channel, so its name showing means every row has come.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(grid).contains("Movie Max"), 10000));
        List<String> days = Launcher.shownTexts(activity.findViewById(R.id.layout_date));
        assertEquals("Today", days.get(7));
        List<String> texts = Launcher.shownTexts(grid);
        // a row per channel: its name, number, then its programmes
        assertEquals(Arrays.asList("News 24", "001", "Morning News", "00:00", "World Report", "02:00"), texts.subList(0, 6));
        assertTrue(texts.containsAll(Arrays.asList("Sport One", "Kids Club", "Cartoon Time", "Classic Cinema")));
        // the rows are laid out on the screen, below the date bar and the title, with their marks
        assertTrue(grid.findViewById(R.id.horizontalListView_program).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(LiveTvListTest.drawn(grid.findViewById(R.id.imageview_hd)));

        Intent intent = tomorrowsFirst(activity);
        Program program = JsonParse.toObject(Program.class, intent.getStringExtra("program"));

        // the pad's programme detail: name, time, description and rating
        Activity detail = Launcher.start(intent);
        final View root = detail.getWindow().getDecorView();
        // The detail's title joins programme and channel names; waiting on it shows the screen has
        // loaded.
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(root).contains("Morning News on News 24"), 10000));
        // The slot is formatted with the same utility, so a change of time format does not break
        // the comparison.
        assertTrue(Launcher.shownTexts(root).containsAll(Arrays.asList("Morning News", "G",
                ProgramTimeUtil.formatTimeSlot(program.getStartTime(), program.getEndTime()))));
    }
}

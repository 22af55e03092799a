/*
 * Tests the Live TV channel detail screen. It checks the pager of days with today in the middle,
 * the programme list scrolled near what is on air, and the programme dialog, which sends a guest
 * to login for a reminder. Package-visible static helpers open the first channel from the Live TV
 * tab, find the shown day's page among the fragments, wait for its programme rows, find the
 * programme on air, and open a programme's detail. Their order matters: a detail screen must be
 * open before a day page is read, and a day's list must be loaded before a row is scrolled to or
 * clicked.
 */
package com.huawei.ott.module.tv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.tv.activity.DialogProgramDetailActivity;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Opens the channel detail of the list's first channel, from the Live TV tab. */
    static Activity openFirstChannel(BaseMainActivity main) throws Exception {
        LiveTvListTest.openLiveTv(main);
        ListView list = LiveTvListTest.channels(main, "001 News 24");
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Clicking the channel row starts the detail screen from the main activity; that intent is
        // taken and launched.
        return Launcher.start(shadowOf(main).getNextStartedActivity());
    }

    /** The page of the day pager that is shown. */
    static android.view.View todayPage(Activity detail) {
        // The pager keeps neighbouring day pages alive, so several fragments have views. The shown
        // page is the one whose user-visible hint is set.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) detail)
                .getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        // The test fails here if no day page is visible.
        throw new AssertionError("no day shown");
    }

    /** The programme list of the day shown, once its rows have come. */
    static ListView programmes(Activity detail) throws Exception {
        final ListView programmes = (ListView) todayPage(detail).findViewById(R.id.lv_detail);
        // More than five rows is taken as the sign that the day's programmes have arrived; the
        // wait lasts up to ten seconds. The short idle afterwards lets the list settle its scroll.
        assertTrue(Launcher.waitFor(() -> programmes.getAdapter() != null && programmes.getAdapter().getCount() > 5, 10000));
        Launcher.idle(100);
        return programmes;
    }

    /** The position of the programme on air in the day's list. */
    static int onAir(ListView programmes) {
        for (int i = 0; i < programmes.getAdapter().getCount(); i++) {
            Object item = programmes.getAdapter().getItem(i);
            // Items that are not Program are skipped. The first Program that ProgramBoxing reports
            // as on air is returned.
            if (item instanceof Program && new ProgramBoxing((Program) item).isOnAir()) {
                return i;
            }
        }
        throw new AssertionError("nothing on air");
    }

    /** Scrolls the day's list to the programme at the position and returns its row. */
    static android.view.View row(ListView programmes, int position) {
        programmes.setSelection(position);
        Launcher.idle(100);
        // Child views are counted from the first visible row. For example, position 12 with first
        // visible position 10 is child 2.
        return programmes.getChildAt(position - programmes.getFirstVisiblePosition());
    }

    /** Opens the detail of the programme at the position of the day's list. */
    static Activity openProgramme(Activity detail, ListView programmes, int position) throws Exception {
        android.view.View row = row(programmes, position);
        Launcher.idle(600);
        programmes.performItemClick(row, position, position);
        // The click starts the programme detail from the detail screen; that intent is taken and
        // launched.
        return Launcher.start(Launcher.nextStarted(detail));
    }

    @Test
    public void theChannelDetailShowsTheDaysWithTodayInTheMiddleScrollsToTheCurrentProgrammeAndOpensOne() throws Exception {
        BaseMainActivity main = (BaseMainActivity) MainScreens.guestLogin().get();
        Activity detail = openFirstChannel(main);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_detail);
        // There are fifteen day pages and the current one is index 7, so seven days lie on each
        // side of today.
        assertEquals(15, pager.getAdapter().getCount());
        assertEquals(7, pager.getCurrentItem());
        List<String> days = Launcher.shownTexts(detail.findViewById(R.id.date_items));
        // The day labels follow the page order, so label 7 is today's.
        assertEquals("Today", days.get(7));

        // the current programme, with two rows above it where the day has them
        ListView programmes = programmes(detail);
        // The list opens two rows above the programme on air, stopping at the top. For example, on
        // air at 5 gives first visible 3, and on air at 1 gives 0.
        assertEquals(Math.max(0, onAir(programmes) - 2), programmes.getFirstVisiblePosition());

        // tomorrow's first programme is to come at any hour
        pager.setCurrentItem(8);
        programmes = programmes(detail);
        // Tomorrow's first programme is read straight from the adapter, so its fields can be
        // compared with the dialog.
        Program next = (Program) programmes.getAdapter().getItem(0);
        Activity dialog = openProgramme(detail, programmes, 0);
        assertTrue(dialog instanceof DialogProgramDetailActivity);
        List<String> texts = Launcher.shownTexts(dialog.getWindow().getDecorView());
        // The dialog shows the name, the name with the channel, the rating G and the formatted
        // time slot. The shown texts are the failure message.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(next.getName(), next.getName() + " on News 24", "G",
                ProgramTimeUtil.formatTimeSlot(next.getStartTime(), next.getEndTime()))));

        // a guest who asks for a reminder is sent to login
        Launcher.click(dialog.findViewById(R.id.img_bottom_reminder));
        // A guest's reminder tap starts the login screen instead of setting a reminder.
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted(dialog).getComponent().getClassName());
    }
}

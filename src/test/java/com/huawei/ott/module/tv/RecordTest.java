/*
 * Tests recording against a stub server, both from a programme's detail dialog and from the live
 * player's record button. It reuses helpers from ChannelDetailTest, LiveTvListTest, WatchLiveTest
 * and PadEpgTest to log in, open the first channel and pick programmes. A record button's selected
 * state shows that a recording is set, so each step taps and then polls with Launcher.waitFor for
 * up to 10 s until the state flips. The last test parses one refusal JSON into two response types
 * to check that their restriction lists are read.
 */
package com.huawei.ott.module.tv;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.AddPVRResponse;
import com.huawei.ott.vpe.response.PeriodPVRMgmtResponse;
import com.huawei.ott.vpe.vpenode.Program;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Started before each test and stopped after it, like the settings tests' server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /**
     * Taps record and picks single or series, by the words it shows, from the menu it opens. The
     * taps come half a second apart, as a user's do: the right check before the menu drops a
     * request within 500 ms of the last one.
     */
    private static void record(Activity dialog, int choice) throws Exception {
        Thread.sleep(500);
        // Remembers the current latest dialog, so the wait can tell the newly opened menu from any
        // dialog already shown.
        final Dialog before = ShadowDialog.getLatestDialog();
        final String words = dialog.getString(choice);
        Launcher.click(dialog.findViewById(R.id.img_bottom_record));
        // Waits until a new dialog is showing and holds a view whose text equals the choice's
        // words, then clicks that view.
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()
                && PadEpgTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words) != null, 10000));
        Launcher.click(PadEpgTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words));
    }

    @Test
    public void aComingProgrammeIsRecordedAndCancelledOneOnAirIsRecordedAndStoppedAndASeriesIsRecorded() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        ListView programmes = ChannelDetailTest.programmes(detail);

        Activity onAir = ChannelDetailTest.openProgramme(detail, programmes, ChannelDetailTest.onAir(programmes));
        final View onAirButton = onAir.findViewById(R.id.img_bottom_record);
        record(onAir, R.string.add_single_record);
        assertTrue(Launcher.waitFor(() -> onAirButton.isSelected(), 10000));
        // A second tap on a selected button asks to stop; confirmDialog answers yes, and the
        // button turns off.
        Launcher.click(onAirButton);
        Launcher.confirmDialog();
        assertTrue(Launcher.waitFor(() -> !onAirButton.isSelected(), 10000));
        onAir.finish();

        // tomorrow's programmes are all to come, at any hour
        ((ViewPager) detail.findViewById(R.id.vp_detail)).setCurrentItem(8);
        programmes = ChannelDetailTest.programmes(detail);
        // Checks that row 0 is still to come before a single recording is tried on it.
        assertTrue(new ProgramBoxing((Program) programmes.getAdapter().getItem(0)).isUpcoming());
        Activity dialog = ChannelDetailTest.openProgramme(detail, programmes, 0);
        final View button = dialog.findViewById(R.id.img_bottom_record);
        assertFalse(button.isSelected());
        record(dialog, R.string.add_single_record);
        assertTrue(Launcher.waitFor(() -> button.isSelected(), 10000));
        Launcher.click(button);
        Launcher.confirmDialog();
        assertTrue(Launcher.waitFor(() -> !button.isSelected(), 10000));
        dialog.finish();

        // a series: every coming programme of the slot is recorded
        Activity series = ChannelDetailTest.openProgramme(detail, programmes, 1);
        final View seriesButton = series.findViewById(R.id.img_bottom_record);
        record(series, R.string.add_series_record);
        assertTrue(Launcher.waitFor(() -> seriesButton.isSelected(), 10000));
    }

    @Test
    public void thePlayersRecordButtonShowsARecordingMadeInTheDetailStopsItAndRecordsWhatPlays() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        ListView programmes = ChannelDetailTest.programmes(detail);
        // playOnAir starts live play inside the detail screen, whose player holds
        // imageview_record.
        WatchLiveTest.playOnAir(detail, programmes);
        final View button = detail.findViewById(R.id.imageview_record);
        assertFalse(button.isSelected());

        // the programme on air recorded from its detail turns the player's button red
        Activity onAir = ChannelDetailTest.openProgramme(detail, programmes, ChannelDetailTest.onAir(programmes));
        record(onAir, R.string.add_single_record);
        assertTrue(Launcher.waitFor(() -> button.isSelected(), 10000));
        onAir.finish();

        // a tap on it stops that recording
        Launcher.click(button);
        // The wait also requires isEnabled, so the test moves on only once the button accepts taps
        // again.
        assertTrue(Launcher.waitFor(() -> !button.isSelected() && button.isEnabled(), 10000));

        // Kids Club, picked in the drawer, is not recorded; a tap records its programme on air
        ListView channels = WatchLiveTest.openDrawer(detail);
        // The same half-second gap as in record, left between taps.
        Thread.sleep(500);
        // Picks adapter position 2 with id 0; the name check that follows waits for the channel
        // shown at that position.
        channels.performItemClick(channels.getAdapter().getView(2, null, channels), 2, 0);
        assertTrue(Launcher.waitFor(() -> "003 Kids Club".equals(((TextView) detail.findViewById(R.id.textview_channel_name))
                .getText().toString()), 10000));
        assertFalse(button.isSelected());
        Launcher.click(button);
        assertTrue(Launcher.waitFor(() -> button.isSelected() && button.isEnabled(), 10000));
    }

    @Test
    public void anAnswerThatListsRestrictionsIsRead() throws Exception {
        // One JSON carries both lists, one content restriction and two product restrictions, and
        // each response type is checked for the list it reads.
        String refused = "{\"retcode\":\"85983287\",\"contentRestriction\":[{\"type\":\"1\"}],"
                + "\"productRestriction\":[{\"type\":\"2\"},{\"type\":\"3\"}]}";
        AddPVRResponse add = JsonParse.toObjectCore(refused, AddPVRResponse.class);
        assertEquals(1, add.getContentRestriction().size());
        PeriodPVRMgmtResponse period = JsonParse.toObjectCore(refused, PeriodPVRMgmtResponse.class);
        assertEquals(2, period.getProductRestriction().size());
    }
}

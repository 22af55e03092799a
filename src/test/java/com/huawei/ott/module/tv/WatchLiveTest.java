/*
 * Tests live, time-shift and catch-up playback in the channel detail's player against the stub
 * server, along with the player's channel drawer. No window creates the TextureView's surface in
 * these tests, so surfaceReady hands one to the player's listener once the view is visible.
 * playOnAir taps the on-air programme, supplies that surface and waits for playback to advance;
 * RecordTest uses it too. Player positions are milliseconds inside the channel's time-shift
 * window, whose end is the live edge, and the seek bar uses the same scale. Launcher.idle moves on
 * the time the player sees, while Thread.sleep waits real time for the half-second check on
 * repeated requests.
 */
package com.huawei.ott.module.tv;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.composite.player.view.PlayViewTV;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.vpenode.Program;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

    /**
     * Kept as a field because the last test adds channels to it before logging in.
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

    /** Once the player has made its surface view visible, creates the surface, as the window does. */
    static void surfaceReady(Activity activity) throws Exception {
        final TextureView view = (TextureView) activity.findViewById(R.id.surfaceview_play);
        Launcher.waitFor(() -> view.getVisibility() == View.VISIBLE, 5000);
        // A fresh texture is given both to the view and to its listener with a 640×360 size, as a
        // window does when the surface appears.
        SurfaceTexture surface = new SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 360);
    }

    /**
     * Plays the on-air programme of the day's list, until the player shows the engine's position
     * (on a time-shift channel, the live edge at the end of its window), then for two seconds; the
     * right check takes a next play only half a second (wall clock) after this one.
     */
    static PlayViewTV playOnAir(Activity detail, ListView programmes) throws Exception {
        // Tapping the status icons of the on-air row starts playback in the detail's own player.
        View row = ChannelDetailTest.row(programmes, ChannelDetailTest.onAir(programmes));
        Launcher.click(row.findViewById(R.id.program_status_icons));
        surfaceReady(detail);
        final PlayViewTV player = ((TVProgramActivity) detail).getPlayerView();
        // At least 2000 means the engine reports a position. On a time-shift channel playback
        // starts at the window's end, so News 24 reports about 7,200,000 at once.
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() >= 2000, 10000));
        // Then two more seconds of playback on the player's clock.
        Launcher.idle(2000);
        // The play check counts real time, and idle does not pass real time, so this sleep lets a
        // caller's next play pass.
        Thread.sleep(500);
        return player;
    }

    /** Waits until the player's pause button is the catch-up one, shown while it plays behind live. */
    private static boolean playsBehindLive(final ImageView pausePlay) throws Exception {
        // Compares the resource the drawable was created from. The wait returns false after 10 s
        // instead of throwing, so callers assert the result.
        return Launcher.waitFor(() -> shadowOf(pausePlay.getDrawable()).getCreatedFromResId()
                == R.drawable.livetv_btn_backsuspend_small, 10000);
    }

    /** In full screen, opens the player's channel drawer; its list once the first channels have come. */
    static ListView openDrawer(Activity detail) throws Exception {
        // Full screen comes first; the drawer's handle is used only from there.
        Launcher.click(detail.findViewById(R.id.imageview_screen_change_small));
        // The handle is the parent of the small guide icon, so the parent is what gets clicked.
        Launcher.click((View) detail.findViewById(R.id.imageview_min_epg).getParent());
        final ListView channels = (ListView) ((PullToRefreshListView) detail.findViewById(R.id.listview_schedule))
                .getRefreshableView();
        // Four is the stub's channel count. In the paging test this wait passes on the first page
        // of twenty.
        assertTrue(Launcher.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() >= 4, 10000));
        return channels;
    }

    /** The number and name the drawer's row at the position shows. */
    private static String channelAt(ListView channels, int position) {
        // Builds the row from the adapter, so positions not on screen can be read too; the text is
        // number then name, as in "003 Kids Club".
        return ((TextView) channels.getAdapter().getView(position, null, channels)
                .findViewById(R.id.textview_channel_name_text)).getText().toString();
    }

    /** Drags the player's time bar to the position, as a finger does. */
    private static void drag(PlayViewTV player, SeekBar bar, int position) {
        // Calling the player's listener around setProgress makes the change count as a drag:
        // start, move, stop.
        player.onStartTrackingTouch(bar);
        bar.setProgress(position);
        player.onStopTrackingTouch(bar);
    }

    @Test
    public void theOnAirProgrammePlaysLiveAndAnEndedOneCatchesUp() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        ListView programmes = ChannelDetailTest.programmes(detail);
        // the channel has time-shift, so live plays as type 2
        final PlayViewTV player = playOnAir(detail, programmes);
        assertEquals(2, player.getPlayType());
        Program onAir = (Program) programmes.getAdapter().getItem(ChannelDetailTest.onAir(programmes));
        // The player plays exactly the row the list marks as on air.
        assertEquals(onAir.getId(), player.getCurrentProgram().getId());

        // an ended programme (yesterday's first) of a channel that records them plays as catch-up (type 5)
        ((ViewPager) detail.findViewById(R.id.vp_detail)).setCurrentItem(6);
        programmes = ChannelDetailTest.programmes(detail);
        View ended = ChannelDetailTest.row(programmes, 0);
        // The time-shift mark shows that this ended programme can be caught up.
        assertTrue(ended.findViewById(R.id.text_timeshift).isShown());
        Launcher.click(ended.findViewById(R.id.program_status_icons));
        // The play type switches before the new surface is supplied below.
        assertTrue(Launcher.waitFor(() -> player.getPlayType() == 5, 10000));
        // A surface is supplied again for the catch-up play, which must then pass 2 s.
        surfaceReady(detail);
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() >= 2000, 10000));
    }

    @Test
    public void liveTvPausedThenPlayedGoesOnFromWhereItPaused() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        final PlayViewTV player = playOnAir(detail, ChannelDetailTest.programmes(detail));
        ImageView pausePlay = (ImageView) detail.findViewById(R.id.imageview_pause_play_small);
        Launcher.click(pausePlay);
        // One second lets the pause take effect before the position is read.
        Launcher.idle(1000);
        final int paused = player.getCurrentPosition();
        // in News 24's time-shift window a pause falls behind the live edge
        Launcher.idle(30000);
        // The position is relative to a window that keeps moving, so a paused point slips back.
        // For example, paused at 7,200,000 and idled 30 s, it should read about 7,170,000, within
        // 1000.
        assertEquals(paused - 30000, player.getCurrentPosition(), 1000);
        // the play check passes (the programme needs no PIN) and the engine plays on 30 s behind live
        Launcher.click(pausePlay);
        assertTrue(playsBehindLive(pausePlay));
        Launcher.idle(1000);
        final int resumed = player.getCurrentPosition();
        // Playback resumes no later than where it paused, now measured in the moved window.
        assertTrue(resumed <= paused - 30000);
        Launcher.idle(5000);
        // While playing behind live, the position holds steady within 1 s: the point played and
        // the window both move at the same speed.
        assertEquals(resumed, player.getCurrentPosition(), 1000);
    }

    @Test
    public void aTimeShiftChannelDraggedBackPlaysBehindLiveAndDraggedToTheEndIsLiveAgain() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        final PlayViewTV player = playOnAir(detail, ChannelDetailTest.programmes(detail));
        ImageView pausePlay = (ImageView) detail.findViewById(R.id.imageview_pause_play_small);
        // the bar spans News 24's two-hour window, its thumb at the live edge
        SeekBar bar = (SeekBar) detail.findViewById(R.id.seekBar_play_time);
        assertTrue(bar.isShown());
        // 7,200,000 ms is the two-hour window, and the thumb starts at the live edge.
        assertEquals(7200000, bar.getMax());
        assertEquals(7200000, bar.getProgress());

        // dragged 10 minutes back, the engine plays there and keeps its place behind live
        drag(player, bar, 6600000);
        assertTrue(playsBehindLive(pausePlay));
        Launcher.idle(5000);
        assertEquals(6600000, player.getCurrentPosition(), 1000);

        // dragged to the end, it is live again
        drag(player, bar, 7200000);
        Launcher.idle(5000);
        // No tolerance here: at the live edge the position is pinned to the window's end.
        assertEquals(7200000, player.getCurrentPosition());
        // The button shows the ordinary pause art again, no longer the behind-live one.
        assertEquals(R.drawable.bt_timeout_normal_small, shadowOf(pausePlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRatedProgrammePlayedAgainAsksTheKidsPinOnceThenPlaysOn() throws Exception {
        // alice's kid profile (rated G) opens Movie Max, whose programmes are rated PG-12
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        // next_image moves the picker to the second profile, the kid one, whose PIN follows.
        Launcher.click(select.findViewById(R.id.next_image));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("0000");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        BaseMainActivity main = (BaseMainActivity) MainScreens.startMain(Launcher.nextStarted(select)).get();
        LiveTvListTest.openLiveTv(main);
        ListView channels = LiveTvListTest.channels(main, "001 News 24");
        // Scrolls so that row 3 is laid out. getChildAt takes an index among visible children:
        // with first visible position 1, row 3 is child 2.
        channels.setSelection(3);
        Launcher.idle(100);
        channels.performItemClick(channels.getChildAt(3 - channels.getFirstVisiblePosition()), 3, 3);
        Activity detail = Launcher.start(shadowOf(main).getNextStartedActivity());
        final PlayViewTV player = playOnAir(detail, ChannelDetailTest.programmes(detail));

        // paused and played again, it asks for the PIN; once given, the engine plays on and no PIN is asked again
        ImageView pausePlay = (ImageView) detail.findViewById(R.id.imageview_pause_play_small);
        Launcher.click(pausePlay);
        Launcher.idle(1000);
        Launcher.click(pausePlay);
        // null accepts any showing PIN dialog, since none was open before the play tap.
        Dialog pin = ChannelLockTest.pinDialog(null);
        ChannelLockTest.enterPin(pin, "0000");
        // behind live in Movie Max's window, it keeps its place as it plays
        assertTrue(playsBehindLive(pausePlay));
        Launcher.idle(1000);
        final int resumed = player.getCurrentPosition();
        Launcher.idle(5000);
        assertEquals(resumed, player.getCurrentPosition(), 1000);
        // No dialog is showing at the end, so the PIN was asked once and not again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aChannelPickedInThePlayersDrawerPlays() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        final PlayViewTV player = playOnAir(detail, ChannelDetailTest.programmes(detail));

        // full screen shows the drawer, whose handle opens the channel list; Kids Club is tapped
        ListView channels = openDrawer(detail);
        // Movie Max is the last row, so only the stub's four channels are listed.
        assertEquals("004 Movie Max", channelAt(channels, channels.getAdapter().getCount() - 1));
        assertEquals("003 Kids Club", channelAt(channels, 2));
        // Clicks a row built from the adapter, so it works whether or not row 2 is on screen.
        channels.performItemClick(channels.getAdapter().getView(2, null, channels), 2, 0);

        // Kids Club plays at the live edge of its one-hour window; the detail shows its programmes, the player its
        // name and programme on air
        final SeekBar bar = (SeekBar) detail.findViewById(R.id.seekBar_play_time);
        // 3,600,000 ms is Kids Club's one-hour window; a position equal to the bar's max is the
        // live edge.
        assertTrue(Launcher.waitFor(() -> bar.getMax() == 3600000 && player.getCurrentPosition() == 3600000, 10000));
        ListView programmes = ChannelDetailTest.programmes(detail);
        Program first = (Program) programmes.getAdapter().getItem(0);
        // The id is the failure message, showing whose programme list came instead.
        assertTrue(first.getId(), first.getId().startsWith("ch_kids_"));
        Program onAir = (Program) programmes.getAdapter().getItem(ChannelDetailTest.onAir(programmes));
        assertEquals(onAir.getId(), player.getCurrentProgram().getId());
        assertEquals("003 Kids Club", ((TextView) detail.findViewById(R.id.textview_channel_name)).getText().toString());
        assertEquals(onAir.getName(), ((TextView) detail.findViewById(R.id.textview_program_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onThePadAProgrammeToComeShowsTheTipAndPlaysNothingTillTheOneOnAirPlays() throws Exception {
        BaseMainActivity main = LiveTvListTest.aliceMain();
        LiveTvListTest.openLiveTv(main);
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(main.findViewById(R.id.listview_channel_list_pad))
                .contains("Movie Max"), 10000));
        // Opens the tablet detail of tomorrow's first programme through the guide grid.
        Activity detail = Launcher.start(PadEpgTest.tomorrowsFirst(main));
        final View tip = detail.findViewById(R.id.textview_future_tip);
        assertTrue(Launcher.waitFor(() -> tip.isShown(), 10000));
        // the player's play tapped, the tip stays and nothing plays
        Launcher.click(detail.findViewById(R.id.imageview_middle));
        Launcher.idle(2000);
        assertTrue(tip.isShown());
        // The surface view stays hidden, so no playback started.
        assertFalse(detail.findViewById(R.id.surfaceview_play).isShown());

        // News 24 picked in the drawer plays its programme on air, and the tip goes
        ListView channels = openDrawer(detail);
        // Row 0 of the drawer is News 24.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        surfaceReady(detail);
        // On the tablet layout the player is looked up by its view id.
        final PlayViewTV player = (PlayViewTV) detail.findViewById(R.id.livemediaplayer);
        // Any progress shows that playback began; the tip must then be gone.
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() > 0, 10000));
        assertFalse(tip.isShown());
    }

    @Test
    public void theDrawersFavouritesTabListsTheProfilesFavouriteChannelsAndAllChannelsListsThemAgain() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        playOnAir(detail, ChannelDetailTest.programmes(detail));
        final ListView channels = openDrawer(detail);
        View all = detail.findViewById(R.id.textview_all_channel);
        View favourites = detail.findViewById(R.id.textview_fav_channel);
        // The all-channels tab is selected when the drawer opens.
        assertTrue(all.isSelected());

        // alice's profile holds News 24 alone as a favourite
        Launcher.click(favourites);
        // A single row means only the favourites came back.
        assertTrue(Launcher.waitFor(() -> channels.getAdapter().getCount() == 1, 10000));
        assertEquals("001 News 24", channelAt(channels, 0));
        assertTrue(favourites.isSelected());
        assertFalse(all.isSelected());

        Launcher.click(all);
        // All four channels again, with Movie Max last.
        assertTrue(Launcher.waitFor(() -> channels.getAdapter().getCount() == 4, 10000));
        assertEquals("004 Movie Max", channelAt(channels, 3));
        assertTrue(all.isSelected());
    }

    @Test
    public void theDrawerPulledUpAtTheEndOfItsFirstTwentyChannelsShowsTheOthers() throws Exception {
        // Twenty channels are added to the stub's four before login, 24 in all.
        server.addChannels(20);
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        playOnAir(detail, ChannelDetailTest.programmes(detail));
        final ListView channels = openDrawer(detail);
        // Exactly twenty rows means only the first page has been fetched.
        assertEquals(20, channels.getAdapter().getCount());

        // scrolled to its last row, the list asks for the next page, and ends with it, no blank row after
        channels.setSelection(19);
        assertTrue(Launcher.waitFor(() -> channels.getAdapter().getCount() > 20, 10000));
        // 24 = 20 + the 4 remaining, with no blank row after them.
        assertEquals(24, channels.getAdapter().getCount());
        // Row 20 is the 21st channel, the 17th of the added ones, since the stub's four come
        // first.
        assertEquals("021 More 17", channelAt(channels, 20));
        assertEquals("024 More 20", channelAt(channels, 23));
    }
}

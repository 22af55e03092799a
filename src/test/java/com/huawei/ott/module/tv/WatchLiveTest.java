package com.huawei.ott.module.tv;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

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
        SurfaceTexture surface = new SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 360);
    }

    /** Plays the on-air programme of the day's list, until the engine's position runs. */
    private static PlayViewTV playOnAir(Activity detail, ListView programmes) throws Exception {
        View row = ChannelDetailTest.row(programmes, ChannelDetailTest.onAir(programmes));
        Launcher.click(row.findViewById(R.id.program_status_icons));
        surfaceReady(detail);
        final PlayViewTV player = ((TVProgramActivity) detail).getPlayerView();
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() >= 2000, 10000));
        return player;
    }

    @Test
    public void theOnAirProgrammePlaysLiveAndAnEndedOneCatchesUp() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        ListView programmes = ChannelDetailTest.programmes(detail);
        // the channel has time-shift, so live plays as type 2
        final PlayViewTV player = playOnAir(detail, programmes);
        assertEquals(2, player.getPlayType());
        Program onAir = (Program) programmes.getAdapter().getItem(ChannelDetailTest.onAir(programmes));
        assertEquals(onAir.getId(), player.getCurrentProgram().getId());

        // an ended programme (yesterday's first) of a channel that records them plays as catch-up (type 5)
        ((ViewPager) detail.findViewById(R.id.vp_detail)).setCurrentItem(6);
        programmes = ChannelDetailTest.programmes(detail);
        View ended = ChannelDetailTest.row(programmes, 0);
        assertTrue(ended.findViewById(R.id.text_timeshift).isShown());
        Launcher.click(ended.findViewById(R.id.program_status_icons));
        assertTrue(Launcher.waitFor(() -> player.getPlayType() == 5, 10000));
        surfaceReady(detail);
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() >= 2000, 10000));
    }

    @Test
    public void liveTvPausedThenPlayedGoesOnFromWhereItPaused() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        final PlayViewTV player = playOnAir(detail, ChannelDetailTest.programmes(detail));
        View pausePlay = detail.findViewById(R.id.imageview_pause_play_small);
        Launcher.click(pausePlay);
        Launcher.idle(1000);
        final int paused = player.getCurrentPosition();
        Launcher.idle(30000);
        assertEquals(paused, player.getCurrentPosition());
        // the play check passes (the programme needs no PIN) and the engine plays on behind live
        Launcher.click(pausePlay);
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() >= paused + 2000, 10000));
        assertTrue(player.getCurrentPosition() < paused + 30000);
    }

    @Test
    public void aRatedProgrammePlayedAgainAsksTheKidsPinOnceThenPlaysOn() throws Exception {
        // alice's kid profile (rated G) opens Movie Max, whose programmes are rated PG-12
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        Launcher.click(select.findViewById(R.id.next_image));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("0000");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        BaseMainActivity main = (BaseMainActivity) MainScreens.startMain(Launcher.nextStarted(select)).get();
        LiveTvListTest.openLiveTv(main);
        ListView channels = LiveTvListTest.channels(main, "001 News 24");
        channels.setSelection(3);
        Launcher.idle(100);
        channels.performItemClick(channels.getChildAt(3 - channels.getFirstVisiblePosition()), 3, 3);
        Activity detail = Launcher.start(shadowOf(main).getNextStartedActivity());
        final PlayViewTV player = playOnAir(detail, ChannelDetailTest.programmes(detail));

        // paused and played again, it asks for the PIN; once given, the engine plays on and no PIN is asked again
        View pausePlay = detail.findViewById(R.id.imageview_pause_play_small);
        Launcher.click(pausePlay);
        Launcher.idle(1000);
        Launcher.click(pausePlay);
        Dialog pin = ChannelLockTest.pinDialog(null);
        final int paused = player.getCurrentPosition();
        ChannelLockTest.enterPin(pin, "0000");
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() >= paused + 2000, 10000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aChannelPickedInThePlayersDrawerPlays() throws Exception {
        Activity detail = ChannelDetailTest.openFirstChannel(LiveTvListTest.aliceMain());
        final PlayViewTV player = playOnAir(detail, ChannelDetailTest.programmes(detail));

        // full screen shows the drawer, whose handle opens the channel list; Kids Club is tapped
        Launcher.click(detail.findViewById(R.id.imageview_screen_change_small));
        Launcher.click((View) detail.findViewById(R.id.imageview_min_epg).getParent());
        final ListView channels = (ListView) ((PullToRefreshListView) detail.findViewById(R.id.listview_schedule))
                .getRefreshableView();
        assertTrue(Launcher.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() >= 4, 10000));
        int last = channels.getAdapter().getCount() - 1;
        assertEquals("004 Movie Max", ((TextView) channels.getAdapter().getView(last, null, channels)
                .findViewById(R.id.textview_channel_name_text)).getText().toString());
        View kids = channels.getAdapter().getView(2, null, channels);
        assertEquals("003 Kids Club", ((TextView) kids.findViewById(R.id.textview_channel_name_text)).getText().toString());
        channels.performItemClick(kids, 2, 0);

        // Kids Club plays from its start; the detail shows its programmes, the player its name and programme on air
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() < 2000, 10000));
        assertTrue(Launcher.waitFor(() -> player.getCurrentPosition() >= 2000, 10000));
        ListView programmes = ChannelDetailTest.programmes(detail);
        Program first = (Program) programmes.getAdapter().getItem(0);
        assertTrue(first.getId(), first.getId().startsWith("ch_kids_"));
        Program onAir = (Program) programmes.getAdapter().getItem(ChannelDetailTest.onAir(programmes));
        assertEquals(onAir.getId(), player.getCurrentProgram().getId());
        assertEquals("003 Kids Club", ((TextView) detail.findViewById(R.id.textview_channel_name)).getText().toString());
        assertEquals(onAir.getName(), ((TextView) detail.findViewById(R.id.textview_program_name)).getText().toString());
    }
}

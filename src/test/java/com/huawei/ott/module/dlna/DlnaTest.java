/*
 * Tests pushing VOD and live content to a DLNA box and controlling it from the remote screen. The
 * box is ShadowDLNAJNI's BOX_NAME, which the main screen discovers and the picker dialog lists;
 * after unplug, no box is found. mainScreen builds a main activity with its bound services so
 * DlnaService runs. pushVod goes through DlnaUtil.chooseDevice, clicks the box in the picker and
 * starts the DlnaActivity that opens. Each test gets a fresh server in setUp, which tearDown
 * stops.
 */
package com.huawei.ott.module.dlna;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.composite.player.view.Panel;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.shadows.ShadowDLNAJNI;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.VODDetail;
import com.huawei.ott.vpe.vpenode.VODMediaFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DlnaTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** A guest's main screen, which binds DlnaService as the system does on its bindService. */
    static BaseMainActivity mainScreen() throws Exception {
        // The guest login's intent decides which main activity class is built.
        return mainScreen(MainScreens.loginAsGuest());
    }

    static BaseMainActivity mainScreen(Intent main) throws Exception {
        MainScreens.provideServices();
        // The system creates the service on the main screen's bindService; here it was made before.
        DlnaUtil.setServiceStarted(false);
        // The activity class is read from the intent's component and checked to be an Activity
        // before building. setup and visible bring it up, and it binds DlnaService as it does so.
        BaseMainActivity activity = (BaseMainActivity) Robolectric
                .buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().visible().get();
        Launcher.idle(0);
        MainScreens.runStartedServices();
        return activity;
    }

    /**
     * Searches the tree depth first for the first TextView whose text equals text exactly. Returns
     * null when no view in the tree matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pushes a VOD as its detail screen does, picks the box, and starts the remote control it opens. */
    static DlnaActivity pushVod(Activity from, String vodId) throws Exception {
        VODDetail vod = new VODDetail();
        vod.setName("Big Buck Bunny");
        // vodId is passed as both of the first two ids, and the name set on vod is the title the
        // remote screen shows.
        DlnaUtil.chooseDevice(DlnaUtil.DialogStyle.DETAIL, from, vodId, vodId, vod.getName(), 2, -1, 0, vod, null,
                null);
        // chooseDevice shows a picker dialog of the boxes found. Clicking the box's row starts the
        // remote screen from the given activity, which nextStarted reads.
        Dialog picker = ShadowDialog.getLatestDialog();
        Launcher.click(withText(picker.getWindow().getDecorView(), ShadowDLNAJNI.BOX_NAME));
        Intent remote = Launcher.nextStarted(from);
        assertEquals(DlnaActivity.class.getName(), remote.getComponent().getClassName());
        return (DlnaActivity) Launcher.start(remote);
    }

    @Test
    public void theMainScreenFindsTheBoxAndAPushedVodIsRemoteControlled() throws Exception {
        BaseMainActivity main = mainScreen();
        // By the time the main screen is up, the bound service's device list already has the box
        // first.
        assertEquals(ShadowDLNAJNI.BOX_NAME, BaseMainActivity.getDlnaBinder().getDeviceList().get(0).getDeviceName());

        DlnaActivity remote = pushVod(main, "vod-7");
        assertEquals("Big Buck Bunny", ((TextView) remote.findViewById(R.id.text_title)).getText().toString());
        // A second of idling lets the push finish, after which the remote reports PLAY, shows the
        // start toast, and sets the time bar's maximum and the volume.
        Launcher.idle(1000);
        assertEquals(DlnaActivity.State.PLAY, remote.state);
        assertEquals(remote.getString(R.string.dlna_start_play), ShadowToast.getTextOfLatestToast());
        assertEquals(3600, remote.timeSeekBar.getMax());
        assertEquals(50, remote.volumeSeekBar.getProgress());
        // each control carries the word of what it does; the back button shows
        List<String> texts = Launcher.shownTexts(remote.getWindow().getDecorView());
        for (int word : new int[] {R.string.dlna_seek, R.string.dlna_volume, R.string.dlna_play_pause,
                R.string.btn_back, R.string.dlna_stop}) {
            assertTrue(remote.getString(word), texts.contains(remote.getString(word)));
        }
        // A width above zero shows the back button was laid out rather than gone.
        assertTrue(remote.findViewById(R.id.imageview_back).getWidth() > 0);

        View playPause = remote.findViewById(R.id.imageview_pause_play_full);
        // The play/pause control toggles: one click pauses, and the next resumes.
        Launcher.click(playPause);
        Launcher.idle(0);
        assertEquals(DlnaActivity.State.PAUSE, remote.state);
        Launcher.click(playPause);
        Launcher.idle(0);
        assertEquals(DlnaActivity.State.PLAY, remote.state);

        remote.timeSeekBar.setProgress(600);
        // setProgress alone never ends a touch, so onStopTrackingTouch is called directly, as if
        // the user let go. This sends the seek to 600.
        shadowOf(remote.timeSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(remote.timeSeekBar);
        remote.volumeSeekBar.setProgress(80);
        shadowOf(remote.volumeSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(remote.volumeSeekBar);
        // 10 is set without a finished touch, and after idling the bar is back at 80, the last
        // volume sent. So only a completed drag changes the volume.
        remote.volumeSeekBar.setProgress(10);
        Launcher.idle(0);
        assertEquals(80, remote.volumeSeekBar.getProgress());
        // The box's own report of its place, after the first one a seek drops.
        remote.hasSeeked = false;
        // The position reply sets the current-time label: the 600 seconds sought show as 00:10:00.
        com.huawei.ott.sdk.dlna.engine.DLNA.getInstance().queryPosition();
        Launcher.idle(0);
        assertEquals("00:10:00", remote.text_current_time.getText().toString());

        // The swing control stops playback on the box and closes the remote screen with the stop
        // toast.
        Launcher.click(remote.findViewById(R.id.imageview_swing));
        Launcher.idle(0);
        assertTrue(remote.isFinishing());
        assertEquals(remote.getString(R.string.dlna_stop_play), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a series of two episodes, ids episode-1 and episode-2 with indexes 1 and 2, each
     * holding one media file, media-1 or media-2.
     */
    static VODDetail series() {
        VODDetail vod = new VODDetail();
        vod.setId("series-3");
        vod.setName("Sintel");
        List<Episode> episodes = new ArrayList<Episode>();
        for (int i = 1; i <= 2; i++) {
            Episode episode = new Episode();
            episode.setId("episode-" + i);
            episode.setIndex(i);
            VODMediaFile file = new VODMediaFile();
            file.setId("media-" + i);
            episode.setMediaFiles(Collections.singletonList(file));
            episodes.add(episode);
        }
        vod.setEpisodeList(episodes);
        return vod;
    }

    @Test
    public void aPushedSeriesSwitchesToAnotherEpisodeFromTheDrawer() throws Exception {
        BaseMainActivity main = mainScreen();
        VODDetail vod = series();
        // The push starts from media-1, the first episode's file, so the title is the series name
        // followed by the two-digit episode index: Sintel 01.
        DlnaUtil.chooseDevice(DlnaUtil.DialogStyle.DETAIL, main, vod.getId(), "media-1", vod.getName(), 7, -1, 0, vod,
                null, null);
        Launcher.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShadowDLNAJNI.BOX_NAME));
        DlnaActivity remote = (DlnaActivity) Launcher.start(Launcher.nextStarted(main));
        Launcher.idle(1000);
        assertEquals("Sintel 01", ((TextView) remote.findViewById(R.id.text_title)).getText().toString());
        assertEquals(DlnaActivity.State.PLAY, remote.state);

        GridView episodes = (GridView) remote.findViewById(R.id.gridview_panel);
        // Drawer position 1 picks the second episode. Title and push info change at once, while
        // the state stays INIT until the new push plays a second later.
        episodes.performItemClick(null, 1, 1);
        assertEquals("Sintel 02", ((TextView) remote.findViewById(R.id.text_title)).getText().toString());
        assertEquals("media-2", remote.getPushInfo().getMediaID());
        assertEquals(DlnaActivity.State.INIT, remote.state);
        Launcher.idle(1000);
        assertEquals(DlnaActivity.State.PLAY, remote.state);
    }

    @Test
    public void aBoxPairedWithAnotherUserRefusesThePushAndTheScreenCloses() throws Exception {
        BaseMainActivity main = mainScreen();
        DlnaActivity first = pushVod(main, "vod-7");
        Launcher.click(first.findViewById(R.id.imageview_back));
        Launcher.idle(0);
        // Leaving through the back control shows the exit toast.
        assertEquals(first.getString(R.string.dlna_exit), ShadowToast.getTextOfLatestToast());

        // Changing the session's user id makes the box, paired with the earlier user by the first
        // push, refuse this one. The remote then finishes with the incorrect-user toast.
        SessionService.getInstance().getSession().setUserIdValue("someone-else");
        DlnaActivity second = pushVod(main, "vod-8");
        Launcher.idle(1000);
        assertTrue(second.isFinishing());
        assertEquals(second.getString(R.string.dlna_incorrect_user), ShadowToast.getTextOfLatestToast());
    }

    /** alice's main screen, her admin profile chosen. */
    static BaseMainActivity aliceMainScreen() throws Exception {
        // Logs in as the subscriber, enters the profile PIN on the selection screen, and builds
        // the main screen its login button opens.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        return mainScreen(Launcher.nextStarted(select));
    }

    static ListView channelRows(Activity activity) throws Exception {
        final ListView list = (ListView) ((PullToRefreshListView) activity.findViewById(R.id.listview_schedule))
                .getRefreshableView();
        // Waits, with a 10000 limit, for more than two rows and a second child view, so callers
        // can click rows 0 and 1.
        assertTrue(Launcher.waitFor(() -> list.getCount() > 2 && list.getChildAt(1) != null, 10000));
        return list;
    }

    @Test
    public void aSubscriberPushesAChannelAndSwitchesToAnotherFromTheDrawer() throws Exception {
        // Set before login, so the subscriber's session has place shifting on and the push buttons
        // show.
        server.setConfig("SupportPlaceShifting", "1");
        BaseMainActivity main = aliceMainScreen();
        // bottomGridView is not public here, so it is read by reflection. Tab position 1 is the
        // live TV tab, whose schedule list holds the channels.
        java.lang.reflect.Field tabs = BaseMainActivity.class.getDeclaredField("bottomGridView");
        tabs.setAccessible(true);
        ((GridView) tabs.get(main)).performItemClick(((GridView) tabs.get(main)).getChildAt(1), 1, 1);
        Launcher.idle(200);
        ListView channels = channelRows(main);
        // The first channel row opens the channel screen, whose push button shows the box picker.
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        final Activity channel = Launcher.start(shadowOf(main).getNextStartedActivity());

        Launcher.click(channel.findViewById(R.id.live_channel_btn_dlna));
        Launcher.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShadowDLNAJNI.BOX_NAME));
        DlnaActivity remote = (DlnaActivity) Launcher.start(Launcher.nextStarted(channel));
        Launcher.idle(1000);
        // The title shows the first listed channel, 001 News 24.
        assertEquals("001 News 24", ((TextView) remote.findViewById(R.id.text_title)).getText().toString());
        assertEquals(DlnaActivity.State.PLAY, remote.state);

        TextView handle = (TextView) remote.findViewById(R.id.imageview_min_epg);
        // For a channel push, the drawer handle shows with the channels label. Opening the panel
        // fills the same schedule list inside the remote screen.
        assertTrue(handle.isShown());
        assertEquals(remote.getString(R.string.dlna_channels), handle.getText().toString());
        ((Panel) remote.findViewById(R.id.panel_drawer)).setOpen(true, false);
        ListView drawer = channelRows(remote);
        // Row 1 of the drawer switches the push to the second channel, and the title changes
        // before the new push plays.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        assertEquals("002 Sport One", ((TextView) remote.findViewById(R.id.text_title)).getText().toString());
        Launcher.idle(1000);
        assertEquals(DlnaActivity.State.PLAY, remote.state);
    }

    @Test
    public void aSubscriberPushesTheVodOfItsDetailScreen() throws Exception {
        server.setConfig("SupportPlaceShifting", "1");
        BaseMainActivity main = aliceMainScreen();
        // The detail screen takes the VOD id in an extra named after itself. The wait ends once
        // the server's description is shown.
        final Activity detail = Launcher.start(new Intent(main, VODDetailActivity.class)
                .putExtra("VODDetailActivity", "v_storm"));
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(detail.getWindow().getDecorView())
                .contains("A pilot flies into the storm of the century."), 10000));
        View stb = detail.findViewById(R.id.vod_detail_bottom_stb);
        // For this subscriber with place shifting on, the set-top-box button is visible.
        assertEquals(View.VISIBLE, stb.getVisibility());

        Launcher.click(stb);
        Launcher.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShadowDLNAJNI.BOX_NAME));
        DlnaActivity remote = (DlnaActivity) Launcher.start(Launcher.nextStarted(detail));
        Launcher.idle(1000);
        // The pushed content id is the VOD that the detail screen shows.
        assertEquals("v_storm", remote.getPushInfo().getContentID());
        assertEquals(DlnaActivity.State.PLAY, remote.state);
    }

    @Test
    public void withNoBoxOnTheLanAPushSaysNoneIsFound() throws Exception {
        // unplug is called before the main screen is built, so discovery finds no box. The push
        // then shows only the not-found toast.
        ShadowDLNAJNI.unplug();
        BaseMainActivity main = mainScreen();
        DlnaUtil.chooseDevice(DlnaUtil.DialogStyle.DETAIL, main, "vod-7", "vod-7", "Big Buck Bunny", 2, -1, 0,
                new VODDetail(), null, null);
        assertEquals(main.getString(R.string.dlna_not_found), ShadowToast.getTextOfLatestToast());
    }
}

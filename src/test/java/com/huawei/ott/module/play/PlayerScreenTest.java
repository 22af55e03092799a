/*
 * Drives the video player through its screens against the StubServer. VOD playback is driven from
 * the detail screen, and direct play runs through FullPlayActivity with a JSON "playable" extra.
 * The tests cover resuming at the bookmark and saving it, pausing, seeking, switching between full
 * and small screen, choosing tracks and bitrate, showing an engine error, head and tail ads, and
 * episode titles. Activities are built through ActivityController, so each test can pause, stop
 * and destroy them itself; the surface is handed over with Players.surfaceReady. Time is advanced
 * with Launcher.idle, and assertions read the hh:mm:ss labels of the player.
 */
package com.huawei.ott.module.play;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.advplatform.AdvPlatform;
import com.huawei.ott.composite.player.view.PlayView;
import com.huawei.ott.composite.player.view.PlayViewVOD;
import com.huawei.ott.module.player.activity.FullPlayActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.QueryHistoryRequest;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.module.right.RightController;
import com.huawei.ott.vpe.request.GetVODDetailRequest;
import com.huawei.ott.vpe.vpenode.VODDetail;
import com.huawei.ott.vpe.json.JsonParse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The full-screen player (FullPlayActivity with its playable extra) on the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    /**
     * The server is started fresh for each test, so bookmarks, history and config values do not
     * leak between tests.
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
     * The bookmark is inserted without quotes, so it must already be JSON number text such as "0".
     * The URL and names are inserted unescaped and must not contain quotes.
     */
    private static String vod(String url, String bookmark, String id, String name) {
        return "{\"playType\":0,\"playURL\":\"" + url + "\",\"bookmark\":" + bookmark + ",\"VOD\":{\"ID\":\"" + id
                + "\",\"name\":\"" + name + "\"}}";
    }

    /**
     * The controller is returned rather than the activity, so the test can run the rest of the
     * lifecycle later, and destroying the activity is what saves the bookmark.
     */
    private static ActivityController<VODDetailActivity> detail(Activity from, String vodId) throws Exception {
        ActivityController<VODDetailActivity> detail = Robolectric.buildActivity(VODDetailActivity.class,
                new Intent(from, VODDetailActivity.class).putExtra("VODDetailActivity", vodId)).setup().visible();
        Players.surfaceReady(detail.get());
        return detail;
    }

    @Test
    public void aVodPlaysFromItsDetailScreenAtTheBookmarkAndLeavingSavesTheBookmarkInTheHistory() throws Exception {
        Activity main = Players.logIn(0, "1234");
        ActivityController<VODDetailActivity> detail = detail(main, "v_storm");
        // alice's bookmark of the film is at 20 minutes
        assertEquals("00:20:00", Players.playedTime(detail.get()));
        assertEquals("01:30:00", ((TextView) detail.get().findViewById(R.id.textview_end_time)).getText().toString());
        // The test idles for 61 s of scheduled time from the 20 minute bookmark, which is 1200 s.
        // That should read about 1261 s; the window of 1260 to 1269 allows for a second lost while
        // the engine starts.
        Launcher.idle(61000);
        int played = Players.seconds(Players.playedTime(detail.get()));
        assertTrue(String.valueOf(played), played >= 1260 && played < 1270);
        // full screen, and one Back leaves it
        Launcher.click(detail.get().findViewById(R.id.imageview_screen_change_small));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.get().getRequestedOrientation());
        // Back is sent straight to onKeyDown. In full screen it only leaves full screen, so the
        // activity stays alive.
        detail.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.get().getRequestedOrientation());
        detail.pause().stop().destroy();
        // Idling with 0 runs the tasks that the teardown posted, which here is saving the bookmark
        // and the history, before the screen is reopened.
        Launcher.idle(0);
        // the next play resumes there, and the history has it first
        Activity again = detail(main, "v_storm").get();
        int resumed = Players.seconds(Players.playedTime(again));
        // The resumed position may not be earlier than where playback stopped, and it may not have
        // passed the upper bound of the first check.
        assertTrue(resumed + " after " + played, resumed >= played && resumed < 1270);
        assertEquals("v_storm", VPEService.getInstance().queryHistory(new QueryHistoryRequest()).getHistoryList()
                .get(0).getId());
    }

    private static ActivityController<FullPlayActivity> play(Activity from, String playable) throws Exception {
        ActivityController<FullPlayActivity> player = Robolectric.buildActivity(FullPlayActivity.class,
                Players.fullPlay(from, playable)).setup().visible();
        Players.surfaceReady(player.get());
        return player;
    }

    /** @return the row the list shows chosen (in the chosen colour), -1 if none */
    private static int chosenRow(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        int chosen = com.huawei.ott.gadget.extview.utils.Colors.getInstance().getColor(activity.getResources(),
                R.color.C3);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) (row instanceof TextView ? row : ((android.view.ViewGroup) row).getChildAt(0));
            if (text.getCurrentTextColor() == chosen) {
                return i;
            }
        }
        return -1;
    }

    private static void choose(Activity activity, int listId, int row) {
        ListView list = (ListView) activity.findViewById(listId);
        // The row position is also passed as the item id, and the idle afterwards lets the choice
        // update the list and the player.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Launcher.idle(0);
    }

    @Test
    public void theControlsPauseResumeSeekChangeScreenAndTracksAndTheBitrateIsKeptForTheNextPlay() throws Exception {
        Activity main = Players.logIn(0, "1234");
        // The right check returns code, URL and bookmark; here the URL and bookmark feed the
        // playable JSON.
        String[] right = Players.checkVod(main, "v_garden", "v_garden_sd").await();
        ActivityController<FullPlayActivity> player = play(main, vod(right[1], right[2], "v_garden", "The Secret Garden"));
        final Activity screen = player.get();
        // Waiting for the first time label means the engine is prepared before any control is
        // touched.
        Players.playedTime(screen);
        // pause keeps the position, play goes on from it
        Launcher.click(screen.findViewById(R.id.imageview_pause_play_small));
        // The test idles 1.5 s after pausing so the engine's paused state reaches the label before
        // the position is read.
        Launcher.idle(1500);
        String paused = Players.playedTime(screen);
        Launcher.idle(10000);
        assertEquals(paused, Players.playedTime(screen));
        Launcher.click(screen.findViewById(R.id.imageview_pause_play_small));
        // the engine's playing event reaches the screen through the player's event thread
        assertTrue(Launcher.waitFor(() -> !paused.equals(Players.playedTime(screen)), 5000));
        Launcher.idle(10000);
        // After 10 s of playing, the position has to be at least 10 s past the paused time.
        assertTrue(Players.seconds(Players.playedTime(screen)) >= Players.seconds(paused) + 10);
        // seeking on the bar
        PlayView view = (PlayView) screen.findViewById(R.id.playerview);
        SeekBar bar = (SeekBar) screen.findViewById(R.id.seekBar_play_time);
        // The tracking calls around setProgress are made as a drag would, so the view seeks only
        // when tracking stops.
        view.onStartTrackingTouch(bar);
        // Progress is in milliseconds: 3600000 is one hour, so the label should read "01:00:0x"
        // once the seek lands.
        bar.setProgress(3600000);
        view.onStopTrackingTouch(bar);
        assertTrue(Launcher.waitFor(() -> Players.playedTime(screen).startsWith("01:00:0"), 5000));
        // full screen, and back to the small screen
        Launcher.click(screen.findViewById(R.id.imageview_screen_change_small));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        // the settings list the engine's tracks; a choice shows chosen
        Launcher.click(screen.findViewById(R.id.imageview_setting));
        // The stream offers two audio tracks, so choosing row 1 below picks the second one.
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview_audio)).getAdapter().getCount());
        choose(screen, R.id.listview_swing, 0);
        assertEquals(0, chosenRow(screen, R.id.listview_swing));
        choose(screen, R.id.listview_audio, 1);
        assertEquals(1, chosenRow(screen, R.id.listview_audio));
        choose(screen, R.id.listview_subtitle, 1);
        assertEquals(1, chosenRow(screen, R.id.listview_subtitle));
        // bitrates: auto and the stream's two
        Launcher.click(screen.findViewById(R.id.textview_bitrate));
        // The three rows are auto and the two bitrates of the stream. Row 2 is the one expected to
        // show as 1500000 in the label.
        assertEquals(3, ((ListView) screen.findViewById(R.id.listview_bitrate)).getAdapter().getCount());
        choose(screen, R.id.listview_bitrate, 2);
        String label = ((TextView) screen.findViewById(R.id.textview_bitrate)).getText().toString();
        assertEquals(com.huawei.ott.composite.player.util.PlayerUtils.formatBitrate(1500000), label);
        player.pause().stop().destroy();
        // the next play keeps the bitrate
        Activity next = play(main, vod(right[1], "0", "v_garden", "The Secret Garden")).get();
        Players.playedTime(next);
        assertEquals(label, ((TextView) next.findViewById(R.id.textview_bitrate)).getText().toString());
        assertEquals(2, chosenRow(next, R.id.listview_bitrate));
    }

    @Test
    public void aStreamTheEngineCannotOpenShowsItsErrorMessage() throws Exception {
        Activity main = Players.logIn(0, "1234");
        // The URL points at a path on the server that has no media, which makes the engine fail to
        // open the stream.
        play(main, vod(server.getBaseURL() + "/EPG/media/missing.json", "0", "v_garden", "The Secret Garden"));
        assertEquals("The video server refused to send the video.", Launcher.nextToast());
    }

    @Test
    public void headAndTailAdsPlayAroundTheVodWhenAdsAreOn() throws Exception {
        // The ad platform runs beside the server, and the server's "AdvPlatformDomain" config
        // points the app at it before login.
        AdvPlatform ads = new AdvPlatform(600);
        ads.start();
        try {
            ads.putVideoAdv("00100104", "ADV_CAR", "car", 15);
            ads.putVideoAdv("00110104", "ADV_CAR", "car", 15);
            server.setConfig("AdvPlatformDomain", ads.getBaseURL());
            Activity detail = detail(Players.logIn(0, "1234"), "v_garden").get();
            final PlayViewVOD player = (PlayViewVOD) detail.findViewById(R.id.livemediaplayer);
            // the head ad, then the film
            assertTrue(Launcher.waitFor(() -> player.getIsAdvPlaying(), 5000));
            // The test idles 16 s, which is past the 15 s head ad, so the film has started by
            // then.
            Launcher.idle(16000);
            Players.playedTime(detail);
            // The end label now shows the film's own length, 01:20:00, not the length of the ad.
            assertEquals("01:20:00", ((TextView) detail.findViewById(R.id.textview_end_time)).getText().toString());
            assertFalse(player.getIsAdvPlaying());
            // near its end the tail ad is fetched, and plays once the film is over
            SeekBar bar = (SeekBar) detail.findViewById(R.id.seekBar_play_time);
            player.onStartTrackingTouch(bar);
            // 4790000 ms is 01:19:50, ten seconds before the end of the film. That is near enough
            // to the end for the tail ad to be fetched.
            bar.setProgress(4790000);
            player.onStopTrackingTouch(bar);
            Launcher.idle(6000);
            // the tail ad's queries take their real time
            for (int i = 0; i < 50; i++) {
                Thread.sleep(30);
                Launcher.idle(0);
            }
            Launcher.idle(6000);
            assertTrue(Launcher.waitFor(() -> player.getIsAdvPlaying(), 10000));
        } finally {
            // The ad platform is stopped even when an assertion fails, so its server does not
            // outlive the test.
            ads.stop();
        }
    }

    @Test
    public void anEpisodePlaysFullScreenUnderItsSeriesNameAndNumber() throws Exception {
        Activity main = Players.logIn(0, "1234");
        GetVODDetailRequest request = new GetVODDetailRequest();
        request.setId("s_harbour");
        VODDetail series = VPEService.getInstance().getVODDetail(request).getVOD();
        Players.Right right = new Players.Right();
        // Unlike Players.checkVod, the series id is passed as the parent, as it is for an episode.
        RightController.getInstance().checkVod(main, right, "s_harbour_e2", "s_harbour", "s_harbour_e2_hd", "1");
        // as the detail screen passes an episode: the series, its episodes and the episode's index
        Playable episode = new Playable();
        // Play type 6, together with the father VOD, the episode list and the index, is how the
        // episode is described to the player.
        episode.setPlayType(6);
        episode.setPlayURL(right.await()[1]);
        episode.setFatherVOD(series);
        VODDetail item = new VODDetail();
        item.setId("s_harbour_e2");
        episode.setVOD(item);
        episode.setVODList(series.getEpisodeList());
        // The index counts from 0 in the series' episode list, so 1 is the second episode, e2, and
        // the title expected is "Harbour Town 02".
        episode.setSitcomIndex(1);
        Activity screen = play(main, JsonParse.toJsonString(episode)).get();
        Players.playedTime(screen);
        assertEquals("Harbour Town 02", ((TextView) screen.findViewById(R.id.textview_vod_title)).getText().toString());
    }
}

/*
 * Robolectric tests that drive the VOD detail screen against a stub server started before and
 * stopped after each test. Both open the detail screen through VodDetailTest's helpers. One picks
 * an episode and opens the stills browser from the clip grid. The other hands the player view a
 * surface, waits for the film's duration to show, then taps the trailer and checks that the player
 * switched to the trailer's 90-second stream.
 */
package com.huawei.ott.module.vod.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.vpenode.Episode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodSeriesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps one test's state from reaching the next; the @After method
        // stops it even when the test fails.
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    @Test
    public void anEpisodeIsPickedAndAStillOpensAtTheTappedOne() throws Exception {
        VODDetailActivity detail = (VODDetailActivity) com.huawei.ott.module.vod.VodDetailTest.openDetail(
                com.huawei.ott.module.vod.VodDetailTest.aliceMain(), VODDetailActivity.class, "s_harbour",
                "Life and secrets of a small harbour town.");
        AdapterView<?> episodes = (AdapterView<?>) detail.findViewById(R.id.episodes_view);
        // getChildAt returns null for a row that is not laid out yet, so the list has to be filled
        // before the click below.
        Launcher.idle(600);
        // Position 2 is the third episode, which is why the expected id ends in _e3.
        episodes.performItemClick(episodes.getChildAt(2), 2, 2);
        // currentEpisode is private, so it is read by reflection; renaming that field makes
        // getDeclaredField throw NoSuchFieldException here.
        Field current = VODDetailActivity.class.getDeclaredField("currentEpisode");
        current.setAccessible(true);
        assertEquals("s_harbour_e3", ((Episode) current.get(detail)).getId());

        // the grid lists the trailer, then the two stills
        AdapterView<?> clips = (AdapterView<?>) detail.findViewById(R.id.trailler_still_grid_view);
        Launcher.idle(600);
        // The trailer is at 0, so position 2 is the second still: the browser is expected to open
        // at still index 1 of 2, which it shows as 2/2.
        clips.performItemClick(clips.getChildAt(2), 2, 2);
        // Robolectric records started activities instead of launching them, so the intent is
        // checked here and then started by hand.
        Intent stills = shadowOf(detail).getNextStartedActivity();
        assertEquals(VODStillBrowseActivity.class.getName(), stills.getComponent().getClassName());
        assertEquals(1, stills.getIntExtra("VODStillIndex", -1));
        assertEquals(2, stills.getStringArrayListExtra("VODStills").size());
        Activity browse = Launcher.start(stills);
        assertTrue(Launcher.shownTexts(browse.getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void aTrailerTappedOnTheDetailScreenPlaysItsClip() throws Exception {
        final VODDetailActivity detail = (VODDetailActivity) com.huawei.ott.module.vod.VodDetailTest.openDetail(
                com.huawei.ott.module.vod.VodDetailTest.aliceMain(), VODDetailActivity.class, "v_storm",
                "A pilot flies into the storm of the century.");
        // the window gives the shown player its surface
        final TextureView view = (TextureView) detail.findViewById(R.id.surfaceview_play);
        // The player view only gets its surface once it is shown, so this waits up to 5 s for
        // VISIBLE.
        Launcher.waitFor(() -> view.getVisibility() == View.VISIBLE, 5000);
        // Robolectric has no compositor, so the test makes the texture and calls the listener
        // itself, as the window would; 640x360 is just a size to report.
        SurfaceTexture surface = new SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 360);
        final TextView end = (TextView) detail.findViewById(R.id.textview_end_time);
        // 01:30:00 is the film's duration; waiting for it ensures the film is playing before the
        // trailer is tapped.
        assertTrue(Launcher.waitFor(() -> "01:30:00".equals(end.getText().toString()), 10000));
        // the grid lists the trailer first; RightController drops a check within 500 ms (device
        // time) of the film's as a repeated tap, so the user taps later
        final long tap = System.currentTimeMillis() + 600;
        // Returns once the wall clock passes tap; the 1000 ms limit leaves room over the 600 ms
        // offset.
        Launcher.waitFor(() -> System.currentTimeMillis() >= tap, 1000);
        AdapterView<?> clips = (AdapterView<?>) detail.findViewById(R.id.trailler_still_grid_view);
        // Position 0 is the trailer.
        clips.performItemClick(clips.getChildAt(0), 0, 0);
        // the engine opens the clip's stream and plays it from its start for its 90 seconds
        assertTrue(Launcher.waitFor(() -> "00:01:30".equals(end.getText().toString()), 10000));
        // Only the hour and minute part is fixed, because some seconds of the trailer may already
        // have played.
        assertTrue(((TextView) detail.findViewById(R.id.textview_begin_time)).getText().toString().startsWith("00:00:"));
        // playable is private in PlayView; its URL names the stream the player is now on.
        Field playing = com.huawei.ott.composite.player.view.PlayView.class.getDeclaredField("playable");
        playing.setAccessible(true);
        assertTrue(((com.huawei.ott.composite.player.bean.Playable) playing.get(detail.findViewById(R.id.livemediaplayer)))
                .getPlayURL().endsWith("/vod_v_storm_trailer.json"));
    }
}

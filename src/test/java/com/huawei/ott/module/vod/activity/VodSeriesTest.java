package com.huawei.ott.module.vod.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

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
        Launcher.idle(600);
        episodes.performItemClick(episodes.getChildAt(2), 2, 2);
        Field current = VODDetailActivity.class.getDeclaredField("currentEpisode");
        current.setAccessible(true);
        assertEquals("s_harbour_e3", ((Episode) current.get(detail)).getId());

        // the grid lists the trailer, then the two stills
        AdapterView<?> clips = (AdapterView<?>) detail.findViewById(R.id.trailler_still_grid_view);
        Launcher.idle(600);
        clips.performItemClick(clips.getChildAt(2), 2, 2);
        Intent stills = shadowOf(detail).getNextStartedActivity();
        assertEquals(VODStillBrowseActivity.class.getName(), stills.getComponent().getClassName());
        assertEquals(1, stills.getIntExtra("VODStillIndex", -1));
        assertEquals(2, stills.getStringArrayListExtra("VODStills").size());
        Activity browse = Launcher.start(stills);
        assertTrue(Launcher.shownTexts(browse.getWindow().getDecorView()).contains("2/2"));
    }
}

package com.huawei.ott.module.play;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.composite.player.view.PlayView;
import com.huawei.ott.module.player.activity.FullPlayActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.QueryHistoryRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The full-screen player (FullPlayActivity with its playable extra) on the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    private static String vod(String url, String bookmark, String id, String name) {
        return "{\"playType\":0,\"playURL\":\"" + url + "\",\"bookmark\":" + bookmark + ",\"VOD\":{\"ID\":\"" + id
                + "\",\"name\":\"" + name + "\"}}";
    }

    @Test
    public void aVodPlaysFromItsBookmarkAndLeavingSavesTheBookmarkInTheHistory() throws Exception {
        Activity main = Players.logIn(0, "1234");
        String[] right = Players.checkVod(main, "v_storm", "v_storm_hd").await();
        assertEquals("0", right[0]);
        assertEquals("1200", right[2]);
        ActivityController<FullPlayActivity> player = Robolectric.buildActivity(FullPlayActivity.class,
                Players.fullPlay(main, vod(right[1], right[2], "v_storm", "Storm Chaser"))).setup().visible();
        Players.surfaceReady(player.get());
        assertEquals("00:20:00", Players.playedTime(player.get()));
        assertEquals("01:30:00", ((TextView) player.get().findViewById(R.id.textview_end_time)).getText().toString());
        // the position advances with the clock
        Launcher.idle(61000);
        int played = Players.seconds(Players.playedTime(player.get()));
        assertTrue(String.valueOf(played), played >= 1261 && played < 1270);
        player.pause().stop().destroy();
        Launcher.idle(0);
        // the next play resumes there, and the history has it first
        String[] again = Players.checkVod(main, "v_storm", "v_storm_hd").await();
        assertTrue(again[2], Integer.parseInt(again[2]) >= played && Integer.parseInt(again[2]) < 1270);
        assertEquals("v_storm", VPEService.getInstance().queryHistory(new QueryHistoryRequest()).getHistoryList()
                .get(0).getId());
    }
}

package com.huawei.ott.module.vod;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VodDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Logs in as alice with her admin profile and starts the main screen. */
    static Activity aliceMain() throws Exception {
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        return MainScreens.startMain(Launcher.nextStarted(select)).get();
    }

    /** Opens the detail of a VOD, as a list does, and waits until its texts show. */
    static Activity openDetail(Activity from, Class<?> screen, String vodId, final String... texts) throws Exception {
        final Activity detail = Launcher.start(new Intent(from, screen).putExtra("VODDetailActivity", vodId));
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(detail.getWindow().getDecorView())
                .containsAll(Arrays.asList(texts)), 10000));
        return detail;
    }

    @Test
    public void theDetailShowsPlotCastScoreAndRelatedVodsAndARelatedVodOpensItsDetail() throws Exception {
        final Activity detail = openDetail(aliceMain(), VODDetailActivity.class, "v_storm",
                "A pilot flies into the storm of the century.", "M. Stone", "J. Reed", "2015", "Action", "English",
                "8.2", "Border Line");
        AdapterView<?> related = (AdapterView<?>) detail.findViewById(R.id.vod_recom_gridview);
        related.performItemClick(related.getChildAt(0), 0, 0);
        assertTrue(Launcher.waitFor(() -> Launcher.shownTexts(detail.getWindow().getDecorView())
                .containsAll(Arrays.asList("A customs officer uncovers a smuggling ring.", "R. Cole", "6.9")), 10000));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aSeriesShowsItsEpisodesAndTheBookmarkedOneOnAPad() throws Exception {
        // alice's bookmark of the series is in its second episode
        Activity detail = openDetail(aliceMain(), PadVODDetailActivity.class, "s_harbour",
                "Life and secrets of a small harbour town.", "E. Bright", "8.0", "Harbour Town 02", "The Secret Garden");
        assertTrue(Launcher.shownTexts(detail.findViewById(R.id.episode_view)).containsAll(Arrays.asList("1", "2", "3")));
    }
}

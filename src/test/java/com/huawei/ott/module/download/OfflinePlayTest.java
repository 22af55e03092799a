/*
 * Plays a finished download in the full-screen player, once from the downloads tab of a normal
 * session and once after a relaunch with the stub server stopped and no active network. tapRow
 * sends a down and up touch pair at a row's middle. playDownloaded then checks the player intent's
 * JSON extra, builds the player activity itself and hands it a surface. endTime waits for the
 * player to show the end time, which both tests expect to be 00:20:00, the 1200 s recorded by the
 * engine.
 */
package com.huawei.ott.module.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.login.activity.OfflineLoginActivity;
import com.huawei.ott.module.player.activity.FullPlayActivity;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.SessionService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflinePlayTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
        DownloadTest.clearDownloads();
    }

    @After
    public void tearDown() throws Exception {
        DownloadTest.clearDownloads();
        Launcher.stopServer(server);
    }

    /** Taps a row of a list as a finger does: down and up at its middle. */
    static void tapRow(AbsListView list, int position) {
        // The 600 ms idle lets the list settle before the row's bounds are read.
        Launcher.idle(600);
        android.view.View row = DownloadsTabTest.row(list, position);
        // The tap lands at the row's middle in the list's coordinates; for example, a row at top 0
        // with height 120 is tapped at y 60.
        int[] at = {row.getLeft() + row.getWidth() / 2, row.getTop() + row.getHeight() / 2};
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // The up event follows the down by 50 ms at the same point, making a short tap rather than
        // a long press or a swipe.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at[0], at[1], 0));
        Launcher.idle(0);
    }

    /** Plays the first downloaded VOD of the downloads tab; returns the player. */
    static Activity playDownloaded(BaseMainActivity main, Fragment tab) throws Exception {
        AbsListView downloaded = DownloadsTabTest.list(tab, R.id.mytv_downloaded_list);
        DownloadsTabTest.waitForRows(downloaded, 1);
        tapRow(downloaded, 0);
        // The tap starts FullPlayActivity with a JSON description of the item in its "playable"
        // extra.
        Intent play = Launcher.nextStarted(main);
        assertEquals(FullPlayActivity.class.getName(), play.getComponent().getClassName());
        JSONObject playable = new JSONObject(play.getStringExtra("playable"));
        // The playable must carry playType 7 and a local file URL rather than a server address.
        assertEquals(7, playable.getInt("playType"));
        assertTrue(playable.getString("playURL").startsWith("file://"));
        // The player is built by hand from the captured intent, since nextStarted only yields the
        // intent.
        Activity player = Robolectric.buildActivity(FullPlayActivity.class, play).setup().visible().get();
        // the window creates the player's surface once it is shown
        final android.view.TextureView view = (android.view.TextureView) player.findViewById(R.id.surfaceview_play);
        Launcher.waitFor(() -> view.getVisibility() == android.view.View.VISIBLE, 5000);
        // The test creates a SurfaceTexture and calls the view's listener itself with a 640×360
        // size, so the player proceeds as it does once a surface exists.
        android.graphics.SurfaceTexture surface = new android.graphics.SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 360);
        return player;
    }

    static String endTime(final Activity player) throws Exception {
        final TextView end = (TextView) player.findViewById(R.id.textview_end_time);
        // The end-time text stays empty until the player reports the media's duration.
        Launcher.waitFor(() -> end.getText().length() > 0, 10000);
        return end.getText().toString();
    }

    @Test
    public void aFinishedDownloadPlaysFromTheDownloadsTab() throws Exception {
        BaseMainActivity main = (BaseMainActivity) DownloadTest.aliceMain();
        final String task = DownloadsTabTest.download("v_short01", "v_short01_sd", "Quiet Harbour",
                SessionService.getInstance().getSession().getProfileId());
        assertTrue(Launcher.waitFor(() -> "3".equals(DownloadsTabTest.state(task)), 20000));
        Activity player = playDownloaded(main, DownloadsTabTest.downloadsTab(main));
        assertEquals("00:20:00", endTime(player));
    }

    @Test
    public void inOfflineModeADownloadStillPlays() throws Exception {
        Launcher.launch(Launcher.launcherIntent());
        // Passing true makes this an auto-login, and ticking the default profile lets the next
        // launch use that profile without the network.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", true)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        ((CheckBox) select.findViewById(R.id.default_user_checkbox)).setChecked(true);
        Launcher.click(select.findViewById(R.id.login_login_btn));
        Launcher.nextStarted(select);
        final String task = DownloadsTabTest.download("v_short01", "v_short01_sd", "Quiet Harbour",
                SessionService.getInstance().getSession().getProfileId());
        assertTrue(Launcher.waitFor(() -> "3".equals(DownloadsTabTest.state(task)), 20000));
        // Stopping the server and clearing the active network make the device look offline to the
        // relaunch.
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity later = Launcher.launch(Launcher.launcherIntent());
        // The relaunch must route to offline login, whose dialog's positive button accepts offline
        // mode.
        Intent offline = Launcher.nextStarted(later);
        assertEquals(OfflineLoginActivity.class.getName(), offline.getComponent().getClassName());
        Activity offlinePage = Launcher.start(offline);
        Launcher.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        BaseMainActivity main = com.huawei.ott.module.base.MainScreens.<BaseMainActivity>startMain(Launcher.nextStarted(offlinePage)).get();
        Launcher.idle(500);
        Fragment tab = null;
        // No tab is clicked: the offline main screen is expected to show the downloaded list in a
        // child of a visible top fragment, and the last match found is used.
        for (Fragment mytv : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : mytv.isVisible() ? mytv.getChildFragmentManager().getFragments()
                    : new java.util.ArrayList<Fragment>()) {
                if (fragment.isVisible() && fragment.getView().findViewById(R.id.mytv_downloaded_list) != null) {
                    tab = fragment;
                }
            }
        }
        // The offline download plays with the same end time as the online one.
        assertEquals("00:20:00", endTime(playDownloaded(main, tab)));
    }
}

/*
 * Checks the main screen's heartbeat service against the stub server. After a subscriber login,
 * the test reads the service from the main activity and waits for the first beat. That beat stores
 * the channel and favourite versions and the interval without announcing any update. A stop
 * broadcast then pauses the beat, the server marks a purchase, and a start broadcast resumes it.
 * The next beat must report the new channel version and broadcast only the channel update.
 * `broadcast` answers whether the app has sent a given action at any point.
 */
package com.huawei.ott.module.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeartBitTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server per test resets the versions it reports.
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /**
     * Robolectric keeps every broadcast sent since the test began, so this answers whether the
     * action was ever sent, not whether it was sent just now.
     */
    private static boolean broadcast(String action) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theFirstBeatTakesTheVersionsAndAChangedVersionBroadcastsItsRefresh() throws Exception {
        // Login, profile select with PIN, then main: each screen comes from the intent captured on
        // the previous one.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        Activity main = MainScreens.startMain(Launcher.nextStarted(select)).get();
        // Reflection reads the service instance straight from the activity's own field;
        // setAccessible allows that whatever the field's access.
        java.lang.reflect.Field field = com.huawei.ott.module.base.BaseMainActivity.class
                .getDeclaredField("heartBitService");
        field.setAccessible(true);
        final HeartBitService service = (HeartBitService) field.get(main);

        // the main screen's service beats first 15 s after it starts
        assertTrue(Launcher.waitFor(() -> "1".equals(service.channelVersion), 25000));
        // The interval taken from the server's answer is held in a static field.
        assertEquals(900, HeartBitService.heartBeatIntervalSeconds);
        assertEquals("1", service.favoriteVersion);
        // The first beat only takes the versions, so no update is announced.
        assertFalse(broadcast("com.huawei.ott.heartbit.channel.update"));

        // a purchase changes the channel data; a resumed beat reports it
        server.markPaid("alice", "p_sport");
        // The broadcast carries the permission that the service's receiver requires.
        main.sendBroadcast(new Intent("com.huawei.ott.stop.heartbit"), "com.huawei.ott.permission.BROCAST_PERMISSION");
        // Idling delivers the stop, so the service is paused before the server's change can be
        // seen.
        Launcher.idle(0);
        assertTrue(service.paused);
        main.sendBroadcast(new Intent("com.huawei.ott.start.heartbit"), "com.huawei.ott.permission.BROCAST_PERMISSION");
        // The resumed beat sees the channel version that the purchase raised.
        assertTrue(Launcher.waitFor(() -> "2".equals(service.channelVersion), 10000));
        assertTrue(broadcast("com.huawei.ott.heartbit.channel.update"));
        // The favourites version didn't change, so that update is never broadcast.
        assertFalse(broadcast("com.huawei.ott.heartbit.favorite.update"));
    }
}

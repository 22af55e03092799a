/*
 * Checks the toast the app shows for each connectivity change on the launch screen. For each case,
 * `change` sets the active network on the shadow connectivity manager, sends the system's
 * connectivity broadcast, and returns the next toast's text. The expected texts are read from the
 * app's string resources.
 */
package com.huawei.ott.module.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * One stub server per test, started before it and stopped after it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** The system's connectivity change broadcast, with the network it names as the active one. */
    private static String change(Activity activity, NetworkInfo network) throws Exception {
        // The network is set as active before the broadcast, so the receiver reads this network
        // when it handles the broadcast.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Launcher.nextToast();
    }

    private static String text(int id) {
        // Resolving the string id keeps the test tied to the resources rather than to fixed
        // wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void eachConnectivityChangeShowsItsToast() throws Exception {
        // The launch screen is where these toasts are checked; no login is done.
        Activity login = Launcher.launch(Launcher.launcherIntent());
        assertEquals(text(R.string.message_network_wifi), change(login, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        // A mobile network gets the 3G message.
        assertEquals(text(R.string.message_network_3g), change(login, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)));
        // A disconnected network gets the disconnect message, even when it is Wi-Fi.
        assertEquals(text(R.string.message_network_disconnect), change(login, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false,
                NetworkInfo.State.DISCONNECTED)));
        // With no active network at all, the same disconnect message is shown.
        assertEquals(text(R.string.message_network_disconnect), change(login, null));
    }
}

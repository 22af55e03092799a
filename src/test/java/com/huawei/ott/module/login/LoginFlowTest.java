/*
 * End-to-end login tests that drive the real login screens under Robolectric against a StubServer
 * started before each test and stopped after it. Each test follows one chain: launch a screen,
 * fill or tap its views, read the intent it started with Launcher.nextStarted, start that intent
 * with Launcher.start, and go on from there. The static logIn helper is the shared first step and
 * is reused by the session and My TV tests. After the profile PIN is accepted, SessionService
 * holds the session whose guest flag, profile id and device id the tests check.
 */
package com.huawei.ott.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.glo.videozone.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.PhoneMainActivity;
import com.huawei.ott.module.login.activity.DeviceReplaceActivity;
import com.huawei.ott.module.login.activity.SelectProfileActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.SessionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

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
     * Fills and submits the account form, then returns the login screen itself so the caller can
     * pick up the screen it started. The checkbox is set before the click, so with autoLogin true
     * a later launch finds the account saved.
     */
    public static Activity logIn(String user, String password, boolean autoLogin) throws Exception {
        // NOTAUTO_LOGIN makes the screen open on the account form rather than the guide, as
        // LoginScreenTest checks, so the fields below are present and shown.
        Activity activity = Launcher.launch(Launcher.launcherIntent().putExtra("LOGIN_TYPE", LoginType.NOTAUTO_LOGIN.getValue()));
        ((CheckBox) activity.findViewById(R.id.auto_login_checkbox)).setChecked(autoLogin);
        ((EditText) activity.findViewById(R.id.login_name_edt)).setText(user);
        ((EditText) activity.findViewById(R.id.login_pwd_edt)).setText(password);
        Launcher.click(activity.findViewById(R.id.login_login_btn));
        return activity;
    }

    @Test
    public void theGuidesStartButtonLogsInAsGuest() throws Exception {
        Activity activity = Launcher.launch(Launcher.launcherIntent());
        // This is the same 600 ms wait LoginScreenTest makes before it finds the guide shown; the
        // start button is tapped only after it.
        Launcher.idle(600);
        Launcher.click(activity.findViewById(R.id.start_button));
        assertEquals(PhoneMainActivity.class.getName(), Launcher.nextStarted(activity).getComponent().getClassName());
        // The start button reaches the main screen with a guest session, and no account or PIN is
        // asked for.
        assertTrue(SessionService.getInstance().getSession().isGuest());
    }

    @Test
    public void aProfileIsChosenWithItsPin() throws Exception {
        Intent next = Launcher.nextStarted(logIn("alice", "alice123", false));
        Activity select = Launcher.start(next);
        assertTrue(select instanceof SelectProfileActivity);
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("9999");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        assertEquals("The PIN is incorrect.", Launcher.nextToast());
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        assertEquals(PhoneMainActivity.class.getName(), Launcher.nextStarted(select).getComponent().getClassName());
        assertEquals("alice-admin", SessionService.getInstance().getSession().getProfileId());
    }

    @Test
    public void aLoginRegistersTheDeviceForPushesWithoutADialog() throws Exception {
        Activity select = Launcher.start(Launcher.nextStarted(logIn("alice", "alice123", false)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        Launcher.nextStarted(select);
        final String deviceId = SessionService.getInstance().getSession().getDeviceId();
        // Asks for the registration id directly with the app's project number. It then expects the
        // server to have stored the same value under this account and device id.
        final String registrationId = GoogleCloudMessaging.getInstance(select).register(select.getString(R.string.gcm_project_number));
        // Registration is not finished when the main screen starts, so the server's record is
        // polled with a 10000 ms limit instead of being read once.
        assertTrue(Launcher.waitFor(() -> registrationId.equals(server.getDeviceToken("alice", deviceId)), 10000));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aLaterStartLogsInWithTheSavedAccount() throws Exception {
        // A first launch on its own, before the login below; the later launch then starts from the
        // state that auto-login left.
        Launcher.launch(Launcher.launcherIntent());
        Launcher.nextStarted(logIn("alice", "alice123", true));
        // A plain launcher intent with no LOGIN_TYPE extra: with the saved account it skips the
        // form and goes straight to profile selection.
        Activity later = Launcher.launch(Launcher.launcherIntent());
        assertEquals(SelectProfileActivity.class.getName(), Launcher.nextStarted(later).getComponent().getClassName());
        assertFalse(SessionService.getInstance().getSession().isGuest());
    }

    @Test
    public void aFullDeviceListIsMadeRoomInByReplacingADevice() throws Exception {
        // The server's bob account has a full device list. The login shows a dialog that
        // confirmDialog accepts, and the login screen then starts the replacement screen.
        Activity login = logIn("bob", "bob456", false);
        Launcher.confirmDialog();
        Activity replace = Launcher.start(Launcher.nextStarted(login));
        assertTrue(replace instanceof DeviceReplaceActivity);
        android.widget.ListView devices = (android.widget.ListView) replace.findViewById(R.id.device_list);
        assertEquals(1, devices.getAdapter().getCount());
        assertTrue(Launcher.shownTexts(devices).contains("Old phone"));
        // Picking the only device, Old phone, and confirming frees a slot; the replacement screen
        // then moves on to the main screen.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        Launcher.confirmDialog();
        assertEquals(PhoneMainActivity.class.getName(), Launcher.nextStarted(replace).getComponent().getClassName());
    }
}

/*
 * Tests what happens to a session that is already logged in: logout, a session the server no
 * longer knows, a timeout broadcast answered by a silent new login, and quitting from the login
 * screen. Every test starts from aliceIsIn, which logs in with auto-login on and passes the
 * profile PIN, so the saved password and the in-session flag are set before each check. The server
 * field is the one tearDown stops, so a test that replaces the server must store the new one
 * there.
 */
package com.huawei.ott.module.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.PhoneMainActivity;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.activity.SessionTimeOutDialog;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.mytv.activity.ProfileDialog;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.http.SessionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    /** Logs in as alice with auto-login and chooses her admin profile; returns the profile screen. */
    private static Activity aliceIsIn() throws Exception {
        // Auto-login is on here, unlike in MyTvScreens.aliceMain, so a password is saved that the
        // logout test can see cleared.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", true)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        assertEquals(PhoneMainActivity.class.getName(), Launcher.nextStarted(select).getComponent().getClassName());
        // The profile screen is returned rather than the main screen, because the tests act on it
        // and read what it starts.
        return select;
    }

    @Test
    public void logoutShowsTheFormWithTheSavedPasswordCleared() throws Exception {
        Activity page = aliceIsIn();
        // The hub's profile dialog is created on the profile screen directly; its logout entry
        // starts the login screen.
        ProfileDialog dialog = ProfileDialog.create(page);
        dialog.show();
        Launcher.click(dialog.findViewById(R.id.mytv_text_profile_logout));
        Intent intent = Launcher.nextStarted(page);
        // LOGOUT, not NOTAUTO_LOGIN, tells the login screen it follows a logout. The name stays
        // filled, while the password field, the saved password and the auto-login flag are all
        // cleared.
        assertEquals(LoginType.LOGOUT.getValue(), intent.getStringExtra("LOGIN_TYPE"));
        Activity login = Launcher.start(intent);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.account_login).getVisibility());
        assertEquals("alice", ((EditText) login.findViewById(R.id.login_name_edt)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_pwd_edt)).getText().toString());
        assertEquals("", SharedPreferenceUtil.getInstance().getPassword());
        assertFalse(SharedPreferenceUtil.getInstance().isAutoLogin());
    }

    @Test
    public void anEndedSessionShowsTheTimeoutDialogThenTheLoginForm() throws Exception {
        final Activity page = aliceIsIn();
        int port = server.getPort();
        // A fresh StubServer on the same port keeps the app's address valid but knows no session,
        // so the old session is rejected.
        server.stop();
        // Assigned to the field so that tearDown stops this server and not the one already
        // stopped.
        server = new StubServer();
        server.start(port);
        // any request of the screen now carries a session the server does not know
        ((EditText) page.findViewById(R.id.login_pwd_edt)).setText("1234");
        Launcher.click(page.findViewById(R.id.login_login_btn));
        Intent dialog = Launcher.nextStarted(page);
        assertEquals(SessionTimeOutDialog.class.getName(), dialog.getComponent().getClassName());
        // The rejected request clears the in-session flag before the dialog is shown.
        assertFalse(SessionService.getInstance().getSession().isInSession());
        Activity timeout = Launcher.start(dialog);
        Launcher.click(timeout.findViewById(R.id.positiveButton));
        Intent login = Launcher.nextStarted(timeout);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The dialog passes on SESSION_EXPIRED, so the login screen can tell this case from a
        // logout.
        assertEquals(LoginType.SESSION_EXPIRED.getValue(), login.getStringExtra("LOGIN_TYPE"));
    }

    @Test
    public void aChangedAddressLogsInAgainSilently() throws Exception {
        final Activity page = aliceIsIn();
        // Forced on so that the drop the broadcast causes can be seen.
        SessionService.getInstance().getSession().setInSession(true);
        Intent timeout = new Intent("com.huawei.ott.session.timeout");
        timeout.putExtra("retcode", "-2");
        timeout.putExtra("errorCode", "85983549");
        // The broadcast carries the permission the app's receiver listens with. With these extras
        // the session must be dropped and then restored without help, as the asserts below
        // require.
        page.sendBroadcast(timeout, "com.huawei.ott.permission.BROCAST_PERMISSION");
        // idle(0) delivers the broadcast, so the flag is already false on the next line.
        Launcher.idle(0);
        assertFalse(SessionService.getInstance().getSession().isInSession());
        assertTrue(Launcher.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Boolean.TRUE.equals(SessionService.getInstance().getSession().isInSession());
            }
        }, 10000));
        // No screen is started: the new login happens without a dialog or the login form.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void quittingFromTheLoginScreenClosesEveryScreen() throws Exception {
        Activity other = aliceIsIn();
        // A second login screen, opened as after a logout, above the profile screen still alive
        // from aliceIsIn.
        Activity login = Launcher.launch(Launcher.launcherIntent().putExtra("LOGIN_TYPE", LoginType.LOGOUT.getValue()));
        login.onBackPressed();
        // Back on the login screen asks for confirmation; accepting it finishes the earlier screen
        // too.
        Launcher.confirmDialog();
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
    }
}

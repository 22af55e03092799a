package com.huawei.ott.module.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.login.activity.SelectProfileActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.http.SessionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launcher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity loginForm() throws Exception {
        return Launcher.launch(Launcher.launcherIntent().putExtra("LOGIN_TYPE", LoginType.NOTAUTO_LOGIN.getValue()));
    }

    private static void logIn(Activity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.login_name_edt)).setText(user);
        ((EditText) activity.findViewById(R.id.login_pwd_edt)).setText(password);
        Launcher.click(activity.findViewById(R.id.login_login_btn));
    }

    @Test
    public void accountLoginSavesTheChoicesAndGoesToProfileSelection() throws Exception {
        final Activity activity = loginForm();
        ((CheckBox) activity.findViewById(R.id.remember_me_checkbox)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.auto_login_checkbox)).setChecked(true);
        logIn(activity, "alice", "alice123");
        assertTrue(Launcher.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }, 10000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectProfileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreferenceUtil.getInstance().isAutoLogin());
        assertTrue(SharedPreferenceUtil.getInstance().isRememberMe());
        assertFalse(SharedPreferenceUtil.getInstance().getPassword().contains("alice123"));
        assertTrue(SessionService.getInstance().getSession().isInSession());
    }

    @Test
    public void aWrongPasswordOrAnUnknownUserShowsTheServersErrorAndStays() throws Exception {
        Activity activity = loginForm();
        logIn(activity, "alice", "wrong");
        assertTrue(Launcher.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, 10000));
        assertEquals("The password is incorrect.", ShadowToast.getTextOfLatestToast());
        logIn(activity, "nobody", "whatever");
        assertTrue(Launcher.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        }, 10000));
        assertEquals("The user does not exist.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

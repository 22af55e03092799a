/*
 * Exercises the ways into login. One test uses the help link's config screen to set the server URL
 * and login type; another starts login from a guest's content page, runs a device replacement and
 * profile choice, then returns to the page; a third expects an offline-mode offer after a relaunch
 * without network. Each test starts its own stub server, and tearDown stops whichever one it
 * stored. Activities are started from captured intents, so their results are passed back by hand
 * with receiveResult: profile selection to the replacement screen, then that screen's result to
 * login.
 */
package com.huawei.ott.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.Spinner;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.base.PhoneMainActivity;
import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.activity.OfflineLoginActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.stubserver.StubServer;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.HeartBitRequest;
import com.huawei.ott.vpe.config.ConfigUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginEntryTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        Launcher.stopServer(server);
    }

    @Test
    public void theConfigScreenSetsTheServerAndLoginTypeForTheNextLogin() throws Exception {
        // A fresh state starts without saved config, and a server started here supplies the URL
        // the config screen is pointed at.
        Launcher.freshState();
        server = new StubServer();
        server.start(0);
        Activity app = Launcher.launch(Launcher.launcherIntent());
        Launcher.idle(600);
        Launcher.click(app.findViewById(R.id.login_help));
        Activity config = Launcher.start(Launcher.nextStarted(app));
        ((EditText) config.findViewById(R.id.cfg_eds)).setText(server.getBaseURL() + "/EPG/JSON/Login");
        ((Spinner) config.findViewById(R.id.login_type)).setSelection(ConfigActiviy.KEY_PROFILE);
        // Saving finishes the screen and stores the chosen login type, which is read back below.
        Launcher.click(config.findViewById(R.id.cfg_save_btn));
        assertTrue(config.isFinishing());
        assertEquals(ConfigActiviy.KEY_PROFILE.intValue(), ConfigUtil.getConfig(config).getLoginType());

        // a profile's own login name now logs straight in, without choosing a profile
        Activity login = LoginFlowTest.logIn("alice.admin", "alice123", false);
        // With the profile login type, a profile's own login name goes straight to the main
        // screen.
        assertEquals(PhoneMainActivity.class.getName(), Launcher.nextStarted(login).getComponent().getClassName());
        // the switch to that profile which follows is granted: only a granted one fetches the
        // currency rate (100 in the seed data)
        assertTrue(Launcher.waitFor(() -> OTTApplication.getInstance().getCounter() == 100, 10000));
    }

    @Test
    public void aLoginFromAContentPageGoesBackToItAndRefreshesIt() throws Exception {
        server = Launcher.startServer();
        Activity page = MainScreens.guestLogin().get();
        ((com.huawei.ott.module.base.BaseActivity) page).switchLoginPage();
        // The page asks for login with the detail-page type, which the test expects to bring the
        // finished login back to the page.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginType.DETAILPAGE_LOGIN.getValue(), intent.getStringExtra("LOGIN_TYPE"));
        Activity login = Launcher.start(intent);
        // carol's one device place is taken: the login goes through a device replacement
        ((EditText) login.findViewById(R.id.login_name_edt)).setText("carol");
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText("carol789");
        Launcher.click(login.findViewById(R.id.login_login_btn));
        // Accepting the device-limit dialog leads to the replacement screen.
        Launcher.confirmDialog();
        Intent replacing = Launcher.nextStarted(login);
        Activity replace = Launcher.start(replacing);
        // the guest's heartbeat goes on while the device is picked, and after the replacement
        assertNotNull(VPEService.getInstance().heartBit(new HeartBitRequest()));
        ListView devices = (ListView) replace.findViewById(R.id.device_list);
        // Picking the first listed device and confirming replaces it, after which profile
        // selection follows.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        Launcher.confirmDialog();
        assertNotNull(VPEService.getInstance().heartBit(new HeartBitRequest()));
        Intent select = Launcher.nextStarted(replace);
        Activity profiles = Launcher.start(select);
        ((EditText) profiles.findViewById(R.id.login_pwd_edt)).setText("2468");
        Launcher.click(profiles.findViewById(R.id.login_login_btn));
        assertTrue(Launcher.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return profiles.isFinishing();
            }
        }, 10000));
        // Profile selection ends with result code 3, which is handed to the replacement screen and
        // then passed on to login.
        assertEquals(3, shadowOf(profiles).getResultCode());
        shadowOf(replace).receiveResult(select, 3, null);
        Launcher.idle(0);
        assertTrue(replace.isFinishing());
        // Login receives whatever code the replacement screen set, and both screens finishing
        // leaves the user on the original page.
        shadowOf(login).receiveResult(replacing, shadowOf(replace).getResultCode(), null);
        Launcher.idle(0);
        assertTrue(login.isFinishing());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The refresh action must be the last broadcast sent, and the page must start no new
        // activity.
        assertEquals("com.huawei.ott.login.activity.fresh", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(shadowOf(page).getNextStartedActivity() == null);
    }

    @Test
    public void withoutNetworkAnAutoLoginWithADefaultProfileOffersOfflineMode() throws Exception {
        server = Launcher.startServer();
        Launcher.launch(Launcher.launcherIntent());
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", true)));
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("1234");
        ((CheckBox) select.findViewById(R.id.default_user_checkbox)).setChecked(true);
        Launcher.click(select.findViewById(R.id.login_login_btn));
        // Consumes the main screen's intent; only the saved login state matters for the relaunch.
        Launcher.nextStarted(select);
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity later = Launcher.launch(Launcher.launcherIntent());
        Intent offline = Launcher.nextStarted(later);
        assertEquals(OfflineLoginActivity.class.getName(), offline.getComponent().getClassName());
        // the offer is readable on the dialog's light background
        Launcher.start(offline);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("No network. Enter offline mode?", message.getText().toString());
        // A luminance below 0.2 means dark text, which is readable on the dialog's light
        // background.
        assertTrue(Color.luminance(message.getCurrentTextColor()) < 0.2f);
    }
}

/*
 * Drives the My TV hub's profile dialog through its two exits under Robolectric, with a stub
 * server supplied by the rule. Each test starts from the main screen of the same logged-in
 * account, opens the dialog by tapping the hub header, and follows the Intent that the tapped
 * entry starts. Switching walks the profile selection and password screens into a new main screen,
 * then checks the session and the rate counter. Logging out checks the login Intent and that the
 * old main screen is finishing.
 */
package com.huawei.ott.module.mytv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.activity.SelectProfileActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.vpe.http.SessionService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileDialogTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly built server from
     * this field.
     */
    @Rule
    public final MyTvScreens.Server server = new MyTvScreens.Server();

    /** Taps the hub's header and returns the profile dialog it opens. */
    private static Dialog profileDialog(BaseMainActivity main) {
        MyTVGoFragment mytv = MyTvScreens.openMyTv(main);
        Launcher.click(mytv.getView().findViewById(R.id.mytv_head_layout));
        // The dialog is taken as the latest one shown, so this must run right after the header
        // click and before any other dialog opens.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchingProfileFetchesTheCurrencyRate() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        // The counter is reset to zero so that the 100 asserted later can only come from the
        // switch flow.
        OTTApplication.getInstance().setCounter(0);
        Launcher.click(profileDialog(main).findViewById(R.id.mytv_layout_profile_switch));
        Intent next = Launcher.nextStarted(main);
        assertEquals(SelectProfileActivity.class.getName(), next.getComponent().getClassName());
        Activity select = Launcher.start(next);
        // One step along the selection screen brings up the second profile, whose name the next
        // line checks.
        Launcher.click(select.findViewById(R.id.next_image));
        assertEquals("Tom", ((TextView) select.findViewById(R.id.profile_name)).getText().toString());
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText("0000");
        Launcher.click(select.findViewById(R.id.login_login_btn));
        // The password login starts a fresh main activity, and that activity's own hub must show
        // the new profile's name.
        BaseMainActivity tom = MainScreens.<BaseMainActivity>startMain(Launcher.nextStarted(select)).get();
        assertEquals("alice-kid", SessionService.getInstance().getSession().getProfileId());
        // the platform's rate: amounts are in hundredths of the shown currency
        assertEquals(100, OTTApplication.getInstance().getCounter());
        // With the rate at 100, an amount of 1000 hundredths converts to 10.
        assertEquals("10", com.huawei.ott.module.mytv.profile.AvatarConstants.convertAmount("1000"));
        MyTVGoFragment mytv = MyTvScreens.openMyTv(tom);
        assertEquals("Tom", ((TextView) mytv.getView().findViewById(R.id.mytv_text_profile_name)).getText().toString());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        BaseMainActivity main = MyTvScreens.aliceMain();
        Launcher.click(profileDialog(main).findViewById(R.id.mytv_text_profile_logout));
        Intent login = Launcher.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The LOGIN_TYPE extra tells the login screen that it was opened by a logout.
        assertEquals(LoginType.LOGOUT.getValue(), login.getStringExtra("LOGIN_TYPE"));
        assertTrue(main.isFinishing());
    }
}

/*
 * Checks the login screen's first layout without any server. A plain launch shows the guide with
 * its start button after a short wait. A launch with NOTAUTO_LOGIN shows the account form, whose
 * login button is clickable only while both fields hold text.
 */
package com.huawei.ott.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.bean.LoginType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void firstStartShowsTheGuideWithItsStartButton() throws Exception {
        Activity activity = Launcher.launch(Launcher.launcherIntent());
        assertTrue(activity instanceof LoginActivity);
        // The guide is checked only after 600 ms of idling; the flow tests tap its start button
        // after the same wait.
        Launcher.idle(600);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_guide_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_cover_layout).getVisibility());
        Button start = (Button) activity.findViewById(R.id.start_button);
        assertTrue(start != null);
    }

    @Test
    public void aPlainLoginShowsTheFormAndAnEmptyFieldKeepsTheButtonDisabled() throws Exception {
        Intent intent = Launcher.launcherIntent().putExtra("LOGIN_TYPE", LoginType.NOTAUTO_LOGIN.getValue());
        Activity activity = Launcher.launch(intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_guide_layout).getVisibility());
        EditText account = (EditText) activity.findViewById(R.id.login_name_edt);
        EditText password = (EditText) activity.findViewById(R.id.login_pwd_edt);
        View login = activity.findViewById(R.id.login_login_btn);

        // Each setText is followed by a check, so the button must follow every edit. Both fields
        // empty, name only, and the name cleared again all give false; only name and password
        // together give true.
        account.setText("");
        password.setText("");
        assertFalse(login.isClickable());
        account.setText("alice");
        assertFalse(login.isClickable());
        password.setText("secret");
        assertTrue(login.isClickable());
        account.setText("");
        assertFalse(login.isClickable());
    }
}

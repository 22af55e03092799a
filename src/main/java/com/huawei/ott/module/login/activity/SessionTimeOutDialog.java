/*
 * Shows a one-button dialog-styled activity saying the session has timed out. The only way out is
 * the button, because back presses are ignored and touching outside does not close it. The button
 * opens LoginActivity marked as a session-expired login and then finishes.
 */
package com.huawei.ott.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

public class SessionTimeOutDialog extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        setFinishOnTouchOutside(false);
        // Hides the negative button and its divider so only the confirm button remains.
        findViewById(R.id.negativeButton).setVisibility(View.GONE);
        findViewById(R.id.between_btn_line).setVisibility(View.GONE);

        LinearLayoutExt content = (LinearLayoutExt) findViewById(R.id.dialog_content);
        // The pad and phone layouts get different gradient backgrounds.
        if (DeviceInfo.isPad()) {
            content.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 4, R.color.C50));
        } else {
            content.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2, R.color.C50));
        }
        TextViewExt tv = (TextViewExt) findViewById(R.id.message);
        tv.setText(Strings.getInstance().getString(R.string.message_session_timeout));

        TextViewExt button = (TextViewExt) findViewById(R.id.positiveButton);
        button.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        DebugLog.info("SessionTimeOutDialog", "onClick->v.getId" + v.getId());
        switch (v.getId()) {
        case R.id.positiveButton:
            goToLogin();
            break;

        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed so the user must confirm through the button.
        DebugLog.info("SessionTimeOutDialog", "do nothing");
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        DebugLog.info("SessionTimeOutDialog", "startActivity to LoginActivity");
        intent.putExtra("LOGIN_TYPE", LoginType.SESSION_EXPIRED.getValue());
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing LoginActivity in the
        // task instead of stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

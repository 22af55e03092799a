/*
 * switchProfile reads the current session's profile and profile PIN and starts a
 * SwitchProfileController, with this object as its listener. All three callbacks only log, so
 * whoever calls switchProfile never learns the outcome, and a failure is not retried.
 */
package com.huawei.ott.module.login.controller;

import android.content.Context;

import com.huawei.ott.module.mytv.controller.SwitchProfileController;
import com.huawei.ott.module.mytv.controller.SwitchProfileListener;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.SwitchProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

/**
 * Switches silently to the profile that authentication returned, with the PIN stored in the
 * session; the result is only logged.
 */
class ProfileSwitcher implements SwitchProfileListener {
    private static final String TAG = "ProfileSwitcher";

    private final Context context;

    ProfileSwitcher(Context context) {
        this.context = context;
    }

    void switchProfile() {
        // The session is read at call time. If it holds no profile, no switch starts and no
        // callback fires.
        Session session = SessionService.getInstance().getSession();
        Profile profile = session.getProfile();
        if (profile != null) {
            // The profile's own isDefault() value is passed as the third argument, next to the PIN
            // taken from the session.
            new SwitchProfileController(context, this).switchProfile(profile, session.getProfilePIN(), profile.isDefault());
        }
    }

    @Override
    public void onSwitchSuccess(int function) {
        DebugLog.info(TAG, "onSwitchSuccess");
    }

    @Override
    public void onSwitchError(ErrorMessage error, SwitchProfileResponse resp) {
        DebugLog.warn(TAG, "onSwitchError");
    }

    @Override
    public void onSwitchFailed(int function) {
        DebugLog.warn(TAG, "onSwitchFailed");
    }
}

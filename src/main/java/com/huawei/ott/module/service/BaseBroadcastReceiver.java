/*
 * Reacts to app-wide broadcasts for one BaseActivity, dispatching on the intent's action string.
 * An exit action finishes the activity. An upgrade notice records the force flag in the
 * application and asks the UpgradeDialogHelper to show its dialog. A session timeout either
 * re-logs in silently or opens the timeout screen, then marks the session ended. Network and SSL
 * failures become a toast or a two-button dialog. The package-level helpers are handed, through
 * listener and callback objects built with this receiver, to dialog clicks and login results, and
 * they share the session held by SessionService.
 */
package com.huawei.ott.module.service;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.activity.SessionTimeOutDialog;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.login.controller.LoginPresenter;
import com.huawei.ott.module.mytv.controller.SwitchProfileController;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Profile;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = { "SF_SWITCH_NO_DEFAULT" })
public class BaseBroadcastReceiver extends BroadcastReceiver {

    // Activity this receiver acts on: it is finished or refreshed, and it serves as the Context
    // for intents, dialogs and presenters, so it must be set before any broadcast arrives.
    BaseActivity activity = null;

    // Built lazily on first use and then reused, so repeated timeouts show one dialog instead of
    // stacking new ones.
    Dialog sessionTimeoutDialog = null;

    // Called without a null check when an upgrade broadcast arrives, so it must be non-null by
    // then.
    UpgradeDialogHelper upgradeListener;

    public BaseBroadcastReceiver(BaseActivity activity, UpgradeDialogHelper upgradeListener) {
        this.activity = activity;
        this.upgradeListener = upgradeListener;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        DebugLog.info("BaseBroadcastReceiver", "intent action =  " + intent.getAction());
        String action = intent.getAction();
        // A switch on a String throws NullPointerException for a null action, so every sender must
        // set an action.
        switch (action) {
            case "com.huawei.ott.app.exit":
                activity.finish();
                break;

            case "com.huawei.ott.upgrade":
                boolean isForceUpgrade = intent.getBooleanExtra("isForceToUpgrade", false);
                OTTApplication.getInstance().setForceUpgrade(isForceUpgrade);
                OTTApplication.getInstance().setUpgradeReceived(true);
                upgradeListener.showUpgradeDialog(isForceUpgrade);
                // abortBroadcast has effect only on an ordered broadcast, where it keeps
                // lower-priority receivers from also handling the upgrade.
                abortBroadcast();
                break;

            case "com.huawei.ott.session.timeout":
                DebugLog.info("BaseBroadcastReceiver", "action = " + action);
                String errorCode = intent.getStringExtra("errorCode");
                DebugLog.info("BaseBroadcastReceiver", "errorCode = " + errorCode);
                // A timeout arriving while the app is in the background is dropped, and the
                // session stays marked active.
                if (OTTApplication.getInstance().isAppInBackground()) {
                    DebugLog.debug("BaseBroadcastReceiver", "app is not under background.");
                    break;
                }

                //if login success  or is login under background.
                if (!SessionService.getInstance().getSession().isInSession()) {
                    DebugLog.debug("BaseBroadcastReceiver", "not login success, or is login under background.");
                    break;
                }

                handleSessionTimeout(errorCode);

                //When session times out, mark the session as ended
                SessionService.getInstance().getSession().setInSession(false);
                // Committed after the flag change so the session is stored as ended.
                SessionService.getInstance().commitSession();
                break;

            case "com.huawei.ott.login.activity.fresh":
                activity.refreshData();
                break;

            case "com.huawei.ott.network.exception":
                String message = intent.getStringExtra("network.message");
                // Only this exact text gets the disconnect toast; any other message is looked up
                // as an HTTP error and shown unless ErrorCodeUtil marks its code as ignored.
                if ("H900: network no connected".equals(message)) {
                    ToastUtil.showToast(context, Strings.getInstance().getString(R.string.message_network_disconnect));
                } else {
                    ErrorMessage err = ErrorCode.findError("VSP", "HTTP", message);
                    if (!ErrorCodeUtil.isIgnoredErrorCode("HTTP", err.getCode())) {
                        ToastUtil.showToast(context, err.getMessage());
                    }
                }
                break;

            case "com.huawei.ott.ssl.exception":
                // Both button listeners are given this receiver.
                DialogUtil.createCustomDialog(context, Strings.getInstance().getString(R.string.note),
                        Strings.getInstance().getString(R.string.message_ssl_error),
                        R.string.ok, new ResendDialogClickListener(this), //first button and it's listener (Ok)
                        R.string.cancel, new ClearResendClickListener(this)).show(); //second button and it's listener (Cancel)
                break;

            default:
                DebugLog.debug("BaseBroadcastReceiver", "get in the default case");
                break;
        }
    }

    // The literal is the receiver of equals, so a null error code is safe and, like any other
    // code, opens the SessionTimeOutDialog activity.
    private void handleSessionTimeout(String errorCode) {
        // this error code leads to a silent re-login instead of the timeout dialog
        if ("85983549".equals(errorCode)) {
            reloginWithSavedCredentials();
        } else {
            startSessionTimeOutDialog();
        }
    }

    // Only receivers holding the app's broadcast permission get this action.
    final void sendMistrustCertificateBroadcast() {
        DebugLog.debug("BaseBroadcastReceiver", "sendUserMistrustCertificateBroadcast,action = com.huawei.ott.user.mistrust.certificate");
        Intent intent = new Intent("com.huawei.ott.user.mistrust.certificate");
        activity.sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
    }

    // CLEAR_TOP closes activities above an existing LoginActivity, and finishing this activity
    // afterwards removes it even if it was not above that screen; the LOGOUT login type is passed
    // as an extra.
    final void startLoginActivity() {
        Intent intent = new Intent(activity, LoginActivity.class);
        DebugLog.info("BaseBroadcastReceiver", "startActivity to LoginActivity");
        intent.putExtra("LOGIN_TYPE", LoginType.LOGOUT.getValue());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    final void showSessionTimeoutDialog() {
        if (sessionTimeoutDialog == null) {
            sessionTimeoutDialog = DialogUtil.createResourceDialog(activity, R.string.message_session_timeout,
                    new LoginDialogClickListener(this));
        }
        if (!sessionTimeoutDialog.isShowing()) { // session timeout dialog must be unique
            sessionTimeoutDialog.show();
        }
    }

    // A guest session logs in again as a guest; otherwise the stored user id and password are
    // replayed, and results go to AuthenticationCallback.
    private void reloginWithSavedCredentials() {
        final LoginPresenter presenter = new LoginPresenter(activity, new AuthenticationCallback(this));
        if (SessionService.getInstance().getSession().isGuest()) {
            presenter.guestLogin();
        } else {
            String userName = SessionService.getInstance().getSession().getUserIdValue();
            String psw = SessionService.getInstance().getSession().getPassWordValue();
            presenter.login(userName, psw);
        }
    }

    // Re-selects the session's current profile with its stored PIN; the profile must be non-null
    // because isDefault is called on it.
    final void verifyProfilePin() {
        final SwitchProfileController controller = new SwitchProfileController(activity, new ProfileSwitchCallback(this));
        Profile p = SessionService.getInstance().getSession().getProfile();
        controller.switchProfile(p, SessionService.getInstance().getSession().getProfilePIN(), p.isDefault());
    }

    // Opens the timeout screen as a separate activity, unlike showSessionTimeoutDialog, which
    // shows a dialog inside this activity.
    private void startSessionTimeOutDialog() {
        Intent intent = new Intent(activity, SessionTimeOutDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}

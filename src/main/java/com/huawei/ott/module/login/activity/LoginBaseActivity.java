/*
 * Runs account and guest login through a LoginPresenter and reacts to the results it reports back
 * through the callback methods here. onLogin2 and onGuestLogin2 show a loading dialog and keep the
 * request id. A success leads to profile selection, to the main page, or, in timed-out mode, just
 * restarts the heartbeat and finishes. Every failure callback first dismisses the loading dialog.
 * It then either broadcasts a session timeout or shows a message and calls the subclass hook
 * resetLoginState. sessionTimedOut, set by startGuestLogin, switches all callbacks into that
 * silent re-login mode.
 */
package com.huawei.ott.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.composite.accontlogin.AccountLogin;
import com.huawei.ott.composite.accontlogin.LoginCallback;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.PadMainActivity;
import com.huawei.ott.module.base.PhoneMainActivity;
import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.login.controller.AuthenticationListener;
import com.huawei.ott.module.login.controller.LoginPresenter;
import com.huawei.ott.module.tv.reminder.GcmRegistration;
import com.huawei.ott.module.tv.reminder.ReminderNotifier;
import com.huawei.ott.module.util.DownloadUtil;
import com.huawei.ott.module.catalog.service.VodService;
import com.huawei.ott.module.vod.controller.LoadCallback;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.config.AppConfig;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.AuthenticateResponse;

public abstract class LoginBaseActivity extends BaseActivity implements LoginCallback, AuthenticationListener {

    /**
     * Set only through setLoginParams; its saveLogin runs on a successful login that did not come
     * from the login dialog, and a null value skips saving.
     */
    private AccountLogin accountLogin;

    protected LoginPresenter loginPresenter;

    /**
     * While true, success only restarts the heartbeat and finishes, and every failure callback
     * broadcasts the session-timeout action instead of showing anything; startGuestLogin is where
     * this class sets it.
     */
    protected boolean sessionTimedOut = false;

    /**
     * If either this or pendingAction is non-null when the main page opens, a
     * ReminderServiceStarter is posted one second later.
     */
    public String pendingTarget = null;

    public String pendingAction = null;

    public boolean loginFlag = false;

    /**
     * Overwritten by each login or guest login, so onDestroy cancels only the most recent request.
     */
    protected int loginRequestId = 0;

    /**
     * Compared with LoginType.DETAILPAGE_LOGIN to choose between returning to the caller and
     * opening the main page, and forwarded as the LOGIN_TYPE extra.
     */
    String loginType;

    String accountName;

    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before any onLogin2 or onGuestLogin2 call; both arguments are
        // this activity, which implements the callback interfaces.
        loginPresenter = new LoginPresenter(this, this);
    }

    /**
     * Must be called before a success callback arrives, or no login is saved and loginType stays
     * null, which routes success to the main page.
     */
    protected void setLoginParams(AccountLogin accountLogin, String loginType) {
        this.accountLogin = accountLogin;
        this.loginType = loginType;
    }

    /**
     * This function is to show a loading dialog.and call login function. {@inheritDoc}
     */
    @Override
    public void onLogin2(final String account, final String pswd) {
        DebugLog.debug("LoginBaseActivity", "onLogin()");
        LoadingDialog.showLoading(this);
        this.accountName = account;
        this.password = pswd;
        loginRequestId = loginPresenter.login(account, pswd);
        // The heartbeat-stop broadcast needs the app permission to be received; only the timed-out
        // success path sends the matching start broadcast.
        sendBroadcast(new Intent("com.huawei.ott.stop.heartbit"), "com.huawei.ott.permission.BROCAST_PERMISSION");

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onGuestLogin2() {
        DebugLog.debug("LoginBaseActivity", "onGuestLogin()");
        LoadingDialog.showLoading(this);
        // Unlike onLogin2, no credentials are stored and no heartbeat-stop broadcast is sent.
        loginRequestId = loginPresenter.guestLogin();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCustomizeSuccess(AuthenticateResponse response, boolean isLoginDialog) {
        DebugLog.info("LoginBaseActivity", "GuestLoginDialog->onAuthenticateSuccess()");
        LoadingDialog.dismissLoading();
        // Timed-out mode: the guest re-login only needs to restore the heartbeat and close this
        // screen, so no routing happens.
        if (sessionTimedOut) {
            sendBroadcast(new Intent("com.huawei.ott.start.heartbit"), "com.huawei.ott.permission.BROCAST_PERMISSION");
            finish();
        } else {
            if (!isLoginDialog) {
                if (null != accountLogin) {
                    accountLogin.saveLogin();
                }
            }
            AppConfig config = ConfigUtil.getConfig(SessionService.getAppContext());
            // Profile selection is needed only for a full login (not the dialog), when the
            // configured login type is not KEY_PROFILE and the response carries no profile id;
            // e.g. full login, other type, empty profile id leads to SelectProfileActivity.
            if (!isLoginDialog && config.getLoginType() != ConfigActiviy.KEY_PROFILE && TextUtils.isEmpty(response.getProfileId())) {
                DebugLog.info("LoginBaseActivity", "Goto SelectProfileActivity from GuestLoginDialog");
                Intent intent = new Intent();
                intent.setClass(this, SelectProfileActivity.class);
                intent.putExtra("LOGIN_TYPE", loginType);
                if (LoginType.DETAILPAGE_LOGIN.getValue().equals(loginType)) {
                    // Request code 2 pairs with SelectProfileActivity's setResult(3), handled in
                    // onActivityResult.
                    startActivityForResult(intent, 2);
                } else {
                    startActivity(intent);
                    // Only this branch calls the subclass hook; the detail-page branch waits for
                    // the activity result instead.
                    onLoginFinished();
                }
            } else {
                DebugLog.info("LoginBaseActivity", "onAuthenticateSuccess->profileid=" + response.getDefaultProfileId());
                // Cache refresh, session flag, reminder registration and download cleanup run only
                // for a full login; a dialog login goes straight to goToMainPage.
                if (!isLoginDialog) {
                    clearCaches();
                    SessionService.getInstance().getSession().setLoginSuccess(true);
                    if (GcmRegistration.getInstance().checkAndRegister(this)) {
                        ReminderNotifier notifier = ReminderNotifier.getInstance();
                        notifier.setContext(this);
                        notifier.notifyUser();
                    }
                    DownloadUtil.removeCompletedDownloads();
                }
                goToMainPage();
            }
        }
    }

    /**
     * Refreshes VOD data by re-requesting the category tree with no callback and the VOD filter;
     * SelectProfileActivity does the same after a profile switch.
     */
    void clearCaches() {
        // The cast selects the LoadCallback overload of requestCategoryTree for a null
        // argument.
        VodService.getInstance().requestCategoryTree((LoadCallback) null);
        VodService.getInstance().requestVodFilter();
    }

    /**
     * Reports a session timeout, or shows the login failure and resets the login state. {@inheritDoc}
     */

    @Override
    public void onLoginFailed(ErrorMessage errorNode) {
        DebugLog.error("LoginBaseActivity", "LoginActivity.onLoginFail()");
        LoadingDialog.dismissLoading();
        if (sessionTimedOut) {
            sendBroadcast(new Intent("com.huawei.ott.session.timeout"), "com.huawei.ott.permission.BROCAST_PERMISSION");
        } else {
            ToastUtil.showToast(this, Strings.getInstance().getString(R.string.login_fail));
            // Subclass hook that puts the login screen back to its editable state.
            resetLoginState();
        }
    }

    /**
     * Resets the login state before showing anything. One of two server return codes opens the
     * device-replacement confirmation built from the response. Otherwise the error message is
     * shown unless ErrorCodeUtil ignores that code for the response's member type, which is null
     * when there is no response. With no error node at all, the generic failure text is shown.
     */
    @Override
    public void onAuthenticateFailed(ErrorMessage errorNode, AuthenticateResponse resp) {
        DebugLog.error("LoginBaseActivity", "onAuthenticateFail(), errorNode=" + errorNode);
        LoadingDialog.dismissLoading();
        if (sessionTimedOut) {
            sendBroadcast(new Intent("com.huawei.ott.session.timeout"), "com.huawei.ott.permission.BROCAST_PERMISSION");
        } else {
            resetLoginState();
            if (resp != null && ("33619984".equals(resp.getRetCode()) || "85983545".equals(resp.getRetCode()))) {
                // show replace device dialog
                DialogUtil.createConfirmDialog(this, Strings.getInstance().getString(R.string.note), Strings.getInstance().getString(R.string.device_reached_upper), new ReplaceDeviceDialogListener(this, resp)).show();
            } else if (null != errorNode) {
                DebugLog.error("LoginBaseActivity", "onAuthenticateFail(), errorNode.getMessage()=" + errorNode.getMessage());
                if(!ErrorCodeUtil.isIgnoredErrorCode(resp == null ? null : resp.getMemType(), errorNode.getCode())){
                    ToastUtil.showToast(this, errorNode.getMessage());
                }
            } else {
                ToastUtil.showToast(this, Strings.getInstance().getString(R.string.login_fail));
            }
        }
    }

    /**
     * Switches to offline login when possible, otherwise resets the login state. {@inheritDoc}
     */
    @Override
    public void onError(int errorType) {
        DebugLog.error("LoginBaseActivity", "onLoginException(), errorId=" + errorType);
        LoadingDialog.dismissLoading();
        if (sessionTimedOut) {
            sendBroadcast(new Intent("com.huawei.ott.session.timeout"), "com.huawei.ott.permission.BROCAST_PERMISSION");
        } else {
            // Offline login needs all three: auto-login enabled, a stored default profile id and
            // no network; e.g. auto-login on, profile id present, network down opens
            // OfflineLoginActivity, while this screen stays open underneath.
            boolean isAutoLogin = SharedPreferenceUtil.getInstance().isAutoLogin();
            String profileId = SessionService.getInstance().getSession().getDefaultProfileId();
            if (isAutoLogin && !TextUtils.isEmpty(profileId) && OTTApplication.getInstance().isNetworkUnavailable()) {
                goToOfflineLogin();
            } else {
                resetLoginState();
            }
        }
    }

    /**
     * This function is called after select profile activity finish. {@inheritDoc}
     */

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        DebugLog.info("LoginBaseActivity", "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Request code 0 with BACK_TO_LOGIN closes this screen as well.
        if (requestCode == 0 && SelectProfileActivity.BACK_TO_LOGIN == resultCode) {
            finish();
        } else if (2 == requestCode && 3 == resultCode) {
            sendBroadcast(new Intent("com.huawei.ott.login.activity.fresh"), "com.huawei.ott.permission.BROCAST_PERMISSION");
            finish();
        }
        // The superclass is still called for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.info("LoginBaseActivity", "onDestroy()");
        if (loginPresenter != null) {
            // Cancels the pending request so its callbacks do not run against a destroyed
            // activity.
            loginPresenter.cancelTask(loginRequestId);
        }
    }

    private void goToMainPage() {
        // A detail-page login returns to its caller through the refresh broadcast rather than
        // opening a new main screen.
        if (LoginType.DETAILPAGE_LOGIN.getValue().equals(loginType)) {
            sendBroadcast(new Intent("com.huawei.ott.login.activity.fresh"), "com.huawei.ott.permission.BROCAST_PERMISSION");
            finish();
        } else {
            Intent intent;
            // The main screen class depends on whether the device is a pad or a phone.
            if (DeviceInfo.isPad()) {
                intent = new Intent(this, PadMainActivity.class);
            } else {
                intent = new Intent(this, PhoneMainActivity.class);
            }
            intent.putExtra("LOGIN_TYPE", loginType);
            startActivity(intent);
            finish();
            DebugLog.info("LoginBaseActivity", "startActivity to MainActivity");
            if (pendingAction != null || pendingTarget != null) {
                // The one-second delay lets the main activity start before the reminder starter
                // runs.
                new Handler().postDelayed(new ReminderServiceStarter(this), 1000);
            }
        }
    }

    /**
     * The isFromAccountLogin extra makes OfflineLoginActivity broadcast the finish action when the
     * user backs out.
     */
    private void goToOfflineLogin() {
        DebugLog.info("LoginBaseActivity", "Goto OfflineLoginActivity");
        Intent intent = new Intent(this, OfflineLoginActivity.class);
        intent.putExtra("isFromAccountLogin", true);
        startActivity(intent);
    }

    /**
     * Called after a full login hands off to SelectProfileActivity outside the detail-page flow.
     */
    abstract protected void onLoginFinished();

    abstract protected void resetLoginState();

    protected void startGuestLogin() {
        // The flag is set before the request starts, so every callback for this guest login runs
        // in timed-out mode.
        sessionTimedOut = true;
        onGuestLogin2();
    }

}

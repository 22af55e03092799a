/*
 * Entry login screen whose behaviour is chosen by the LOGIN_TYPE intent extra. Logout clears the
 * saved login and the image cache, then shows the form. Not-auto, detail-page and session-expired
 * types show the form at once. Any other value, including a missing extra, goes through a version
 * and first-start check: it either tries auto login, or records the new version and posts message
 * 101 to LoginHandler after 500 ms. The overridden onLoginFinished posts message 100, and
 * resetLoginState shows the form again.
 */
package com.huawei.ott.module.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.composite.accontlogin.AccountLogin;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.BitmapLruCacheUtils;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.viewpage.loginguide.LoginGuide;
import com.huawei.ott.gadget.viewpage.loginguide.LoginGuideCallback;
import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.login.controller.LoginPresenter;
import com.huawei.ott.module.login.receiver.FinishReceiver;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;

import roboguice.inject.InjectView;

@SuppressWarnings("deprecation")
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener, LoginGuideCallback
{
    private static final String TAG = "LoginActivity";

    @InjectView(R.id.account_login)
    private AccountLogin accountLogin2;

    @InjectView(R.id.login_guide_layout)
    RelativeLayout guideLayout;

    @InjectView(R.id.layout_login_as_guest)
    private RelativeLayout guestLoginLayout;

    @InjectView(R.id.login_help)
    private ButtonExt helpButton;

    @InjectView(R.id.login_cover_layout)
    RelativeLayout coverLayout;

    @InjectView(R.id.imageview_back)
    private ImageViewExt backButton;

    @InjectView(R.id.login_top_logo)
    private ImageViewExt logoImage;

    @InjectView(R.id.login_guide)
    private LoginGuide loginGuide;

    private String loginType3;

    private FinishReceiver finishReceiver;

    /**
     * Created on the first back press and reused; later presses switch it between shown and
     * dismissed.
     */
    private Dialog quitDialog;

    /**
     * Logo tap counter and the start time of the current 3-second tap window; both go back to 0 on
     * the tenth tap.
     */
    private int versionClickCount = 0;

    private long lastVersionClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Clears the "dataCleared" flag in the default preferences each time this screen is
        // created.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("dataCleared", false).apply();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loginGuide.setCallback(this);
        helpButton.setOnClickListener(this);
        accountLogin2.setCallback(this);
        // loginPresenter is an inherited field; onBackPressed cancels its pending requests.
        loginPresenter = new LoginPresenter(this, this);

        loginType3 = getLoginTypeFromIntent();
        
        // Copies the TVMS extras into the inherited pending fields before the login parameters are
        // handed to the base class.
        readTvmsExtras();

        super.setLoginParams(accountLogin2, loginType3);

        DebugLog.debug(TAG, "loginType=" + loginType3);

        if (LoginType.LOGOUT.getValue().equals(loginType3))
        {
            logOut();
        }
        else if (LoginType.NOTAUTO_LOGIN.getValue().equals(loginType3)
                || LoginType.DETAILPAGE_LOGIN.getValue().equals(loginType3)
                || LoginType.SESSION_EXPIRED.getValue().equals(loginType3))
        {
            this.showLoginForm();
        }
        else
        {
            this.checkVersionAndStartup();
            // Cleared only on the startup path; the form-only types leave the application's ready
            // flag as it was.
            OTTApplication.getInstance().setReady(false);
        }

        this.registerFinishReceiver();
    }

    @Override
    protected void onResume()
    {
        DebugLog.info(TAG, "onResume()");
        super.onResume();
    }

    private void checkVersionAndStartup()
    {
        // Auto login runs only when the installed version matches the saved one and this is not
        // the first start. Otherwise the version is saved, the first-start flag is cleared and
        // message 101 is delayed 500 ms, so the next launch of the same version tries auto login.
        if (!isVersionChanged() && !SharedPreferenceUtil.getInstance().isFirstStartup())
        {
            accountLogin2.attemptAutoLogin();
        }
        else
        {
            SharedPreferenceUtil.getInstance().saveVersionCode();
            SharedPreferenceUtil.getInstance().saveIsFirstStartup(false);
            handler.sendEmptyMessageDelayed(101, 500);
        }
    }

    private boolean isVersionChanged()
    {
        boolean changed = false;
        OTTApplication application = OTTApplication.getInstance();
        int versionCode = SharedPreferenceUtil.getInstance().getVersionCode();
        PackageInfo packageInfo;

        try
        {
            packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            int code = packageInfo.versionCode;
            DebugLog.info(TAG, "versionCode=" + versionCode + "|code=" + code);
            // If the package lookup fails, the method returns false and the version is treated as
            // unchanged.
            changed = (versionCode != code);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            DebugLog.error(TAG, e);
        }

        return changed;
    }

    /**
     * The field initialiser runs at construction, so the handler already exists in onCreate even
     * though it is declared here.
     */
    Handler handler = new LoginHandler(this);

    public void showLoginForm()
    {
        logoImage.setOnClickListener(this);

        accountLogin2.setLoginButtonStatus();

        guideLayout.setVisibility(View.GONE);
        coverLayout.setVisibility(View.GONE);
        accountLogin2.setVisibility(View.VISIBLE);
        // Session-expired, logout and startup types hide the back arrow and show the guest-login
        // option. Detail-page and not-auto logins show a back arrow that leads to guest login
        // instead.
        if (!LoginType.DETAILPAGE_LOGIN.getValue().equals(loginType3)
                && !LoginType.NOTAUTO_LOGIN.getValue().equals(loginType3))
        {
            backButton.setVisibility(View.GONE);
            guestLoginLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
            guestLoginLayout.setVisibility(View.INVISIBLE);
        }

        // The help button, which opens the config screen, is hidden whenever the form is shown.
        helpButton.setVisibility(View.GONE);

    }

    private void openConfigActivity()
    {
        DebugLog.debug(TAG, "onConfig(), Goto ConfigActiviy from LoginActivity");
        startActivity(new Intent(this, ConfigActiviy.class));
    }

    private void onLogoClick()
    {
        DebugLog.debug(TAG, "onShowVersion()");
        // Example: the first tap sets the count to 1 and starts the window, and each later tap
        // within 3000 ms of that first tap raises the count. The tenth resets both fields to 0.
        // Taps inside the window do not move its start time. A tap after the window has closed
        // restarts the count at 1 with a new start time.
        if (0 == lastVersionClickTime)
        {
            versionClickCount++;
            lastVersionClickTime = SystemClock.elapsedRealtime();
        }
        else if (SystemClock.elapsedRealtime() - lastVersionClickTime < 3000)
        {
            versionClickCount++;
        }
        else
        {
            lastVersionClickTime = SystemClock.elapsedRealtime();
            versionClickCount = 1;
        }
        if (10 == versionClickCount)
        {
            versionClickCount = 0;
            lastVersionClickTime = 0;
        }
    }

    private String getLoginTypeFromIntent()
    {
        String retValue = "";
        Intent intent = getIntent();
        if (intent != null)
        {
            // Null when the extra is missing; no LoginType value equals null, so onCreate then
            // takes the startup path.
            retValue = intent.getStringExtra("LOGIN_TYPE");
        }

        return retValue;
    }

    private void logOut()
    {
        DebugLog.debug(TAG, "logOut");
        // The saved login and the in-memory bitmaps are dropped before the form is shown.
        accountLogin2.clearSavedLogin();
        BitmapLruCacheUtils.getInstance().clearBitmapMemCache();
        showLoginForm();
    }

    @Override
    public void onBackPressed()
    {
        DebugLog.info(TAG, "onBackPressed()");

        // Pending login requests are cancelled whatever the back key does next.
        loginPresenter.cancelAll();

        if (LoginType.DETAILPAGE_LOGIN.getValue().equals(loginType3)
                || LoginType.NOTAUTO_LOGIN.getValue().equals(loginType3))
        {
            this.startGuestLogin();
        }
        else
        {
            if (quitDialog == null)
            {
                quitDialog = DialogUtil.createConfirmDialog(this,
                        Strings.getInstance().getString(R.string.note),
                        Strings.getInstance().getString(R.string.message_quit_application),
                        new LoginExitListener(this));
                quitDialog.show();
            }
            else
            {
                if (!quitDialog.isShowing())
                {
                    quitDialog.show();
                }
                else
                {
                    quitDialog.dismiss();
                }
            }
        }

    }

    @Override
    protected void onDestroy()
    {
        DebugLog.info(TAG, "onDestroy()");
        super.onDestroy();

        this.unregisterFinishReceiver();
    }

    private void registerFinishReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.ott.login.activity.finish");
        // This receiver also listens for the certificate-mistrust action, which
        // DeviceReplaceActivity does not register.
        filter.addAction("com.huawei.ott.user.mistrust.certificate");
        finishReceiver = new FinishReceiver(this);
        this.registerReceiver(finishReceiver, filter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void unregisterFinishReceiver()
    {
        if (finishReceiver != null)
        {
            this.unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onStartClicked()
    {
        accountLogin2.attemptAutoLogin();
    }

    @Override
    public void onClick(View v)
    {

        DebugLog.info(TAG, "onClick, viewId=" + v.toString());

        // Logo taps skip the fast double-click filter so that rapid taps reach the counter; for
        // the other buttons a second quick tap is ignored.
        if (R.id.login_top_logo == v.getId() || !DealSecondClickUtil.isFastDoubleClick())
        {
            switch (v.getId())
            {
            case R.id.login_top_logo:
                onLogoClick();
                break;
            case R.id.imageview_back:
                startGuestLogin();
                break;
            case R.id.login_help:
                openConfigActivity();
                break;
            }
        }
    }

    @Override
    protected void onLoginFinished()
    {
        // Message 100 is posted to LoginHandler after 500 ms instead of being handled here.
        handler.sendEmptyMessageDelayed(100,
                500);
    }

	@Override
	protected void resetLoginState()
	{	
		showLoginForm();	
	}
	
    private void readTvmsExtras()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            pendingTarget = intent.getStringExtra("TvmsContent");
            pendingAction = intent.getStringExtra("TvmsTitle");
            loginFlag = intent.getBooleanExtra("TvmsType", false);
        }
    }
}

/*
 * Runs account login in a dialog-styled window. The AccountLogin form uses this activity as its
 * callback and, together with the LOGIN_TYPE intent extra, is handed to the base class, which
 * carries out the login. Both the title's close control and the back key go to startGuestLogin
 * instead of simply finishing. Both login outcomes leave the dialog open and only refresh the
 * form's login button.
 */
package com.huawei.ott.module.login.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.composite.accontlogin.AccountLogin;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

import roboguice.inject.InjectView;

@SuppressWarnings("deprecation")
public class GuestLoginDialog extends LoginBaseActivity implements View.OnClickListener
{
    private static final String TAG = "GuestLoginDialog";

    @InjectView(R.id.guest_account_login)
    private AccountLogin accountLogin;

    @InjectView(R.id.textview_title_close)
    private TextView closeButton;

    @InjectView(R.id.rl_root)
    private RelativeLayout rootLayout;

    private String loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Touches outside the window must not dismiss it; the user leaves only through guest
        // login.
        this.setFinishOnTouchOutside(false);

        this.setContentView(R.layout.dialog_account_login);

        accountLogin.setCallback(this);
        accountLogin.setIsFromLoginDialog(true);

        initBackground();

        initListeners();

        goToMainPage();
    }

    @Override
    public void onClick(View v)
    {
        DebugLog.info(TAG, "onClick-v.getId=" + v.getId());

        switch (v.getId())
        {
        case R.id.textview_title_close:
        	startGuestLogin();
            break;
        default:
            DebugLog.info(TAG, "onClick default");
            break;
        }

    }

    @Override
    public void onBackPressed()
    {
        DebugLog.info(TAG, "onBackPressed()");
        startGuestLogin();
    }

    private void initBackground()
    {
        GradientDrawable drawable = Drawables.getInstance().createGradientDrawable(this, 4f,
                R.color.C50);
        drawable.setStroke(DensityUtil.dip2px(this,0.5625f), Colors.getInstance().getColor(this.getResources(),
                R.color.C57));
        rootLayout.setBackgroundDrawable(drawable);
        // The dialog has its own title bar, so the form's top logo is hidden.
        accountLogin.hideTopLogo();
        accountLogin.setLoginButtonStatus();
    }

    /**
     * Only reads the login type and passes it with the form to the base class; nothing is started
     * here.
     */
    private void goToMainPage()
    {
        loginType = this.readLoginType();
        super.setLoginParams(accountLogin, loginType);
    }

    private void initListeners()
    {
        closeButton.setOnClickListener(this);
    }

    private String readLoginType()
    {
        String retValue = "";
        Intent intent = this.getIntent();
        if (intent != null)
        {
            // getStringExtra yields null when the extra is absent, so "" is returned only when
            // there is no intent.
            retValue = intent.getStringExtra("LOGIN_TYPE");
        }

        return retValue;
    }

    @Override
    protected void onLoginFinished()
    {
        accountLogin.setLoginButtonStatus();
    }

	@Override
	protected void resetLoginState()
	{
		accountLogin.setLoginButtonStatus();
	}
}

package com.huawei.ott.module.setting.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageButtonExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import roboguice.inject.InjectView;

/**
 * 功能描述：关于页面，显示OTT的版权、应用版本等信息。<br>
 *
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /** 标题. */
    @InjectView(R.id.text_title)
    private TextViewExt titleView;
    
    /** 返回按钮. */
    private ImageButtonExt backButton;
    /** pad端Back按钮. */
    private TextViewExt padBackButton;

    /** 版权信息. */
    @InjectView(R.id.text_copyright)
    private TextViewExt copyrightText;

    /** 版本号. */
    @InjectView(R.id.text_version)
    private TextViewExt versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("AboutActivity", "onCreate()");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_about);

        // Only one back control is looked up and given a listener per device type, so the other
        // field stays null.
        if (DeviceInfo.isPad()) {

            // Keeps a touch outside the window from closing the screen on pads.
            setFinishOnTouchOutside(false);
            
            /** rootview */
            LinearLayoutExt root = (LinearLayoutExt) findViewById(R.id.about_view);
            // Rounded background with a 4.0 corner value in colour C50, replacing the layout's own
            // background.
            GradientDrawable gradientDrawable = Drawables.getInstance().createGradientDrawable(this, 4.0f, R.color.C50);
            root.setBackgroundDrawable(gradientDrawable);
            
            padBackButton = (TextViewExt) findViewById(R.id.button_back_pad);
            padBackButton.setOnClickListener(this);
            
        } else {
		/** back */
		backButton = (ImageButtonExt) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);
        }
        /** title */
        titleView.setText(Strings.getInstance().getString(R.string.about));

        String rights = Strings.getInstance().getString(R.string.copyright) + "\n"
                + Strings.getInstance().getString(R.string.all_rights_reserved);
        copyrightText.setText(rights);
        PackageManager pmManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            // Looks up this app's own package with no extra flags; versionName is the user-facing
            // version string.
            packageInfo = pmManager.getPackageInfo(getPackageName(), 0);
            versionText.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.error("AboutActivity", e);
        }
    }

    /**
     * Only the back control gets this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        DebugLog.info("AboutActivity", "onClick,v.id = " + v.toString());
        finish();
    }
}

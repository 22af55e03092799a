/*
 * Drives the improvement-plan screen. A switch saves the user's choice, turns app and DMP logging
 * on or off, and sets the look of a send-log button. A tap on that button starts a LogUploadTask
 * on a new thread. Upload state lives in static fields, so a recreated screen still sees a running
 * upload and re-registers as its callback. onUploadResult posts message 0 or 1 to an
 * ImprovementHandler. The handler then restores the button and the status area on the thread that
 * created the activity.
 */
package com.huawei.ott.module.setting.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.dmpbase.DmpBase;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.ImageButtonExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.slipbutton.OnToggleListener;
import com.huawei.ott.gadget.slipbutton.SlipButton;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.setting.logupload.LogUploadObserver;
import com.huawei.ott.module.setting.logupload.LogUploadTask;
import com.huawei.ott.module.setting.logupload.UploadResultCallback;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.android.PathManager;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;

import roboguice.inject.InjectView;

/**
 * Description : Improvement Program.
 */
public class ImprovementActivity extends BaseActivity implements View.OnClickListener, OnToggleListener,
        UploadResultCallback, LogUploadObserver
{
    private static final String TAG = "ImprovementActivity";

    // Log upload at most as frequently as once a minute
    private static final int UPLOAD_INTERVAL = 60 * 1000;

    /**
     * Static, so an upload started from an earlier instance of this screen still counts as running
     * when the screen is reopened. It is set in onClick and cleared in onUploadResult.
     */
    private static boolean isUploading = false;

    /**
     * Start time in milliseconds of the last upload. While it is 0 the interval check is skipped.
     * Example: an upload started at t=100000 makes a tap at t=130000 give 30000 < 60000, so it is
     * refused; a tap at t=161000 proceeds.
     */
    private static long lastSendTime = 0;

    private ImageButtonExt backButton;

    @InjectView(R.id.text_title)
    private TextViewExt titleView;

    @InjectView(R.id.slip_join)
    SlipButton joinSwitch;

    @InjectView(R.id.status_area)
    ViewGroup statusArea;

    @InjectView(R.id.button_send_log)
    private TextViewExt sendLogButton;

    private RelativeLayoutExt switchLayout;

    private TextViewExt padBackButton;

    /**
     * The handler is built during field initialisation on the activity's creating thread. Results
     * sent from the upload thread are therefore handled there, where views may be changed.
     */
    private Handler handler = new ImprovementHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_improvement);
        switchLayout = (RelativeLayoutExt) findViewById(R.id.layout_switch);
        // The layout background must be a GradientDrawable or this cast throws. The stroke draws a
        // thin border of 0.5625 dp converted to pixels.
        GradientDrawable gradientDrawable = (GradientDrawable) switchLayout.getBackground();
        gradientDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(getResources(), R.color.C57));
        titleView.setText(Strings.getInstance().getString(R.string.join_improvement_plan));

        if (DeviceInfo.isPad())
        {
            // Keeps the pad window open when the user touches outside it.
            setFinishOnTouchOutside(false);
            LinearLayoutExt relativelayout = (LinearLayoutExt) findViewById(R.id.improvement_view);
            relativelayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 4, R.color.C50));
            padBackButton = (TextViewExt) findViewById(R.id.button_back_pad);
            padBackButton.setOnClickListener(new ImprovementPadBackListener(this));
        }
        else
        {
            backButton = (ImageButtonExt) findViewById(R.id.button_back);
            backButton.setOnClickListener(new ImprovementBackListener(this));
        }

        // The saved switch state sets both the toggle's first position and the send button's first
        // look.
        boolean isEnabled = SharedPreferenceUtil.getInstance().getJoinImprovementPlanSwitch();
        joinSwitch.initialize2(true, isEnabled,this);
        updateSendButton(isEnabled);
        sendLogButton.setOnClickListener(this);

        // An upload started before this instance existed is still running. Show the progress area
        // and re-register, so the upload's result reaches this instance and not a finished one.
        if (isUploading)
        {
            statusArea.setVisibility(View.VISIBLE);
            LogUploadTask.setCallback(this);
        }
        else
        {
            statusArea.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saves the new switch state, then switches logging. Turning it on enables app logging, calls
     * switchDmpLog with level 0 and saves the current time. Turning it off disables logging, calls
     * switchDmpLog with level 10 and saves -1 as the last time.
     */
    @Override
    public void onToggle(boolean on)
    {
        SharedPreferenceUtil.getInstance().saveJoinImprovementPlanSwitch(on);
        if (on)
        {
            DebugLog.info(TAG, "Switch is open, now will print logs.");
            DebugLog.enableLog();
            DmpBase.switchDmpLog(0, PathManager.getLogPath());
            long now = System.currentTimeMillis();
            SharedPreferenceUtil.getInstance().saveJoinImprovementPlanLastTime(now);
            if (!isUploading)
            {
                // If there's no uploading task in progress, enable the button so the user can upload now
                updateSendButton(true);
            }
        }
        else
        {
            DebugLog.info(TAG, "Switch is closed, now will stop printing logs.");
            DebugLog.disableLog();
            DmpBase.switchDmpLog(10, PathManager.getLogPath());
            SharedPreferenceUtil.getInstance().saveJoinImprovementPlanLastTime(-1);
            // The button gets the disabled look even while an upload runs. The handler later
            // restores it from the switch value.
            updateSendButton(false);
        }
    }

    /**
     * Acts only when the switch is on and no upload is running; otherwise the tap is silently
     * ignored. The button is never truly disabled, so this check is what guards it.
     */
    @Override
    public void onClick(View v)
    {
        DebugLog.info(TAG, "onClick()|" + v.toString());
        boolean isEnabled = joinSwitch.getValue();
        if (isEnabled && !isUploading)
        {
            long now = System.currentTimeMillis();
            // Throttle: a start within UPLOAD_INTERVAL of the previous start only shows a toast
            // and changes no state.
            if (lastSendTime > 0 && now - lastSendTime < UPLOAD_INTERVAL)
            {
                ToastUtil.show(this, Strings.getInstance().getString(R.string.message_send_logs_frequently));
            }
            else
            {
                // The time and the flag are set before the thread starts, so a quick second tap is
                // rejected by the checks above.
                lastSendTime = now;
                DebugLog.info(TAG, "Begin compress and upload logs.");
                isUploading = true;
                updateSendButton(false);
                statusArea.setVisibility(View.VISIBLE);
                // The upload runs on its own thread, so onUploadResult can be called off the main
                // thread.
                new Thread(new LogUploadTask(this, this)).start();
            }
        }
    }

    /**
     * Clears the static flag at once, then hands the result to the handler as what 0 for success
     * or 1 for failure. View changes thus happen on the handler's thread and not the caller's.
     */
    @Override
    public void onUploadResult(boolean success)
    {
        DebugLog.debug(TAG, "uploadFinish: " + success);
        isUploading = false;
        if (success)
        {
            handler.sendEmptyMessage(0);
        }
        else
        {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Changes only colors and visibility, never the view's enabled state. On a pad only the text
     * color changes; on a phone both background and text colors change.
     */
    final void updateSendButton(boolean enabled)
    {
        if (DeviceInfo.isPad())
        {
            sendLogButton.setVisibility(View.VISIBLE);
            if (enabled)
            {
                sendLogButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C10));
            }
            else
            {
                sendLogButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
            }
        }
        else
        {
            if (enabled)
            {
                sendLogButton.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C52));
                sendLogButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C1));
            }
            else
            {
                sendLogButton.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C54));
                sendLogButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C7));
                sendLogButton.setVisibility(View.VISIBLE);
            }
        }

    }
}

/*
 * Shows a pop-up message with a title and a link that the user can open in a viewer app or
 * dismiss. When the main activity is running, it becomes a titleless dialog, binds its buttons and
 * registers TvmsReceiver to refresh the title and link. Otherwise it forwards the title and
 * content to LoginActivity and closes. Every exit goes through dismissTvms, which unregisters the
 * receiver, finishes the activity and tells ReminderNotifier the message is no longer showing.
 */
package com.huawei.ott.module.tv.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.tv.reminder.ReminderNotifier;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import roboguice.inject.InjectView;

@SuppressLint("NewApi")
public class TvmsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TvmsActivity";

    @InjectView(R.id.button_switch)
    private ButtonExt switchButton;

    @InjectView(R.id.button_cancel)
    private Button cancelButton;

    private Context context;

    private TvmsReceiver tvmsReceiver = null;

    @InjectView(R.id.textview_tvms_title)
    TextViewExt titleView;

    @InjectView(R.id.textview_tvms_title_message)
    TextViewExt messageView;

    private static TvmsActivity instance;

    /**
     * True only between the layout setup in onCreate and the first refresh broadcast.
     */
    boolean contentViewSet = false;

    /**
     * The switch button opens this text as a URI; TvmsReceiver replaces it on refresh.
     */
    String tvmsContent = null;

    String tvmsTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        DebugLog.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        tvmsTitle = getIntent().getStringExtra("TvmsTitle");
        tvmsContent = getIntent().getStringExtra("TvmsContent");

        // Without a running main activity, no dialog is built and the message is passed to the
        // login screen instead.
        if (BaseMainActivity.isRunning()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            this.setFinishOnTouchOutside(false);
            initTvmsDialog();
            setListener();
            registerTvmsReceiver();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TvmsContent", tvmsContent);
            intent.putExtra("TvmsTitle", tvmsTitle);
            // false marks a link message; TvmsTextMessageActivity passes true for text messages.
            intent.putExtra("TvmsType", false);
            intent.putExtra("LOGIN_TYPE", LoginType.NOTAUTO_LOGIN.getValue());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // No receiver was registered on this path, and unregisterTvmsReceiver skips the null
            // field.
            dismissTvms();
        }

    }

    @Override
    public void onBackPressed() {
        DebugLog.info(TAG, "onBackPressed");
        // dismissTvms runs after the default back handling, so the receiver is unregistered and
        // the notifier flag is reset.
        super.onBackPressed();
        dismissTvms();
    }

    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());
        // Taps in quick succession are ignored, so the link is not opened twice.
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }

        int viewId = v.getId();
        DebugLog.info(TAG, "onClick, viewId=" + viewId);
        try {

            switch (v.getId()) {
            case R.id.button_switch:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The content is opened with ACTION_VIEW; if no app handles it, the catch below
                // shows a toast.
                Uri content_url = Uri.parse(tvmsContent);
                intent.setData(content_url);
                startActivity(intent);
                dismissTvms();
                break;
            default:
                // Cancel and any other clicked view just close the pop-up.
                dismissTvms();
                break;
            }

        } catch (ActivityNotFoundException e) {
            // The pop-up is still dismissed after a failed open.
            ToastUtil.showToast(this, "Invalid url");
            DebugLog.error(TAG, e);
            dismissTvms();
        }
    }

    private void dismissTvms() {
        unregisterTvmsReceiver();
        finish();
        ReminderNotifier.getInstance().setTvmsShowing(false);
    }

    private void initTvmsDialog() {
        DebugLog.debug(TAG, "initTvmsDialog");
        // Lets the first TvmsReceiver refresh reinstall this layout and rebind the buttons; the
        // receiver then clears the flag.
        contentViewSet = true;
        setContentView(R.layout.activity_tvms_one);
        titleView.setText(tvmsTitle);
        messageView.setText(Strings.getInstance().getString(R.string.tvms_start_notice));
    }

    /**
     * Package-visible so that TvmsReceiver can rebind the buttons after it resets the layout.
     */
    final void setListener() {
        DebugLog.debug(TAG, "setListener");
        switchButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
    }

    private void registerTvmsReceiver() {
        DebugLog.info(TAG, "registerReceiver: tvmsDialogReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.ott.tvms.dialog.refresh");
        tvmsReceiver = new TvmsReceiver(this);
        // Only senders holding this permission can deliver refresh intents.
        registerReceiver(tvmsReceiver, filter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void unregisterTvmsReceiver() {
        DebugLog.info(TAG, "unRegisterReceiver: tvmsDialogReceiver");
        if (tvmsReceiver != null) {
            try {
                unregisterReceiver(tvmsReceiver);
                // Cleared after unregistering, so a second dismiss call skips the unregister.
                tvmsReceiver = null;
            } catch (IllegalArgumentException e) {
                DebugLog.error(TAG, "IllegalArgumentException");
            }
        }
    }

}

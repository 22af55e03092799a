/*
 * Shows a pop-up with a title and plain text that the user dismisses with OK. When the main
 * activity is running, it becomes a titleless dialog and registers TvmsTextMessageReceiver to
 * refresh the texts. Otherwise it hands the title and content to LoginActivity as a launcher-style
 * main intent and closes. Every exit goes through dismissTextMessage, which unregisters the
 * receiver, finishes the activity and tells ReminderNotifier that the text message is no longer
 * showing.
 */
package com.huawei.ott.module.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.tv.reminder.ReminderNotifier;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import roboguice.inject.InjectView;

public class TvmsTextMessageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TvmsTextMessageActivity";

    @InjectView(R.id.tvms_textmessage_ok)
    private TextViewExt okButton;

    private Context context;

    private TvmsTextMessageReceiver textMessageReceiver = null;

    @InjectView(R.id.tvms_textmessage_title)
    TextViewExt titleView;

    @InjectView(R.id.tvms_textmessage_content)
    TextViewExt contentView;

    private static TvmsTextMessageActivity instance;

    /**
     * True only between the layout setup in onCreate and the first refresh broadcast.
     */
    boolean contentViewSet = false;

    String content = null;

    String title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        DebugLog.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        title = getIntent().getStringExtra("TvmsTitle");
        content = getIntent().getStringExtra("TvmsContent");

        // Without a running main activity, no dialog is built and the message is forwarded to
        // login.
        if (BaseMainActivity.isRunning()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            this.setFinishOnTouchOutside(false);
            DebugLog.info(TAG, "TvmsTextMessageActivity  initTvmsDialog");
            initTextMessageDialog();
            setListener();
            registerTextMessageReceiver();
        } else {
            DebugLog.info(TAG, "TvmsTextMessageActivity  LoginActivity");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TvmsContent", content);
            intent.putExtra("TvmsTitle", title);
            // true marks a text message; TvmsActivity passes false for link messages.
            intent.putExtra("TvmsType", true);
            // Unlike the link pop-up, this intent is a MAIN/LAUNCHER intent and sets only
            // NEW_TASK, without CLEAR_TOP.
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // No receiver was registered on this path; unregisterTextMessageReceiver skips the
            // null field.
            dismissTextMessage();
        }
    }

    @Override
    public void onBackPressed() {
        DebugLog.info(TAG, "onBackPressed");
        super.onBackPressed();
        // Runs after the default back handling, so the receiver is unregistered and the notifier
        // flag is reset.
        dismissTextMessage();
    }

    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());
        // Taps in quick succession are ignored.
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }

        int viewId = v.getId();
        DebugLog.info(TAG, "onClick, viewId=" + viewId);

        // OK and any other view both close the pop-up.
        switch (viewId) {
        case R.id.tvms_textmessage_ok:
            dismissTextMessage();
            break;
        default:
            dismissTextMessage();
            break;
        }

    }

    private void dismissTextMessage() {
        unregisterTextMessageReceiver();
        finish();
        ReminderNotifier.getInstance().setTvmsTextShowing(false);
    }

    private void initTextMessageDialog() {
        DebugLog.debug(TAG, "initTvmsDialog");
        // Lets the first refresh broadcast reinstall this layout and rebind OK; the receiver then
        // clears the flag.
        contentViewSet = true;
        setContentView(R.layout.activity_tvms_textmessage);
        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * Package-visible so that TvmsTextMessageReceiver can rebind OK after it resets the layout.
     */
    final void setListener() {
        DebugLog.debug(TAG, "setListener");
        okButton.setOnClickListener(this);
    }

    private void registerTextMessageReceiver() {
        DebugLog.info(TAG, "registerReceiver: tvmsDialogReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.ott.tvms.text.message.refresh");
        textMessageReceiver = new TvmsTextMessageReceiver(this);
        // Only senders holding this permission can deliver refresh intents.
        registerReceiver(textMessageReceiver, filter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void unregisterTextMessageReceiver() {
        DebugLog.info(TAG, "unRegisterReceiver: tvmsDialogReceiver");
        if (textMessageReceiver != null) {
            try {
                unregisterReceiver(textMessageReceiver);
                // Cleared after unregistering, so a second dismiss call skips the unregister.
                textMessageReceiver = null;
            } catch (IllegalArgumentException e) {
                // Thrown when the receiver is not registered; here it is only logged.
                DebugLog.error(TAG, "IllegalArgumentException");
            }
        }
    }
}

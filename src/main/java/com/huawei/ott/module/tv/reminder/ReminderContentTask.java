/*
 * Fetches a text message body off the calling thread and then shows it. call() downloads from the
 * notifier's rawContent URL through readTextMessage. The success and failure callbacks store the
 * result in the notifier's content field. They then post a notification when the app is in the
 * background or the keyguard is up, and otherwise open or refresh the text message dialog.
 */
package com.huawei.ott.module.tv.reminder;

import android.content.Context;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;

class ReminderContentTask extends BaseAsyncTask<String> {

    final ReminderNotifier notifier;

    ReminderContentTask(ReminderNotifier notifier, Context context) {
        super(context);
        this.notifier = notifier;
    }

    @Override
    public String call() throws Exception {
        return fetchTextMessage();
    }

    @Override
    protected void onSuccess(String t) {
        showTextMessage(t);
    }

    public String fetchTextMessage() {
        return notifier.readTextMessage(this.notifier.rawContent);
    }

    protected void showTextMessage(String message) {
        // A null body, which readTextMessage returns on a non-200 reply or a caught I/O error,
        // shows nothing on this path, unlike the exception path below.
        if (message != null) {
            notifier.content = message;
            if (OTTApplication
                    .isAppNotInForeground(OTTApplication.getInstance())
                    || this.notifier.mKeyguardManager
                            .inKeyguardRestrictedInputMode()) {
                notifier.sendTvmsNotification(notifier.title, notifier.content,
                        true);
            } else {
                notifier.showTvmsTextDialog();
            }
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("ReminderNotifier", e);
        // Content is cleared so the notification or dialog still appears, carrying only the title.
        notifier.content = null;
        if (OTTApplication
                .isAppNotInForeground(OTTApplication.getInstance())
                || this.notifier.mKeyguardManager
                        .inKeyguardRestrictedInputMode()) {
            notifier.sendTvmsNotification(notifier.title,
                    notifier.content, true);
        } else {
            notifier.showTvmsTextDialog();
        }
    }

}

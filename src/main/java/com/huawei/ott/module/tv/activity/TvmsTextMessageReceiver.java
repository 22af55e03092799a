/*
 * Refreshes the open TvmsTextMessageActivity with the title and content from a new broadcast. On
 * the first refresh after onCreate, it reinstalls the layout and rebinds OK. It also clears
 * contentViewSet, so later refreshes only update the texts.
 */
package com.huawei.ott.module.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class TvmsTextMessageReceiver extends BroadcastReceiver {

    final TvmsTextMessageActivity activity;

    TvmsTextMessageReceiver(TvmsTextMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("TvmsTextMessageActivity", "intent action =  " + intent.getAction());
        DebugLog.info("TvmsTextMessageActivity", "onReceive, action=" + intent.getAction());
        // The activity's fields are updated first, so they hold the latest broadcast's texts.
        activity.title = intent.getStringExtra("TvmsTitle");
        activity.content = intent.getStringExtra("TvmsContent");
        if (activity.contentViewSet) {
            activity.contentViewSet = false;
            activity.setContentView(R.layout.activity_tvms_textmessage);
            activity.setListener();
        }

        activity.titleView.setText(activity.title);
        activity.contentView.setText(activity.content);
    }

}

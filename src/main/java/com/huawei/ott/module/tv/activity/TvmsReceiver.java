/*
 * Refreshes the open TvmsActivity with the title and content from a new broadcast. On the first
 * refresh after onCreate, it reinstalls the layout and rebinds the buttons. It also clears
 * contentViewSet, so later refreshes only update the texts.
 */
package com.huawei.ott.module.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class TvmsReceiver extends BroadcastReceiver {

    final TvmsActivity activity;

    TvmsReceiver(TvmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("TvmsActivity", "intent action =  " + intent.getAction());
        DebugLog.info("TvmsActivity", "onReceive, action=" + intent.getAction());
        // The fields are replaced before display, so the switch button opens the newest content.
        activity.tvmsContent = intent.getStringExtra("TvmsContent");
        activity.tvmsTitle = intent.getStringExtra("TvmsTitle");
        if (activity.contentViewSet) {
            activity.contentViewSet = false;
            activity.setContentView(R.layout.activity_tvms_one);
            activity.setListener();
        }

        activity.titleView.setText(activity.tvmsTitle);
        activity.messageView.setText(Strings.getInstance().getString(R.string.tvms_start_notice));
    }

}

/*
 * Routes broadcasts to the live TV fragment. Channel, favorite and lock updates only mark the
 * fragment's data as needing a refresh. Every other action is passed with its intent to
 * handleBroadcast.
 */
package com.huawei.ott.module.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class LiveTvReceiver extends BroadcastReceiver {

    final BaseLiveTVFragment fragment;

    LiveTvReceiver(BaseLiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("BaseListTVFragment", "intent action =  " + intent.getAction());

        String action = intent.getAction();
        DebugLog.info("BaseListTVFragment", "onReceive|action=" + action);
        if ("com.huawei.ott.heartbit.channel.update".equals(action)
                || "com.huawei.ott.heartbit.favorite.update".equals(action)
                || "com.huawei.ott.heartbit.lock.update".equals(action)) {
            // Only the flag is set here; nothing is reloaded inside this method.
            fragment.needRefreshData = true;
        } else {
            fragment.handleBroadcast(action, intent);
        }
    }
}

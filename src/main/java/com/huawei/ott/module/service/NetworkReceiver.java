/*
 * Shows a toast for a connectivity-change broadcast while no other app is on top: one message for
 * Wi-Fi, another for mobile, and a disconnect message when there is no available network. Other
 * actions do nothing.
 */
package com.huawei.ott.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("NetworkReceiver", "onReceive, intent action=" + intent.getAction());
        // Nothing is shown while another app is in the foreground.
        if (OTTApplication.isOtherAppOnTop(context)) {
            return;
        }

        final String action = intent.getAction();
        // A null action is checked first, so it is ignored instead of throwing.
        if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            // If the connectivity service is missing, info stays null and the disconnect toast is
            // shown.
            if (cm != null) {
                info = cm.getActiveNetworkInfo();
            }
            if (info != null) {
                if (info.isAvailable()) {
                    int type = info.getType();
                    // Only Wi-Fi and mobile have messages, so an available network of any other
                    // type shows no toast.
                    if (ConnectivityManager.TYPE_WIFI == type) {
                        ToastUtil.showToast(context, Strings.getInstance().getString(R.string.message_network_wifi));
                        DebugLog.debug("NetworkReceiver", Strings.getInstance().getString(R.string.message_network_wifi));
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        ToastUtil.showToast(context, Strings.getInstance().getString(R.string.message_network_3g));
                        DebugLog.debug("NetworkReceiver", Strings.getInstance().getString(R.string.message_network_3g));
                    }
                } else {
                    // A network that is present but unavailable gets the same toast as having no
                    // network at all.
                    ToastUtil.showToast(context, Strings.getInstance().getString(R.string.message_network_disconnect));
                    DebugLog.debug("NetworkReceiver", Strings.getInstance().getString(R.string.message_network_disconnect));
                }
            } else {
                ToastUtil.showToast(context, Strings.getInstance().getString(R.string.message_network_disconnect));
                DebugLog.debug("NetworkReceiver", Strings.getInstance().getString(R.string.message_network_disconnect));
            }
        }
    }

}

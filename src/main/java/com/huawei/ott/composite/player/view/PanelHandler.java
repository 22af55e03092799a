/*
 * Runs a Panel's animation steps from messages sent to this handler. What 1000 advances the
 * animation with doAnimation; what 2000 calls prepareAnimation first and then advances it; any
 * other code is only logged.
 */
package com.huawei.ott.composite.player.view;

import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;

class PanelHandler extends ViewHandler {

    final Panel panel;

    PanelHandler(Panel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        DebugLog.info("Panel", "[mHandler][handleMessage]-->msg.what = " + msg.what);
        switch (msg.what) {
            case 1000:
                panel.doAnimation();
                break;
            case 2000:
                panel.prepareAnimation();
                panel.doAnimation();
                break;
            default:
                break;
        }
    }
}

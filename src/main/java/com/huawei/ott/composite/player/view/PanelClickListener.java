/*
 * Handles a click on a Panel. If the panel has an owner, it first marks the panel not showing and
 * tells the owner it was dismissed, then starts the panel's toggle animation.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PanelClickListener implements View.OnClickListener {

    final Panel panel;

    PanelClickListener(Panel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        String msg = "onClick,v.id = ";
        msg = msg + v.toString();
        DebugLog.info("Panel", msg);
        if (null != panel.owner) {
            panel.owner.setPanelShowing(false);
            panel.owner.onPanelDismiss();
        }
        panel.animateToggle(true, true);
    }
}

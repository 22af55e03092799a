/*
 * Handles Cancel on PadLockFragment's clear-all confirmation: it clears clearingAll, gives button
 * 4 back colour C2 and rewrites the selected count on button 5 from the current selection, turning
 * it colour C6 when nothing is selected.
 */
package com.huawei.ott.module.mytv.activity.lock;

import android.content.DialogInterface;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class UnlockAllCancelListener implements DialogInterface.OnClickListener {
    
    final PadLockFragment owner;
    
    UnlockAllCancelListener(PadLockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.debug("PadLockFragment", "unlockAllChannels: Cancel");
        owner.clearingAll = false;
        owner.tabBar.getButton(4).setTextColor(
                Colors.getInstance().getColor(owner.getResources(), R.color.C2));
        // The count is written before the branch, so with a non-empty selection the else branch
        // only writes the same text again.
        owner.tabBar.setButtonText(5, owner.selectedChannels.size() + "");
        if (owner.selectedChannels.isEmpty()) {
            owner.tabBar.getButton(5).setTextColor(
                    Colors.getInstance().getColor(owner.getResources(), R.color.C6));
        } else {
            owner.tabBar.setButtonText(5,
                    String.valueOf(owner.selectedChannels.size()));
        }
    }
}

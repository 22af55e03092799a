/*
 * Handles OK on PadLockFragment's clear-all confirmation by sending a CLEAR request for the admin
 * profile and showing the loading indicator until the result callback dismisses it.
 */
package com.huawei.ott.module.mytv.activity.lock;

import android.content.DialogInterface;

import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;

class UnlockAllOkListener implements DialogInterface.OnClickListener {
    
    final PadLockFragment owner;
    
    UnlockAllOkListener(PadLockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.debug("PadLockFragment", "unlockAllChannels: OK");
        // Set before the request so onLockSuccess empties the whole list instead of removing
        // selected channels; CLEAR is sent with no ids and no type.
        owner.clearingAll = true;
        owner.lockManager.lockManagement("CLEAR", null, null, SessionService.getInstance().getAdminProfileId(), 0);
        LoadingDialog.showLoading(owner.getActivity());
    }

}

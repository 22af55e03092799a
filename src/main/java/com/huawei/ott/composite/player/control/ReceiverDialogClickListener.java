/*
 * Resumes the receiver's play view, when one is set, on any button of the mobile-data dialog, then
 * dismisses the dialog.
 */
package com.huawei.ott.composite.player.control;

import android.content.DialogInterface;

class ReceiverDialogClickListener implements DialogInterface.OnClickListener
{
    final PlayReceiver receiver;

    ReceiverDialogClickListener(PlayReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (null != receiver.playView) {
            receiver.playView.resumePlay();
        }
        dialog.dismiss();
    }
}

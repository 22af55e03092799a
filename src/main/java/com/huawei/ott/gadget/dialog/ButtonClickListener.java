/*
 * Routes clicks on a CustomDialog's positive or negative button to the matching DialogInterface
 * listener, passing BUTTON_POSITIVE or BUTTON_NEGATIVE, and then dismisses the dialog.
 */
package com.huawei.ott.gadget.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ButtonClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    ButtonClickListener(CustomDialog custom_dialog) {
        dialog = custom_dialog;
    }

    @Override
    public void onClick(View view) {
        DebugLog.info("CustomDialog", "onClick, viewId = " + view.toString());
        switch (view.getId()) {
            case R.id.positiveButton:
                if (dialog.positiveListener != null) {
                    dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                break;
            case R.id.negativeButton:
                if (dialog.negativeListener != null) {
                    dialog.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                break;
            default:
                break;
        }

        // Dismissal follows every click, including clicks with no listener set or an unmatched id,
        // so a listener need not dismiss the dialog itself.
        dialog.dismiss();
    }
}

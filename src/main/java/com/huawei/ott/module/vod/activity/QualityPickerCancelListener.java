package com.huawei.ott.module.vod.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/** Cancel listener, resets the loading state
 * and closes this dialog.
 */
class QualityPickerCancelListener
    implements View.OnClickListener
{
    final QualityPickerDialog dialog;

    QualityPickerCancelListener(QualityPickerDialog dialog)
    {
        this.dialog = dialog;
    }
 
    /**
     * Resets the loading state and closes this popup.
     * 
     * @param view View
     */
    public void onClick(View view)
    {
        DebugLog.info("DowanloadQualityDialog", "onClick,v.id = " + view.toString());
        dialog.activityRef.resetLoading();
        dialog.dismiss();
    }

}

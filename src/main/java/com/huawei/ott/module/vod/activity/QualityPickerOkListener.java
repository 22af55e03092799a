package com.huawei.ott.module.vod.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/** Confirm listener, applies the quality
 * selected by the user in UI.
 */
class QualityPickerOkListener
    implements View.OnClickListener
{
    final QualityPickerDialog dialog;
    
    QualityPickerOkListener(QualityPickerDialog dialog)
    {
        this.dialog = dialog;
    }
    
    /**
     * Downloads the episode with the selected quality in detail mode,
     * otherwise only stores the selected bitrate.
     */
    public void onClick(View view)
    {
        DebugLog.info("DowanloadQualityDialog", "onClick,v.id = " + view.toString());
        
        if (dialog.isDetailMode)
        {
            if (dialog.bitrates.size() == 0)
            {
                dialog.activityRef.downloadEpisode(0);
            }
            else
            {
                dialog.activityRef.downloadEpisode(
                    dialog.bitrates.get(dialog.adapter.getSelectedPosition()));
            }
            // Only detail mode clears the loading state here.
            dialog.activityRef.resetLoading();
        }
        else
        {
            if (dialog.bitrates.size() != 0)
            {
                dialog.activityRef.setBitrate(
                    dialog.bitrates.get(dialog.adapter.getSelectedPosition()));
                dialog.activityRef.setBitrateIndex(
                    dialog.adapter.getSelectedPosition());
            }
        }
        dialog.dismiss();
    }

}

package com.huawei.ott.module.vod.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/** Confirm listener: downloads the VOD in the quality selected
 * by the user and closes the dialog.
 */
class QualityConfirmListener 
    implements View.OnClickListener
{
    final VODDownloadQualityDialog dialog;
    
    QualityConfirmListener(VODDownloadQualityDialog dialog)
    {
        this.dialog = dialog;
    }
    
    /**
     * Applies the selected quality and downloads with it.
     */
    public void onClick(View view)
    {
        DebugLog.info("DowanloadQualityDialog", "onClick,v.id = " + view.toString());
        
        if (dialog.qualities.size() == 0)
        {
            //no quality list available, use default quality
            dialog.detailActivity.onBitrateSelected(0);
        }
        else
        {
            dialog.detailActivity.onBitrateSelected(dialog.qualities.get(dialog.adapter.getSelectedPosition()));
        }
        
        dialog.detailActivity.downloadVod(dialog.detailActivity.downloadBitrate);
        dialog.dismiss();
    }

}

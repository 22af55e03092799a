package com.huawei.ott.module.vod.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/** Cancel listener, closes this dialog without downloading. */
class QualityCancelListener 
    implements View.OnClickListener
{
    final VODDownloadQualityDialog dialog;
    
    QualityCancelListener(VODDownloadQualityDialog dialog)
    {
        this.dialog = dialog;
    }
    
    /**
     * Tells the activity that the download is ready again, as the back key does, and closes this
     * popup.
     */
    public void onClick(View view)
    {
        DebugLog.info("DowanloadQualityDialog", "onClick,v.id = " + view.toString());
        dialog.detailActivity.setDownloadReady();
        dialog.dismiss();
    }

}

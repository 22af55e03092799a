package com.huawei.ott.module.vod.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/** Cancel listener, closes this dialog. */
class QualityCancelListener 
    implements View.OnClickListener
{
    final VODDownloadQualityDialog dialog;
    
    QualityCancelListener(VODDownloadQualityDialog dialog)
    {
        this.dialog = dialog;
    }
    
    /**
     * Notifies the activity and closes this popup.
     */
    public void onClick(View view)
    {
        DebugLog.info("DowanloadQualityDialog", "onClick,v.id = " + view.toString());
        dialog.detailActivity.startDownload();
        dialog.dismiss();
    }

}

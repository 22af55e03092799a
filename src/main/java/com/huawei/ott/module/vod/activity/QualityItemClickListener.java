/*
 * Moves the download quality dialog's list selection to the tapped row. When the dialog's
 * qualities list is empty the tap is ignored, and the confirm listener then falls back to a
 * bitrate of 0.
 */
package com.huawei.ott.module.vod.activity;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/** List item clicking for download quality listing: */
class QualityItemClickListener 
    implements AdapterView.OnItemClickListener
{
    final VODDownloadQualityDialog dialog;
    
    QualityItemClickListener(VODDownloadQualityDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
    {
        if (dialog.qualities.size() != 0)
        {
            DebugLog.info("DowanloadQualityDialog", "download quality list click,position=" + position);
            dialog.adapter.setSelectedPosition(position);
        }
    }

}

/*
 * Loads the available download bitrates for the pad VOD detail screen off the UI thread, then
 * opens the bitrate dialog. The progress view is shown, and the query runs, only when the
 * activity's bitrateList is empty. The background step replaces bitrateList, and onPostExecute
 * reads it afterwards on the UI thread.
 */
package com.huawei.ott.module.vod.activity;

import android.os.AsyncTask;
import android.view.View;

import com.huawei.ott.module.download.model.DownloadMediaInfos;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PadBitrateLoadTask
    extends AsyncTask
{
    final PadVODDetailActivity activity;
    
    PadBitrateLoadTask(PadVODDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute()
    {
        if(activity.bitrateList.size() == 0)
        {
            activity.progressLayout.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        DebugLog.info("PadVODDetailActivity","vodDownloadUrl is :" + activity.vodPlayUrl);
       
        if (activity.bitrateList.size() == 0)
        {
            DownloadMediaInfos mediaInfo =  activity.downloadService.queryDownloadMediaInfo(activity.vodPlayUrl,10);
            // A null result leaves bitrateList as it was, that is, empty.
            if (mediaInfo != null)
            {   
                activity.bitrateList = mediaInfo.getMediaIds();
            }
        }
        return null;
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
        activity.progressLayout.setVisibility(View.GONE);
        // The dialog is opened even when the list is still empty.
        activity.showBitrateDialog(activity.bitrateList); 
        super.onPostExecute(result);
    }
}

/*
 * Fetches download bitrates for the VOD detail screen on a background thread when none are cached
 * yet. It then asks the activity to show the bitrate dialog, passing true as the second argument.
 * The loading view is shown only when the list starts empty.
 */
package com.huawei.ott.module.vod.activity;

import android.os.AsyncTask;
import android.view.View;

import com.huawei.ott.module.download.model.DownloadMediaInfos;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class VodBitrateLoadTask
    extends AsyncTask
{
    final VODDetailActivity activity;
    
    VodBitrateLoadTask(VODDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute()
    {
        if(activity.bitrateList.size() == 0)
        {
            activity.loadingView.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        DebugLog.info("VODDetailActivity","vodDownloadUrl is :" + activity.vodDownloadUrl);
        if (activity.bitrateList.size() == 0)
        {
            DownloadMediaInfos mediaInfo = activity.downloadService.queryDownloadMediaInfo(activity.vodDownloadUrl,10);
            // A null result leaves bitrateList unchanged, so it stays empty.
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
        // This method hides the loading view only for an empty list; when bitrates exist it leaves
        // the view's visibility as it is.
        if (activity.bitrateList.size() == 0)
        {
            DebugLog.debug("VODDetailActivity", "bitrateList.size is 0.");
            activity.loadingView.setVisibility(View.GONE);
        }
        
        activity.showBitrateDialog(activity.bitrateList, true);
        super.onPostExecute(result);
    }
}

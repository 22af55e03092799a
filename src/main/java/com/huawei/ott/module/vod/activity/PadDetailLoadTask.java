/*
 * Runs the activity's first-episode URL load on a background thread while a progress view is
 * shown. On the UI thread it then hides the view, applies a default bitrate from bitrateList and
 * signals that episode download is ready.
 */
package com.huawei.ott.module.vod.activity;

import android.os.AsyncTask;
import android.view.View;

class PadDetailLoadTask 
    extends AsyncTask
{
    final PadVODDetailActivity activity;
    
    PadDetailLoadTask(PadVODDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute()
    {
        activity.progressLayout.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        activity.onFirstEpisodeUrlLoaded();
        return null;
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
        activity.progressLayout.setVisibility(View.GONE);
        // Runs after the background step has finished and before onEpisodeDownloadReady.
        activity.setDefaultBitrate(activity.bitrateList);
        activity.onEpisodeDownloadReady();
        super.onPostExecute(result);
    }

}

/*
 * Loads the bitrate list on a background thread while the activity's loading view is shown. Then,
 * on the UI thread, it hides the view, shows the bitrate value from bitrateList and brings up the
 * download selection, in that order.
 */
package com.huawei.ott.module.vod.activity;

import android.os.AsyncTask;
import android.view.View;

/** VOD Detail load task */
class VodDetailLoadTask 
    extends AsyncTask
{
    final VODDetailActivity activity;
    
    VodDetailLoadTask(VODDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute()
    {
        activity.loadingView.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // loadBitrateList runs off the UI thread here, so any view changes belong in
        // onPostExecute.
        activity.loadBitrateList();
        return null;
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
        activity.loadingView.setVisibility(View.GONE);
        activity.showBitrateValue(activity.bitrateList);
        activity.showDownloadSelection();
        super.onPostExecute(result);
    }

}

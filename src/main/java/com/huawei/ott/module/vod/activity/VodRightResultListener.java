/*
 * Handles the result of a VOD play-rights check. It first stores the play URL and start time on
 * the activity, hides the loading view and marks the detail as loaded. On success (retCode "0") it
 * runs any pending download, then plays adverts first when an advert domain is set and adverts
 * exist, otherwise it moves on to playback. Any other code marks playback as not started, resets
 * the player and restores the last played clip index. In both cases the pending-download flag is
 * cleared and the clip settings are passed to the play view.
 */
package com.huawei.ott.module.vod.activity;

import android.view.View;

import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class VodRightResultListener
    implements RightCallback
{
    final VODDetailActivity activity;
    
    VodRightResultListener(VODDetailActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * callbackResult
     * 
     * @param retCode String
     * @param playURL String
     * @param startTime String
     */
    @Override
    public void onRightChecked(String retCode, String playURL, String startTime)
    {
        DebugLog.info("VODDetailActivity",
            "VODRightCallBack.callbackResult, retCode = " + retCode + ", playURL= " + playURL + ", startTime = "
                + startTime);
        activity.vodUrl = playURL;
        activity.vodStartTime = startTime;
        activity.loadingView.setVisibility(View.GONE);
        activity.detailLoaded = true;
        
        // Written as "0".equals so that a null retCode counts as a failure.
        if ("0".equals(retCode))
        {
            activity.playbackStarted = true;
            activity.vodChecked = true;
            
            if (activity.pendingDownload)
            {
                // The pending download is processed before any advert or playback step.
                activity.processDownload();
            }

            // A null advPlatformDomain or "-1" plays directly and skips adverts. Otherwise advItems is
            // played first if there are any.
            if (null != activity.advPlatformDomain && !activity.advPlatformDomain.equals("-1"))
            {
                if (activity.advItems.size() > 0)
                {
                    activity.handleAdvList(activity.advItems);
                }
                else
                {
                    activity.advFinished = true;
                    // With an advert domain set but no adverts, playback goes through
                    // playVodIfReady rather than calling playVod with the URL directly.
                    activity.playVodIfReady();
                }
            }
            else
            {
                activity.advFinished = true;
                activity.playVod(playURL, startTime);
            }
        }
        else
        {
            activity.playbackStarted = false;
            activity.playView.resetPlayer();
            activity.clipIndex = activity.lastPlayedClip;
        }
        // Cleared on both outcomes, so a failed check drops the pending download rather than
        // keeping it for a later check.
        activity.pendingDownload = false;
        
        // Runs after either branch; on failure, clipIndex is the restored lastPlayedClip.
        activity.playView.setClips(activity.isClip);
        if (activity.isClip)
        {
            activity.playView.setClipsIndex(activity.clipIndex);
        }
    }
}

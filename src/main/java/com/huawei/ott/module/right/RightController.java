/*
 * Single entry point for play-right checks on channels, VOD, TVOD and PVR content; each public
 * check method starts the matching task, passing itself so the task can update its package-private
 * fields. One shared timestamp throttles all four methods together, dropping a call that comes
 * within 500 ms of the previous attempt, whatever its kind. The tasks store the RightProcessor
 * they create in currentRequest, which cancel marks done, and the VOD task uses lastContextHash,
 * lastContentId and forceCheck to decide whether to override the controlled flag. hasNoProducts is
 * the products test used by the VOD task.
 */
package com.huawei.ott.module.right;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.response.CheckVODResponse;

public class RightController
{
    /**
     * Created once when the class loads; getInstance always returns this object.
     */
    private static RightController instance = new RightController();
    
    /**
     * Shared by all four check methods, so a channel check also throttles a VOD, TVOD or PVR check
     * that follows it.
     */
    private long lastCheckTime = 0;
    
    /**
     * Set by the running tasks to the processor of their latest outcome; null until one has
     * finished.
     */
    RightProcessor currentRequest = null;
    
    int lastContextHash;
    
    String lastContentId = null;
    
    /**
     * Stays set across VOD replies for the same context and content, and the VOD task clears it on
     * any other VOD reply.
     */
    boolean forceCheck = false;
    
    private RightController()
    {
        
    }
    
    public static RightController getInstance()
    {
        return instance;
    }
    
    public void checkChannel(final Context context, final RightCallback callback,final String channelId,final String mediaId)
    {
        // The timestamp is refreshed even when the call is dropped, so calls at 0, 300 and 700 ms
        // run only the first, and a call at 1300 ms runs again because 1300 minus 700 is at least
        // 500.
        if (System.currentTimeMillis() - lastCheckTime < 500)
        {
            updateCheckTime();
            DebugLog.debug("RightController", "Content don't check.");
            return;
        }
        else
        {
            updateCheckTime();
        }
        DebugLog.debug("RightController", "channelID="+channelId+", mediaID="+mediaId);
        CheckChannelTask task = new CheckChannelTask(this, context, channelId, mediaId, callback);
        task.execute();
    }
    
    public void checkVod(final Context context, final RightCallback callback, final String vodId, final String seriesId, final String mediaId, final String playType)
    {
        if (System.currentTimeMillis() - lastCheckTime < 500)
        {
            updateCheckTime();
            DebugLog.debug("RightController", "Content don't check.");
            return;
        }
        else
        {
            updateCheckTime();
        }
        DebugLog.debug("RightController", "vodID="+vodId+", seriesID="+seriesId+", mediaID="+mediaId+", playType="+playType);
        CheckVodTask task = new CheckVodTask(this, context, vodId, seriesId, mediaId, playType, callback);
        task.execute();
    }
    
    public boolean hasNoProducts(CheckVODResponse response)
    {
        // Null and empty lists count alike; for example an empty month list with a null time list
        // gives true.
        return (response.getMonthProductList() == null || response.getMonthProductList().size() <= 0)
            && (response.getTimeProductList() == null || response.getTimeProductList().size() <= 0);
    }
    
    public void checkTvod(final Context context, final RightCallback callback,final String productId,final String mediaId)
    {
        if (System.currentTimeMillis() - lastCheckTime < 500)
        {
            updateCheckTime();
            DebugLog.debug("RightController", "Content don't check.");
            return;
        }
        else
        {
            updateCheckTime();
        }
        DebugLog.debug("RightController", "programID="+productId+", mediaID="+mediaId);
        CheckTvodTask task = new CheckTvodTask(this, context, productId, mediaId, callback);
        task.execute();
    }
    
    public void checkPvr(final Context context, final RightCallback callback, final String channelId, final String mediaId, final String pvrId,
        final String beginTime, final String endTime)    
    {
        // Same 500 ms throttle as the other check methods, sharing the same timestamp.
        if (System.currentTimeMillis() - lastCheckTime < 500)
        {
            updateCheckTime();
            DebugLog.debug("RightController", "Content don't check.");
            return;
        }
        else
        {
            updateCheckTime();
        }
        // beginTime and endTime are only logged and handed to the task, which stores them in the
        // play info.
        DebugLog.debug("RightController", "channelID="+channelId+", mediaID="+mediaId+", pvrId="+pvrId+", beginTime="+beginTime+", endTime"+endTime);
        CheckPvrTask task = new CheckPvrTask(this, context, channelId, mediaId, pvrId, beginTime, endTime, callback);
        task.execute();
    }

    public void cancel()
    {
        // Does nothing before any task has stored a processor; afterwards it marks done only the
        // latest one.
        if (currentRequest != null)
        {
            currentRequest.markDone();
        }
    }

    private void updateCheckTime()
    {
        long now = System.currentTimeMillis();
        // The stored time only moves forward; if the clock steps back, now minus lastCheckTime is
        // negative, so calls are dropped until the clock passes the stored time by 500 ms.
        if (lastCheckTime < now)
        {
            lastCheckTime = now;
        }
    }

    /**
     * Read by CheckVodTask when it handles the next VOD reply.
     */
    public void setForceCheck(boolean forceCheck)
    {
        this.forceCheck = forceCheck;
    }
    
}

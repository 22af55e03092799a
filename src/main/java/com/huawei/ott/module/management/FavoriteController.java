/*
 * Starts background tasks that change the user's favorites or list them through the shared
 * service, and registers each task with the inherited task registry. The tasks call back into this
 * controller. They read its service to send requests and report results to its callback. After a
 * successful change they call notifyRefresh so other components can reload.
 */
package com.huawei.ott.module.management;

import android.content.Context;
import android.content.Intent;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.FavoriteManagementResponse;
import com.huawei.ott.vpe.response.QueryFavoriteResponse;

public class FavoriteController extends TaskRegistry implements FavoriteManager
{
    private Context context;

    /**
     * Package-visible so the task classes can reach the callback and the service directly.
     */
    FavoriteCallback callback;

    VPEService service = null;

    public FavoriteController(Context context, FavoriteCallback callback)
    {
        this.context = context;
        this.callback = callback;
        service = VPEService.getInstance();
    }

    public int manageFavorite(String action, String contentId, String favoriteContentType, int autoCover)
    {
        DebugLog.debug("FavoriteController", "favoriteManagement: action=" + action + ", contentId=" + contentId
            + ", contentType=" + favoriteContentType + ", autoCover=" + autoCover);

        BaseAsyncTask<FavoriteManagementResponse> task = new FavoriteManagementTask(this, context, action, contentId,
            favoriteContentType, autoCover);
        // The task starts running before it is registered, and the returned int is whatever
        // submitTask yields.
        task.execute();
        return submitTask(task);
    }

    /**
     * Query a list of current user's favorites.
     * 
     * @param pictureSize picture size.
     */
    public void queryFavorites(String pictureSize)
    {
        BaseAsyncTask<QueryFavoriteResponse> task = new QueryFavoriteTask(this, context, pictureSize);
        submitTask(task);
        task.execute();
    }

    final void notifyRefresh(String action, String contentId, String contentType)
    {
        DebugLog.info("FavoriteController", "sendBroadCastNotifyRefresh, action=" + action + ", contentId="
            + contentId + ", contentType=" + contentType);
        // The broadcast carries the action, content id and content type as extras, and only
        // receivers holding the named permission get it.
        Intent intent = new Intent("com.huawei.ott.favorite.management");
        intent.putExtra("favorite.management.action", action);
        intent.putExtra("favorite.management.content.id", contentId);
        intent.putExtra("favorite.management.content.type", contentType);
        OTTApplication.getInstance().sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
    }

}

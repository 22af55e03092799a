/*
 * Starts one background task per lock-management request on the shared service. It tracks each
 * task in the inherited task registry and returns the registration result. The task reads this
 * controller's service and callback directly. After a successful change it calls notifyRefresh so
 * listeners elsewhere can update.
 */
package com.huawei.ott.module.management;

import android.content.Context;
import android.content.Intent;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.LockManagementResponse;

public class LockController extends TaskRegistry implements LockManager
{
    private Context context;

    /**
     * Package-visible so LockManagementTask can report results to it.
     */
    LockCallback callback;

    VPEService service = null;

    public LockController(Context context, LockCallback callback)
    {
        this.context = context;
        this.callback = callback;
        // The service is fetched once here and reused by every task this controller creates.
        service = VPEService.getInstance();
    }

    /**
     * Mange locked content.
     * 
     * @param action lock action.
     * @param contentId The id of the content to be managed.
     * @param contentType The type of the content to be managed.
     * @param profileId subscriber profile id.
     * @param adminLockType type of admin lock.
     */
    public int lockManagement(String action, String contentId, String contentType, String profileId, int adminLockType)
    {

        DebugLog.debug("LockController", "lockManagement: action=" + action + ", contentId=" + contentId + ", contentType=" + contentType
            + ", profileId=" + profileId + ", adminLockType=" + adminLockType);

        BaseAsyncTask<LockManagementResponse> task = new LockManagementTask(this, context, action, contentId,
            contentType, profileId, adminLockType);
        // The task starts running before it is registered.
        task.execute();
        return submitTask(task);
    }

    final void notifyRefresh(String action, String contentId)
    {
        DebugLog.info("LockController", "sendBroadCastNotifyRefresh-->action=" + action + " contentId=" + contentId);
        // Only the action and content id travel in the broadcast, and only receivers holding the
        // named permission get it.
        Intent intent = new Intent("com.huawei.ott.lock.management");
        intent.putExtra("lock.management.action", action);
        intent.putExtra("lock.management.content.id", contentId);
        OTTApplication.getInstance().sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
    }

}

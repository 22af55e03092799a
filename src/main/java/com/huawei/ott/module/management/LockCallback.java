package com.huawei.ott.module.management;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.LockManagementResponse;

/**
 * This is the callback interface for lock management.
 */
public interface LockCallback
{
    /**
     * Lock management successfully.
     */
    public void onLockSuccess();

    /**
     * Error occurred when lock management.
     * 
     * @param errorMessage error message for lock management.
     * @param response server response;
     */
    public void onLockError(ErrorMessage errorMessage, LockManagementResponse response);

    /**
     * Called with -1 when a lock task throws.
     */
    public void onLockException(int taskId);

}

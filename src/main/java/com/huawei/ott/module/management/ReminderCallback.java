/*
 * Receives the outcomes of ReminderController work: a page of reminders, a management success, a
 * management failure with its response, or an exception code from a failed task.
 */
package com.huawei.ott.module.management;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.ReminderManagementResponse;
import com.huawei.ott.vpe.vpenode.Reminder;

import java.util.List;

public interface ReminderCallback {

    public abstract void onReminders(int total, List<Reminder> reminders);

    public abstract void onManageSuccess();

    public abstract void onQueryException(int errorCode);

    public abstract void onManageFailed(ErrorMessage errorMessage,
            ReminderManagementResponse response);
}

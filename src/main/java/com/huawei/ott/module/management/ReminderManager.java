/*
 * Declares the reminder operations that ReminderController implements, adding reminder management
 * and paged queries to the TaskCanceller contract.
 */
package com.huawei.ott.module.management;

import com.huawei.ott.module.base.errorcode.TaskCanceller;
import com.huawei.ott.vpe.memnode.MEMReminderContent;

import java.util.List;

public interface ReminderManager extends TaskCanceller {

    public int manageReminders(String action,
            List<MEMReminderContent> reminderContents,
            List<String> chIds);
    
    public int queryReminders(int count, int offset);
}

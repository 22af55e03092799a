/*
 * Carries a reminder-management action together with the reminder entries it applies to; the
 * entries are serialized under the "reminderContents" key.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMReminderContent;

import java.util.List;

public class ReminderManagementRequest extends BaseManageRequest {
    @JsonProperty(value="reminderContents")
    private List<MEMReminderContent> reminderContents ;

    public ReminderManagementRequest() {
    }

    /**
     * Assigns the action field inherited from BaseManageRequest and keeps the caller's list
     * reference without copying it.
     */
    public ReminderManagementRequest(String action, List<MEMReminderContent> reminderContents) {
        this.action = action;
        this.reminderContents = reminderContents;
    }

    public List<MEMReminderContent> getReminderContents() {
        return reminderContents;
    }

    public void setReminderContents(List<MEMReminderContent> reminderContents) {
        this.reminderContents = reminderContents;
    }
}

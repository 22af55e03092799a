/*
 * Maps the reply to a PVR update and carries only the tasks held under the JSON key conflictTasks.
 * The getter returns that list as Jackson bound it, and it stays null when the key is absent.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMPVRTask;

import java.util.List;

/**
 * Defines the update pvr response layer interface.
 * 
 * 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdatePVRResponse extends BaseMessageResponse {
    @JsonProperty("conflictTasks")
    private List<MEMPVRTask> conflictTasks;

    public List<MEMPVRTask> getConflictTasks() {
        return conflictTasks;
    }

    public void setConflictTasks(List<MEMPVRTask> pConflictTasks) {
        conflictTasks = pConflictTasks;
    }
}

/*
 * Holds the reply to a periodic recording task request: Jackson fills the restriction lists,
 * conflicting tasks, the space needed, successful task entries and the periodic task id, and skips
 * unknown keys. The retCode interface lists the string result codes named for this reply type.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMCondition;
import com.huawei.ott.vpe.memnode.MEMPVRTask;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeriodPVRMgmtResponse extends BaseMessageResponse
{
    /**
     * Both restriction lists hold MEMCondition entries, as the other responses' restrictions do.
     */
    @JsonProperty("contentRestriction")
    private List<MEMCondition> contentRestriction;

    /**
     * Same element type as contentRestriction; null when the key is absent, not an empty list.
     */
    @JsonProperty("productRestriction")
    private List<MEMCondition> productRestriction;

    /**
     * Null when the reply has no conflictTasks key, so check before iterating.
     */
    @JsonProperty("conflictTasks")
    private List<MEMPVRTask> conflictTasks;

    /**
     * Starts at -1 so that a reply without this key can be told apart from one that reports 0;
     * Jackson overwrites it only when the key is present.
     */
    @JsonProperty("requiredSpace")
    private int requiredSpace = -1;

    @JsonProperty("successTask")
    private List<String> successTask;

    /**
     * Stays null when the key is missing.
     */
    @JsonProperty("periodPVRTaskId")
    private String periodPVRTaskId;

    public List<MEMCondition> getProductRestriction()
    {
        return productRestriction;
    }

    public void setProductRestriction(List<MEMCondition> productRestriction)
    {
        this.productRestriction = productRestriction;
    }

    public List<MEMCondition> getContentRestriction()
    {
        return contentRestriction;
    }

    public void setContentRestriction(List<MEMCondition> contentRestriction)
    {
        this.contentRestriction = contentRestriction;
    }

    public List<MEMPVRTask> getConflictTasks()
    {
        return conflictTasks;
    }

    public void setConflictTasks(List<MEMPVRTask> conflictTasks)
    {
        this.conflictTasks = conflictTasks;
    }

    public int getRequiredSpace()
    {
        return requiredSpace;
    }

    public void setRequiredSpace(int requiredSpace)
    {
        this.requiredSpace = requiredSpace;
    }

    public List<String> getSuccessTask()
    {
        return successTask;
    }

    public void setSuccessTask(List<String> successTask)
    {
        this.successTask = successTask;
    }

    public String getPeriodPVRTaskId()
    {
        return periodPVRTaskId;
    }

    public void setPeriodPVRTaskId(String periodPVRTaskId)
    {
        this.periodPVRTaskId = periodPVRTaskId;
    }

    /**
     * The codes are strings, and three of them share values with LockManagementResponse.ErrorCode:
     * "83886081", "87097345" and "85983252".
     */
    public interface retCode
    {
        String SUCCESS = "0";

        String EXCEPTION = "-1";

        String ARG_INCORRECT = "83886081";

        String DB_EXCEPTION = "83886082";

        String ACS_WRONG = "87097345";

        String ACS_TIMEOUT = "87097346";

        String CONTENT_UNEXIST = "85983252";

        String PVR_TASK_EXISTED = "85983281";

        String PVR_TASK_OVER_LAP = "85983280";

        String CHANNEL_UNSUPPORT_NPVR = "85983285";

        String CHANNEL_UNSUPPORT_CPVR = "85983286";

        String UNSUBSCRIBE_NPVR = "85983287";

        String REMAIN_SPACE_INSUFFICIENT = "85983495";

        String REMAIN_SPACE_ONLG_FOR_PARTIAL_RECORD = "85983496";
    }
}

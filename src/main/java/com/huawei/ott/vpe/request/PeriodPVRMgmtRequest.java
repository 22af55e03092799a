/*
 * Bundles the fields of a periodic PVR task management call on top of BaseManageRequest: one
 * MEMPeriodPVRTask, a list of checked task IDs, and four String flags. The allowed values for
 * those flags sit in the nested constant interfaces. Jackson maps each field to the key in its
 * @JsonProperty, and unset fields stay null.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMPeriodPVRTask;

import java.util.List;

public class PeriodPVRMgmtRequest extends BaseManageRequest {

    @JsonProperty("isShare")
    private String isShare;

    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show up in this request.
     */
    @JsonProperty("checkedTaskIds")
    private List<String> checkedTaskIds;

    /**
     * Serialized under the key task, so Jackson writes the nested MEMPeriodPVRTask as a JSON
     * object inside this request.
     */
    @JsonProperty("task")
    private MEMPeriodPVRTask periodPVRTask;

    @JsonProperty("programSerialEnable")
    private String programSerialEnable;

    @JsonProperty("checkExist")
    private String checkExist;

    @JsonProperty("strategyType")
    private String strategyType;

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(final String isShare) {
        this.isShare = isShare;
    }

    public List<String> getCheckedTaskIds() {
        return checkedTaskIds;
    }

    public void setCheckedTaskIds(final List<String> checkedTaskIds) {
        this.checkedTaskIds = checkedTaskIds;
    }

    public MEMPeriodPVRTask getPeriodPVRTask() {
        return periodPVRTask;
    }

    public void setPeriodPVRTask(final MEMPeriodPVRTask periodPVRTask) {
        this.periodPVRTask = periodPVRTask;
    }

    public String getProgramSerialEnable() {
        return programSerialEnable;
    }

    public void setProgramSerialEnable(final String programSerialEnable) {
        this.programSerialEnable = programSerialEnable;
    }

    public String getCheckExist() {
        return checkExist;
    }

    public void setCheckExist(String checkExist) {
        this.checkExist = checkExist;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public interface IsShare {
        String SHARE = "1";
        String UNSHARE = "0";
    }

    public interface ProgramSerialEnable {
        String RELY_FATHER = "0";
        String UNRELY_FATHER = "1";
    }

    /**
     * checkExist and strategyType are interface names that match field names but are separate
     * types. Their "1" and "0" codes go into the same-named String fields.
     */
    public interface checkExist {
        String CHECK_REPECT = "1";
        String UNCHECK_REPECT = "0";
    }

    public interface strategyType {
        String CREATE_TASK_CONSERVATISM = "0";
        String CREATE_TASK_RADICAL = "1";
    }
}

/*
 * Holds the two string lists of a QueryUnbindingRecord reply. Jackson fills them from the JSON
 * keys physicalDeviceIds and operationTimes by reading fields directly, and it skips unknown keys.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 消息 : QueryUnbindingRecordRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryUnbindingRecordResponse extends BaseMessageResponse
{
    /**
     * 物理设备ID列表
     */
    @JsonProperty(value = "physicalDeviceIds")
    private List<String> physicalDeviceIds;

    /**
     * 操作时间列表
     */
    @JsonProperty(value = "operationTimes")
    private List<String> operationTimes;

    /**
     * 取得字段#
     * @return physicalDeviceIds 物理设备ID列表
     */
    public List<String> getPhysicalDeviceIds()
    {
        // Returns the stored reference unchanged, so it is null when the reply lacked this key.
        return physicalDeviceIds;
    }

    /**
     * 设置字段#
     * @param physicalDeviceIds 物理设备ID列表
     */
    public void setPhysicalDeviceIds(List<String> physicalDeviceIds)
    {
        // Stores the caller's list itself, so later changes to that list show through here.
        this.physicalDeviceIds = physicalDeviceIds;
    }

    /**
     * 取得字段#
     * @return operationTimes 操作时间列表
     */
    public List<String> getOperationTimes()
    {
        // Times stay raw strings; nothing here parses them, and the value is null if absent.
        return operationTimes;
    }

    /**
     * 设置字段#
     * @param operationTimes 操作时间列表
     */
    public void setOperationTimes(List<String> operationTimes)
    {
        // Keeps the given reference and does not check its length against the device ID list.
        this.operationTimes = operationTimes;
    }
}

package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Recording;

import java.util.List;

/**
 * 消息 : QueryRecordingRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryRecordingResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 录制列表总数
     */
    @JsonProperty(value = "total")
    private int total;

    /**
     * 获取local get 和 server set 可录制的空间总数，单位为M
     */
    @JsonProperty(value = "totalSpace")
    private String totalSpace;

    /**
     * 获取local get 和 server set 已使用的录制空间，单位为M
     */
    @JsonProperty(value = "usedSpace")
    private String usedSpace;

    /**
     * 获取local get 和 server set 录制列表
     */
    @JsonProperty(value = "list")
    private List<Recording> list;

    /**
     * 取得字段#
     * @return total 获取local get 和 server set 录制列表总数
     */
    public int getTotal()
    {
        // A primitive int, so a missing "total" key reads as 0.
        return total;
    }

    /**
     * 设置字段#
     * @param total 获取local get 和 server set 录制列表总数
     */
    public void setTotal(int total)
    {
        this.total = total;
    }

    /**
     * 取得字段#
     * @return totalSpace 获取local get 和 server set 可录制的空间总数，单位为M
     */
    public String getTotalSpace()
    {
        // Space is kept as a String in units of M. Callers must parse it, and should expect null
        // when the key is missing or a non-numeric value.
        return totalSpace;
    }

    /**
     * 设置字段#
     * @param totalSpace 获取local get 和 server set 可录制的空间总数，单位为M
     */
    public void setTotalSpace(String totalSpace)
    {
        this.totalSpace = totalSpace;
    }

    /**
     * 取得字段#
     * @return usedSpace 获取local get 和 server set 已使用的录制空间，单位为M
     */
    public String getUsedSpace()
    {
        // Also a String in M, so compare it with totalSpace only after parsing both values.
        return usedSpace;
    }

    /**
     * 设置字段#
     * @param usedSpace 获取local get 和 server set 已使用的录制空间，单位为M
     */
    public void setUsedSpace(String usedSpace)
    {
        this.usedSpace = usedSpace;
    }

    /**
     * 取得字段#
     * @return list 获取local get 和 server set 录制列表
     */
    public List<Recording> getList()
    {
        // Null when "list" is absent. This is the stored instance, not a copy.
        return list;
    }

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 录制列表
     */
    public void setList(List<Recording> list)
    {
        this.list = list;
    }
}

package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Recording;

import java.util.List;

/**
 * 消息 : QuerySubRecordingRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuerySubRecordingResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 子录制列表总数
     */
    @JsonProperty(value = "total")
    private int total;

    /**
     * 获取local get 和 server set 子录制列表
     */
    @JsonProperty(value = "list")
    private List<Recording> list;

    /**
     * 设置字段#
     * @param total 获取local get 和 server set 子录制列表总数
     */
    public void setTotal(int total)
    {
        // The total of sub-recordings may exceed the number of items in the returned list.
        this.total = total;
    }

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 子录制列表
     */
    public void setList(List<Recording> list)
    {
        this.list = list;
    }

    /**
     * 取得字段#
     * @return total 获取local get 和 server set 子录制列表总数
     */
    public int getTotal()
    {
        // A missing "total" key reads as 0, the int default.
        return this.total;
    }

    /**
     * 取得字段#
     * @return list 获取local get 和 server set 子录制列表
     */
    public List<Recording> getList()
    {
        // Null when "list" was absent. This is the stored instance, shared with the caller.
        return this.list;
    }
}

package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Reminder;

import java.util.List;

/**
 * 消息 : QueryReminderRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryReminderResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 返回提醒的总数
     */
    @JsonProperty(value = "total")
    private int total;

    /**
     * 获取local get 和 server set 提醒信息列表
     */
    @JsonProperty(value = "list")
    private List<Reminder> list;

    /**
     * 设置字段#
     * @param total 获取local get 和 server set 返回提醒的总数
     */
    public void setTotal(int total)
    {
        // The count may exceed the returned list size when results are paged.
        this.total = total;
    }

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 提醒信息列表
     */
    public void setList(List<Reminder> list)
    {
        this.list = list;
    }
    /**
     * 取得字段#
     * @return total 获取local get 和 server set 返回提醒的总数
     */
    public int getTotal()
    {
        // A missing "total" key reads as 0, the int default.
        return this.total;
    }

    /**
     * 取得字段#
     * @return list 获取local get 和 server set 提醒信息列表
     */
    public List<Reminder> getList()
    {
        // Null when "list" was absent from the reply, so guard before iterating.
        return this.list;
    }
}

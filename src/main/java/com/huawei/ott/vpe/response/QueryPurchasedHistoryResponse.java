package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;

import java.util.List;

/**
 * 消息 : QueryPurchasedHistoryRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryPurchasedHistoryResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 获取订购历史总数
     */
    @JsonProperty(value = "total")
    private int total;

    /**
     * 获取local get 和 server set 获取订购历史列表
     */
    @JsonProperty(value = "list")
    private List<PurchasedHistory> list;

    /**
     * 设置字段#
     * @param total 获取local get 和 server set 获取订购历史总数
     */
    public void setTotal(int total)
    {
        // The total of purchase history entries may exceed the number of items in the returned
        // list.
        this.total = total;
    }

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 获取订购历史列表
     */
    public void setList(List<PurchasedHistory> list)
    {
        this.list = list;
    }
    /**
     * 取得字段#
     * @return total 获取local get 和 server set 获取订购历史总数
     */
    public int getTotal()
    {
        // A missing "total" key reads as 0, the int default.
        return this.total;
    }

    /**
     * 取得字段#
     * @return list 获取local get 和 server set 获取订购历史列表
     */
    public List<PurchasedHistory> getList()
    {
        // Null when "list" was absent. This is the stored instance, shared with the caller.
        return this.list;
    }
}

package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.PurchasedContent;

import java.util.List;

/**
 * 消息 : QueryPurchasedContentRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryPurchasedContentResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 订购的内容总数
     */
    @JsonProperty(value = "total")
    private int total;

    /**
     * 获取local get 和 server set 订购的内容的内容列表
     */
    @JsonProperty(value = "list")
    private List<PurchasedContent> list;

    /**
     * 设置字段#
     * @param total 获取local get 和 server set 订购的内容总数
     */
    public void setTotal(int total)
    {
        // The total is independent of the list length and can be larger when results are paged.
        this.total = total;
    }

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 订购的内容的内容列表
     */
    public void setList(List<PurchasedContent> list)
    {
        this.list = list;
    }
    /**
     * 取得字段#
     * @return total 获取local get 和 server set 订购的内容总数
     */
    public int getTotal()
    {
        // A missing "total" key reads as 0, the int default.
        return this.total;
    }

    /**
     * 取得字段#
     * @return list 获取local get 和 server set 订购的内容的内容列表
     */
    public List<PurchasedContent> getList()
    {
        // Null when the reply had no "list" key. The returned list is the stored instance, not a
        // copy.
        return this.list;
    }
}

package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

/**
 * 消息 : QueryVODFromCategoryRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryVODFromCategoryResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 满足查询条件的VOD个数
     */
    @JsonProperty(value = "total")
    private int total;

    /**
     * 获取local get 和 server set 根据查询条件返回的VOD列表
     */
    @JsonProperty(value = "list")
    private List<VOD> list;

    /**
     * 设置字段#
     * @param total 获取local get 和 server set 满足查询条件的VOD个数
     */
    public void setTotal(int total)
    {
        // The total counts all matching VODs and can exceed the returned list size when results
        // are paged.
        this.total = total;
    }

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 根据查询条件返回的VOD列表
     */
    public void setList(List<VOD> list)
    {
        this.list = list;
    }
    /**
     * 取得字段#
     * @return total 获取local get 和 server set 满足查询条件的VOD个数
     */
    public int getTotal()
    {
        // A missing "total" key reads as 0, the int default.
        return this.total;
    }

    /**
     * 取得字段#
     * @return list 获取local get 和 server set 根据查询条件返回的VOD列表
     */
    public List<VOD> getList()
    {
        // Null when "list" was absent. This is the stored instance.
        return this.list;
    }
}

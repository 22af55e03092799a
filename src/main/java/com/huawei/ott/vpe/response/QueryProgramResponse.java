package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.List;

/**
 * 消息 : QueryProgramRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryProgramResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 查询的节目单总数
     */
    @JsonProperty(value = "total")
    private int total;

    /**
     * 获取local get 和 server set 节目单列表
     */
    @JsonProperty(value = "list")
    private List<Program> list;

    /**
     * 设置字段#
     * @param total 获取local get 和 server set 查询的节目单总数
     */
    public void setTotal(int total)
    {
        // The total counts all matching programs and can exceed the size of the returned list when
        // results are paged.
        this.total = total;
    }

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 节目单列表
     */
    public void setList(List<Program> list)
    {
        this.list = list;
    }
    /**
     * 取得字段#
     * @return total 获取local get 和 server set 查询的节目单总数
     */
    public int getTotal()
    {
        // A missing "total" key reads as 0 because the field is a primitive int.
        return this.total;
    }

    /**
     * 取得字段#
     * @return list 获取local get 和 server set 节目单列表
     */
    public List<Program> getList()
    {
        // Returns the stored reference. It is null when "list" was absent, so guard before
        // iterating.
        return this.list;
    }
}

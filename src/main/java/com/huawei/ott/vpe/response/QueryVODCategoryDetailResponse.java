package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.List;

/**
 * 消息 : QueryVODCategoryDetailRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryVODCategoryDetailResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 根据剧集个数、编码格式和搜索次数查询到的VOD分类
     */
    @JsonProperty(value = "list")
    private List<CategoryDetail> list;

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 根据剧集个数、编码格式和搜索次数查询到的VOD分类
     */
    public void setList(List<CategoryDetail> list)
    {
        // The list is stored by reference, not copied.
        this.list = list;
    }
    /**
     * 取得字段#
     * @return list 获取local get 和 server set 根据剧集个数、编码格式和搜索次数查询到的VOD分类
     */
    public List<CategoryDetail> getList()
    {
        // Null when "list" was absent from the reply.
        return this.list;
    }
}

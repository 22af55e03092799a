package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

/**
 * 消息 : QueryProfileRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryProfileResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 扩展字段
     */
    @JsonProperty(value = "list")
    private List<Profile> list;

    /**
     * 设置字段#
     * @param list 获取local get 和 server set 扩展字段
     */
    public void setList(List<Profile> list)
    {
        // The list is stored by reference, so later edits by the caller change this response.
        this.list = list;
    }

    /**
     * 取得字段#
     * @return list 获取local get 和 server set 扩展字段
     */
    public List<Profile> getList()
    {
        // This is null, not empty, when the reply had no "list" key.
        return this.list;
    }
}

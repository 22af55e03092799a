/*
 * Wraps a favourite channel query reply, binding only the JSON key "list" into FavoriteChannel
 * entries and ignoring every other key.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.FavoriteChannel;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryFavoriteChannelResponse extends BaseResponse
{

    /**
     * Null, not empty, when the reply has no "list" key.
     */
    @JsonProperty("list")
    private List<FavoriteChannel> list;

    public void setList(List<FavoriteChannel> list)
    {
        this.list = list;
    }

    public List<FavoriteChannel> getList()
    {
        return list;
    }

}

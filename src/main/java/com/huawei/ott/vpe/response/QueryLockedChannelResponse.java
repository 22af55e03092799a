/*
 * Wraps a locked channel query reply, binding only the JSON key "list" into LockedChannel entries
 * and ignoring other keys.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.LockedChannel;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryLockedChannelResponse extends BaseResponse
{

    /**
     * Null when the reply has no "list" key; the getter returns this same list, not a copy.
     */
    @JsonProperty("list")
    private List<LockedChannel> list;

    public void setList(List<LockedChannel> list)
    {
        this.list = list;
    }

    public List<LockedChannel> getList()
    {
        return list;
    }

}

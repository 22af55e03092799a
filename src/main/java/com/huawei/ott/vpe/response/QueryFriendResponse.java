/*
 * Holds a friend query reply as two Friend lists read from the keys "requestList" and
 * "activeList", with any other key ignored by Jackson.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Friend;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryFriendResponse extends BaseResponse
{

    /**
     * Both lists are filled independently; either may be null when its key is missing, and nothing
     * here checks that a friend appears in only one.
     */
    @JsonProperty("requestList")
    private List<Friend> requestList;

    @JsonProperty("activeList")
    private List<Friend> activeList;

    public void setRequestList(List<Friend> requestList)
    {
        this.requestList = requestList;
    }

    public void setActiveList(List<Friend> activeList)
    {
        this.activeList = activeList;
    }

    public List<Friend> getRequestList()
    {
        return requestList;
    }

    public List<Friend> getActiveList()
    {
        return activeList;
    }

}

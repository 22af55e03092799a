/*
 * Carries a channel id, a time window from beginTime to endTime, and a page given by count and
 * offset. All of these are text that Jackson writes under the same key names.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the programmes of a channel between two times.
 */
public class QueryProgramRequest extends BaseRequest {

    @JsonProperty("channelId")
    private String channelId;

    /**
     * Times are plain strings. This class neither parses them nor checks that beginTime comes
     * before endTime, so keeping that order is up to the caller.
     */
    @JsonProperty("beginTime")
    private String beginTime;

    @JsonProperty("endTime")
    private String endTime;

    @JsonProperty("count")
    private String count;

    @JsonProperty("offset")
    private String offset;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}

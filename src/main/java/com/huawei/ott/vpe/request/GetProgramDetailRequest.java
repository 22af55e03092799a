/*
 * Names one programme by programId together with its channelId. It extends BaseQueryRequest rather
 * than BaseRequest, so it also inherits that class's members.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the detail of a programme on a channel.
 */
public class GetProgramDetailRequest extends BaseQueryRequest {

    @JsonProperty("programId")
    private String programId;

    @JsonProperty("channelId")
    private String channelId;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}

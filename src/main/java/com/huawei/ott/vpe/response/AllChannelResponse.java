/*
 * Holds the channel array of the answer. Jackson reads the lower-case key channellist into it, may
 * set the private field directly, and drops any keys it does not know.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMChannel;

/**
 * All channels with the properties asked for.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AllChannelResponse extends BaseMessageResponse {

    /**
     * Stays null when the answer has no channellist key.
     */
    @JsonProperty("channellist")
    private MEMChannel[] channelList;

    public MEMChannel[] getChannelList() {
        return channelList;
    }

    public void setChannelList(MEMChannel[] channelList) {
        this.channelList = channelList;
    }
}

/*
 * Deserializes the reply to a subscribe-and-play request, binding the JSON "playURL" key beside
 * the inherited return code and message.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Result of subscribing; carries the play URL on success.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscribeAndPlayResponse extends BaseMessageResponse {

    /**
     * Stays null when the reply has no playURL key, so read it together with the inherited return
     * code.
     */
    @JsonProperty("playURL")
    private String playURL;

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }
}

/*
 * Deserializes the reply to scoring a VOD, adding the recalculated average score to the inherited
 * return code and message.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The new average score after scoring a VOD.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreVODResponse extends BaseMessageResponse {

    /**
     * Kept as a String exactly as sent, so no numeric parsing or rounding happens here; null if
     * absent.
     */
    @JsonProperty("score")
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}

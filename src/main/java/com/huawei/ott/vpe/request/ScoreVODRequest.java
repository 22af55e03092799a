/*
 * Sends one score for the VOD named by id, with both values as text.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Gives a score to a VOD.
 */
public class ScoreVODRequest extends BaseRequest {

    @JsonProperty("id")
    private String id;

    @JsonProperty("score")
    private String score;

    /**
     * With this constructor the class has no no-argument one. super() runs the BaseRequest
     * constructor before the two fields are set.
     */
    public ScoreVODRequest(String id, String score) {
        super();
        this.id = id;
        this.score = score;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}

/*
 * Binds one favourite VOD from JSON, with the id, name, picture, average score and definition that
 * a list entry needs for display.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A favourite VOD.
 */
public class Favorite extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("picture")
    private String picture;

    /**
     * Kept as the text sent, for example "4.5", so no numeric parsing or rounding happens here.
     */
    @JsonProperty("averageScore")
    private String averageScore;

    /**
     * An int code whose values come from the server; a missing key leaves 0.
     */
    @JsonProperty("definition")
    private int definition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }
}
